/*
 * Carries a page of MessageNoticeBean records together with a separate totalNum count. Nothing
 * ties totalNum to data.size(), so a response can report a larger total than the number of entries
 * it holds.
 */
package com.xh.reader.my.bean;

import java.util.List;

public class NoticeTimeResponse {
    List<MessageNoticeBean> data;

    int totalNum;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<MessageNoticeBean> getData() {
        return data;
    }

    public void setData(List<MessageNoticeBean> data) {
        this.data = data;
    }

    public NoticeTimeResponse() {
    }

    public NoticeTimeResponse(List<MessageNoticeBean> data, int totalNum) {
        this.data = data;
        this.totalNum = totalNum;
    }
}
