package com.xh.reader.my.bean;

import java.util.List;

public class ToThankResponse {
    private List<GetThankMessageBean> data;
    private int totalNum;

    public List<GetThankMessageBean> getData() {
        return data;
    }

    public void setData(List<GetThankMessageBean> data) {
        this.data = data;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
