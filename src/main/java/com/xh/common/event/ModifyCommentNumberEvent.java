package com.xh.common.event;

/**
 * 修改评论数量的事件
 */
public class ModifyCommentNumberEvent {
}
