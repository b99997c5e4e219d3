/*
 * Static entry points for network calls. reqWithKZ hands a JSON POST to the network client.
 * download runs an asynchronous download through the OkHttp-backed proxy and turns its callbacks
 * into IRequestCallBack events tagged with a locally generated id. That id is returned at once,
 * before any event arrives.
 */
package com.xh.xhcore.common.http;

import com.xh.networkclient.HttpRequest;
import com.xh.networkclient.NetworkCallback;
import com.xh.xhcore.common.http.strategy.xh.download.XHDownloadOkHttpProxy;
import com.xh.xhcore.common.http.strategy.xh.download.XHDownloadProxy;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络请求入口：JSON 请求与文件下载，结果通过 IRequestCallBack 返回（网络线程）
 */
public class HttpReq {

    /**
     * The first download gets id 100001, and the atomic counter gives concurrent calls distinct
     * ids.
     */
    private static final AtomicInteger DOWNLOAD_ID = new AtomicInteger(100000);

    public interface IRequestCallBack extends NetworkCallback {
    }

    /**
     * POST JSON 请求
     *
     * @param timeoutSeconds 超时秒数，0 为默认
     * @return 请求编号，地址无效时为 -1
     */
    public static int reqWithKZ(String url, String json, int timeoutSeconds, IRequestCallBack callBack) {
        // The header argument is a JSON object string.
        return HttpRequest.getInstance().request(url, HttpRequest.RequestMethod.POST,
                "{\"Content-Type\":\"application/json; charset=UTF-8\"}", json, timeoutSeconds, callBack);
    }

    /**
     * 下载到 savePath/fileName（fileName 为空时 savePath 即文件路径）。成功时 onEvent 的 description 为 "Success"，
     * data 为文件路径；失败时 description 为错误信息。
     *
     * @return 请求编号
     */
    public static int download(String url, String savePath, String fileName, final IRequestCallBack callBack) {
        final int id = DOWNLOAD_ID.incrementAndGet();
        // For example, savePath /sdcard/dl with fileName a.zip gives /sdcard/dl/a.zip, while a
        // null or empty fileName uses savePath as the full path.
        final String filePath = fileName == null || fileName.isEmpty() ? savePath : new File(savePath, fileName).getPath();
        XHDownloadProxy.createOkHttp()
                .setUrl(url)
                .setSavePath(filePath)
                .setIsAsync(true)
                .setCallback(new XHRequestCallBack.XHDownloadCallBack() {
                    @Override
                    public void success(String path) {
                        // callBack must not be null, because every event dereferences it.
                        callBack.onEvent(id, 200, "Success", path);
                    }

                    @Override
                    public void failed(int errorCode, String errorMsg) {
                        callBack.onEvent(id, errorCode, errorMsg, null);
                    }

                    @Override
                    public void onProgress(int max, double progress, double speed, String unit) {
                        // The speed value is dropped, and the client callback receives only max,
                        // progress and unit.
                        callBack.onProgress(id, max, progress, unit);
                    }
                })
                .request();
        return id;
    }
}
