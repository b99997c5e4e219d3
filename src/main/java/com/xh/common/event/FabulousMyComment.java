/*
 * Pairs an Android View with the MyCommentBean it belongs to. Both fields can be filled through
 * the two-argument constructor, or set separately after the empty one.
 */
package com.xh.common.event;

import android.view.View;

import com.xh.reader.my.bean.MyCommentBean;

/**
 * 我的评论，关于点赞效果的处理
 */
public class FabulousMyComment {
    View rootView;
    MyCommentBean myCommentBean;

    /**
     * Leaves both fields null until the setters run.
     */
    public FabulousMyComment() {
    }

    public FabulousMyComment(View rootView, MyCommentBean myCommentBean) {
        this.rootView = rootView;
        this.myCommentBean = myCommentBean;
    }

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public MyCommentBean getMyCommentBean() {
        return myCommentBean;
    }

    public void setMyCommentBean(MyCommentBean myCommentBean) {
        this.myCommentBean = myCommentBean;
    }
}
