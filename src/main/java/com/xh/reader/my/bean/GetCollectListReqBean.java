/*
 * Carries five int values, articleType, page, channelId, size and lastId, each 0 until set.
 */
package com.xh.reader.my.bean;

public class GetCollectListReqBean {
    /**
     * articleType : 0
     * page : 0
     * channelId : 0
     * size : 0
     */

    private int articleType;
    private int page;
    private int channelId;
    private int size;
    /**
     * lastId is not among the four-argument constructor's parameters and stays 0 unless setLastId
     * is called.
     */
    private int lastId;

    public int getLastId() {
        return lastId;
    }

    public void setLastId(int lastId) {
        this.lastId = lastId;
    }

    public GetCollectListReqBean() {
    }

    /**
     * Parameter order is articleType, page, channelId, size, which differs from the order of the
     * getters below. Swapping page and channelId still compiles, since all four are int.
     */
    public GetCollectListReqBean(int articleType, int page, int channelId, int size) {
        this.articleType = articleType;
        this.page = page;
        this.channelId = channelId;
        this.size = size;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
