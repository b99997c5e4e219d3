/*
 * Marker view contract that adds no methods beyond IBaseView.
 */
package com.xh.reader.my.ui;

import com.xh.xhcore.common.base.IBaseView;

public interface INewMineCommentView extends IBaseView {
}
