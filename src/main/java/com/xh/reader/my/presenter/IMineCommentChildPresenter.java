/*
 * Presenter contract whose comment type is set from a Bundle and read back through getCommentType,
 * and which loads, likes and deletes MyCommentBean items.
 */
package com.xh.reader.my.presenter;

import android.os.Bundle;

import com.xh.reader.my.bean.MyCommentBean;
import com.xh.xhcore.common.base.IBasePresenter;

public interface IMineCommentChildPresenter extends IBasePresenter{
    void loadMineComment(boolean isLoadMore);
    void fabulousComment(MyCommentBean myCommentBean,int type);
    int getCommentType();
    void deleteMineComment(MyCommentBean myCommentBean);
    void initCommentType(Bundle extras);
}
