package com.xh.common.event;

/**
 * 重新加载全部评论
 */
public class ReloadTotalCommentEvent {
}
