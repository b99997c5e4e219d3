/*
 * Empty class with no fields, so an instance carries nothing but its type.
 */
package com.xh.common.event;

/**
 * 隐藏分享文章的小红点消息提示
 */
public class HideShareRedCircleEvent {
    public HideShareRedCircleEvent() {
    }
}
