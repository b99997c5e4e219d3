/*
 * View contract through which a presenter hands a list of TecDisableTimeDto entries to the screen
 * showing them.
 */
package com.xh.reader.myclass.ui;

import com.xh.reader.my.bean.TecDisableTimeDto;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IClazzTimeManagerView extends IBaseView {
    void showRV(List<TecDisableTimeDto> tecDisableTimeDtos);
}
