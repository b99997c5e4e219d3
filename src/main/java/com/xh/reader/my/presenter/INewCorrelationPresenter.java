/*
 * Presenter contract that sends an association for a friend and loads new associations from an int
 * argument.
 */
package com.xh.reader.my.presenter;

import com.xh.xhcore.common.base.IBasePresenter;

import java.util.List;

public interface INewCorrelationPresenter extends IBasePresenter{
    void correlationFriend(String userName, long friendId, int requestType, String friendClazzName, String
            friendSchoolName, List<String> friendRole);
    void getNewCorrelation(int i);
}
