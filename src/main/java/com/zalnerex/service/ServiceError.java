/*
 * Local error codes 1001 to 1004, each paired with a fixed message text, for service failures
 * detected on the client side.
 */
package com.zalnerex.service;

/**
 * 服务本地错误码
 */
public enum ServiceError {

    SERVER_DISABLE(1001, "服务不可用"),
    NO_SERVER_URL(1002, "未获取到服务地址"),
    RESPONSE_NULL(1003, "服务返回数据为空"),
    REQUEST_ERROR(1004, "请求失败");

    private final int errorCode;
    private final String errorMsg;

    ServiceError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
