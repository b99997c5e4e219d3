package com.xh.common.http.bean;

import com.xh.common.base.XHApplication;

/**
 * Base of request beans: m is the current user's id, taken when the bean is built.
 */
public class BaseRequestBean {
    private String m = XHApplication.getXHApplication().getM();

    public String getM() {
        return m;
    }
}
