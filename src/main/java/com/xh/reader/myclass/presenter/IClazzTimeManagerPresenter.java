/*
 * Contract for a class time-limit presenter: initArg takes Bundle arguments, and
 * editLimitReadClazzStatus submits one changed time entry.
 */
package com.xh.reader.myclass.presenter;

import android.os.Bundle;

import com.xh.reader.my.bean.TecDisableTimeDto;
import com.xh.xhcore.common.base.IBasePresenter;

public interface IClazzTimeManagerPresenter extends IBasePresenter {
    void initArg(Bundle b);
    void editLimitReadClazzStatus(TecDisableTimeDto dto);
}
