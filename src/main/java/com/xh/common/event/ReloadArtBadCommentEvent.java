package com.xh.common.event;

//重新加载文章不良评论的事件
public class ReloadArtBadCommentEvent {

}
