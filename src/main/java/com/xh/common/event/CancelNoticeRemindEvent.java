/*
 * Carries no data; only the class itself distinguishes an instance.
 */
package com.xh.common.event;

/**
 * 取消关注好友的小红点消息提示
 */
public class CancelNoticeRemindEvent {
    public CancelNoticeRemindEvent() {
    }
}
