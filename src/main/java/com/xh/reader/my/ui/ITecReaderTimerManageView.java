/*
 * Callbacks through which a presenter gives a view the disabled-time list, the name of the teacher
 * who last edited it, and a signal that an edit succeeded.
 */
package com.xh.reader.my.ui;

import com.xh.reader.my.bean.TecDisableTimeDto;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface ITecReaderTimerManageView extends IBaseView {

    // 加载已禁阅时间列表
    void loadTecDisableTimeList(List<TecDisableTimeDto> list);

    // 显示上一次编辑的老师名字
    void showLastTec(String tecName);


    void editSuccess();
}
