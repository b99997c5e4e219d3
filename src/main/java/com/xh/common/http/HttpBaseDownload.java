/*
 * Starts one file download through HttpReq.download and forwards its outcome to an optional
 * callback. Every event is logged. Completion and progress are posted to the UI thread through
 * CommonUtil.runOnUIThread, so callback methods can touch views. Raw data chunks are only logged.
 * If the download cannot be dispatched, failure is reported at once on the calling thread.
 */
package com.xh.common.http;

import com.xh.common.http.callback.RequestCallBack;
import com.xh.common.util.CommonUtil;
import com.xh.xhcore.common.http.HttpReq;
import com.xh.xhcore.common.util.XHLog;

/**
 * 网络请求
 */
public class HttpBaseDownload {

    public static final String TAG = "HttpBaseDownload";

    /**
     * @param url        下载的文件地址
     * @param savePath   文件保存路径
     * @param fileName   文件名称
     * @param callBack   请求回调，若不需要回调传null
     */
    public static int httpDownload(final String url, final String savePath, final String fileName, final RequestCallBack.HttpBaseDownloadCallBack callBack) {
        // The returned id identifies the download; a value of 0 or below means it was not
        // dispatched.
        int requestId = HttpReq.download(url, savePath, fileName, new HttpReq.IRequestCallBack() {

            @Override
            public void onEvent(int id, int code, final String result, final String data) {
                XHLog.i(TAG, "i=" + id + ",i1=" + code + ",s=" + result + ",s1=" + data);
                if (callBack != null) {
                    CommonUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the exact result text "Success" counts as success; any other
                            // result text, including null, goes to onDownloadFailed unchanged.
                            if ("Success".equals(result)) {
                                // Passes the save directory that was given, not a path joined with
                                // fileName.
                                callBack.onDownloadSuccess(savePath);
                            } else {
                                callBack.onDownloadFailed(result);
                            }
                        }
                    });
                }
            }

            @Override
            public void onRecvDate(int id, byte[] bytes, int size, String description) {
                XHLog.i(TAG, "i=" + id + ",bytes=" + bytes.length + ",i1=" + size + ",s=" + description);
            }

            @Override
            public void onProgress(int id, double total, double current, String description) {
                XHLog.i(TAG, "i=" + id + ",total=" + total + ",current=" + current + ",s=" + description);
                // Skipping total == 0 avoids a division by zero while the size is unknown.
                if (callBack != null && total != 0) {
                    // Percentage in the range 0 to 100, for example current 512 of total 2048
                    // gives 25.0.
                    final double progress = current * 100 / total;
                    CommonUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onProgress(progress);
                        }
                    });
                    XHLog.i(TAG, "progress=" + progress);
                }
            }
        });
        // This check runs on the caller's thread, not through runOnUIThread, so the callback may
        // run off the UI thread when the request is started from a worker thread.
        if (requestId <= 0 && callBack != null) {
            callBack.onDownloadFailed("请求下发失败");
        }
        return requestId;
    }

}
