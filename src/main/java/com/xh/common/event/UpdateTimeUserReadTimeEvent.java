/*
 * Pairs an int read time with a long system time. Both can be given to one constructor, or the
 * system time can be added later.
 */
package com.xh.common.event;

public class UpdateTimeUserReadTimeEvent {
    private int userReadTime;
    private long systemTime;


    /**
     * Leaves systemTime at 0 until setSystemTime runs.
     */
    public UpdateTimeUserReadTimeEvent(int userReadTime) {
        this.userReadTime = userReadTime;
    }

    public long getSystemTime() {
        return systemTime;
    }

    /**
     * Returns this, so new UpdateTimeUserReadTimeEvent(t).setSystemTime(now) builds a complete
     * instance in one expression.
     */
    public UpdateTimeUserReadTimeEvent setSystemTime(long systemTime) {
        this.systemTime = systemTime;
        return this;
    }

    public UpdateTimeUserReadTimeEvent(int userReadTime, long systemTime) {
        this.userReadTime = userReadTime;
        this.systemTime = systemTime;
    }

    public int getUserReadTime() {
        return userReadTime;
    }

    public void setUserReadTime(int userReadTime) {
        this.userReadTime = userReadTime;
    }
}
