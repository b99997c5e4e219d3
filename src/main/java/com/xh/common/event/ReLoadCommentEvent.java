package com.xh.common.event;

/**
 * 重新加载评论的事件
 */
public class ReLoadCommentEvent {
}
