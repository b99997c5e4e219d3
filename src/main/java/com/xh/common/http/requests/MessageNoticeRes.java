/*
 * Pairs a total count with a list of MessageNotice items. totalNum is set separately from the
 * list, so it need not equal the list size.
 */
package com.xh.common.http.requests;

import com.xh.reader.my.bean.MessageNotice;

import java.util.List;

public class MessageNoticeRes {

    /**
     * Package-access fields, reachable directly from classes in this package.
     */
    int totalNum ;
    List<MessageNotice> data;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<MessageNotice> getData() {
        return data;
    }

    public void setData(List<MessageNotice> data) {
        this.data = data;
    }

    public MessageNoticeRes() {
    }

    public MessageNoticeRes(int totalNum, List<MessageNotice> data) {

        this.totalNum = totalNum;
        this.data = data;
    }
}
