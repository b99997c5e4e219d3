/*
 * Paging parameters for reading a channel's articles; each setter returns this so the three values
 * can be set in one chained expression, and any value left unset stays 0.
 */
package com.xh.common.http.bean;

public class GetChannelArticleReqBean {
    private int channelId;
    private int page;
    private int size;

    public int getPage() {
        return page;
    }

    public GetChannelArticleReqBean setPage(int page) {
        this.page = page;
        return this;
    }

    public int getSize() {
        return size;
    }

    public GetChannelArticleReqBean setSize(int size) {
        this.size = size;
        return this;
    }

    public int getChannelId() {
        return channelId;
    }

    public GetChannelArticleReqBean setChannelId(int channelId) {
        this.channelId = channelId;
        return this;
    }
}
