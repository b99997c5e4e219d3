/*
 * Empty view contract that adds no methods to IBaseView; AddReadFriendActivity implements it.
 */
package com.xh.reader.read.ui;

import com.xh.xhcore.common.base.IBaseView;

public interface IAddReadFriendView extends IBaseView {
}
