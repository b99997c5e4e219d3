/*
 * Uploads one file through the HttpRequest singleton and turns its asynchronous network event into
 * a success or failure call on the given HttpBaseUploadCallBack. The NetworkCallback ignores
 * progress and raw data, and onEvent logs the event and then passes its handling to
 * CommonUtil.runOnUIThread. There an HTTP code of 200 leads to reading the httpResponse field as
 * an UploadResBean. A request that cannot be issued is reported at once on the calling thread, and
 * the request index is returned in every case.
 */
package com.xh.common.http;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xh.common.http.bean.UploadResBean;
import com.xh.common.http.callback.RequestCallBack;
import com.xh.common.util.CommonUtil;
import com.xh.logutils.LogManager;
import com.xh.networkclient.HttpRequest;
import com.xh.networkclient.NetworkCallback;
import com.xh.xhcore.common.util.XHLog;

/**
 * 单一文件上传
 */
public class HttpBaseUpload {
    public static final String TAG = "HttpBaseUpload";
    /**
     * Value of UploadResBean.status that counts as a successful upload; any other status, even
     * with HTTP 200, goes to the failure callback.
     */
    private static final int FILE_UPLOAD_SUCCESS = 1000;

    /**
     * 上传文件
     *
     * @param filePath 文件路径
     * @param mkey     key
     * @param back     回调
     * @return index
     */
    public static int httpUpload(String filePath, String mkey, final RequestCallBack.HttpBaseUploadCallBack back) {
        // With no callback the method returns -1 before anything is sent, so -1 means both "no
        // callback" and the failure value passed below.
        if (back == null) {// 不需要执行回调则无需发送请求
            return -1;
        }

        // The upload is asynchronous: the returned index identifies the request, and the same id
        // later arrives in onEvent and is passed on to success().
        int requestIndex = HttpRequest.getInstance().upload("http://files.example/XHFileServer/file/upload/CA102002/",
                filePath, mkey, new NetworkCallback() {
                    @Override
                    public void onProgress(int id, double cur, double total, String userData) {
                    }

                    @Override
                    public void onEvent(final int id, final int code, final String description, final String jsonParam) {
                        XHLog.i(TAG, "id = [" + id + "], code = [" + code + "], description = [" + description + "], jsonParam = [" + jsonParam + "]");
                        // All callback calls below run inside this lambda, so they happen on the
                        // thread runOnUIThread uses, not on the network thread that delivered the
                        // event.
                        CommonUtil.runOnUIThread(() -> {
                            if (code == 200) {
                                // jsonParam is expected to be a JSON object whose httpResponse
                                // member is itself a JSON string holding the server's upload
                                // result.
                                JsonObject jsonObject = new JsonParser().parse(jsonParam).getAsJsonObject();
                                try {
                                    String response = jsonObject.get("httpResponse").getAsString();
                                    // A missing httpResponse member, malformed inner JSON or a
                                    // null uploadFileDTO all throw inside this try and end in the
                                    // "未知错误!" failure below.
                                    UploadResBean uploadResBean = new Gson().fromJson(response, UploadResBean.class);
                                    int status = uploadResBean.status;
                                    // fileId is read only when the status is 1000, so
                                    // uploadFileDTO is touched only on the success path.
                                    String fileId = status == FILE_UPLOAD_SUCCESS ? uploadResBean.uploadFileDTO.fileId : null;
                                    if (status == FILE_UPLOAD_SUCCESS) {
                                        if (back != null) {
                                            back.success(id, fileId);
                                        }
                                    } else {
                                        if (back != null) {
                                            // The code passed here is the HTTP code (200), not the
                                            // server status, so callers cannot tell which status
                                            // was returned.
                                            back.failed(code, "上传文件失败!");
                                        }
                                    }
                                } catch (Exception ec) {
                                    // Exceptions are printed, sent to LogManager's uploadLog with
                                    // their message, and then reported to the callback with the
                                    // HTTP code.
                                    ec.printStackTrace();
                                    LogManager.getInstance().uploadLog(ec.getMessage());
                                    if (back != null) {
                                        back.failed(code, "未知错误!");
                                    }
                                }
                            } else {
                                if (back != null) {
                                    // Any HTTP code other than 200 is passed through unchanged as
                                    // the failure code.
                                    back.failed(code, "网络响应失败");
                                }
                            }
                        });
                    }

                    @Override
                    public void onRecvDate(int id, byte[] data, int length, String userData) {
                    }
                });
        // An index of 0 or below means the upload was not issued; failed() is then called
        // synchronously on the caller's thread with code -1, before this method returns.
        if (requestIndex <= 0) {
            back.failed(-1, "请求下发失败");
        }
        return requestIndex;
    }
}
