package com.xh.common.event;

/**
 * 可以显示全选的事件
 */
public class CanShowAllSelectEvent {
}
