/*
 * Holds the learnStage parameter of a channel list request, set through the constructor or the
 * setter; it stays 0 when the empty constructor is used.
 */
package com.xh.common.http.bean;

public class GetChannelListReqBean {
    int learnStage;

    public GetChannelListReqBean(int learnStage) {
        this.learnStage = learnStage;
    }

    public GetChannelListReqBean() {
    }

    public int getLearnStage() {
        return learnStage;
    }

    public void setLearnStage(int learnStage) {
        this.learnStage = learnStage;
    }
}
