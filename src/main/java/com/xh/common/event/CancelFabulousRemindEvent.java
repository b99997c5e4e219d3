/*
 * Marker class with no fields; an instance carries nothing beyond its type.
 */
package com.xh.common.event;

/**
 * 取消好友点赞的小红点消息提示
 */
public class CancelFabulousRemindEvent {
    public CancelFabulousRemindEvent() {
    }
}
