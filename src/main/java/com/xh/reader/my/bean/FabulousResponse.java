package com.xh.reader.my.bean;

import java.util.List;

public class FabulousResponse {
    private List<FabulousCommentBean> data;
    private int totalNum;

    public List<FabulousCommentBean> getData() {
        return data;
    }

    public void setData(List<FabulousCommentBean> data) {
        this.data = data;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
