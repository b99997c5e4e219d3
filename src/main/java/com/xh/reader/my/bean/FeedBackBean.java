/*
 * Extends BaseRequestBean with two strings, sContent and sSelfPhone. Each is set through a setter
 * that returns this, so both can be chained, e.g. new
 * FeedBackBean().setsContent(text).setsSelfPhone(phone).
 */
package com.xh.reader.my.bean;

import com.xh.common.http.bean.BaseRequestBean;

public class FeedBackBean extends BaseRequestBean {
    private String sContent;
    private String sSelfPhone;

    public String getsContent() {
        return sContent;
    }

    public FeedBackBean setsContent(String sContent) {
        this.sContent = sContent;
        return this;
    }

    public String getsSelfPhone() {
        return sSelfPhone;
    }

    public FeedBackBean setsSelfPhone(String sSelfPhone) {
        this.sSelfPhone = sSelfPhone;
        return this;
    }
}
