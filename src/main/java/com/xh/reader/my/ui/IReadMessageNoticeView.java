/*
 * View contract with one flag that shows or hides a no-data tip.
 */
package com.xh.reader.my.ui;

import com.xh.xhcore.common.base.IBaseView;

public interface IReadMessageNoticeView extends IBaseView {
    void isShowNoDataTips(boolean isShow);
}
