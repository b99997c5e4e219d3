/*
 * View contract for a screen that shows one UserInfoDTO, can refresh, and receives an int flag.
 */
package com.xh.reader.myclass.ui;

import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.xhcore.common.base.IBaseView;

public interface IStudentInfoView extends IBaseView {
    void setStudentInfo(UserInfoDTO userInfo);

    void refresh();

    void isLimit(int isLimitComment);
}
