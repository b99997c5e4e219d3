/*
 * Plain holder for a reply about reading time on the current audio: a usage value plus remaining,
 * system, total and present times. The accessors only copy values, and toString prints all five
 * fields for logging.
 */
package com.xh.common.http.bean;

/**
 * 请求用户是否已经读过当前音频使用的Bean
 *
 */

public class UserAlreadyReadTimerResponse {

    private int haveBeUsed;
    private int remainTime;
    private int systemTime;
    private int totalTime;
    /**
     * presentTime is the only long field. The other times are int and stay within the 32-bit
     * range.
     */
    private long presentTime;

    public int getHaveBeUsed() {
        return haveBeUsed;
    }

    public void setHaveBeUsed(int haveBeUsed) {
        this.haveBeUsed = haveBeUsed;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(int systemTime) {
        this.systemTime = systemTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    @Override
    public String toString() {
        return "UserAlreadyReadTimerResponse{" +
                "haveBeUsed=" + haveBeUsed +
                ", remainTime=" + remainTime +
                ", systemTime=" + systemTime +
                ", totalTime=" + totalTime +
                ", presentTime=" + presentTime +
                '}';
    }

    public long getPresentTime() {
        return presentTime;
    }

    public void setPresentTime(long presentTime) {
        this.presentTime = presentTime;
    }
}
