/*
 * Field-free class whose public constructor takes no arguments and stores nothing.
 */
package com.xh.common.event;

/**
 * 取消好友做出评论教师给出感谢的小红点消息提示
 */
public class CancelThankRemindEvent {
    public CancelThankRemindEvent() {
    }
}
