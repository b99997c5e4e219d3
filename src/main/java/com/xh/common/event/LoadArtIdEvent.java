/*
 * Immutable carrier of one int article id, fixed at construction.
 */
package com.xh.common.event;

/**
 * 传递文章ID的事件
 */
public class LoadArtIdEvent {
    private int artId;

    public LoadArtIdEvent(int artId) {
        this.artId = artId;
    }

    public int getArtId() {
        return artId;
    }
}
