/*
 * Holds a list of ChannelDTO entries, settable through the constructor or the setter; the list is
 * stored as the same reference the caller passes.
 */
package com.xh.common.http.bean;

import java.util.List;

public class ColumnListResponse {

    List<ChannelDTO> channelDTOS;

    public List<ChannelDTO> getChannelDTOS() {
        return channelDTOS;
    }

    public void setChannelDTOS(List<ChannelDTO> channelDTOS) {
        this.channelDTOS = channelDTOS;
    }

    public ColumnListResponse() {
    }

    public ColumnListResponse(List<ChannelDTO> channelDTOS) {
        this.channelDTOS = channelDTOS;
    }

}
