/*
 * Presenter contract for another user's profile: loading their info and paged comments, liking or
 * flagging a comment, handling friend relations, and opening an article.
 */
package com.xh.reader.my.presenter;

import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.reader.read.bean.ArticleBean;
import com.xh.xhcore.common.base.IBasePresenter;

import java.util.List;

public interface IFriendInfoPresenter extends IBasePresenter {
    void initialize();
    void getOtherFriendInfo(long friendId);
    /**
     * Paging takes a long page together with an int size and an int pages count.
     */
    void getCommentContent(long page, int size, int pages);
    void fabulousComment(FriendDetailedInfo item);
    void teacherImproperStudentComment(FriendDetailedInfo item);
    /**
     * agreedFriend, refusedFriend and addFriend share this parameter list, which has the same
     * fields as the model's association requests minus the Context and callback.
     */
    void agreedFriend(String userName, String friendName, long friendId, int requestType, String friendClazzName, String
            friendSchoolName, List<String>friendRole);
    void refusedFriend(String userName, String friendName, long friendId, int requestType, String friendClazzName, String
            friendSchoolName, List<String>friendRole);
    void addFriend(String userName, String friendName, long friendId, int requestType, String friendClazzName, String
            friendSchoolName, List<String>friendRole);
    void deleteFriend(long friendId);
    void jump2ReadPicturePage(final ArticleBean articleBean);
}
