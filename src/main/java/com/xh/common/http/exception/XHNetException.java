/*
 * Checked network error holding a numeric code, a message and, optionally, the server's
 * BaseResponse. getRequestFailed turns whichever of these is available into a four-slot string
 * array.
 */
package com.xh.common.http.exception;

import com.xh.reader.read.bean.BaseResponse;

/**
 *
 * 请求网络错误
 */
public class XHNetException extends CustomException {

    private int code;
    private String msg;
    private BaseResponse baseResponse;


    public XHNetException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }


    public void setBaseResponse(BaseResponse baseResponse) {
        this.baseResponse = baseResponse;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }

    /**
     * Uses baseResponse when it is set. For code 500 and msg "busy" the array is ["500", "500
     * busy", null, msg]; otherwise it is [code, msg, null, msg]. Slot 3 always holds this
     * exception's own msg, and slot 2 is always null.
     */
    public String[] getRequestFailed() {
        String[] errorMsg = new String[4];
        if (baseResponse != null) {
            errorMsg[0] = String.valueOf(baseResponse.getCode());
            errorMsg[1] = baseResponse.getCode() + " " + baseResponse.getMsg();
            errorMsg[2] = null;
            errorMsg[3] = msg;
        }else {
            errorMsg[0] = String.valueOf(code);
            errorMsg[1] = msg;
            errorMsg[2] = null;
            errorMsg[3] = msg;

        }
        return errorMsg;
    }
}
