/*
 * View contract for a screen that toggles a come-back control, sets a section number and finishes
 * itself.
 */
package com.xh.reader.myclass.ui;

import com.xh.xhcore.common.base.IBaseView;

public interface ISwitchSectionView extends IBaseView{

    void showComeBack(boolean isShow);

    void initSection(int section);

    void finishActivity();

}
