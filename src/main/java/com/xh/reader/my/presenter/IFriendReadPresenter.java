/*
 * Presenter contract that takes its arguments from a Bundle, loads paged data, likes or flags a
 * FriendDetailedInfo comment, and opens an ArticleBean.
 */
package com.xh.reader.my.presenter;

import android.os.Bundle;

import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.reader.read.bean.ArticleBean;
import com.xh.xhcore.common.base.IBasePresenter;

public interface IFriendReadPresenter extends IBasePresenter{
    void getDatas(int page,int size);
    /**
     * Unlike IFriendInfoPresenter's version, this takes an extra int alongside the item.
     */
    void teacherImproperStudentComment(FriendDetailedInfo item, final int i);
    void jump2ReadPicturePage(final ArticleBean articleBean);
    void fabulousComment(FriendDetailedInfo detailedInfo);
    void initArgFromBundle(Bundle extras);
}
