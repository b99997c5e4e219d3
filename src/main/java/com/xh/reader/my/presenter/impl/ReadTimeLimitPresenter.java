/*
 * Fetches the user's read-time allowance from the server and stores it on the device as an
 * encrypted row keyed by user id. readTimeLimit picks the pad or phone request path. On success,
 * each path fills a UserReadUseTimeBean, turns it into JSON with GsonUtils, AES-encrypts it and
 * saves it with insertOrUpdate through DBFactory. On failure the view is told through
 * queryTimeFailure and an error toast is shown. The view is passed in the constructor, not
 * attached through XhBasePresenter.
 */
package com.xh.reader.my.presenter.impl;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.db.DBFactory;
import com.xh.common.db.daoservice.UserTimeEncryptionDbBean;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.requests.ArticleRequest;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.GsonUtils;
import com.xh.common.util.Utils;
import com.xh.common.util.XHAESUtil;
import com.xh.greendao.UserTimeEncryptionDbBeanDao;
import com.xh.reader.bean.daobean.UserReadUseTimeBean;
import com.xh.reader.my.model.IReadTimeLimitModel;
import com.xh.reader.my.model.impl.ReadTimeLimitModel;
import com.xh.reader.my.presenter.IReadTimeLimitPresenter;
import com.xh.reader.my.ui.ReadTimeView;

import java.util.List;

/**
 * 用户已看时间和剩余阅读  业务处理
 */
public class ReadTimeLimitPresenter implements IReadTimeLimitPresenter{
    /**
     * Created in the constructor; sends both the pad and the phone request.
     */
    IReadTimeLimitModel model = null;
    /**
     * May be null; only the failure callbacks use it, and they check it first.
     */
    ReadTimeView mView;

    public ReadTimeLimitPresenter(ReadTimeView view) {
        this.model = new ReadTimeLimitModel();
        this.mView = view;
    }

    /**
     * 查询用户剩余和已阅读时间
     */
    @Override
    public void readTimeLimit() {
        //根据本地判断是哪种用户;
        if(BaseUserInfo.getInstances().isPadLogin()){
            loadByPad();
        }else{
            loadByPhone();
        }
    }

    private void loadByPad() {
        model.readTimeLimitByPad(new YDHttpCallBack<UserAlreadyReadTimerResponse>() {
            @Override
            public void netSuccess(UserAlreadyReadTimerResponse response) {
                //插入本地数据库
                String userId = XHApplication.getXHApplication().getM();
                // Looks up the rows already stored for this user id, only to decide whether start
                // and end time are set.
                List<UserTimeEncryptionDbBean> boolList = DBFactory.getUserEncryptionDbBeanService().
                        queryBuilder().where(UserTimeEncryptionDbBeanDao.Properties.UserId.eq(userId)).list();
                UserReadUseTimeBean useTimeBean = new UserReadUseTimeBean();
                // Start and end time are set to the server's present time only when this user
                // already has a stored row; for a first row they keep the bean's defaults.
                if (!Utils.isListEmpty(boolList)) {
                    long presentTime = response.getPresentTime();
                    useTimeBean.setStartTime(presentTime);
                    useTimeBean.setEndTime(presentTime);
                }
                useTimeBean.setIUserId(userId);
                // Minutes from the server become milliseconds, e.g. 30 minutes gives 30 × 60 ×
                // 1000 = 1,800,000.
                useTimeBean.setRemainTime(response.getRemainTime() * 60 * 1000);// 换算成毫秒数
                UserTimeEncryptionDbBean aesBean = new UserTimeEncryptionDbBean();
                aesBean.setUserId(userId);
                // The pad reply's present time is stored on the row as its time stamp.
                aesBean.setTimeStamp(response.getPresentTime());
                // The JSON is encrypted with the key string given here, so any code that reads
                // this row back must decrypt it with the same key.
                aesBean.setUserInfo(XHAESUtil.aesEncryptString(GsonUtils.getJsonString(useTimeBean), "AES_KEY_16_BYTES"));
                // Insert-or-update, so a later query for the same user replaces the saved values
                // instead of adding a row.
                DBFactory.getUserEncryptionDbBeanService().insertOrUpdate(aesBean);

            }

            @Override
            public void netFailure(long errCode, String msg, Object response,String tipCode) {
                // The view is told first so it can react; the toast is shown even when no view is
                // attached.
                if(mView!=null){
                    mView.queryTimeFailure();
                }
                CustomToastUtil.showErrorToast(msg);
            }
        });
    }

    private void loadByPhone() {
        model.readTimeLimit(new NetResponseCallback() {
            @Override
            public void netSuccess() {
                //插入本地数据库
                UserAlreadyReadTimerResponse readTimerResponse = AppConfig.get("USER_ALREADY_READ_TIME", UserAlreadyReadTimerResponse.class);
                String userId = XHApplication.getXHApplication().getM();

                List<UserTimeEncryptionDbBean> boolList = DBFactory.getUserEncryptionDbBeanService().
                        queryBuilder().where(UserTimeEncryptionDbBeanDao.Properties.UserId.eq(userId)).list();
                UserReadUseTimeBean useTimeBean = new UserReadUseTimeBean();
                // Same rule as the pad path: start and end time are set only when a row for this
                // user already exists.
                if (!Utils.isListEmpty(boolList)) {
                    long presentTime = readTimerResponse.getPresentTime();
                    useTimeBean.setStartTime(presentTime);
                    useTimeBean.setEndTime(presentTime);
                }
                useTimeBean.setIUserId(userId);
                // Converted to milliseconds in the same way as on the pad path.
                useTimeBean.setRemainTime(readTimerResponse.getRemainTime() * 60 * 1000);// 换算成毫秒数
                UserTimeEncryptionDbBean aesBean = new UserTimeEncryptionDbBean();
                aesBean.setUserId(userId);
                aesBean.setUserInfo(XHAESUtil.aesEncryptString(GsonUtils.getJsonString(useTimeBean), "AES_KEY_16_BYTES"));
                DBFactory.getUserEncryptionDbBeanService().insertOrUpdate(aesBean);
            }

            @Override
            public void netFailure(String message) {
                if(mView!=null){
                    mView.queryTimeFailure();
                }
                CustomToastUtil.showErrorToast(message);
            }
        });
    }

    /**
     * 手机端解锁屏幕，后台提醒
     * @param callback
     */
    @Override
    public void userUnLockScreenSendMessage(NetResponseCallback callback) {
        // Passes the caller's callback straight to the request helper, so the caller handles
        // success and failure.
        ArticleRequest.tellServiceUserUnLockScreen(callback);
    }
}
