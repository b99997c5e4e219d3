/*
 * Presenter contract for the current user's own page. Besides the documented profile actions, it
 * maps a username to a phone string, loads comment info by type, and updates a time using a
 * Context.
 */
package com.xh.reader.my.presenter;

import android.app.Activity;
import android.content.Context;

import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.xhcore.common.base.IBasePresenter;

public interface IMyPresenter extends IBasePresenter {
    /**
     * 获取用户信息
     */
    void getUserInfo();


    /**
     * 修改姓名
     */
    void modifyTheName();

    /**
     * 设置年级
     */
    void setGrade();

    /**
     * 注销登录
     */
    void logOut(Activity activity);

    /**
     * 展示二维码
     */
    void qrCodeIsGenerated(UserInfoDTO userInfoDTO);

    String getUserPhone(String username);

    void getCommentInfo(int type);

    void updateTime(Context context);

}
