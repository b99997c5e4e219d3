package com.xh.common.event;

/**
 * 关闭Loading动画
 */
public class DismissDialogEvent {
}
