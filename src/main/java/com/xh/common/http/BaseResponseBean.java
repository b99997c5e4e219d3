/*
 * Carries one finished request from the network callback into the response handling in
 * HttpBaseReq: the request id, transport code, description and raw body text, together with the
 * process and response callbacks. The id, code, description, body and callbacks are fixed in the
 * constructor. The read flag, the parsed JsonObject and the request method are attached afterwards
 * through setters that return this, so they can be chained.
 */
package com.xh.common.http;

import com.google.gson.JsonObject;
import com.xh.common.http.callback.NetProcessCallback;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.networkclient.HttpRequest;

/**
 * 网络请求返回对象辅助对象
 */
public class BaseResponseBean {
    private final int mId;
    private final int mCode;
    private final String mDescription;
    private final String mDataParam;
    private final NetProcessCallback mProcessCallback;
    private final NetResponseCallback mCallback;
    /**
     * Defaults to false; when true, HttpBaseReq.handlerOnEvent writes the "D" and "R" keys into
     * the parsed object, which ResponseTask then reads as content and status.
     */
    private boolean isForRead;
    /**
     * Stays null until setJsonObject; ResponseTask reads it without a null check, so it must be
     * set before the bean is passed to dealResponse.
     */
    private JsonObject mJsonObject;
    /**
     * Null unless setRequestMethod was called; requestImp sets it, the KZ request path does not.
     */
    private HttpRequest.RequestMethod requestMethod;

    public BaseResponseBean(int id, int code, String description, String dataParam, NetProcessCallback processCallback, NetResponseCallback callback) {
        this.mId = id;
        this.mCode = code;
        this.mDescription = description;
        this.mDataParam = dataParam;
        this.mProcessCallback = processCallback;
        this.mCallback = callback;
    }

    public BaseResponseBean setForRead(boolean forRead) {
        isForRead = forRead;
        return this;
    }

    public boolean isForRead() {
        return isForRead;
    }

    public JsonObject getJsonObject() {
        return mJsonObject;
    }

    public BaseResponseBean setJsonObject(JsonObject jsonObject) {
        this.mJsonObject = jsonObject;
        return this;
    }

    public int getId() {
        return mId;
    }

    public int getCode() {
        return mCode;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getDataParam() {
        return mDataParam;
    }

    public NetProcessCallback getProcessCallback() {
        return mProcessCallback;
    }

    public NetResponseCallback getCallback() {
        return mCallback;
    }

    public HttpRequest.RequestMethod getRequestMethod() {
        return requestMethod;
    }

    public BaseResponseBean setRequestMethod(HttpRequest.RequestMethod requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }
}
