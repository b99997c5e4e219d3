package com.xh.common.event;

/**
 * 加载更多评论的Event
 */
public class LoadMoreCommentEvent {
}
