/*
 * Routes a class's file transfers through a box service when it is usable, and falls back to the
 * original address when it is not. checkStatus probes the box by downloading a check file and
 * comparing its text with "xh", and records the result through setServiceStatus. reqDownloadUrl,
 * reqDownloadUrlList, upload and download each first consult isServerEnable and getMicroUrl for
 * the class. They then post JSON, upload a file or download one, and report through a
 * FileServiceCallback. The download-related methods share the static firstTimeout: a success
 * clears it, and failures with code 107004001 spread over more than MAX_ERROR_TIME mark the
 * class's box disabled.
 */
package com.zalnerex.service.file;

import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xh.xhcore.common.http.strategy.okhttp.upload.UploadOkHttp;
import com.xh.xhcore.common.http.strategy.xh.download.XHDownloadOkHttpProxy;
import com.xh.xhcore.common.util.XHFileUtil;
import com.xh.xhcore.common.util.XHLog;
import com.xh.xhcore.common.util.XmJsonUtil;
import com.zalnerex.service.BaseService;
import com.zalnerex.service.ServiceCallback;
import com.zalnerex.service.ServiceConfig;
import com.zalnerex.service.ServiceError;
import com.zalnerex.service.ServiceHttpClient;
import com.zalnerex.service.utils.ServiceLog;
import com.zalnerex.service.utils.ServiceUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class FileService extends BaseService {

    /**首次超时的时间点, 持续超时超过 MAX_ERROR_TIME 后标记盒子不可用*/
    private static long firstTimeout = 0L;

    private static final String TAG = "FileService";

    /**最大错误间隔(毫秒)*/
    private static final long MAX_ERROR_TIME = 30000L;

    public FileService(@NotNull ServiceConfig serviceConfig) {
        super(serviceConfig);
    }

    /**
     * Each attempt either finishes through onFinish or, when nextMicro(classId) returns true, runs
     * the whole check again with the same callback, so a chain of retries ends in a single
     * onFinish call.
     */
    @Override
    protected void checkStatus(final int classId, @NotNull final ServiceCallback.ServerCheck callBack) {
        // The start time is used only on success, to log and save how long the probe took.
        final long checkStart = System.currentTimeMillis();
        // The local target is named from the class id under external storage, for example class 12
        // gives "12_check.xh". Any older copy is deleted first, so a later read cannot see stale
        // content.
        final String filePath = Environment.getExternalStorageDirectory()
                + File.separator +classId + "_check.xh";
        XHFileUtil.deleteFile(filePath);
        // An empty address ends the check at once with a false status, and no download is
        // attempted.
        String checkUrl = getDomainOrIp(classId);
        if (TextUtils.isEmpty(checkUrl)) {
            callBack.onFinish(setServiceStatus(classId, false, "未获取到可用的盒子地址"));
            return;
        }
        // The probe URL joins the address and "check.xh" with File.separator. The download uses
        // the timeout from the service config.
        download(checkUrl + File.separator + "check.xh", filePath)
                .setTimeout(getServiceConfig().getTimeoutMillis())
                .setCallback(new XHRequestCallBack.XHDownloadCallBack() {

                    @Override
                    public void success(String filePath) {
                        // The content must equal "xh" exactly; anything else, including extra
                        // whitespace, marks the box unavailable. A null result also fails because
                        // equals is called on the literal.
                        String contentInFile = XHFileUtil.readFile2String(filePath, "utf-8");
                        XHLog.i(TAG, "从文件盒子 下载检查文件内容 : " + contentInFile);

                        boolean status;
                        String msg;

                        if ("xh".equals(contentInFile)) {
                            status = true;
                            long checkTime = System.currentTimeMillis() - checkStart;
                            XHLog.i(TAG, "从文件盒子 下载检查文件内容ok 耗时: %s ms", checkTime);
                            ServiceLog.saveCheckTimeBury(checkTime);
                            msg = "从文件盒子 下载检查文件内容 : " + contentInFile;
                        } else {
                            status = false;
                            msg = "从文件盒子 下载检查文件内容错误: " + contentInFile;
                            XHLog.e(TAG, msg);
                        }

                        callBack.onFinish(setServiceStatus(classId, status, msg));
                    }

                    @Override
                    public void failed(final int errorCode, final String errorMsg) {

                        // When nextMicro returns false, the status message is
                        // "errorMsg(errorCode)", for example message "down" with code 5 gives
                        // "down(5)".
                        if (nextMicro(classId)) {
                            checkStatus(classId, callBack);
                        } else {
                            callBack.onFinish(setServiceStatus(classId, false,
                                    String.format(Locale.getDefault(), "%s(%s)", errorMsg, errorCode)));
                        }
                    }

                }).request();
    }

    /**
     * Posts the request as JSON and calls exactly one callback method. onError covers a disabled
     * box, a missing address, an unparsable or URL-less reply, and a transport failure; otherwise
     * onWaiting, localDownload or remoteDownload is called, checked in that order.
     */
    public void reqDownloadUrl(@NonNull FileServiceStatus.TransformRequest transformRequest, @NonNull final FileServiceCallback.Transform callback) {
        final int classId = transformRequest.getClassId();
        if (!isServerEnable(classId)) {
            XHLog.e(TAG, "当前文件盒子不可用 直接返回原始地址");
            callback.onError(ServiceError.SERVER_DISABLE.getErrorCode(), ServiceError.SERVER_DISABLE.getErrorMsg());
            return;
        }

        String url = getMicroUrl(classId, "/api/v2/box/download");
        if (TextUtils.isEmpty(url)) {
            XHLog.e(TAG, "当前文件盒子地址为空");
            callback.onError(ServiceError.NO_SERVER_URL.getErrorCode(), ServiceError.NO_SERVER_URL.getErrorMsg());
            return;
        }

        post(url)
                .setRequestBody(XmJsonUtil.objToJson(transformRequest))
                .setCallback(new XHRequestCallBack.HttpCallBack<String>() {
                    @Override
                    public void success(String s) {

                        // A successful reply clears the shared failure window, so a later code
                        // 107004001 starts a fresh count.
                        firstTimeout = 0L;

                        XHLog.i(TAG, "文件盒子返回 ： " + s);
                        FileServiceStatus.TransformResponse transformResponse = XmJsonUtil.parseJson(s, FileServiceStatus.TransformResponse.class);
                        // A reply that parsed but has an empty URL is treated the same as no
                        // reply.
                        if (transformResponse != null && !TextUtils.isEmpty(transformResponse.getUrl())) {
                            // needWaiting wins over boxDownloadEnable, so a reply that needs
                            // waiting never reaches localDownload even when both are true.
                            if (transformResponse.needWaiting()) {
                                callback.onWaiting(transformResponse);
                                return;
                            }

                            if (transformResponse.boxDownloadEnable()) {
                                callback.localDownload(transformResponse);
                                return;
                            }

                            callback.remoteDownload(transformResponse);
                            return;
                        }

                        callback.onError(ServiceError.RESPONSE_NULL.getErrorCode(), ServiceError.RESPONSE_NULL.getErrorMsg());
                    }

                    @Override
                    public void failed(int errorCode, String errorMsg) {
                        String msg = String.format("向文件盒子 请求下载地址失败，直接返回原始地址(%s)%s\n%s",
                                errorCode, errorMsg, getBusinessErrorMsg());
                        XHLog.e(TAG, msg);
                        // Only code 107004001 feeds the window. Its first occurrence records the
                        // elapsed-realtime clock, and a later one disables the box once more than
                        // MAX_ERROR_TIME has passed. For example, a first failure at 1,000 ms
                        // followed by one at 20,000 ms does nothing, while one at 32,000 ms
                        // (31,000 ms later) disables it. Other codes leave firstTimeout untouched,
                        // and it is not cleared after disabling.
                        if (107004001 == errorCode) {
                            if (firstTimeout == 0L) {
                                firstTimeout = SystemClock.elapsedRealtime();
                            } else if (Math.abs(SystemClock.elapsedRealtime() - firstTimeout) > MAX_ERROR_TIME) {
                                setServiceStatus(classId, false, msg);
                            }
                        }

                        // The caller receives onError on every failure, whether or not the box was
                        // just marked disabled.
                        callback.onError(errorCode, errorMsg);
                    }
                }).request();
    }

    /**
     * Batch form of reqDownloadUrl. The class id comes from the parameter, not from the individual
     * requests, and the whole list is posted as one JSON array. The reply must parse as an array
     * of TransformResponse; entries are handed over without checking URLs or waiting and local
     * flags, and an empty array still counts as success.
     */
    public void reqDownloadUrlList(@NonNull List<FileServiceStatus.TransformRequest> transformRequests, final int classId, @NonNull final FileServiceCallback.MultiTransform callback) {
        if (!isServerEnable(classId)) {
            XHLog.e(TAG, "当前文件盒子不可用 直接返回原始地址");
            callback.onError(ServiceError.SERVER_DISABLE.getErrorCode(), ServiceError.SERVER_DISABLE.getErrorMsg());
            return;
        }

        String url = getMicroUrl(classId, "/api/v2/box/download/list");
        if (TextUtils.isEmpty(url)) {
            XHLog.e(TAG, "当前文件盒子地址为空");
            callback.onError(ServiceError.NO_SERVER_URL.getErrorCode(), ServiceError.NO_SERVER_URL.getErrorMsg());
            return;
        }

        post(url)
                .setRequestBody(XmJsonUtil.objToJson(transformRequests))
                .setCallback(new XHRequestCallBack.HttpCallBack<String>() {
                    @Override
                    public void success(String s) {

                        firstTimeout = 0L;

                        XHLog.i(TAG, "文件盒子返回 ： " + s);
                        FileServiceStatus.TransformResponse[] responses = XmJsonUtil.parseJson(s, FileServiceStatus.TransformResponse[].class);
                        if (responses != null) {
                            // Arrays.asList wraps the parsed array in a fixed-size list, so the
                            // callback cannot add or remove entries.
                            callback.onSuccess(Arrays.asList(responses));
                            return;
                        }

                        callback.onError(ServiceError.RESPONSE_NULL.getErrorCode(), ServiceError.RESPONSE_NULL.getErrorMsg());
                    }

                    @Override
                    public void failed(int errorCode, String errorMsg) {
                        String msg = String.format("向文件盒子 批量请求下载地址失败(%s)%s\n%s",
                                errorCode, errorMsg, getBusinessErrorMsg());
                        XHLog.e(TAG, msg);
                        // Same rule as in reqDownloadUrl.
                        if (107004001 == errorCode) {
                            if (firstTimeout == 0L) {
                                firstTimeout = SystemClock.elapsedRealtime();
                            } else if (Math.abs(SystemClock.elapsedRealtime() - firstTimeout) > MAX_ERROR_TIME) {
                                setServiceStatus(classId, false, msg);
                            }
                        }

                        callback.onError(errorCode, errorMsg);
                    }
                }).request();
    }

    /**
     * Uploads the local file with its metadata in request headers and maps the parsed reply to
     * success, remoteFailed or failed. A disabled box or a missing address fails immediately
     * without touching the file. This path neither reads nor updates firstTimeout.
     */
    public void upload(@NonNull FileServiceStatus.UploadRequest uploadRequest, @NonNull final FileServiceCallback.Upload callback) {
        int classId = uploadRequest.getClassId();
        if (!isServerEnable(classId)) {
            XHLog.e(TAG, "当前文件盒子不可用 直接返回原始地址");
            callback.failed(ServiceError.SERVER_DISABLE.getErrorCode(), ServiceError.SERVER_DISABLE.getErrorMsg());
            return;
        }

        String url = getMicroUrl(classId, "/api/v2/box/upload");
        if (TextUtils.isEmpty(url)) {
            XHLog.e(TAG, "当前文件盒子地址为空");
            callback.failed(ServiceError.NO_SERVER_URL.getErrorCode(), ServiceError.NO_SERVER_URL.getErrorMsg());
            return;
        }

        String filePath = uploadRequest.getLocalPath();

        Map<String, Object> headers = new HashMap<>();
        headers.put("AppId", uploadRequest.getAppId());
        String md5 = uploadRequest.getMd5();
        // An empty or null MD5 in the request is replaced by ServiceUtil.getMD5 computed over the
        // local file at filePath.
        headers.put("ZalneRex-MD5", TextUtils.isEmpty(md5) ? ServiceUtil.getMD5(new File(filePath)) : md5);
        headers.put("Type", String.valueOf(uploadRequest.getType()));
        // Tag is always sent, with "unKnow" for an empty or null tag, while Folder is sent only
        // when it is non-empty.
        if (!TextUtils.isEmpty(uploadRequest.getTag())) {
            headers.put("Tag", uploadRequest.getTag());
        } else {
            headers.put("Tag", "unKnow");
        }

        if (!TextUtils.isEmpty(uploadRequest.getFolder())) {
            headers.put("Folder", uploadRequest.getFolder());
        }

        // Numeric settings are sent as decimal strings, for example a wait time of 5 becomes "5".
        headers.put("SyncWaitTime", String.valueOf(uploadRequest.getSyncWaitTime()));
        headers.put("SyncType", String.valueOf(uploadRequest.getSyncType()));

        upload(url, filePath, new ServiceCallback.Request() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                XHLog.e(TAG, "上传文件到文件盒子失败:%s(%s)", errorCode, errorMsg);

                callback.failed(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(String body) {
                XHLog.i(TAG, "上传文件到盒子文件服务: %s", body);
                FileServiceStatus.UploadResponse uploadResponse = XmJsonUtil.parseJson(body, FileServiceStatus.UploadResponse.class);

                // Reply checks run in order: a null reply, then checkStatus false, then checkCode
                // true for success, then remoteFailed. Anything left over is failed with the
                // reply's own code and description.
                if (uploadResponse == null) {
                    callback.failed(ServiceError.RESPONSE_NULL.getErrorCode(), ServiceError.RESPONSE_NULL.getErrorMsg());
                    return;
                }

                if (!uploadResponse.checkStatus()) {
                    callback.failed(uploadResponse.getCode(), uploadResponse.getCodeDesc());
                    return;
                }

                if (uploadResponse.checkCode()) {
                    callback.success(uploadResponse);
                } else if (uploadResponse.remoteFailed()) {
                    callback.remoteFailed(uploadResponse);
                } else {
                    callback.failed(uploadResponse.getCode(), uploadResponse.getCodeDesc());
                }
            }
        }).setHeaders(headers).request();
    }

    /**
     * Downloads to savePath through the box when isServerEnable and a "/box/file" address are both
     * available, and straight from the original URL otherwise. beforeStart receives the proxy
     * before each request() call. A box failure with autoRetry on starts a second download from
     * the original URL, which calls beforeStart again with false. callback may be null; the
     * download still runs and results are only logged.
     */
    public void download(
            @NotNull FileServiceStatus.DownRequest downRequest,
            @Nullable final FileServiceCallback.Download callback
    ) {
        String requestUrl;

        final boolean autoRetry = downRequest.isAutoRetry();
        final int classId = downRequest.getClassId();

        final String originalUrl = downRequest.getUrl();
        final String savePath = downRequest.getSavePath();

        String microUrl = getMicroUrl(classId, "/box/file");
        // isFromBox is captured by the failure handler, which uses it to choose between falling
        // back to the original URL and reporting the error.
        final boolean isFromBox = isServerEnable(classId) && !TextUtils.isEmpty(microUrl);

        if (isFromBox) {
            XHLog.i(TAG, "当前文件盒子服务可用~");
            Map<String, String> params = new HashMap<>();
            // getBytes uses the platform default charset, and Base64.DEFAULT inserts line breaks
            // into the encoded text. The value is then passed with md5, type and tag to
            // ServiceUtil.buildGetRequest.
            params.put("url", Base64.encodeToString(originalUrl.getBytes(), Base64.DEFAULT));
            params.put("md5", downRequest.getMd5());
            params.put("type", String.valueOf(downRequest.getType()));

            params.put("tag", downRequest.getTag());
            requestUrl = ServiceUtil.buildGetRequest(microUrl, params);
        } else {
            XHLog.e(TAG, "当前文件盒子不可用!");
            requestUrl = originalUrl;
        }

        XHLog.i(TAG, "准备下载 %s(%s): ", requestUrl, savePath);
        XHDownloadOkHttpProxy httpProxy = download(requestUrl, savePath)
                .setCallback(new XHRequestCallBack.XHDownloadCallBack() {
                    @Override
                    public void success(String filePath) {

                        // Both completion paths clear the failure window, but only for the first
                        // download. The fallback download reports straight to the caller's
                        // callback, so its success does not clear it.
                        firstTimeout = 0L;

                        XHLog.i(TAG, "文件下载成功 ： " + filePath);
                        if (callback != null) {
                            callback.success(filePath);
                        }
                    }

                    @Override
                    public void successInner(Response response) {

                        // super.successInner runs before the caller's successInner.
                        firstTimeout = 0L;

                        XHLog.i(TAG, "文件缓存成功 ： " + (response == null ? "没有数据" : response));
                        super.successInner(response);
                        if (callback != null) {
                            callback.successInner(response);
                        }
                    }

                    @Override
                    public void onProgress(int max, double progress, double speed, String unit) {
                        super.onProgress(max, progress, speed, unit);
                        if (callback != null) {
                            callback.onProgress(max, progress, speed, unit);
                        }
                    }

                    @Override
                    public void failed(int errorCode, String errorMsg) {
                        // Same 107004001 window as in reqDownloadUrl. Here the disabled-status
                        // message is "errorMsg(errorCode)".
                        if (107004001 == errorCode) {
                            if (firstTimeout == 0L) {
                                firstTimeout = SystemClock.elapsedRealtime();
                            } else if (Math.abs(SystemClock.elapsedRealtime() - firstTimeout) > MAX_ERROR_TIME) {
                                setServiceStatus(classId, false, String.format(Locale.getDefault(), "%s(%s)", errorMsg, errorCode));
                            }
                        }
                        if (isFromBox) {
                            if (autoRetry) {
                                XHLog.e(TAG, "向文件盒子请求下载失败, 尝试从外网下载(%s)%s", errorCode, errorMsg);
                                // The fallback gets the caller's callback directly, so its outcome
                                // bypasses this handler. It switches download-again-on-fail back
                                // on after the helper turned it off.
                                XHDownloadOkHttpProxy proxy = FileService.this.download(originalUrl, savePath).setCallback(callback).setDownloadAgainWhenFail(true);
                                if (callback != null) {
                                    callback.beforeStart(false, proxy);
                                }
                                proxy.request();
                            } else {
                                XHLog.e(TAG, "文件盒子下载失败, 并且不需要重试(%s)%s", errorCode, errorMsg);
                                if (callback != null) {
                                    callback.failed(errorCode, errorMsg);
                                }
                            }
                        } else {
                            XHLog.e(TAG, "直接从外网下载失败(%s)%s", errorCode, errorMsg);
                            if (callback != null) {
                                callback.failed(errorCode, errorMsg);
                            }
                        }
                    }
                });

        if (callback != null) {
            callback.beforeStart(isFromBox, httpProxy);
        }
        httpProxy.request();
    }

    /**
     * Every download here starts from this helper with download-again-on-fail off, including the
     * check probe and the fallback. Because it is protected, a subclass can override the
     * transport.
     */
    protected XHDownloadOkHttpProxy download(String url, String filePath) {
        return ServiceHttpClient.download(url, filePath).setDownloadAgainWhenFail(false);
    }

    /**
     * Upload transport used by upload(); protected, so a subclass can override it the same way as
     * download.
     */
    protected UploadOkHttp upload(String url, String filePath, ServiceCallback.Request httpCallBack) {
        return ServiceHttpClient.upload(url, filePath, httpCallBack);
    }
}
