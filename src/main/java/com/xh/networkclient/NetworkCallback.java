package com.xh.networkclient;

/**
 * 网络请求回调（在网络线程调用）
 */
public interface NetworkCallback {

    /**
     * 请求结束
     *
     * @param requestId   请求编号
     * @param code        HTTP 状态码，网络错误时为 -1（成功为 CommonUtils.baseCode）
     * @param description 状态说明或错误信息
     * @param data        响应内容
     */
    void onEvent(int requestId, int code, String description, String data);

    void onRecvDate(int requestId, byte[] data, int size, String description);

    void onProgress(int requestId, double total, double current, String description);
}
