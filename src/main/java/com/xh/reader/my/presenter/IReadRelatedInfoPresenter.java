/*
 * Presenter contract for a related user's details: loading their info and paged comments, liking a
 * comment, cancelling an association, and agreeing or refusing a request.
 */
package com.xh.reader.my.presenter;

import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.xhcore.common.base.IBasePresenter;

import java.util.List;

public interface IReadRelatedInfoPresenter extends IBasePresenter{
    void initialize();
    void cancelAssociated(long associatedWith);
    void getOtherFriendInfo(long friendId);
    void getCommentContent(long page, int size, int pages);
    void fabulousComment(FriendDetailedInfo item);
    void agreedFriend(String userName, String friendName, long friendId, int requestType, String friendClazzName, String
            friendSchoolName, List<String>friendRole);
    /**
     * This refusedFriend has no class or school name parameters, unlike agreedFriend above.
     */
    void refusedFriend(String userName, String friendName, long friendId, int requestType,  List<String>friendRole);
}
