package com.xh.reader.my.presenter;

import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.xhcore.common.base.IBasePresenter;

import java.util.List;

/**
 * In agreedFriend here the associated id comes first, whereas the IFriendInfoPresenter variant
 * puts the id after the names.
 */
public interface ISweepCodeResultsPresenter extends IBasePresenter {
    void initialize();
    //获取他人信息
    void getOtherFriendInfo(long friendId);
    //获取评论列表
    void getCommentContent(long page, int size, int pages);
    /**
     * Takes a single FriendDetailedInfo item.
     */
    void fabulousComment(FriendDetailedInfo item);

    /**
     * 已关联
     *
     * @param associatedWith 被关联ID
     * @param userName 用户名
     * @param friendName 朋友姓名
     * @param requestType  关联类型
     * @param friendClazzName 班级
     * @param friendSchoolName 学校名
     * @param friendRole 角色
     */
    void agreedFriend(long associatedWith, String userName, String  friendName, int requestType,  String friendClazzName, String
            friendSchoolName, List<String>friendRole);
}
