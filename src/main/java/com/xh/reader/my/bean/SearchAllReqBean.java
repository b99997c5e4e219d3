/*
 * Adds a search text and an exact value, both Strings, to the fields inherited from
 * BaseRequestBean. exact is text rather than a boolean, so callers set it as a string.
 */
package com.xh.reader.my.bean;

import com.xh.common.http.bean.BaseRequestBean;

public class SearchAllReqBean extends BaseRequestBean {

    private String sSearchText;
    private String exact;

    public String getSSearchText() {
        return sSearchText;
    }

    public void setSSearchText(String sSearchText) {
        this.sSearchText = sSearchText;
    }

    public String getExact() {
        return exact;
    }

    public void setExact(String exact) {
        this.exact = exact;
    }
}
