/*
 * Routes a request to GET, POST, PUT or DELETE according to an HttpModel value. Each private
 * helper can show the network dialog first and then hands path, request object and callback to
 * XHHttpBaseReq.requestWithObject with the same fixed service string. The request index from that
 * call is returned unchanged. The dialog is only shown here; nothing in this class hides it.
 */
package com.xh.common.http;

import com.xh.common.enums.HttpModel;
import com.xh.common.util.DialogUtil;
import com.xh.networkclient.HttpRequest;
import com.xh.xhcore.common.http.XHHttpBaseReq;
import com.xh.xhcore.common.http.XHRequestCallBack;

/**
 * Http请求引擎
 */
public class HttpEngine {

    /**
     * Shows the network dialog before sending when asked, then returns the index from
     * requestWithObject; the three helpers below differ from this one only in the RequestMethod
     * they pass.
     */
    private static <E> int requestHttpGet(String path, E req, XHRequestCallBack.HttpCallBack callback, boolean isShowProgress) {
        if (isShowProgress) {
            DialogUtil.showNetDialog();
        }
        // req is passed on as an object of any type E; how it becomes query parameters or a body
        // is decided inside requestWithObject.
        return XHHttpBaseReq.requestWithObject("SA105003", HttpRequest.RequestMethod.GET, path, req, callback);
    }

    private static <E> int requestHttpPost(String path, E req, XHRequestCallBack.HttpCallBack callback, boolean isShowProgress) {
        if (isShowProgress) {
            DialogUtil.showNetDialog();
        }
        return XHHttpBaseReq.requestWithObject("SA105003", HttpRequest.RequestMethod.POST, path, req, callback);
    }

    private static <E> int requestHttpPut(String path, E req, XHRequestCallBack.HttpCallBack callback, boolean isShowProgress) {
        if (isShowProgress) {
            DialogUtil.showNetDialog();
        }
        return XHHttpBaseReq.requestWithObject("SA105003", HttpRequest.RequestMethod.PUT, path, req, callback);
    }

    private static <E> int requestHttpDelete(String path, E req, XHRequestCallBack.HttpCallBack callback, boolean isShowProgress) {
        if (isShowProgress) {
            DialogUtil.showNetDialog();
        }
        return XHHttpBaseReq.requestWithObject("SA105003", HttpRequest.RequestMethod.DELETE, path, req, callback);
    }


    /***
     *  发送请求
     * @param path
     * @param req
     * @param callback
     * @param isShowProgress
     * @return 请求index
     */
    public static <E> int httpReq(String path,
                                  E req,
                                  HttpModel model,
                                  XHRequestCallBack.HttpCallBack callback, boolean isShowProgress) {

        // Set in every branch of the switch, so it is always assigned before the return.
        int index;

        // A null model throws NullPointerException here, as switching on a null enum does in Java.
        switch (model) {

            case GET:
                index = requestHttpGet(path, req, callback, isShowProgress);
                break;

            case POST:
                index = requestHttpPost(path, req, callback, isShowProgress);
                break;

            case DELETE:
                index = requestHttpDelete(path, req, callback, isShowProgress);
                break;

            case PUT:
                index = requestHttpPut(path, req, callback, isShowProgress);
                break;
            // Any HttpModel constant other than the four handled above yields -2 without sending a
            // request or showing the dialog.
            default:
                index = -2;
                break;
        }
        return index;
    }
}
