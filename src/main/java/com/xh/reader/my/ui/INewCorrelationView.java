/*
 * View contract handed a NewReadFriendDto list and told, with a message, when correlation
 * succeeds.
 */
package com.xh.reader.my.ui;

import com.xh.reader.my.bean.NewReadFriendDto;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface INewCorrelationView extends IBaseView {

    void setData(List<NewReadFriendDto> data);

    void correlationFriendSuccess(String msg);
}
