package com.xh.common.event;

/**
 * 加载全部评论的Event
 */
public class LoadTotalCommentEvent {
}
