/*
 * View contract handed a NewReadFriendDto list. Reject-success carries a request type and
 * agree-success carries a message.
 */
package com.xh.reader.my.ui;

import com.xh.reader.my.bean.NewReadFriendDto;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface INewFriendView extends IBaseView {
    void setData(List<NewReadFriendDto> data);

    void rejectSuccess(int requestType);

    void agreedSuccess(String msg);
}
