/*
 * Serializable holder of notification counters plus a lastNotify timestamp. Its five-argument
 * constructor and toString cover only readingTime, forbidComment, praiseComment, thanks and share,
 * so count, goodCount, shieldCount, messageCount and lastNotify start at 0 and must be set through
 * setters. Being Serializable, it can be passed where Java serialization is used.
 */
package com.xh.common.http.bean;

import java.io.Serializable;

public class NotifyRemindBean implements Serializable {

    int count;
    int goodCount;
    int shieldCount;
    int messageCount;

    long lastNotify;//更新时间

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public int getShieldCount() {
        return shieldCount;
    }

    public void setShieldCount(int shieldCount) {
        this.shieldCount = shieldCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public long getLastNotify() {
        return lastNotify;
    }

    public void setLastNotify(long lastNotify) {
        this.lastNotify = lastNotify;
    }

    /**
     * The arguments fill only the five fields declared below; the four counters above and
     * lastNotify keep their default 0.
     */
    public NotifyRemindBean(int readingTime, int forbidComment, int praiseComment, int thanks, int share) {
        this.readingTime = readingTime;
        this.forbidComment = forbidComment;
        this.praiseComment = praiseComment;
        this.thanks = thanks;
        this.share = share;
    }

    /**
     * Declared after the constructor, which Java allows because instance fields exist before any
     * constructor body runs.
     */
    int readingTime;
    int forbidComment;
    int praiseComment;
    int thanks;
    int share;

    @Override
    public String toString() {
        // Prints only the five fields set by the constructor; the counters and lastNotify are left
        // out of the text.
        return "NotifyRemindBean{" +
                "readingTime=" + readingTime +
                ", forbidComment=" + forbidComment +
                ", praiseComment=" + praiseComment +
                ", thanks=" + thanks +
                ", share=" + share +
                '}';
    }

    public NotifyRemindBean() {
    }

    public int getReadingTime() {
        return readingTime;
    }

    public void setReadingTime(int readingTime) {
        this.readingTime = readingTime;
    }

    public int getForbidComment() {
        return forbidComment;
    }

    public void setForbidComment(int forbidComment) {
        this.forbidComment = forbidComment;
    }

    public int getPraiseComment() {
        return praiseComment;
    }

    public void setPraiseComment(int praiseComment) {
        this.praiseComment = praiseComment;
    }

    public int getThanks() {
        return thanks;
    }

    public void setThanks(int thanks) {
        this.thanks = thanks;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }
}
