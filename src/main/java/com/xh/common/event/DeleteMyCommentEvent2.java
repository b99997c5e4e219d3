/*
 * Holds one MyCommentBean reference, which getInfo reads back.
 */
package com.xh.common.event;

import com.xh.reader.my.bean.MyCommentBean;

/**
 * 删除我的评论的事件，携带MyCommentBean
 */
public class DeleteMyCommentEvent2 {
    MyCommentBean mBean;

    public DeleteMyCommentEvent2(MyCommentBean bean) {
        this.mBean = bean;
    }

    public MyCommentBean getInfo() {
        return mBean;
    }

    /**
     * Returns this, so the replacement can be chained onto construction or other calls.
     */
    public DeleteMyCommentEvent2 setInfo(MyCommentBean info) {
        this.mBean = info;
        return this;
    }
}
