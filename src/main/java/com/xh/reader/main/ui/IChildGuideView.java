/*
 * Marker view contract for the child guide screens; it adds nothing to IBaseView.
 */
package com.xh.reader.main.ui;

import com.xh.xhcore.common.base.IBaseView;

public interface IChildGuideView extends IBaseView {
}
