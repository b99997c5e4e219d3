/*
 * Presenter contract that loads new friends and rejects or agrees to a NewReadFriendDto request.
 */
package com.xh.reader.my.presenter;

import com.xh.reader.my.bean.NewReadFriendDto;
import com.xh.xhcore.common.base.IBasePresenter;

import java.util.List;

public interface INewFriendPresenter extends IBasePresenter {
    void getNewFriend(int i);

    void rejectFriend(NewReadFriendDto dto, int type);

    /**
     * The other overload takes a dto id and a NewReadFriendDto in place of this expanded argument
     * list.
     */
    @Deprecated
    void agreedFriend(String userName, long friendId, int requestType, String friendClazzName, String friendSchoolName,
                      List<String> friendRole);

    void agreedFriend(int dtoId, NewReadFriendDto dto);
}
