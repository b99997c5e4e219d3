/*
 * Presenter contract for per-class reading-time limits: initialising, adding, deleting and
 * editing. As in TecReaderTimerManageModel, edit takes the new time and the old entry.
 */
package com.xh.reader.my.presenter;

import com.xh.reader.my.bean.TecDisableTimeDto;
import com.xh.xhcore.common.base.IBasePresenter;

public interface ITecReaderTimerManagePresenter extends IBasePresenter {
    void initDisableInfo();
    void addTimeManager(String time,int classId);
    void deleteTimeManager(TecDisableTimeDto disableTimeDto);
    void editTimeManager(String time,TecDisableTimeDto oldDisable);

}
