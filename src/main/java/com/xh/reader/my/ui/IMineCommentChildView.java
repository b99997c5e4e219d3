/*
 * View contract for MyCommentBean lists, with separate initial and load-more entry points, a state
 * toggle, and a success callback carrying a list position.
 */
package com.xh.reader.my.ui;

import com.xh.reader.my.bean.MyCommentBean;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IMineCommentChildView extends IBaseView {
    void hideState(boolean isHideState);

    void initCommentList(List<MyCommentBean> listData);

    void loadMoreComment(List<MyCommentBean> listData);

    void fabulousSuccess(int position);
}
