/*
 * Plain holder of a channel's numeric id and display name, read and written through getters and
 * setters, with nothing validated.
 */
package com.xh.common.http.bean;

/**
 * One reading column (channel) of the user.
 */
public class ChannelDTO {
    private int channelId;
    private String channelName;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
