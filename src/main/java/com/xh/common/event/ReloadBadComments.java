package com.xh.common.event;

/**
 * 重新加载不良评论的事件
 */
public class ReloadBadComments {
}
