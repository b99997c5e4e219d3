package com.xh.common.event;

/**
 * 阅读时间的事件
 */
public class ReadTimeEvent {
}
