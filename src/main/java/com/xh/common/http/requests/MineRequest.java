/*
 * Wraps the app's server calls for profile, friends, comments, favorites, sharing, messages and
 * reading-time limits as static methods. Each method builds a path, fills a request bean and hands
 * both to HttpEngine.httpReq together with an anonymous XHRequestCallBack.HttpCallBack. Each
 * callback turns the raw outcome into calls on the caller's YDHttpCallBack: success values are
 * usually null-patched and often written to AppConfig under a string key so other screens can read
 * the last result, while failures are first tried as a BaseResponse parsed from
 * getBusinessErrorMsg() before falling back to the raw code and message. The current user's id
 * comes from three sources (Utils.getUserId(), BaseUserInfo's int id and XHApplication's getM()),
 * and several methods also read the cached UserInfoDTO, so user state must be loaded before they
 * run. The reading-time methods keep a local copy of the remaining time in greenDAO tables,
 * sending it to the server in minutes and storing it in milliseconds.
 */
package com.xh.common.http.requests;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.constants.Constants;
import com.xh.common.constants.NetConst;
import com.xh.common.db.DBFactory;
import com.xh.common.db.daoservice.UserTimeEncryptionDbBean;
import com.xh.common.enums.HttpModel;
import com.xh.common.http.BaseResponseErrorBean;
import com.xh.common.http.EditLimitReadStatusReq;
import com.xh.common.http.HttpEngine;
import com.xh.common.http.bean.CancelCollectionBean;
import com.xh.common.http.bean.ChannelDTO;
import com.xh.common.http.bean.ColumnArticleRequestBean;
import com.xh.common.http.bean.ColumnListResponse;
import com.xh.common.http.bean.CreateManagerTimeReq;
import com.xh.common.http.bean.DeleteCommentBean;
import com.xh.common.http.bean.EmptyObject;
import com.xh.common.http.bean.GetChannelArticleReqBean;
import com.xh.common.http.bean.GetChannelListReqBean;
import com.xh.common.http.bean.GetSerialArticleListReqBean;
import com.xh.common.http.bean.GetShareDetailReqBean;
import com.xh.common.http.bean.ImproperResponse;
import com.xh.common.http.bean.MyImproperResponse;
import com.xh.common.http.bean.NotifyRemindBean;
import com.xh.common.http.bean.NotifyRemindReqBean;
import com.xh.common.http.bean.ReadSituationBean;
import com.xh.common.http.bean.ReadUserTimeUsedBean;
import com.xh.common.http.bean.RequestArticleCollectionBean;
import com.xh.common.http.bean.RequestCommentListBean;
import com.xh.common.http.bean.RequestNewArticleInformationBean;
import com.xh.common.http.bean.RequestNewCommentListBean;
import com.xh.common.http.bean.RequestShareArticleBean;
import com.xh.common.http.bean.SaveCommentBean;
import com.xh.common.http.bean.SearchRequestBean;
import com.xh.common.http.bean.SearchShareFriendBean;
import com.xh.common.http.bean.StudentTimeManageBean;
import com.xh.common.http.bean.SubmitCommentResBean;
import com.xh.common.http.bean.TeacherImproperCommentRequestBean;
import com.xh.common.http.bean.TecDisableTimeListReq;
import com.xh.common.http.bean.ToThankBean;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.http.bean.WhetherLoginRequestBean;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.response.CommentCountResponse;
import com.xh.common.http.response.LimitReadTimeResponse;
import com.xh.common.http.response.MineCommentResponse;
import com.xh.common.http.response.NewMyCollectListResponse;
import com.xh.common.http.response.ResponseStatus;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.DialogUtil;
import com.xh.common.util.GsonUtils;
import com.xh.common.util.NumberUtil;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.common.util.XHAESUtil;
import com.xh.common.widget.EmojiFilter;
import com.xh.greendao.UserReadUseTimeBeanDao;
import com.xh.greendao.UserTimeEncryptionDbBeanDao;
import com.xh.reader.bean.daobean.ArticleDTO;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.bean.daobean.UserReadUseTimeBean;
import com.xh.reader.login.bean.RequestUserInfoBean;
import com.xh.reader.my.bean.ArticleInfoDTO;
import com.xh.reader.my.bean.AssociatedBean;
import com.xh.reader.my.bean.AssocicateResponse;
import com.xh.reader.my.bean.DeleteCollectBean;
import com.xh.reader.my.bean.FabulousResponse;
import com.xh.reader.my.bean.FeedBackBean;
import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.reader.my.bean.FriendListAZBean;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.bean.FriendListResponse;
import com.xh.reader.my.bean.GetCollectListReqBean;
import com.xh.reader.my.bean.GetCommentListReqBean;
import com.xh.reader.my.bean.GetOtherFriendInfoReqBean;
import com.xh.reader.my.bean.HomeArticleListBean;
import com.xh.reader.my.bean.MessageNotice;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.my.bean.NewFriendBean;
import com.xh.reader.my.bean.NewReadFriendDto;
import com.xh.reader.my.bean.NoticeTimeResponse;
import com.xh.reader.my.bean.ReadSituationResponse;
import com.xh.reader.my.bean.RecoverCommentRequestBean;
import com.xh.reader.my.bean.RequestTimeRemindBean;
import com.xh.reader.my.bean.RequestToThankRemindBean;
import com.xh.reader.my.bean.ScanningAssociatedBean;
import com.xh.reader.my.bean.SearchReadFriendResponse;
import com.xh.reader.my.bean.SearchReqBean;
import com.xh.reader.my.bean.SearchUserDTO;
import com.xh.reader.my.bean.ShareDetailResponse;
import com.xh.reader.my.bean.TeacherClassDTO;
import com.xh.reader.my.bean.TecDisableTimeDto;
import com.xh.reader.my.bean.ToThankResponse;
import com.xh.reader.myclass.bean.GetMyClassReqBean;
import com.xh.reader.myclass.bean.LimitStudentCommentBean;
import com.xh.reader.read.bean.ArticleCommentDTO;
import com.xh.reader.read.bean.ArticleCommentListResponse;
import com.xh.reader.read.bean.ArticleInformation;
import com.xh.reader.read.bean.BaseResponse;
import com.xh.reader.read.bean.HomeListBean;
import com.xh.reader.read.bean.LoadImproperPagerBean;
import com.xh.reader.read.bean.ShareFriendDTO;
import com.xh.reader.read.bean.ShareReadFriendAZBean;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xh.xhcore.common.util.XHLog;
import com.velrotro.util.ZTYParam;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Holds no state of its own: every method is static and returns before the network answers, so
 * results arrive only through the YDHttpCallBack passed in. The AppConfig keys written here form
 * the shared state between calls and screens, and several keys are written by more than one
 * method. The trailing boolean of each httpReq call is the same flag that logoutReq receives as
 * isShowNetDialog, and most handlers close the network dialog with DialogUtil.dismissNetDialog
 * whatever that flag was.
 */
public class MineRequest {

    /**
     * @description 获取提醒消息
     */
    public static void notifyRequest(long lastDate, final YDHttpCallBack<NotifyRemindBean> callback) {
        // Utils.getUserId() returns a String, and the format has no users/ segment, so the path is
        // base + id + suffix; for example, id 42 gives /api/v1/42/message/notify.
        String userId = Utils.getUserId();
        // lastDate is wrapped in a NotifyRemindReqBean that travels with the GET. The final true
        // asks httpReq for the network dialog, which both handlers below close.
        HttpEngine.httpReq(String.format(Locale.getDefault(), "%s%s/message/notify", "/api/v1/", userId), new NotifyRemindReqBean(lastDate), HttpModel.GET, new XHRequestCallBack.HttpCallBack<NotifyRemindBean>() {
            @Override
            public void success(NotifyRemindBean bean) {
                // A null body is turned into failure 10000 by calling this callback's own
                // failed(), so the caller sees a single error path, and nothing is cached in that
                // case.
                if (bean == null) {
                    failed(10000, Constants.CustomErrorCode.msg(10000));
                    XHLog.e("NotifyRemindBean", "返回数据为空");
                } else {
                    // The last good reminder payload is stored under NOTIFY_REMIND_DATA before the
                    // caller is told, so a listener that reads AppConfig inside netSuccess already
                    // sees the new value.
                    AppConfig.put("NOTIFY_REMIND_DATA", bean);
                    callback.netSuccess(bean);
                }
                DialogUtil.dismissNetDialog();
            }

            @Override
            public void failed(int errorCode, String message) {
                // Every handler in this class translates failures the same way. The text from
                // getBusinessErrorMsg() is parsed as a BaseResponse; if that yields an object, the
                // caller gets the server's code and a message of the form code, space, msg (code
                // 403 with msg denied becomes "403 denied"). Otherwise the transport errorCode and
                // message pass through unchanged. In both branches the raw message is passed as
                // the fourth argument, so the caller can still show the transport text.
                BaseResponse errorBean = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorBean != null) {
                    callback.netFailure(errorBean.getCode(), errorBean.getCode() + " " + errorBean.getMsg(), null, message);
                } else {
                    callback.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 退出登录
     */
    public static void logoutReq(final YDHttpCallBack ydHttpCallBack, boolean isShowNetDialog) {
        // The id captured here keys both the local query and the request path. This method reads
        // the plain reading-time table, whereas updateTime and readTime read the encrypted table.
        final String m = XHApplication.getXHApplication().getM();
        // Only the first matching row is used below. If there is none, the request still goes out,
        // carrying only the school and name fields.
        List<UserReadUseTimeBean> userInfo = DBFactory.getUserTimerService().queryBuilder().where(UserReadUseTimeBeanDao.Properties.IUserId.eq(m)).list();
        ReadUserTimeUsedBean bean = new ReadUserTimeUsedBean();
        UserInfoDTO user = BaseUserInfo.getInstances().getUserInfoDTO();
        // Without a cached UserInfoDTO the method shows a toast and returns before any request, so
        // the callback is never invoked and the dialog is never opened.
        if (user == null) {
            CustomToastUtil.showErrorToast("用户信息为空");
            return;
        }
        bean.setSchoolId(user.getSchoolId());
        bean.setSchoolName(user.getSchoolName());
        bean.setUserName(user.getName());

        if (!Utils.isListEmpty(userInfo)) {
            UserReadUseTimeBean userData = userInfo.get(0);
            bean.setStartTime(userData.getStartTime());
            bean.setEndTime(userData.getEndTime());
            // The row holds milliseconds while the server takes whole minutes, and integer
            // division truncates; for example, 5,430,000 ms becomes 90 minutes and 59,999 ms
            // becomes 0.
            bean.setRemainTime(userData.getRemainTime() / 1000 / 60);
        }
        // The base here comes from NetConst.URL_VERSION_V2_TEST, whereas updateTime and readTime
        // use a literal /api/v2/. The verb is GET rather than their POST.
        String url = String.format(Locale.getDefault(), "%susers/%s/time", NetConst.URL_VERSION_V2_TEST, m);
        HttpEngine.httpReq(url, bean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<UserAlreadyReadTimerResponse>() {
            @Override
            public void success(UserAlreadyReadTimerResponse timeResponse) {
                // The server reports the remaining time in whole minutes.
                int remainTimer = timeResponse.getRemainTime();
                // The id is read again from getM() at response time instead of reusing the value
                // captured before the request; if the user changed in between, the row is written
                // for the new id.
                String m = XHApplication.getXHApplication().getM();
                UserReadUseTimeBean userReadUseTimeBean = new UserReadUseTimeBean();
                userReadUseTimeBean.setIUserId(m);
                long presentTime = timeResponse.getPresentTime();
                // Start and end are both set to the server's present time, so the stored window
                // has zero length and only the remaining time carries over from the server.
                userReadUseTimeBean.setEndTime(presentTime);
                userReadUseTimeBean.setStartTime(presentTime);
                // The minutes are converted back to milliseconds with an int product before
                // widening to long, which is exact up to 35,791 minutes; for example, 90 minutes
                // stores 5,400,000.
                userReadUseTimeBean.setRemainTime(remainTimer * 60 * 1000);
                XHLog.d("xhyz", "get time from server,remainTimer = " + remainTimer);

                // insertOrUpdate writes the server's figure into the plain table, so the next
                // logoutReq sends that value back.
                DBFactory.getUserTimerService().insertOrUpdate(userReadUseTimeBean);
                ydHttpCallBack.netSuccess(timeResponse);

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
            }
        }, isShowNetDialog);
    }


    /**
     * 更新剩余阅读时长及统计学校阅读总时长
     */
    public static void updateTime(final YDHttpCallBack callback) {
        // The whole body, including the database query and the decryption, runs inside this try,
        // so any synchronous exception becomes failure 10000 through the catch at the end.
        try {
            // This String id keys the encrypted-table query and the path; the success handler
            // reads getM() again instead of using it.
            final String m = Utils.getUserId();
            // Each row of the encrypted table holds an AES-encrypted JSON form of
            // UserReadUseTimeBean plus a timestamp; only the first row for this id is used.
            List<UserTimeEncryptionDbBean> userInfo = DBFactory.getUserEncryptionDbBeanService().queryBuilder().where(UserTimeEncryptionDbBeanDao.Properties.UserId.eq(m)).list();
            ReadUserTimeUsedBean bean = new ReadUserTimeUsedBean();
            UserInfoDTO user = BaseUserInfo.getInstances().getUserInfoDTO();
            // When no user profile is cached, the method shows a toast and returns without sending
            // anything and without calling the callback.
            if (user == null) {
                CustomToastUtil.showErrorToast("用户信息为空");
                return;
            }
            bean.setSchoolId(user.getSchoolId());
            bean.setSchoolName(user.getSchoolName());
            bean.setUserName(user.getName());

            if (!Utils.isListEmpty(userInfo)) {
                UserTimeEncryptionDbBean userData = userInfo.get(0);
                String userInfo1 = userData.getUserInfo();
                // The stored text is what the success handler below produces with
                // aesEncryptString, so the encrypt and decrypt sides must stay in step for this
                // read to yield JSON.
                String aesDecryptString = XHAESUtil.aesDecryptString(userInfo1);
                // If the decrypted text is empty, Gson returns null and the next line throws. The
                // outer catch then reports failure 10000 and no request is sent. readTime checks for null at
                // this step instead.
                UserReadUseTimeBean userReadUseTimeBean = new Gson().fromJson(aesDecryptString, UserReadUseTimeBean.class);
                long startTime = userReadUseTimeBean.getStartTime();
                long endTime = userReadUseTimeBean.getEndTime();
                long remainTime = userReadUseTimeBean.getRemainTime();
                bean.setStartTime(startTime);
                bean.setEndTime(endTime);
                // Milliseconds become whole minutes with truncation, so 119,999 ms sends 1 and
                // 120,000 ms sends 2.
                bean.setRemainTime(remainTime / 1000 / 60);
                // presentTime carries the row's timestamp, which the success handler sets from the
                // server's presentTime, so the server receives its own last clock value back.
                bean.setPresentTime(userData.getTimeStamp());

            }
            // This POST goes to users/{id}/time with the local state. readTime posts the same bean
            // shape to the same path but does not store the answer.
            final String url = String.format(Locale.getDefault(), "%susers/%s/time", "/api/v2/", m);
            // false means this call does not ask for the network dialog, and neither handler
            // closes one.
            HttpEngine.httpReq(url, bean, HttpModel.POST, new XHRequestCallBack.HttpCallBack<UserAlreadyReadTimerResponse>() {
                @Override
                public void success(UserAlreadyReadTimerResponse timeResponse) {
                    // An exception during the write-back is only printed; in that case the caller
                    // receives neither success nor failure.
                    try {
                        if (null != timeResponse) {
                            int remainTimer = timeResponse.getRemainTime();
                            String m = XHApplication.getXHApplication().getM();
                            // A fresh bean is built rather than reusing the decrypted one: start
                            // and end both become the server's present time, and only the
                            // remaining time is carried over.
                            UserReadUseTimeBean userReadUseTimeBean = new UserReadUseTimeBean();
                            userReadUseTimeBean.setIUserId(m);
                            long presentTime = timeResponse.getPresentTime();
                            userReadUseTimeBean.setEndTime(presentTime);
                            userReadUseTimeBean.setStartTime(presentTime);
                            // This is the same minutes-to-milliseconds step as in logoutReq; for
                            // example, 45 minutes stores 2,700,000.
                            userReadUseTimeBean.setRemainTime(remainTimer * 60 * 1000);

                            UserTimeEncryptionDbBean userTimeEncryptionDbBean = new UserTimeEncryptionDbBean();
                            // The bean is serialised to JSON first, and the row holds only the
                            // encrypted text of that JSON.
                            String userReadUseTimeJSON = GsonUtils.getJsonString(userReadUseTimeBean);
                            userTimeEncryptionDbBean.setUserId(m);
                            // The row's timestamp is the server's present time, which updateTime
                            // and readTime later send back as presentTime.
                            userTimeEncryptionDbBean.setTimeStamp(timeResponse.getPresentTime());

                            String encryption = XHAESUtil.aesEncryptString(userReadUseTimeJSON, "AES_KEY_16_BYTES");
                            String encryptionPad = XHAESUtil.aesEncryptString(userReadUseTimeJSON, "AES_KEY_16_BYTES");
                            // Only encryptionPad is stored in the row; the result of the first
                            // aesEncryptString call goes only to the debug log.
                            userTimeEncryptionDbBean.setUserInfo(encryptionPad);
                            // Upsert into the encrypted table; the readers above take only the
                            // first row matching the user id.
                            DBFactory.getUserEncryptionDbBeanService().insertOrUpdate(userTimeEncryptionDbBean);
                            XHLog.d("xhyz_new_request", "get time from server,remainTimer = " + encryption);
                            // The caller is notified before the cache write below, so a listener
                            // that reads USER_ALREADY_READ_TIME inside netSuccess still sees the
                            // previous value.
                            callback.netSuccess(timeResponse);
                            AppConfig.put("USER_ALREADY_READ_TIME", timeResponse);
                        } else {
                            XHLog.e("url_Res_null", url);
                            // A null body goes through failed() and is reported as code 10000,
                            // unless getBusinessErrorMsg() parses into a BaseResponse, in which
                            // case the server's code is reported.
                            failed(10000, Constants.CustomErrorCode.msg(10000));
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(int errorCode, String message) {
                    BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                    if (errorModel != null) {
                        callback.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                    } else {
                        callback.netFailure(errorCode, message, null, message);
                    }

                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
            // Any synchronous failure, including a decrypted record that Gson cannot map, is
            // reported as code 10000 with the same text in both message slots.
            String msg = Constants.CustomErrorCode.msg(10000);
            callback.netFailure(10000, msg, null, msg);
        }

    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(RequestUserInfoBean userInfoBean, final YDHttpCallBack<UserInfoDTO> ydHttpCallBack) {
        // The path uses BaseUserInfo's int id, and the request is sent with a null body.
        int tokenAsInt = BaseUserInfo.getInstances().getUserId();
        String url = String.format(Locale.getDefault(), "/api/v1/users/%s", tokenAsInt);

        HttpEngine.httpReq(url, null, HttpModel.GET, new XHRequestCallBack.HttpCallBack<UserInfoDTO>() {
            @Override
            public void success(UserInfoDTO userInfoDTO) {
                if (userInfoDTO == null) {
                    failed(10000, Constants.CustomErrorCode.msg(10000));
                } else {
                    // The grade is turned into a learn stage by NumberUtil.getLearnStage on its
                    // decimal text. That stage is the value getColumnList and the article-list
                    // methods later read from USER_GRADE_INFO.
                    int gradeInfo = NumberUtil.getLearnStage(userInfoDTO.getGrade() + "");
                    BaseUserInfo instances = BaseUserInfo.getInstances();
                    // checkUserType maps the stored user type string to an int; the value 1 takes
                    // the branch that overwrites the cached stage on every call.
                    int userTypeIn = instances.checkUserType(instances.getUserType());
                    instances.setUserName(userInfoDTO.getName());
                    // The profile is stored in BaseUserInfo before the stage logic runs, so later
                    // calls that read getUserInfoDTO(), such as isCanLogin, see this response.
                    instances.setUserInfoDTO(userInfoDTO);
                    if (userTypeIn != 1) {
                        // This is a per-user first-run flag: the is_first_in preferences map each
                        // getM() id to a boolean that defaults to true.
                        SharedPreferences is_first_in = SPUtils.getSP("is_first_in");
                        String userId = XHApplication.getXHApplication().getM();
                        boolean aBoolean = is_first_in.getBoolean(userId, true);
                        // The stage is written only the first time for this id, and then the flag
                        // flips to false. Later calls for the same user leave whatever
                        // USER_GRADE_INFO already holds.
                        if (aBoolean) {
                            SharedPreferences.Editor edit = is_first_in.edit();
                            edit.putBoolean(userId, false);
                            // apply() writes to disk in the background, but the in-memory
                            // preferences return false at once, so a second success for the same
                            // id skips this branch.
                            edit.apply();
                            AppConfig.put("USER_GRADE_INFO", gradeInfo);
                        }
                    } else {
                        // For type 1 the cached stage follows the server's grade on every call.
                        AppConfig.put("USER_GRADE_INFO", gradeInfo);
                    }
                    ydHttpCallBack.netSuccess(userInfoDTO);
                }
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }

            }
        }, false);


    }

    public static void isCanLogin(final YDHttpCallBack<String> ydHttpCallBack) {
        // The cached profile is used without a null check, so it must be loaded, for example by
        // getUserInfo, before this runs.
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        WhetherLoginRequestBean whetherLoginRequestBean = new WhetherLoginRequestBean();
        whetherLoginRequestBean.setRoles(userInfoDTO.getRoles());
        whetherLoginRequestBean.setSchoolId(userInfoDTO.getSchoolId());
        // The request asks for no time list, yet the response's results list is still handled
        // below when present.
        whetherLoginRequestBean.setIfGetTimeList(false);
        whetherLoginRequestBean.setUserId(userInfoDTO.getId());
        whetherLoginRequestBean.setSchoolName(userInfoDTO.getSchoolName());

        String url = "/api/v2/user/whetherlogin";
        // BaseResponseErrorBean carries a code, a msg and a results list of TecDisableTimeDto, and
        // all three are used below.
        HttpEngine.httpReq(url, whetherLoginRequestBean, HttpModel.POST, new XHRequestCallBack.HttpCallBack<BaseResponseErrorBean>() {
            @Override
            public void success(BaseResponseErrorBean baseResponseErrorBean) {
                if (baseResponseErrorBean == null) {
                    failed(10000, Constants.CustomErrorCode.msg(10000));
                } else {
                    // The local disable-time table is replaced only when the user type string is
                    // anything other than teacher.
                    if (!("teacher".equals(BaseUserInfo.getInstances().getUserType()))) {
                        if (baseResponseErrorBean.getResults() != null) {
                            try {
                                XHLog.e("classList", "ReadLimitTimeActivity :" + baseResponseErrorBean.getResults().toString());
                                // deleteAll runs before the insert so that the table mirrors
                                // exactly the rows in this response, with no leftovers from an
                                // earlier login.
                                DBFactory.getTecDisableTimeService().deleteAll();
                                List<TecDisableTimeDto> results = baseResponseErrorBean.getResults();
                                for (TecDisableTimeDto result : results) {
                                    // Each row is stamped with the cached profile's user and
                                    // school ids before the bulk upsert.
                                    result.setUserId(userInfoDTO.getId());
                                    result.setSchoolId(userInfoDTO.getSchoolId());
                                }
                                DBFactory.getTecDisableTimeService().insertOrUpdate(results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Any network dialog that is showing is closed here, even though this call
                    // passes false for the dialog flag.
                    DialogUtil.dismissNetDialog();
                    try {
                        String message = baseResponseErrorBean.getMsg();
                        // An empty or null msg becomes a single space, so the value that is cached
                        // and passed to netSuccess is never empty; a null msg yields " ".
                        if (TextUtils.isEmpty(message)) {
                            message = " ";
                            baseResponseErrorBean.setMsg(message);
                        }
                        // The message and code are cached under GET_WHETHERLOGIN_MESSAGE and
                        // GET_WHETHERLOGIN_CODE before the caller is notified, so the listener can
                        // read both.
                        AppConfig.put("GET_WHETHERLOGIN_MESSAGE", message);
                        AppConfig.put("GET_WHETHERLOGIN_CODE", baseResponseErrorBean.getCode());
                        ydHttpCallBack.netSuccess(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }

            @Override
            public void failed(int errorCode, String message) {
                // If building the error report throws, the catch still closes the dialog and
                // reports the raw code and message, so the caller receives a failure either way.
                try {
                    BaseResponse errorBean = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                    if (errorBean != null) {
                        ydHttpCallBack.netFailure(errorBean.getCode(), errorBean.getCode() + " " + errorBean.getMsg(), null, message);
                    } else {
                        ydHttpCallBack.netFailure(errorCode, message, null, message);
                    }
                    DialogUtil.dismissNetDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtil.dismissNetDialog();
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }


            }
        }, false);


    }

    /**
     * 搜索所有可搜索的用户
     */
    public static void searchAllReq(SearchRequestBean searchReqBean, final YDHttpCallBack<SearchUserDTO> callback) {
        HttpEngine.httpReq("/api/v1/users/search", searchReqBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<SearchUserDTO>() {
            @Override
            public void success(SearchUserDTO searchUserDTO) {
                // The dialog is closed first, before any null handling.
                DialogUtil.dismissNetDialog();
                // A null body and a null content list are both replaced, so callers can iterate
                // getContent() without checks; an empty result and a missing result therefore look
                // the same.
                if (searchUserDTO == null) {
                    searchUserDTO = new SearchUserDTO();
                }

                if (searchUserDTO.getContent() == null) {
                    searchUserDTO.setContent(new ArrayList<>());
                }
                callback.netSuccess(searchUserDTO);
            }

            @Override
            public void failed(int errorCode, String message) {
                // An exception here is printed, and in that case no failure reaches the caller.
                try {
                    BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                    if (errorModel != null) {
                        callback.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                    } else {
                        callback.netFailure(errorCode, message, null, message);
                    }
                    DialogUtil.dismissNetDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, true);
    }

    /**
     * 我的 ===》 分享
     */
    public static void loadShareList(GetSerialArticleListReqBean getArticleListReqBean, final YDHttpCallBack<List<ArticleInfoDTO>> ydHttpCallBack) {
        // The current user's int id is written into the bean and also used as the path segment.
        int tokenAsInt = BaseUserInfo.getInstances().getUserId();
        getArticleListReqBean.setUserId(tokenAsInt);
        // Locale.ROOT with %d keeps the digits ASCII. Under the default locale, %d would format
        // the id with that locale's digits, which some languages write differently.
        String url = String.format(Locale.ROOT, "%susers/%d/shares/received", "/api/v1/", tokenAsInt);
        // No network dialog is requested, and neither handler closes one.
        HttpEngine.httpReq(url, getArticleListReqBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<List<ArticleInfoDTO>>() {
            @Override
            public void success(List<ArticleInfoDTO> shareDTOS) {
                // Empty and null lists are both replaced by a new empty list before caching.
                if (Utils.isListEmpty(shareDTOS)) {
                    shareDTOS = new ArrayList<>();
                }
                // The GET_ARTICLE_LIST_SHARE key is shared with getReceiveShareArticleListByPad,
                // so the cache holds the list from whichever of the two answered last.
                AppConfig.put("GET_ARTICLE_LIST_SHARE", shareDTOS);
                ydHttpCallBack.netSuccess(shareDTOS);
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }

            }
        }, false);


    }

    /**
     * 我的收藏
     */
    public static void loadMineCollectListReq(GetCollectListReqBean mineCollectListReqBean, final YDHttpCallBack<NewMyCollectListResponse> ydHttpCallBack) {
        // Favorites are read through the v2 path, while deleteMineCollectReq,
        // cancelCollectionByPad and collectArticleByPad use v1 paths.
        int tokenAsInt = BaseUserInfo.getInstances().getUserId();
        HttpEngine.httpReq(String.format(Locale.getDefault(), "%susers/%s/favorites", "/api/v2/", tokenAsInt), mineCollectListReqBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<NewMyCollectListResponse>() {
            @Override
            public void success(NewMyCollectListResponse response) {
                // A body with no results object is treated like no body and reported as failure
                // 10000 through failed().
                if (response == null || response.getResults() == null) {
                    failed(10000, Constants.CustomErrorCode.msg(10000));
                    return;
                }
                if (response != null) {
                    List<ArticleInfoDTO> collectList = response.getResults().getData();
                    // The inner data list is cached, or an empty list when it is null, while the
                    // caller receives the whole response object.
                    AppConfig.put("GET_COLLECT_LIST", collectList == null ? new ArrayList<ArticleInfoDTO>() : collectList);
                    ydHttpCallBack.netSuccess(response);
                } else {
                    String msg = Constants.CustomErrorCode.msg(10000);
                    ydHttpCallBack.netFailure(10000L, msg, null, msg);
                }

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }

            }
        }, false);


    }

    /**
     * 删除收藏
     */
    public static void deleteMineCollectReq(DeleteCollectBean deleteReq, final YDHttpCallBack<String> ydHttpCallBack) {
        // The int user id is set as the bean's token and also used in the path, and the article id
        // is the last segment; user 12 and article 7 give /api/v1/users/12/favorites/7.
        int tokenAsInt = BaseUserInfo.getInstances().getUserId();
        deleteReq.setToken(tokenAsInt);
        HttpEngine.httpReq(String.format(Locale.getDefault(), "%susers/%s/favorites/%s", "/api/v1/", tokenAsInt, deleteReq.getArticleId()), deleteReq, HttpModel.DELETE, new XHRequestCallBack.HttpCallBack<String>() {
            @Override
            public void success(String s) {
                DialogUtil.dismissNetDialog();
                // The server's string body is passed through unchanged.
                ydHttpCallBack.netSuccess(s);
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);

    }

    /**
     * 获取个人评论
     */
    public static void loadCommentFromPad(CommentListInPutDTO commentListInPutDTO, final YDHttpCallBack<MineCommentResponse> ydHttpCallBack) {
        // These are fixed filters for the caller's own comments: the user id from BaseUserInfo,
        // the status list [1] and the school id from AppConfig. Any values the caller set in these
        // fields are overwritten.
        commentListInPutDTO.setUserId(BaseUserInfo.getInstances().getUserId());
        ArrayList<Integer> status = new ArrayList<>();
        status.add(1);
        commentListInPutDTO.setStatus(status);
        commentListInPutDTO.setSchoolId(AppConfig.getSchoolId());
        // POST to /api/v3/users/comments; getFriendCommentListReqByPad,
        // getFriendCommentListReqByPadNew and loadThreeTypeComment share this endpoint with
        // different filters.
        String url = String.format(Locale.getDefault(), "%susers/comments", "/api/v3/");
        HttpEngine.httpReq(url, commentListInPutDTO, HttpModel.POST, new XHRequestCallBack.HttpCallBack<MineCommentResponse>() {
            @Override
            public void success(MineCommentResponse mineCommentResponse) {
                DialogUtil.dismissNetDialog();
                // The response is passed on as received, even when it is null.
                ydHttpCallBack.netSuccess(mineCommentResponse);
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 点赞/取消点赞-通用
     */
    public static void fabulous(int targetId, int type, FabulousRequestBean fabulousRequestBean, final YDHttpCallBack<String> ydHttpCallBack) {
        // targetId and type become path segments, so 55 and 2 give /api/v1/praise/55/2, and the
        // bean is the POST body.
        String url = String.format(Locale.getDefault(), "%spraise/%s/%s", "/api/v1/", targetId, type);
        HttpEngine.httpReq(url, fabulousRequestBean, HttpModel.POST, new XHRequestCallBack.HttpCallBack() {
            @Override
            public void success(Object o) {
                DialogUtil.dismissNetDialog();
                // The untyped response is discarded, and the caller gets an empty string.
                ydHttpCallBack.netSuccess("");
            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, errorMessage);
                } else {
                    ydHttpCallBack.netFailure(errorCode, errorMessage, null, errorMessage);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);

    }

    /**
     * 获取举报列表
     */
    public static void loadImproperFromPad(LoadImproperPagerBean loadImproperPagerBean, int articleId, final YDHttpCallBack<List<ArticleCommentDTO>> ydHttpCallBack) {
        // The bean's school id is overwritten from AppConfig before sending.
        loadImproperPagerBean.setSchoolId(AppConfig.getSchoolId());
        // loadMyImproperFromPad and the paged loaders further down use this same path; only the
        // response type and what gets cached differ.
        HttpEngine.httpReq(String.format(Locale.getDefault(), "%sarticles/%s/shield/comments", "/api/v1/", articleId), loadImproperPagerBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<ImproperResponse>() {
            @Override
            public void success(ImproperResponse improperResponse) {
                if (improperResponse == null) {
                    failed(10000, Constants.CustomErrorCode.msg(10000));
                    return;
                } else {
                    // Only type "1" caches the list; any other type just returns the data.
                    if ("1".equals(loadImproperPagerBean.getType())) {
                        AppConfig.put("ARTICLE_IMPROPER_COMMENT_LIST", improperResponse.getData());
                    }
                    ydHttpCallBack.netSuccess(improperResponse.getData());
                }
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);


    }

    /**
     * 学生举报
     */
    public static void loadMyImproperFromPad(LoadImproperPagerBean loadImproperPagerBean, int articleId, final YDHttpCallBack<List<MyCommentBean>> ydHttpCallBack) {
        // This is the same GET as loadImproperFromPad, mapped to MyImproperResponse, whose comment
        // totals are available only through this response type.
        loadImproperPagerBean.setSchoolId(AppConfig.getSchoolId());
        HttpEngine.httpReq(String.format(Locale.getDefault(), "%sarticles/%s/shield/comments", "/api/v1/", articleId), loadImproperPagerBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<MyImproperResponse>() {
            @Override
            public void success(MyImproperResponse improperResponse) {
                DialogUtil.dismissNetDialog();
                if (improperResponse == null) {
                    failed(10000, Constants.CustomErrorCode.msg(10000));
                    return;
                } else {
                    // For every type other than "1", the totals are cached as strings built by
                    // concatenation (12 becomes "12"), together with the comment list.
                    if (!"1".equals(loadImproperPagerBean.getType())) {
                        String commentsTotal = improperResponse.getCommentsTotal() + "";
                        String commentsBad = improperResponse.getCommentsBad() + "";
                        List<MyCommentBean> userImproperCommentList = improperResponse.getData();
                        AppConfig.put("COMMENTS_TOTAL", commentsTotal);
                        AppConfig.put("COMMENTS_BAD", commentsBad);
                        AppConfig.put("USER_IMPROPER_COMMENT_LIST", userImproperCommentList);
                    }
                    ydHttpCallBack.netSuccess(improperResponse.getData());
                }

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 意见反馈
     */
    public static void sendFeedReq(FeedBackBean feedBackBean, final YDHttpCallBack<String> ydHttpCallBack) {
        // GET with the feedback bean; the response body is ignored, and netSuccess receives an
        // empty string.
        String url = String.format(Locale.getDefault(), "%smain/feedback", "/api/v1/");
        HttpEngine.httpReq(url, feedBackBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack() {
            @Override
            public void success(Object o) {
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess("");
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 添加阅读好友-当前登录用户扫描对方的二维码向对方发送申请
     */
    public static void addReadFriendsByPad(final ScanningAssociatedBean scanningAssociatedBean, final YDHttpCallBack<BaseResponse> callback) {
        // POST users/{me}/requests carrying a ScanningAssociatedBean; requestByPad sends the same
        // request with an untyped callback.
        int tokenAsInt = BaseUserInfo.getInstances().getUserId();

        // The target of the request travels in the bean; the path names only the sender.
        String url = String.format(Locale.getDefault(), "%susers/%s/requests", "/api/v1/", tokenAsInt);
        HttpEngine.httpReq(url, scanningAssociatedBean, HttpModel.POST, new XHRequestCallBack.HttpCallBack<BaseResponse>() {
            @Override
            public void success(BaseResponse s) {
                DialogUtil.dismissNetDialog();
                callback.netSuccess(s);
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    callback.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    callback.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);


    }

    /**
     * 向对方发送好友申请
     */
    public static void requestByPad(final ScanningAssociatedBean scanningAssociatedBean, final YDHttpCallBack ydHttpCallBack) {
        // This is the same request as addReadFriendsByPad; here netSuccess receives whatever
        // object the engine produced instead of a BaseResponse.
        int tokenAsInt = BaseUserInfo.getInstances().getUserId();
        String url = String.format(Locale.getDefault(), "%susers/%s/requests", "/api/v1/", tokenAsInt);
        HttpEngine.httpReq(url, scanningAssociatedBean, HttpModel.POST, new XHRequestCallBack.HttpCallBack() {
            @Override
            public void success(Object s) {
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(s);
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);


    }

    /**
     * 关于阅读
     */
    public static void loadAboutReaderUrl(final YDHttpCallBack<String> ydHttpCallBack) {
        // GET /api/v1/document with no body.
        String url = "/api/v1/document";
        HttpEngine.httpReq(url, null, HttpModel.GET, new XHRequestCallBack.HttpCallBack<String>() {
            @Override
            public void success(String json) {
                // The body must be a JSON object with a string documentUrl, and only that value,
                // not the whole body, is cached and returned.
                String asString = new JsonParser().parse(json.toString()).getAsJsonObject().get("documentUrl").getAsString();
                DialogUtil.dismissNetDialog();
                AppConfig.put("GET_DOCUMENT_URL", asString);
                ydHttpCallBack.netSuccess(asString);
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);


    }

    //获取阅读时间项目
    public static void readTimeLimit(final YDHttpCallBack<UserAlreadyReadTimerResponse> back) {
        try {
            // readTime runs the database read, decryption and Gson mapping synchronously before
            // the request is queued; anything they throw is printed here, and no callback fires.
            readTime(back);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取可阅读时间
     */
    private static void readTime(final YDHttpCallBack<UserAlreadyReadTimerResponse> ydHttpCallBack) {
        // The path and the database query both use BaseUserInfo's int id.
        int tokenAsInt = BaseUserInfo.getInstances().getUserId();

        String url = String.format(Locale.getDefault(), "%susers/%s/time", "/api/v2/", tokenAsInt);

        // The encrypted table is queried with the int id here, whereas updateTime queries it with
        // the String from Utils.getUserId().
        List<UserTimeEncryptionDbBean> userEncryptionDbBeanList = DBFactory.getUserEncryptionDbBeanService().queryBuilder().where(UserTimeEncryptionDbBeanDao.Properties.UserId.eq(tokenAsInt)).list();

        ReadUserTimeUsedBean bean = new ReadUserTimeUsedBean();
        UserInfoDTO user = BaseUserInfo.getInstances().getUserInfoDTO();
        if (user == null) {
            CustomToastUtil.showErrorToast("用户信息为空");
            return;
        }
        bean.setSchoolId(user.getSchoolId());
        bean.setSchoolName(user.getSchoolName());
        bean.setUserName(user.getName());

        if (!Utils.isListEmpty(userEncryptionDbBeanList)) {

            UserTimeEncryptionDbBean userTimeEncryptionDbBean = userEncryptionDbBeanList.get(0);
            String userInfo = userTimeEncryptionDbBean.getUserInfo();
            String aesDecryptString = XHAESUtil.aesDecryptString(userInfo);
            Gson gson = new Gson();
            UserReadUseTimeBean userReadUseTimeBean = gson.fromJson(aesDecryptString, UserReadUseTimeBean.class);
            // If the record decodes to null, the time fields stay unset and the request still goes
            // out with only school and name.
            if (userReadUseTimeBean != null) {
                long startTime = userReadUseTimeBean.getStartTime();
                long endTime = userReadUseTimeBean.getEndTime();
                long remainTime = userReadUseTimeBean.getRemainTime();
                bean.setStartTime(startTime);
                bean.setEndTime(endTime);
                // This is the same truncating conversion as in updateTime: 60,000 ms sends 1, and
                // 59,999 ms sends 0.
                bean.setRemainTime(remainTime / 1000 / 60);
                bean.setPresentTime(userTimeEncryptionDbBean.getTimeStamp());
            }

        }
        // readTime only reports and caches the answer; unlike updateTime, it never writes the
        // server's answer back to the encrypted table.
        HttpEngine.httpReq(url, bean, HttpModel.POST, new XHRequestCallBack.HttpCallBack<UserAlreadyReadTimerResponse>() {
            @Override
            public void success(UserAlreadyReadTimerResponse userAlreadyReadTimerResponse) {
                // A null body becomes an empty response object, so the caller always gets a
                // non-null value on success.
                if (userAlreadyReadTimerResponse == null) {
                    userAlreadyReadTimerResponse = new UserAlreadyReadTimerResponse();
                }
                // updateTime uses the same key, so either call refreshes the cached reading time.
                AppConfig.put("USER_ALREADY_READ_TIME", userAlreadyReadTimerResponse);
                ydHttpCallBack.netSuccess(userAlreadyReadTimerResponse);
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }

            }
        }, false);

    }


    /**
     * 获取新朋友
     */
    public static void getNewFriendReq(NewFriendBean newFriendBean, final YDHttpCallBack<List<NewReadFriendDto>> ydHttpCallBack) {
        // GET on users/{me}/requests, the same path that addReadFriendsByPad and requestByPad POST
        // to.
        int tokenAsInt = BaseUserInfo.getInstances().getUserId();
        String url = String.format(Locale.getDefault(), "%susers/%s/requests", "/api/v1/", tokenAsInt);
        HttpEngine.httpReq(url, newFriendBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<List<NewReadFriendDto>>() {
            @Override
            public void success(List<NewReadFriendDto> newFriendReqs) {
                DialogUtil.dismissNetDialog();
                if (newFriendReqs == null) {
                    newFriendReqs = new ArrayList<>();
                }
                // A failure in the cache write is printed and does not stop netSuccess.
                try {
                    AppConfig.put("NEW_FRIEND_INFO", newFriendReqs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ydHttpCallBack.netSuccess(newFriendReqs);
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);


    }

    /**
     * 接受好友申请（Pad）
     */
    public static void agreedFriendReqByPad(final ScanningAssociatedBean affirmAssociatedBean, final YDHttpCallBack<String> ydHttpCallBack) {

        // Here the id is the String from Utils.getUserId().
        String tokenAsInt = Utils.getUserId();

        String url = String.format(Locale.getDefault(), "%susers/%s/requests/accepted", "/api/v1/", tokenAsInt);

        // PUT to requests/accepted, with the bean naming the request; refusedFriendReqByPad uses
        // requests/refused the same way.
        HttpEngine.httpReq(url, affirmAssociatedBean, HttpModel.PUT, new XHRequestCallBack.HttpCallBack() {
            @Override
            public void success(Object o) {
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess("");
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);


    }

    /**
     * 获取所有的专栏
     */
    public static void getColumnList(GetChannelListReqBean channelListReq, final YDHttpCallBack<List<ChannelDTO>> ydHttpCallBack) {
        int tokenAsInt = BaseUserInfo.getInstances().getUserId();
        // The learn stage defaults to 2 when USER_GRADE_INFO has never been written.
        int aLearnStage = 2;
        Object readGradeInfo = AppConfig.get("USER_GRADE_INFO", aLearnStage);
        // The cached value is parsed from its text form, so a non-numeric entry throws
        // NumberFormatException before any request is made.
        aLearnStage = Integer.parseInt(readGradeInfo.toString());
        channelListReq.setLearnStage(aLearnStage);
        String url = String.format(Locale.getDefault(), "%susers/%s/columns", "/api/v1/", tokenAsInt);
        HttpEngine.httpReq(url, channelListReq, HttpModel.GET, new XHRequestCallBack.HttpCallBack<ColumnListResponse>() {
            @Override
            public void success(ColumnListResponse columnListResponse) {
                DialogUtil.dismissNetDialog();
                // A null or empty channel list is replaced by a new empty list before caching.
                List<ChannelDTO> columnList = columnListResponse.getChannelDTOS();
                if (Utils.isListEmpty(columnList)) {
                    columnList = new ArrayList<>();
                }
                try {

                    // A failure in the cache write is printed and ignored.
                    AppConfig.put("GET_CHANNEL_LIST", columnList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ydHttpCallBack.netSuccess(columnList);
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, false);


    }

    /**
     * Returns the given id when it is non-empty. Otherwise it tries one recovery path and returns
     * null, after showing a toast, if that path does not produce an id.
     */
    @Nullable
    private static String checkUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            // Recovery applies only when the is_come_from_zty preferences hold true under
            // isComeFromZTY_key; the default is false.
            SharedPreferences is_come_from_zty = SPUtils.getSP("is_come_from_zty");
            boolean isComeFromZTY = is_come_from_zty.getBoolean("isComeFromZTY_key", false);
            if (isComeFromZTY) {
                // ZTYParam supplies an id and a session id that re-initialise the application's
                // log and config, and getM() is then read again.
                ZTYParam instance = ZTYParam.getInstance(XHApplication.mContext);
                XHApplication.getXHApplication().initLogAndConfig(instance.getUsId(), instance.getUsSessionId());
                userId = XHApplication.getXHApplication().getM();
                // If the id is still empty after that re-initialisation, the toast is shown and
                // null is returned.
                if (TextUtils.isEmpty(userId)) {
                    CustomToastUtil.showErrorToast("登录超时，请重新登录");
                    return null;
                }

            } else {
                // Without the flag there is no recovery: the same toast is shown and null is
                // returned.
                CustomToastUtil.showErrorToast("登录超时，请重新登录");
                return null;
            }
        }
        return userId;
    }

    /**
     * 获取专栏下的文章列表
     */
    public static void loadColumnArticleListByPad(GetChannelArticleReqBean getChannelArticleReqBean, final YDHttpCallBack<HomeArticleListBean> ydHttpCallBack) {

        // The channel id from the caller's bean becomes a path segment, while the request body is
        // a new ColumnArticleRequestBean filled below.
        String userId = Utils.getUserId();
        ColumnArticleRequestBean request = new ColumnArticleRequestBean();
        request.setPageSize(getChannelArticleReqBean.getSize());
        // Page 0 sends type DOWN and any other page sends UP; for example, page 3 sends UP.
        String aType = getChannelArticleReqBean.getPage() == 0 ? "DOWN" : "UP";
        request.setType(aType);
        request.setPage(getChannelArticleReqBean.getPage());
        // A cached profile is required, because getGrade() is called on it without a check.
        int aLearnStage = BaseUserInfo.getInstances().getUserInfoDTO().getGrade();
        Object readGradeInfo = AppConfig.get("USER_GRADE_INFO", 0);
        // The cached USER_GRADE_INFO wins when it is non-zero; otherwise the profile grade is
        // used. For example, a cache of 0 with grade 3 gives 3, and a cache of 4 gives 4 whatever
        // the grade.
        aLearnStage = Integer.parseInt(readGradeInfo.toString()) == 0 ? aLearnStage : Integer.parseInt(readGradeInfo.toString());
        // A stage of 0 after that choice falls back to 2, so a cache of 0 with grade 0 sends 2.
        request.setLearnStage(aLearnStage == 0 ? 2 : aLearnStage);
        String url = String.format(Locale.getDefault(), "%susers/%s/columns/%s/articles", "/api/v2/", userId, getChannelArticleReqBean.getChannelId());
        HttpEngine.httpReq(url, request, HttpModel.GET, new XHRequestCallBack.HttpCallBack<List<ArticleInfoDTO>>() {
            @Override
            public void success(List<ArticleInfoDTO> articleInfoDTOS) {
                if (Utils.isListEmpty(articleInfoDTOS)) {
                    articleInfoDTOS = new ArrayList<>();
                }
                // The article list is wrapped in a HomeArticleListBean with both counts set to 0.
                ydHttpCallBack.netSuccess(new HomeArticleListBean(articleInfoDTOS, 0, 0));

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }

            }
        }, false);


    }

    /**
     * 获取最新文章列表
     */
    public static void loadNewewstArticleListByPad(HomeListBean homeListBean, final YDHttpCallBack<HomeArticleListBean> ydHttpCallBack) {
        // The stage is chosen as in loadColumnArticleListByPad: the non-zero cache value, else the
        // profile grade, else 2.
        int aLearnStage = BaseUserInfo.getInstances().getUserInfoDTO().getGrade();
        Object readGradeInfo = AppConfig.get("USER_GRADE_INFO", 0);
        aLearnStage = Integer.parseInt(readGradeInfo.toString()) == 0 ? aLearnStage : Integer.parseInt(readGradeInfo.toString());
        aLearnStage = aLearnStage == 0 ? 2 : aLearnStage;

        // The stage becomes a path segment; for example, stage 2 gives
        // /api/v3/articles/2/recommended.
        HttpEngine.httpReq(String.format(Locale.getDefault(), "%sarticles/%s/recommended", "/api/v3/", aLearnStage), homeListBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<HomeArticleListBean>() {
            @Override
            public void success(HomeArticleListBean homeArticleListBean) {
                if (homeArticleListBean != null) {
                    ydHttpCallBack.netSuccess(homeArticleListBean);
                } else {
                    // A null body is reported as failure 10000.
                    failed(10000, Constants.CustomErrorCode.msg(10000));
                }

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }

            }
        }, false);


    }

    /**
     * 获取我的班级列表
     */
    public static void getMyClassReqByPad(GetMyClassReqBean aC, final YDHttpCallBack<List<TeacherClassDTO>> ydHttpCallBack) {
        // GET users/{me}/clazz/list; the result is cached under MY_CLASS_LIST, as an empty list
        // when the body is null.
        int token = BaseUserInfo.getInstances().getUserId();
        HttpEngine.httpReq(String.format(Locale.getDefault(), "%susers/%s/clazz/list", "/api/v1/", token), aC, HttpModel.GET, new XHRequestCallBack.HttpCallBack<List<TeacherClassDTO>>() {
            @Override
            public void success(List<TeacherClassDTO> teacherClassDTOS) {
                DialogUtil.dismissNetDialog();

                if (teacherClassDTOS == null) {
                    teacherClassDTOS = new ArrayList<>();
                }
                AppConfig.put("MY_CLASS_LIST", teacherClassDTOS);
                ydHttpCallBack.netSuccess(teacherClassDTOS);

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);

    }

    /**
     * 修改学生的阅读时间
     */
    public static void manageStuTimeByPad(StudentTimeManageBean studentTimeManageBean, final YDHttpCallBack ydHttpCallBack) {
        // PUT users/{me}/limits/power with the student settings, using the String id from
        // Utils.getUserId(); the raw response reaches the caller.
        String token = Utils.getUserId();
        String url = String.format(Locale.getDefault(), "%susers/%s/limits/power", "/api/v1/", token);
        HttpEngine.httpReq(url, studentTimeManageBean, HttpModel.PUT, new XHRequestCallBack.HttpCallBack() {
            @Override
            public void success(Object o) {
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(o);

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);


    }

    /**
     * 分页加载举报评论
     */
    public static void loadImproperCommentAsPageByPad(LoadImproperPagerBean loadImproperPagerBean, int articleId, final YDHttpCallBack callback) {
        // Unlike loadArticleImproperCommentAsPageByPad, this method does not set the school id, so
        // the bean goes out with whatever the caller filled in.
        String url = String.format(Locale.getDefault(), "%sarticles/%s/shield/comments", "/api/v1/", articleId);
        // The body is taken as a raw string and parsed by hand, so one call can fill either of two
        // cached list types.
        HttpEngine.httpReq(url, loadImproperPagerBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<String>() {
            @Override
            public void success(String json) {
                DialogUtil.dismissNetDialog();
                // An empty or null string is reported as failure 10000.
                if (TextUtils.isEmpty(json)) {
                    failed(10000, Constants.CustomErrorCode.msg(10000));
                } else {
                    Gson gson = new Gson();
                    // The body must be a JSON object, and its data member is decoded according to
                    // the request type.
                    JsonObject asJsonObject = new JsonParser().parse(json).getAsJsonObject();

                    // Type "1" decodes data as ArticleCommentDTO and caches it under
                    // ARTICLE_IMPROPER_COMMENT_LIST.
                    if ("1".equals(loadImproperPagerBean.getType())) {
                        Type type = new TypeToken<List<ArticleCommentDTO>>() {
                        }.getType();
                        AppConfig.put("ARTICLE_IMPROPER_COMMENT_LIST", (List) gson.fromJson(asJsonObject.get("data").toString(), type));

                    } else {

                        Type type = new TypeToken<List<MyCommentBean>>() {
                        }.getType();
                        // Any other type reads commentsTotal and commentsBad as strings and
                        // decodes data as MyCommentBean, writing the same three keys as
                        // loadMyImproperFromPad.
                        String commentsTotal = asJsonObject.get("commentsTotal").getAsString();
                        String commentsBad = asJsonObject.get("commentsBad").getAsString();
                        List<MyCommentBean> objectData = gson.fromJson(asJsonObject.get("data").toString(), type);
                        AppConfig.put("COMMENTS_TOTAL", commentsTotal);
                        AppConfig.put("COMMENTS_BAD", commentsBad);
                        AppConfig.put("USER_IMPROPER_COMMENT_LIST", objectData);
                    }
                    // The caller gets the raw JSON; the typed lists are reachable only through
                    // AppConfig.
                    callback.netSuccess(json);
                }

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    callback.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    callback.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);


    }

    /**
     * 取消限制学生评论
     */
    public static void cancelLimitComment(long studentId, final YDHttpCallBack ydHttpCallBack) {
        // GET teacher/{me}/student/{studentId} with no body; teacher 9 and student 300 give
        // /api/v1/teacher/9/student/300.
        int token = BaseUserInfo.getInstances().getUserId();
        HttpEngine.httpReq(String.format(Locale.getDefault(), "%steacher/%s/student/%s", "/api/v1/", token, studentId), null, HttpModel.GET, new XHRequestCallBack.HttpCallBack() {
            @Override
            public void success(Object o) {
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(o);

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);


    }

    /**
     * 限制学生评论
     */
    public static void limitStudentCommentAsDay(LimitStudentCommentBean limitStudentCommentBean, final YDHttpCallBack ydHttpCallBack) {
        int token = BaseUserInfo.getInstances().getUserId();
        // The forbid-day count is a path segment (3 days gives users/{me}/limits/3), and the bean
        // is the PUT body.
        String url = String.format(Locale.getDefault(), "%susers/%s/limits/%s", "/api/v1/", token, limitStudentCommentBean.getForbidDay());
        HttpEngine.httpReq(url, limitStudentCommentBean, HttpModel.PUT, new XHRequestCallBack.HttpCallBack() {
            @Override
            public void success(Object o) {
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(o);
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    // In this handler the third argument is an empty string, whereas the other
                    // handlers in this class pass null.
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), "", message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);


    }

    /**
     * 获取关注列表
     */
    public static void getAssociatedReqByPad(AssociatedBean associatedBean, final YDHttpCallBack<List<FriendListBean>> ydHttpCallBack) {
        int token = BaseUserInfo.getInstances().getUserId();
        // The path ends in 1 here and in 2 in getBeAssociatedReqByPad; apart from that and the
        // cache key, the two requests are the same.
        String url = String.format(Locale.getDefault(), "%susers/%s/follows/%s", "/api/v1/", token, 1);
        HttpEngine.httpReq(url, associatedBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<AssocicateResponse>() {
            @Override
            public void success(AssocicateResponse associcateResponse) {
                DialogUtil.dismissNetDialog();
                List<FriendListBean> associatedBeanList = associcateResponse.getUserDTOS();
                if (null == associatedBeanList) {
                    associatedBeanList = new ArrayList<>();
                }
                int requestStatus = associcateResponse.getRequestStatus();
                // GET_ASSOCIATED_LIST_PEOPLE_NUM is shared with getBeAssociatedReqByPad, so it
                // holds the requestStatus of whichever call answered last.
                AppConfig.put("GET_ASSOCIATED_LIST_PEOPLE_NUM", requestStatus);
                XHLog.d("requestStatus111", "requestStatus = " + requestStatus);
                // Each list has its own key: GET_ASSOCIATED_LIST_MY here and
                // GET_bEASSOCIATED_LIST_MY in getBeAssociatedReqByPad.
                AppConfig.put("GET_ASSOCIATED_LIST_MY", associatedBeanList);
                ydHttpCallBack.netSuccess(associatedBeanList);
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 获取粉丝列表
     */
    public static void getBeAssociatedReqByPad(AssociatedBean associatedBean, final YDHttpCallBack<List<FriendListBean>> ydHttpCallBack) {
        int token = BaseUserInfo.getInstances().getUserId();
        String url = String.format(Locale.getDefault(), "%susers/%s/follows/%s", "/api/v1/", token, 2);
        HttpEngine.httpReq(url, associatedBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<AssocicateResponse>() {
            @Override
            public void success(AssocicateResponse associcateResponse) {
                DialogUtil.dismissNetDialog();
                List<FriendListBean> bAssociatedBeanList = associcateResponse.getUserDTOS();
                if (null == bAssociatedBeanList) {
                    bAssociatedBeanList = new ArrayList<>();

                }
                int requestStatus = associcateResponse.getRequestStatus();
                AppConfig.put("GET_ASSOCIATED_LIST_PEOPLE_NUM", requestStatus);
                XHLog.d("requestStatus111", "requestStatus = " + requestStatus);
                AppConfig.put("GET_bEASSOCIATED_LIST_MY", bAssociatedBeanList);
                ydHttpCallBack.netSuccess(bAssociatedBeanList);
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 阅读情况
     */
    public static void loadReadSituation(String id, int page, int size, final YDHttpCallBack<ReadSituationResponse> ydHttpCallBack) {
        // The id comes from the caller, so the dashboard of any user id can be requested; page and
        // size travel in a new ReadSituationBean.
        String url = String.format(Locale.getDefault(), "%susers/%s/readings/dashboard", "/api/v1/", id);
        ReadSituationBean readSituationBean = new ReadSituationBean();
        readSituationBean.setPage(page);
        readSituationBean.setSize(size);
        HttpEngine.httpReq(url, readSituationBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<ReadSituationResponse>() {
            @Override
            public void success(ReadSituationResponse readSituationResponse) {
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(readSituationResponse);
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }


    /**
     * 取消粉丝/取消关注
     */
    public static void cancelAssociatedByPad(boolean isFans, int followId, AssociatedBean associatedBean, final YDHttpCallBack ydHttpCallBack) {
        int token = BaseUserInfo.getInstances().getUserId();
        String queryId = token + "";
        // The default path is users/{me}/follows/{followId}, and with isFans the two ids swap. For
        // example, me 12 and followId 34 give /api/v1/users/12/follows/34, or
        // /api/v1/users/34/follows/12 when isFans is true.
        String url = String.format(Locale.getDefault(), "%susers/%s/follows/%s", "/api/v1/", queryId, followId);
        if (isFans) {
            url = String.format(Locale.getDefault(), "%susers/%s/follows/%s", "/api/v1/", followId, queryId);

        }
        HttpEngine.httpReq(url, associatedBean, HttpModel.DELETE, new XHRequestCallBack.HttpCallBack() {
            @Override
            public void success(Object o) {
                DialogUtil.dismissNetDialog();
                // The body's text is parsed as a BaseResponse and cached under
                // READ_USER_COMMENT_PERMISSION before the raw object is passed on.
                AppConfig.put("READ_USER_COMMENT_PERMISSION", new Gson().fromJson(o.toString(), BaseResponse.class));
                ydHttpCallBack.netSuccess(o);
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 是否可以评论和编辑
     */
    public static void readCommentStatusByPad(int artickleId, final YDHttpCallBack<BaseResponse> ydHttpCallBack) {
        int userId = BaseUserInfo.getInstances().getUserId();
        // The article id selects the whethercomment path, and the current user id travels as text
        // inside a TeacherImproperCommentRequestBean.
        String url = String.format(Locale.getDefault(), "%sarticles/%s/whethercomment", "/api/v1/", artickleId);
        HttpEngine.httpReq(url, new TeacherImproperCommentRequestBean(userId + ""), HttpModel.GET, new XHRequestCallBack.HttpCallBack<BaseResponse>() {
            @Override
            public void success(BaseResponse baseResponse) {
                // A null body goes to failed(), which also closes the dialog.
                if (baseResponse == null) {
                    failed(10000, Constants.CustomErrorCode.msg(10000));
                    return;
                }
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(baseResponse);
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();

            }
        }, true);
    }

    /**
     * 获取操作权限（收藏，评论，点赞）
     */
    public static void loadOperatePermissionByPad(int artickleId, final YDHttpCallBack<ArticleInformation> ydHttpCallBack) {
        int userId = BaseUserInfo.getInstances().getUserId();
        String url = String.format(Locale.getDefault(), "%sarticles/%s/permissions", "/api/v1/", artickleId);
        // Uses the same query bean as readCommentStatusByPad, sent to articles/{id}/permissions.
        HttpEngine.httpReq(url, new TeacherImproperCommentRequestBean(userId + ""), HttpModel.GET, new XHRequestCallBack.HttpCallBack<ArticleInformation>() {
            @Override
            public void success(ArticleInformation articleInformation) {
                DialogUtil.dismissNetDialog();
                if (articleInformation == null) {
                    failed(10000, Constants.CustomErrorCode.msg(10000));
                } else {
                    // The permissions object is cached under ARTICLE_OPERATE_PERMISSION before the
                    // caller sees it.
                    AppConfig.put("ARTICLE_OPERATE_PERMISSION", articleInformation);
                    ydHttpCallBack.netSuccess(articleInformation);
                }
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();

            }
        }, true);
    }

    /**
     * 获取文章基本信息
     */
    public static void loadArtilceInformationByPad(GetShareDetailReqBean getShareDetailReqBean, final YDHttpCallBack<ArticleInformation> ydHttpCallBack) {
        int tokenAsInt = BaseUserInfo.getInstances().getUserId();
        // Fetches the v2 article detail by id; only the user id goes out, in a fresh
        // RequestNewArticleInformationBean, and the other fields of the caller's bean are not
        // sent.
        String url = String.format(Locale.getDefault(), "%sarticles/%s", "/api/v2/", getShareDetailReqBean.getArticleId());
        RequestNewArticleInformationBean dto = new RequestNewArticleInformationBean();
        dto.setUserId(tokenAsInt);
        HttpEngine.httpReq(url, dto, HttpModel.GET, new XHRequestCallBack.HttpCallBack<ArticleInformation>() {
            @Override
            public void success(ArticleInformation articleInformation) {
                DialogUtil.dismissNetDialog();
                if (articleInformation == null) {
                    // For a null body this method reports 10001, where the others use 10000, and
                    // it also logs the request path.
                    failed(10001, Constants.CustomErrorCode.msg(10001));
                    XHLog.e("url_Res_null", url);
                } else {
                    AppConfig.put("ARTICLE_INFORMATIION", articleInformation);
                    ydHttpCallBack.netSuccess(articleInformation);
                }
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse errorModel = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (errorModel != null) {
                    ydHttpCallBack.netFailure(errorModel.getCode(), errorModel.getCode() + " " + errorModel.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();

            }
        }, false);
    }

    /**
     * 评论文章
     */
    public static void saveCommentByPad(SaveCommentBean saveCommentBean, int articleId, final YDHttpCallBack<SubmitCommentResBean> ydHttpCallBack) {
        // Content containing an emoji, as detected by either EmojiFilter or Utils, makes the
        // method return at once, with no request and no callback.
        if (EmojiFilter.isContains(saveCommentBean.getContent()) || Utils.isContainsEmoji(saveCommentBean.getContent())) {
            return;
        }
        // The author is set to the current user, replacing whatever the bean held.
        saveCommentBean.setUserId(BaseUserInfo.getInstances().getUserId());
        String url = String.format(Locale.getDefault(), "%sarticles/%s/comments", "/api/v1/", articleId);
        HttpEngine.httpReq(url, saveCommentBean, HttpModel.POST, new XHRequestCallBack.HttpCallBack<SubmitCommentResBean>() {
            @Override
            public void success(SubmitCommentResBean s) {
                // The submit result is cached under SUBMIT_COMMENT_CONTAIN_SENSITIVE_WORDS before
                // the caller sees it.
                AppConfig.put("SUBMIT_COMMENT_CONTAIN_SENSITIVE_WORDS", s);
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(s);

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                // This handler checks the callback for null before reporting, so a null callback
                // only skips the report and the dialog is still closed.
                if (ydHttpCallBack != null) {
                    if (baseResponse != null) {
                        ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                    } else {
                        ydHttpCallBack.netFailure(errorCode, message, null, message);
                    }
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 取消收藏文章
     */
    public static void cancelCollectionByPad(CancelCollectionBean cancelCollectionBean, final YDHttpCallBack ydHttpCallBack) {

        int token = BaseUserInfo.getInstances().getUserId();

        // This is the same DELETE path as deleteMineCollectReq, but here the bean's token is not
        // set.
        String url = String.format(Locale.getDefault(), "%susers/%s/favorites/%s", "/api/v1/", token, cancelCollectionBean.getArticleId());
        HttpEngine.httpReq(url, cancelCollectionBean, HttpModel.DELETE, new XHRequestCallBack.HttpCallBack() {
            @Override
            public void success(Object o) {
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(o);
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();

            }
        }, true);
    }

    /**
     * 收藏文章
     */
    public static void collectArticleByPad(RequestArticleCollectionBean collectionBean, final YDHttpCallBack ydHttpCallBack) {
        // The favorites POST uses the getM() text as the id, and the article to collect travels in
        // the bean.
        String tokenAsInt = XHApplication.getXHApplication().getM();
        String url = String.format(Locale.getDefault(), "%susers/%s/favorites", "/api/v1/", tokenAsInt);
        HttpEngine.httpReq(url, collectionBean, HttpModel.POST, new XHRequestCallBack.HttpCallBack() {
            @Override
            public void success(Object o) {
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(o);

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);


    }

    /**
     * 感谢
     */
    public static void toThankByPad(ToThankBean toThankBean, final YDHttpCallBack ydHttpCallBack) {
        int tokenAsInt = BaseUserInfo.getInstances().getUserId();
        // POST users/{me}/thanks; getThankMessageReqByPAD sends a GET to the same path.
        String url = String.format(Locale.getDefault(), "%susers/%s/thanks", "/api/v1/", tokenAsInt);
        HttpEngine.httpReq(url, toThankBean, HttpModel.POST, new XHRequestCallBack.HttpCallBack() {
            @Override
            public void success(Object o) {
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(o);
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();

            }
        }, true);
    }

    /**
     * 获取评论的列表
     */
    public static void loadArticleCommentListByPad(RequestCommentListBean requestCommentListBean, final YDHttpCallBack<ArticleCommentListResponse> ydHttpCallBack) {
        int tokenAsInt = BaseUserInfo.getInstances().getUserId();
        // User and school ids are written into the caller's bean, which is the object sent.
        requestCommentListBean.setUserId(tokenAsInt + "");
        requestCommentListBean.setSchoolId(AppConfig.getSchoolId());
        // The v2 comments path is keyed by the bean's article id.
        String url = String.format(Locale.getDefault(), "%sarticles/%s/comments", "/api/v2/", requestCommentListBean.getArticleId());
        RequestNewCommentListBean dto = new RequestNewCommentListBean();
        dto.setUserId(tokenAsInt + "");
        dto.setPage(requestCommentListBean.getPage());
        dto.setSize(requestCommentListBean.getSize());
        HttpEngine.httpReq(url, requestCommentListBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<ArticleCommentListResponse>() {
            @Override
            public void success(ArticleCommentListResponse articleCommentListResponse) {
                DialogUtil.dismissNetDialog();
                if (articleCommentListResponse == null) {
                    failed(10000, Constants.CustomErrorCode.msg(10000));
                } else {
                    // The whole response is cached under LOAD_ARTICLE_COMMENT_LIST_RESPONSE.
                    AppConfig.put("LOAD_ARTICLE_COMMENT_LIST_RESPONSE", articleCommentListResponse);
                    ydHttpCallBack.netSuccess(articleCommentListResponse);

                }

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 获取文章的不良评论
     */
    public static void loadArticleImproperCommentAsPageByPad(LoadImproperPagerBean loadImproperPagerBean, int articleId, final YDHttpCallBack<String> ydHttpCallBack) {

        // Sets the school id, then follows the same two-way parse as
        // loadImproperCommentAsPageByPad.
        loadImproperPagerBean.setSchoolId(AppConfig.getSchoolId());
        String requestUrl = String.format(Locale.getDefault(), "%sarticles/%s/shield/comments", "/api/v1/", articleId);
        HttpEngine.httpReq(requestUrl, loadImproperPagerBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<String>() {
            @Override
            public void success(String json) {
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    JsonObject asJsonObject = new JsonParser().parse(json.toString()).getAsJsonObject();

                    if ("1".equals(loadImproperPagerBean.getType())) {
                        Type type = new TypeToken<List<ArticleCommentDTO>>() {
                        }.getType();
                        AppConfig.put("ARTICLE_IMPROPER_COMMENT_LIST", (List) gson.fromJson(asJsonObject.get("data").toString(), type));

                    } else {

                        Type type = new TypeToken<List<MyCommentBean>>() {
                        }.getType();
                        String commentsTotal = asJsonObject.get("commentsTotal").getAsString();
                        String commentsBad = asJsonObject.get("commentsBad").getAsString();
                        List<MyCommentBean> objectData = gson.fromJson(asJsonObject.get("data").toString(), type);
                        AppConfig.put("COMMENTS_TOTAL", commentsTotal);
                        AppConfig.put("COMMENTS_BAD", commentsBad);
                        AppConfig.put("USER_IMPROPER_COMMENT_LIST", objectData);
                    }
                    // The caller gets the raw JSON, and the dialog is closed after either branch.
                    ydHttpCallBack.netSuccess(json);

                } else {
                    failed(10000, Constants.CustomErrorCode.msg(10000));
                }
                DialogUtil.dismissNetDialog();
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 举报不良评论
     */
    public static void improperCommentByPad(int commentId, final YDHttpCallBack<String> ydHttpCallBack) {
        // The reporter id is the String from Utils.getUserId().
        String userId = Utils.getUserId();
        try {
            // The reporter's name is URL-encoded before it goes into the bean; Java accepts the
            // charset name utf8 as an alias for UTF-8.
            String reportUserName = BaseUserInfo.getInstances().getUserInfoDTO().getName();
            String encode = URLEncoder.encode(reportUserName, "utf8");
            String requestUrl = String.format(Locale.getDefault(), "%sarticles/comments/%s/shield", "/api/v1/", commentId);
            TeacherImproperCommentRequestBean commentRequestBean = new TeacherImproperCommentRequestBean(userId, encode, 1);
            HttpEngine.httpReq(requestUrl, commentRequestBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack() {
                @Override
                public void success(Object user) {
                    ydHttpCallBack.netSuccess("");
                    DialogUtil.dismissNetDialog();
                }

                @Override
                public void failed(int errorCode, String message) {
                    BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                    if (baseResponse != null) {
                        ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                    } else {
                        ydHttpCallBack.netFailure(errorCode, message, null, message);
                    }
                    DialogUtil.dismissNetDialog();
                }
            }, true);

        } catch (Exception e) {
            // Anything thrown while the request is being built, including by the encoding step, is
            // printed, and the callback is not called.
            e.printStackTrace();
        }

    }

    /**
     * 恢复评论
     */
    public static void recoverCommentByPad(RecoverCommentRequestBean recoverCommentRequestBean, int commentId, final YDHttpCallBack<String> ydHttpCallBack) {

        // Uses the same GET path as improperCommentByPad; only the bean differs.
        String requestUrl = String.format(Locale.getDefault(), "%sarticles/comments/%s/shield", "/api/v1/", commentId);
        HttpEngine.httpReq(requestUrl, recoverCommentRequestBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack() {
            @Override
            public void success(Object o) {
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess("");
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 删除评论
     */
    public static void deleteCommentByPad(DeleteCommentBean deleteCommentBean, final YDHttpCallBack<String> ydHttpCallBack) {
        int tokenAsInt = BaseUserInfo.getInstances().getUserId();
        // The path puts the current user's int id in the first slot and the comment id in the
        // last; user 12 and comment 88 give /api/v1/articles/12/comments/88.
        String url = String.format(Locale.getDefault(), "%sarticles/%s/comments/%s", "/api/v1/", tokenAsInt, deleteCommentBean.getCommentId());
        HttpEngine.httpReq(url, deleteCommentBean, HttpModel.DELETE, new XHRequestCallBack.HttpCallBack<String>() {
            @Override
            public void success(String s) {
                ydHttpCallBack.netSuccess("");
                DialogUtil.dismissNetDialog();
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();

            }
        }, true);
    }

    /**
     * 时间提醒列表
     */
    public static void loadTimeRemindListByPad(int page, int pageSize, long lastRequestTime, final YDHttpCallBack<NoticeTimeResponse> ydHttpCallBack) {
        // lastRequestTime, page and pageSize are copied into a new RequestTimeRemindBean.
        RequestTimeRemindBean requestTimeRemindBean = new RequestTimeRemindBean();
        requestTimeRemindBean.setLastDate(lastRequestTime);
        requestTimeRemindBean.setPage(page);
        requestTimeRemindBean.setPageSize(pageSize);
        // The path has no users/ segment: /api/v1/{id}/readingtime.
        String requestUrl = String.format(Locale.getDefault(), "%s%s/readingtime", "/api/v1/", Utils.getUserId());
        HttpEngine.httpReq(requestUrl, requestTimeRemindBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<NoticeTimeResponse>() {
            @Override
            public void success(NoticeTimeResponse noticeTimeResponse) {
                // The response is cached under TIME_REMIND_LIST before the dialog closes, even
                // when it is null.
                AppConfig.put("TIME_REMIND_LIST", noticeTimeResponse);
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(noticeTimeResponse);

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();

            }
        }, true);
    }

    /**
     * 禁言列表
     */
    public static void loadGagRemindListByPad(int page, int pageSize, long lastRequestTime, final YDHttpCallBack<NoticeTimeResponse> ydHttpCallBack) {
        RequestTimeRemindBean requestTimeRemindBean = new RequestTimeRemindBean();
        requestTimeRemindBean.setLastDate(lastRequestTime);
        requestTimeRemindBean.setPage(page);
        requestTimeRemindBean.setPageSize(pageSize);
        // Uses the same bean and shape as loadTimeRemindListByPad, sent to
        // /api/v1/{id}/forbidcomment and cached under GAG_REMIND_LIST.
        String requestUrl = String.format(Locale.getDefault(), "%s%s/forbidcomment", "/api/v1/", Utils.getUserId());
        HttpEngine.httpReq(requestUrl, requestTimeRemindBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<NoticeTimeResponse>() {
            @Override
            public void success(NoticeTimeResponse timeListBeanBaseResponse) {
                AppConfig.put("GAG_REMIND_LIST", timeListBeanBaseResponse);
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(timeListBeanBaseResponse);

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();

            }
        }, true);
    }

    /**
     * 获取感谢通知
     */
    public static void getThankMessageReqByPAD(RequestToThankRemindBean thankRemindBean, final YDHttpCallBack<ToThankResponse> ydHttpCallBack) {
        int tokenAsInt = BaseUserInfo.getInstances().getUserId();
        String requestUrl = String.format(Locale.getDefault(), "%susers/%s/thanks", "/api/v1/", tokenAsInt);

        HttpEngine.httpReq(requestUrl, thankRemindBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<ToThankResponse>() {
            @Override
            public void success(ToThankResponse toThankResponse) {
                // The response is cached under GET_THANK_MESSAGE_LIST, even when it is null.
                AppConfig.put("GET_THANK_MESSAGE_LIST", toThankResponse);
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(toThankResponse);

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();

            }
        }, true);
    }

    /**
     * 获取点赞通知
     */
    public static void loadFabulousListByPad(RequestTimeRemindBean requestTimeRemindBean, final YDHttpCallBack<FabulousResponse> ydHttpCallBack) {
        String tokenAsInt = Utils.getUserId();
        // Path /api/v1/{id}/praised/comment with the String id; the result, null included, is
        // cached as FABULOUS_REMIND_LIST.
        String requestUrl = String.format(Locale.getDefault(), "%s%s/praised/comment", "/api/v1/", tokenAsInt);
        HttpEngine.httpReq(requestUrl, requestTimeRemindBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<FabulousResponse>() {
            @Override
            public void success(FabulousResponse fabulousResponse) {
                AppConfig.put("FABULOUS_REMIND_LIST", fabulousResponse);
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(fabulousResponse);

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();

            }
        }, true);
    }

    /**
     * 分享文章
     */
    public static void shareArticleToFriendByPad(RequestShareArticleBean requestShareArticleBean, final YDHttpCallBack<String> ydHttpCallBack) {
        // The user id is sent as text, and the article id picks the path.
        requestShareArticleBean.setUserId(BaseUserInfo.getInstances().getUserId() + "");
        String requestUrl = String.format(Locale.getDefault(), "%sarticles/%s/shares", "/api/v1/", requestShareArticleBean.getArticleid());
        HttpEngine.httpReq(requestUrl, requestShareArticleBean, HttpModel.POST, new XHRequestCallBack.HttpCallBack<String>() {
            @Override
            public void success(String s) {
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(s);

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();

            }
        }, true);
    }

    /**
     * 分享用户列表
     */
    public static void loadShareFriendListByPad(SearchShareFriendBean searchShareFriendBean, final YDHttpCallBack<List<ShareReadFriendAZBean>> ydHttpCallBack) {
        int tokenAsInt = BaseUserInfo.getInstances().getUserId();
        // The path holds both the current user id and the article id.
        String requestUrl = String.format(Locale.getDefault(), "%susers/%s/shares/articles/%s/target", "/api/v1/", tokenAsInt, searchShareFriendBean.getArticleId());
        XHLog.d("search", "url = " + requestUrl.replaceAll("", ""));
        // When no friend name has been typed, null is sent instead of the bean; with a name, the
        // whole bean goes with the GET.
        HttpEngine.httpReq(requestUrl, TextUtils.isEmpty(searchShareFriendBean.getFriendName()) ? null : searchShareFriendBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<List<ShareFriendDTO>>() {
            @Override
            public void success(List<ShareFriendDTO> shareFriendDTOS) {
                if (null == shareFriendDTOS) {
                    shareFriendDTOS = new ArrayList<>();
                }
                // Each DTO is wrapped as a ShareReadFriendAZBean in server order; no sort is
                // applied here, unlike the friend-list methods.
                List<ShareReadFriendAZBean> azBeans = new ArrayList<>();
                if (null != shareFriendDTOS && shareFriendDTOS.size() > 0) {
                    for (ShareFriendDTO bean : shareFriendDTOS) {
                        ShareReadFriendAZBean szB = new ShareReadFriendAZBean(bean);
                        azBeans.add(szB);
                    }
                }
                // Both the raw DTOs and the wrapped list are cached, and the caller gets the
                // wrapped list.
                AppConfig.put("SHARE_FRIEND_LIST", shareFriendDTOS);
                AppConfig.put("SHARE_FRIEND_LIST_AZ", azBeans);
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(azBeans);

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();

            }
        }, true);
    }

    /**
     * 获取阅读好友的详细信息
     */
    public static void getOtherFriendInfoReqByPad(GetOtherFriendInfoReqBean getOtherFriendInfoReqBean, final YDHttpCallBack<FriendListBean> ydHttpCallBack) {
        String tokenAsInt = BaseUserInfo.getInstances().getUserId() + "";
        // Path users/{me}/friends/{other}/detect; getOtherSwipFriendInfoReqByPad uses the same URL
        // with a different response type.
        String url = String.format(Locale.getDefault(), "%susers/%s/friends/%s/detect", "/api/v1/", tokenAsInt, getOtherFriendInfoReqBean.getOtherUserId());

        HttpEngine.httpReq(url, getOtherFriendInfoReqBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<FriendListBean>() {
            @Override
            public void success(FriendListBean friendDetailedInfo) {
                if (friendDetailedInfo == null) {
                    friendDetailedInfo = new FriendListBean();
                }
                // getOtherSwipFriendInfoReqByPad also writes GET_OTHER_FRIEND_INFO, with a
                // List<MyCommentBean>, so the cached type depends on which call ran last.
                AppConfig.put("GET_OTHER_FRIEND_INFO", friendDetailedInfo);
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(friendDetailedInfo);

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();

            }

        }, true);
    }

    /**
     * 好友个人中心的评论
     */
    public static void getFriendCommentListReqByPad(long friendId, CommentListInPutDTO commentListInPutDTO, final YDHttpCallBack<String> ydHttpCallBack) {
        // The viewer is the current user, converted from text by NumberUtil.toLong; the subject is
        // friendId, and the status filter is fixed to [1].
        commentListInPutDTO.setCurrentLoginUserId(NumberUtil.toLong(Utils.getUserId()));
        commentListInPutDTO.setUserId(friendId);
        ArrayList<Integer> status = new ArrayList<>();
        status.add(1);
        commentListInPutDTO.setStatus(status);
        commentListInPutDTO.setSchoolId(AppConfig.getSchoolId());
        String url = String.format(Locale.getDefault(), "%susers/comments", "/api/v3/");
        HttpEngine.httpReq(url, commentListInPutDTO, HttpModel.POST, new XHRequestCallBack.HttpCallBack<MineCommentResponse>() {
            @Override
            public void success(MineCommentResponse mineCommentResponse) {
                if (mineCommentResponse == null) {
                    failed(10000, Constants.CustomErrorCode.msg(10000));
                    return;
                }
                List<MyCommentBean> myCommentBeanList = null;
                if (mineCommentResponse.getData() == null) {
                    myCommentBeanList = new ArrayList<>();
                } else {
                    myCommentBeanList = mineCommentResponse.getData();
                }
                // The typed list is cached under GET_COMMENT, while netSuccess receives only the
                // list's toString(), so the items themselves are available only from the cache.
                AppConfig.put("GET_COMMENT", myCommentBeanList);
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(myCommentBeanList.toString());

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();

            }
        }, true);
    }

    /**
     * 好友个人中心的评论
     */
    public static void getFriendCommentListReqByPadNew(long friendId, CommentListInPutDTO commentListInPutDTO, @NonNull final YDHttpCallBack<List<MyCommentBean>> ydHttpCallBack) {
        commentListInPutDTO.setCurrentLoginUserId(NumberUtil.toLong(Utils.getUserId()));
        commentListInPutDTO.setUserId(friendId);
        ArrayList<Integer> status = new ArrayList<>();
        status.add(1);
        commentListInPutDTO.setStatus(status);
        commentListInPutDTO.setSchoolId(AppConfig.getSchoolId());
        String url = String.format(Locale.getDefault(), "%susers/comments", "/api/v3/");
        HttpEngine.httpReq(url, commentListInPutDTO, HttpModel.POST, new XHRequestCallBack.HttpCallBack<MineCommentResponse>() {
            @Override
            public void success(MineCommentResponse mineCommentResponse) {
                if (mineCommentResponse == null) {
                    failed(10000, Constants.CustomErrorCode.msg(10000));
                    return;
                }
                // This is the same request as getFriendCommentListReqByPad, but the typed list
                // goes straight to the caller and nothing is cached.
                List<MyCommentBean> myCommentBeanList = mineCommentResponse.getData() == null ? new ArrayList<>() : mineCommentResponse.getData();
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(myCommentBeanList);

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();

            }
        }, true);
    }

    /**
     * 删除好友
     */
    public static void deleteFriendReqByPad(long friendUserId, AssociatedBean associatedBean, final YDHttpCallBack<String> ydHttpCallBack) {
        String userId = XHApplication.getXHApplication().getM();
        // DELETE users/{me}/friends/{friendUserId}, with getM() supplying the current id.
        String url = String.format(Locale.getDefault(), "%susers/%s/friends/%s", "/api/v1/", userId, friendUserId);

        HttpEngine.httpReq(url, associatedBean, HttpModel.DELETE, new XHRequestCallBack.HttpCallBack() {
            @Override
            public void success(Object o) {
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess("");

            }

            @Override
            public void failed(int errorCode, String message) {
                // The dialog is closed before the error is built, the reverse of most handlers
                // here; the report to the caller is the same.
                DialogUtil.dismissNetDialog();
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }

            }
        }, true);
    }

    /**
     * 拒绝好友申请
     */
    public static void refusedFriendReqByPad(final ScanningAssociatedBean refusedRequestReq, final YDHttpCallBack<String> ydHttpCallBack) {
        String userId = XHApplication.getXHApplication().getM();
        // PUT requests/refused, the counterpart of agreedFriendReqByPad.
        String url = String.format(Locale.getDefault(), "%susers/%s/requests/refused", "/api/v1/", userId);
        HttpEngine.httpReq(url, refusedRequestReq, HttpModel.PUT, new XHRequestCallBack.HttpCallBack() {
            @Override
            public void success(Object o) {
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess("");

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();

            }
        }, true);
    }

    /**
     * 他人的阅读列表
     */
    public static void getReadListReqByPad(long targetUserId, GetCommentListReqBean getCommentListReqBean, final YDHttpCallBack<List<FriendDetailedInfo>> callBack) {
        // A targetUserId of 0 means the current user, and the getM() id is used; any other value
        // becomes the path id, so 77 gives /api/v1/users/77/readings.
        String userId = targetUserId != 0 ? targetUserId + "" : XHApplication.getXHApplication().getM();
        String url = String.format(Locale.getDefault(), "%susers/%s/readings", "/api/v1/", userId);
        HttpEngine.httpReq(url, getCommentListReqBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<List<FriendDetailedInfo>>() {
            @Override
            public void success(List<FriendDetailedInfo> friendDetailedInfos) {
                if (friendDetailedInfos == null) {
                    friendDetailedInfos = new ArrayList<>();
                }
                // The same zero test picks the cache key: GET_MY_READ_LIST for the current user
                // and GET_FRIEND_READ_LIST for anyone else.
                if (targetUserId == 0) {
                    AppConfig.put("GET_MY_READ_LIST", friendDetailedInfos);
                } else {
                    AppConfig.put("GET_FRIEND_READ_LIST", friendDetailedInfos);
                }
                DialogUtil.dismissNetDialog();
                callBack.netSuccess(friendDetailedInfos);

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    callBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    callBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 他人的分享列表
     */
    public static void getShareListReqByPad(long targetUserId, GetCommentListReqBean getCommentListReqBean, final YDHttpCallBack<List<FriendDetailedInfo>> ydHttpCallBack) {
        // Applies the same rule as getReadListReqByPad for the id and the cache key, against the
        // shares path.
        String userId = targetUserId != 0 ? targetUserId + "" : XHApplication.getXHApplication().getM();
        String url = String.format(Locale.getDefault(), "%susers/%s/shares", "/api/v1/", userId);
        HttpEngine.httpReq(url, getCommentListReqBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<List<FriendDetailedInfo>>() {
            @Override
            public void success(List<FriendDetailedInfo> friendDetailedInfos) {
                if (friendDetailedInfos == null) {
                    friendDetailedInfos = new ArrayList<>();
                }
                if (targetUserId == 0) {
                    AppConfig.put("GET_MY_SHARE_LIST", friendDetailedInfos);
                } else {
                    AppConfig.put("GET_FRIEND_SHARE_LIST", friendDetailedInfos);
                }
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(friendDetailedInfos);

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 系列文章列表
     */
    public static void getSerialArticleListByPad(GetSerialArticleListReqBean getArticleListReqBean, final YDHttpCallBack<String> ydHttpCallBack) {
        // The getM() text is converted with NumberUtil.toInt before it is set on the bean.
        int tokenAsInt = NumberUtil.toInt(XHApplication.getXHApplication().getM());
        getArticleListReqBean.setUserId(tokenAsInt);
        String url = String.format(Locale.getDefault(), "%sarticles", "/api/v1/");

        HttpEngine.httpReq(url, getArticleListReqBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<List<ArticleInfoDTO>>() {
            @Override
            public void success(List<ArticleInfoDTO> articleInfoDTOS) {
                if (Utils.isListEmpty(articleInfoDTOS)) {
                    articleInfoDTOS = new ArrayList<>();
                }
                AppConfig.put("GET_ARTICLE_LIST", articleInfoDTOS);
                DialogUtil.dismissNetDialog();
                // The typed list is cached under GET_ARTICLE_LIST, and only its toString() is
                // passed to the caller.
                ydHttpCallBack.netSuccess(articleInfoDTOS.toString());

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 分享过来的文章列表
     */
    public static void getReceiveShareArticleListByPad(GetSerialArticleListReqBean getArticleListReqBean, final YDHttpCallBack<String> ydHttpCallBack) {
        int tokenAsInt = NumberUtil.toInt(XHApplication.getXHApplication().getM());
        getArticleListReqBean.setUserId(tokenAsInt);
        // This is the same request as loadShareList; this variant closes the dialog and hands over
        // the list's toString() instead of the list.
        String url = String.format(Locale.ROOT, "%susers/%d/shares/received", "/api/v1/", tokenAsInt);
        HttpEngine.httpReq(url, getArticleListReqBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<List<ArticleInfoDTO>>() {
            @Override
            public void success(List<ArticleInfoDTO> shareDTOS) {
                if (Utils.isListEmpty(shareDTOS)) {
                    shareDTOS = new ArrayList<>();
                }
                AppConfig.put("GET_ARTICLE_LIST_SHARE", shareDTOS);
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(shareDTOS.toString());

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 获取阅读朋友
     */
    public static void getFriendListReqByPad(EmptyObject emptyObject, final YDHttpCallBack<List<FriendListAZBean>> ydHttpCallBack) {

        String userId = XHApplication.getXHApplication().getM();
        String url = String.format(Locale.getDefault(), "%susers/%s/friends", "/api/v1/", userId);
        HttpEngine.httpReq(url, emptyObject, HttpModel.GET, new XHRequestCallBack.HttpCallBack<FriendListResponse>() {
            @Override
            public void success(FriendListResponse friendListResponse) {
                // A null body becomes an empty response holding an empty list, so the count and
                // the list below are read from a fresh FriendListResponse.
                if (friendListResponse == null) {
                    friendListResponse = new FriendListResponse();
                    friendListResponse.setUserSearchFriendDTOS(new ArrayList<FriendListBean>());
                }
                List<FriendListBean> friendListBeans = friendListResponse.getUserSearchFriendDTOS();
                // requestStatus is cached as GET_FRIEND_NEW_FRIEND_NUM next to the list.
                int count = friendListResponse.getRequestStatus();
                List<FriendListAZBean> friendListAZBeans = new ArrayList<>();
                if (null != friendListBeans && friendListBeans.size() > 0) {
                    for (FriendListBean bean : friendListBeans) {
                        FriendListAZBean azB = new FriendListAZBean(bean);
                        friendListAZBeans.add(azB);
                    }
                }

                // Collections.sort uses FriendListAZBean's natural ordering, so the cached and
                // returned lists follow that order, not the server's.
                Collections.sort(friendListAZBeans);
                AppConfig.put("GET_FRIEND_LIST", friendListAZBeans);
                AppConfig.put("GET_FRIEND_NEW_FRIEND_NUM", count);
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(friendListAZBeans);

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 文章分享的人
     */
    public static void getShareListByPad(GetShareDetailReqBean getShareDetailReq, final YDHttpCallBack<ShareDetailResponse> ydHttpCallBack) {
        int tokenAsInt = NumberUtil.toInt(XHApplication.getXHApplication().getM());
        getShareDetailReq.setUserId(tokenAsInt);
        String url = String.format(Locale.getDefault(), "%sarticles/%s/shares", "/api/v1/", getShareDetailReq.getArticleId());
        HttpEngine.httpReq(url, getShareDetailReq, HttpModel.GET, new XHRequestCallBack.HttpCallBack<ShareDetailResponse>() {
            @Override
            public void success(ShareDetailResponse shareDetailResponse) {
                AppConfig.put("GET_SHARE_DETAIL", shareDetailResponse);
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(shareDetailResponse);

            }

            @Override
            public void failed(int errorCode, String message) {
                DialogUtil.dismissNetDialog();
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }

            }
        }, true);
    }

    /**
     * 获取阅读朋友
     */
    public static void getFriendListReqByPadNew(EmptyObject emptyObject, final YDHttpCallBack<List<FriendListAZBean>> ydHttpCallBack) {

        // Uses the same path, sort and cache keys as getFriendListReqByPad; here the response
        // object is read directly.
        String userId = XHApplication.getXHApplication().getM();
        String url = String.format(Locale.getDefault(), "%susers/%s/friends", "/api/v1/", userId);
        HttpEngine.httpReq(url, emptyObject, HttpModel.GET, new XHRequestCallBack.HttpCallBack<FriendListResponse>() {
            @Override
            public void success(FriendListResponse friendListResponse) {
                List<FriendListBean> friendListBeans = friendListResponse.getUserSearchFriendDTOS();
                int count = friendListResponse.getRequestStatus();
                List<FriendListAZBean> friendListAZBeans = new ArrayList<>();
                if (null != friendListBeans && friendListBeans.size() > 0) {
                    for (FriendListBean bean : friendListBeans) {
                        FriendListAZBean azB = new FriendListAZBean(bean);
                        friendListAZBeans.add(azB);
                    }
                }

                Collections.sort(friendListAZBeans);
                AppConfig.put("GET_FRIEND_LIST", friendListAZBeans);
                AppConfig.put("GET_FRIEND_NEW_FRIEND_NUM", count);
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(friendListAZBeans);

            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }


    /**
     * 删除评论
     */
    public static void deleteCommentReqByPad(int userId, int articleId, AssociatedBean articleModelBean,
                                             final YDHttpCallBack<String> callBack) {
        // The school id is written into the caller's bean.
        articleModelBean.setSchoolId(AppConfig.getSchoolId());
        // The path puts the current user's id in the first slot and articleId in the last.
        String url = String.format(Locale.getDefault(), "%sarticles/%s/comments/%s", "/api/v1/", BaseUserInfo.getInstances().getUserId(), articleId);
        HttpEngine.httpReq(url, articleModelBean, HttpModel.DELETE, new XHRequestCallBack.HttpCallBack<String>() {
            @Override
            public void success(String aBoolean) {
                DialogUtil.dismissNetDialog();
                callBack.netSuccess("");
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    callBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    callBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 根据userId获取某一个user信息(我的、查询个人信息)
     */
    public static void getUserByPad(long userId, final YDHttpCallBack<UserInfoDTO> callback) {
        String id;
        // A userId of 0 means the current user, whose id must pass checkUserId; a null result ends
        // the call with that method's toast and no callback.
        if (userId == 0) {
            String userId1 = XHApplication.getXHApplication().getM();
            id = checkUserId(userId1);
            if (id == null) {
                return;
            }
        } else {
            // Any other value is used as given, so 501 gives /api/v1/users/501.
            id = String.valueOf(userId);
        }
        HttpEngine.httpReq(String.format(Locale.getDefault(), "%susers/%s", "/api/v1/", id), null, HttpModel.GET, new XHRequestCallBack.HttpCallBack<UserInfoDTO>() {
            @Override
            public void success(UserInfoDTO bean) {
                // A null body becomes an empty UserInfoDTO, so success never delivers null.
                if (bean == null) {
                    bean = new UserInfoDTO();
                }
                // The same zero test picks the cache key: GET_MY_INFO for the current user and
                // STUDENT_INFO for anyone else.
                if (userId == 0) {
                    AppConfig.put("GET_MY_INFO", bean);
                } else {
                    AppConfig.put("STUDENT_INFO", bean);
                }
                DialogUtil.dismissNetDialog();
                callback.netSuccess(bean);
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse error = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (error != null) {
                    callback.netFailure(error.getCode(), error.getCode() + " " + error.getMsg(), null, message);
                } else {
                    callback.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 查询和添加
     */
    public static void searchDbReqByPad(SearchReqBean userReqBean, final YDHttpCallBack<String> callBack) {
        // searchDbReqByPad and searchReqByPad both send the search bean to the friends path and
        // differ only in the response class they map to.
        String userId = XHApplication.getXHApplication().getM();
        String url = String.format(Locale.getDefault(), "%susers/%s/friends", "/api/v1/", userId);
        HttpEngine.httpReq(url, userReqBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<SearchReadFriendResponse>() {
            @Override
            public void success(SearchReadFriendResponse readFriendResponse) {
                List<FriendListBean> friendDTOS = readFriendResponse.getUserSearchFriendDTOS();
                if (null == friendDTOS) {
                    friendDTOS = new ArrayList<>();
                }
                List<FriendListAZBean> friendListAZBeans = new ArrayList<>();
                if (null != friendDTOS && friendDTOS.size() > 0) {
                    for (FriendListBean friend : friendDTOS) {
                        friendListAZBeans.add(new FriendListAZBean(friend));
                    }
                }

                // The results are sorted like the friend list and cached under SEARCH_DB_LIST; the
                // caller gets an empty string, so the results are available only from the cache.
                Collections.sort(friendListAZBeans);
                AppConfig.put("SEARCH_DB_LIST", friendListAZBeans);
                DialogUtil.dismissNetDialog();
                callBack.netSuccess("");
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    callBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    callBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();

            }
        }, true);
    }

    /**
     * 搜索好友
     */
    public static void searchReqByPad(SearchReqBean userReqBean, final YDHttpCallBack<String> callback) {
        String userId = XHApplication.getXHApplication().getM();
        String url = String.format(Locale.getDefault(), "%susers/%s/friends", "/api/v1/", userId);
        HttpEngine.httpReq(url, userReqBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<SearchFriendsResponse>() {
            @Override
            public void success(SearchFriendsResponse searchFriendsResponse) {
                List<FriendListBean> friendDTOS = searchFriendsResponse.getUserSearchFriendDTOS();
                if (null == friendDTOS) {
                    friendDTOS = new ArrayList<>();
                }
                List<FriendListAZBean> friendListAZBeans = new ArrayList<>();
                if (null != friendDTOS && friendDTOS.size() > 0) {
                    for (FriendListBean friend : friendDTOS) {
                        friendListAZBeans.add(new FriendListAZBean(friend));
                    }
                }

                Collections.sort(friendListAZBeans);
                AppConfig.put("SEARCH_DB_LIST", friendListAZBeans);
                DialogUtil.dismissNetDialog();
                callback.netSuccess("");
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    callback.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    callback.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();

            }
        }, true);
    }

    /**
     * 搜索文章
     */
    public static void searchArticle(SearchRequest request, final YDHttpCallBack<List<ArticleDTO>> ydHttpCallBack) {
        // Title search on /api/v1/articles/title/search, with the caller's bean as the query.
        String requestUrl = String.format(Locale.getDefault(), "%sarticles/title/search", "/api/v1/");
        HttpEngine.httpReq(requestUrl, request, HttpModel.GET, new XHRequestCallBack.HttpCallBack<List<ArticleDTO>>() {
            @Override
            public void success(List<ArticleDTO> articles) {
                if (null == articles) {
                    // A null list is reported as failure 400 with a fixed message, while an empty
                    // list counts as success.
                    failed(400, "未查到");
                } else {
                    ydHttpCallBack.netSuccess(articles);
                }
                DialogUtil.dismissNetDialog();
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse baseResponse = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (baseResponse != null) {
                    ydHttpCallBack.netFailure(baseResponse.getCode(), baseResponse.getCode() + " " + baseResponse.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);

    }

    /**
     * 获取好友的评论列表
     */
    public static void getOtherSwipFriendInfoReqByPad(GetOtherFriendInfoReqBean userReqBean, final YDHttpCallBack<List<MyCommentBean>> ydHttpCallBack) {
        String userId = XHApplication.getXHApplication().getM();
        String url = String.format(Locale.getDefault(), "%susers/%s/friends/%s/detect", "/api/v1/", userId, userReqBean.getOtherUserId());
        // Calls the same detect URL as getOtherFriendInfoReqByPad but maps the body as a comment
        // list, replacing null with an empty list.
        HttpEngine.httpReq(url, userReqBean, HttpModel.GET, new XHRequestCallBack.HttpCallBack<List<MyCommentBean>>() {
            @Override
            public void success(List<MyCommentBean> myCommentBeans) {
                if (null == myCommentBeans) {
                    myCommentBeans = new ArrayList<>();
                }
                AppConfig.put("GET_OTHER_FRIEND_INFO", myCommentBeans);
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(myCommentBeans);
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse error = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (error != null) {
                    ydHttpCallBack.netFailure(error.getCode(), error.getCode() + " " + error.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 点赞评论
     */
    public static void fabulousCommentByPad(int targetId, int type, FabulousRequestBean fabulousRequestBean, final YDHttpCallBack<String> callBack) {

        // Sends the same POST as fabulous, praise/{targetId}/{type}, and likewise passes an empty
        // string on success.
        String url = String.format(Locale.getDefault(), "%spraise/%s/%s", "/api/v1/", targetId, type);
        HttpEngine.httpReq(url, fabulousRequestBean, HttpModel.POST, new XHRequestCallBack.HttpCallBack() {
            @Override
            public void success(Object aBoolean) {
                DialogUtil.dismissNetDialog();
                callBack.netSuccess("");
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse error = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (error != null) {
                    callBack.netFailure(error.getCode(), error.getCode() + " " + error.getMsg(), null, message);
                } else {
                    callBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 加载消息列表
     */
    public static void loadNoticeMessage(MessageNoitceRes messageNoitceRes, final YDHttpCallBack<List<MessageNotice>> ydHttpCallBack) {
        int tokenAsInt = BaseUserInfo.getInstances().getUserId();
        // The path has no users/ segment: /api/v1/{id}/messages.
        String url = String.format(Locale.getDefault(), "/api/v1/%s/messages", tokenAsInt);
        HttpEngine.httpReq(url, messageNoitceRes, HttpModel.GET, new XHRequestCallBack.HttpCallBack<MessageNoticeRes>() {
            @Override
            public void success(MessageNoticeRes msg) {
                // A null body and a null data list both yield an empty list.
                List<MessageNotice> data = (null == msg || null == msg.getData()) ? new ArrayList<>() : msg.getData();
                DialogUtil.dismissNetDialog();
                ydHttpCallBack.netSuccess(data);
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse error = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (error != null) {
                    ydHttpCallBack.netFailure(error.getCode(), error.getCode() + " " + error.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();

            }
        }, true);
    }

    /**
     * 限制阅读时间学生列表
     */
    public static void loadTecDisableTimeList(TecDisableTimeListReq req, YDHttpCallBack<LimitReadTimeResponse> ydHttpCallBack) {
        // POST users/forbidReadingTime with the caller's query bean; a null body is reported as
        // failure 400.
        HttpEngine.httpReq(String.format(Locale.getDefault(), "%susers/forbidReadingTime", "/api/v1/"), req, HttpModel.POST, new XHRequestCallBack.HttpCallBack<LimitReadTimeResponse>() {
            @Override
            public void success(LimitReadTimeResponse limitReadTimeResponse) {
                if (limitReadTimeResponse == null) {
                    failed(400, "数据为空");
                } else {
                    // Non-empty forbidTimes are upserted into the local disable-time table. Unlike
                    // isCanLogin, this method does not clear the table first, so rows absent from
                    // this response stay.
                    if (!Utils.isListEmpty(limitReadTimeResponse.getForbidTimes())) {
                        DBFactory.getTecDisableTimeService().insertOrUpdate(limitReadTimeResponse.getForbidTimes());
                    }
                    DialogUtil.dismissNetDialog();
                    ydHttpCallBack.netSuccess(limitReadTimeResponse);
                }
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse error = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (error != null) {
                    ydHttpCallBack.netFailure(error.getCode(), error.getCode() + " " + error.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);

    }

    /**
     * 增加时间管理
     */
    public static void addTimeManager(CreateManagerTimeReq req, final YDHttpCallBack<ResponseStatus> ydHttpCallBack) {
        // Creates an entry by POST to users/forbiReadingTimes; a null body is reported as failure
        // 400.
        HttpEngine.httpReq(String.format(Locale.getDefault(), "%susers/forbiReadingTimes", "/api/v1/"), req, HttpModel.POST, new XHRequestCallBack.HttpCallBack<ResponseStatus>() {
            @Override
            public void success(ResponseStatus responseStatus) {
                if (responseStatus == null) {
                    failed(400, "数据为空");
                } else {
                    DialogUtil.dismissNetDialog();
                    ydHttpCallBack.netSuccess(responseStatus);
                }
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse error = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (error != null) {
                    ydHttpCallBack.netFailure(error.getCode(), error.getCode() + " " + error.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 删除时间管理
     */
    public static void deleteTimeManager(CreateManagerTimeReq req, final YDHttpCallBack<ResponseStatus> ydHttpCallBack) {
        // Deletion is also a POST, to users/forbidTimes, with the same CreateManagerTimeReq bean
        // type.
        HttpEngine.httpReq(String.format(Locale.getDefault(), "%susers/forbidTimes", "/api/v1/"), req, HttpModel.POST, new XHRequestCallBack.HttpCallBack<ResponseStatus>() {
            @Override
            public void success(ResponseStatus responseStatus) {
                if (responseStatus == null) {
                    failed(400, "数据为空");
                } else {
                    DialogUtil.dismissNetDialog();
                    ydHttpCallBack.netSuccess(responseStatus);
                }
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse error = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (error != null) {
                    ydHttpCallBack.netFailure(error.getCode(), error.getCode() + " " + error.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 编辑时间管理
     */
    public static void editTimeManager(CreateManagerTimeReq req, final YDHttpCallBack<ResponseStatus> ydHttpCallBack) {
        // Editing is a PUT to users/forbidReadingTimes; a null body is reported as failure 400.
        HttpEngine.httpReq(String.format(Locale.getDefault(), "%susers/forbidReadingTimes", "/api/v1/"), req, HttpModel.PUT, new XHRequestCallBack.HttpCallBack<ResponseStatus>() {
            @Override
            public void success(ResponseStatus responseStatus) {
                if (responseStatus == null) {
                    failed(400, "数据为空");
                } else {
                    DialogUtil.dismissNetDialog();
                    ydHttpCallBack.netSuccess(responseStatus);
                }
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse error = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (error != null) {
                    ydHttpCallBack.netFailure(error.getCode(), error.getCode() + " " + error.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 加载评论
     */
    public static void loadThreeTypeComment(CommentListInPutDTO commentListInPutDTO, YDHttpCallBack<MineCommentResponse> ydHttpCallBack) {
        // Only the school id is filled in, and the user and status filters are left to the caller,
        // unlike loadCommentFromPad.
        commentListInPutDTO.setSchoolId(AppConfig.getSchoolId());
        String url = String.format(Locale.getDefault(), "%susers/comments", "/api/v3/");
        HttpEngine.httpReq(url, commentListInPutDTO, HttpModel.POST, new XHRequestCallBack.HttpCallBack<MineCommentResponse>() {
            @Override
            public void success(MineCommentResponse mineCommentResponse) {
                if (mineCommentResponse == null) {
                    failed(400, "数据为空");
                } else {
                    DialogUtil.dismissNetDialog();
                    ydHttpCallBack.netSuccess(mineCommentResponse);
                }
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse error = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (error != null) {
                    ydHttpCallBack.netFailure(error.getCode(), error.getCode() + " " + error.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

    /**
     * 编辑时间限制阅读状态
     */
    public static void editLimitReadClazzStatus(EditLimitReadStatusReq req, final YDHttpCallBack<ResponseStatus> ydHttpCallBack) {

        // PUT users/openStatus; a null body is reported as failure 10000.
        HttpEngine.httpReq(String.format(Locale.getDefault(), "%susers/openStatus", "/api/v1/"), req, HttpModel.PUT, new XHRequestCallBack.HttpCallBack<ResponseStatus>() {
            @Override
            public void success(ResponseStatus responseStatus) {
                if (responseStatus == null) {
                    failed(10000, Constants.CustomErrorCode.msg(10000));
                } else {
                    DialogUtil.dismissNetDialog();
                    ydHttpCallBack.netSuccess(responseStatus);
                }
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse error = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (error != null) {
                    ydHttpCallBack.netFailure(error.getCode(), error.getCode() + " " + error.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);

    }

    public static void getCommentCountResponse(int userId, YDHttpCallBack<CommentCountResponse> ydHttpCallBack) {
        // The user id is wrapped in a UserIdRequest and sent with the GET to
        // comments/commentCount; a null body is reported as failure 400.
        HttpEngine.httpReq(String.format(Locale.getDefault(), "%scomments/commentCount", "/api/v1/"), new UserIdRequest(userId), HttpModel.GET, new XHRequestCallBack.HttpCallBack<CommentCountResponse>() {
            @Override
            public void success(CommentCountResponse commentCountResponse) {
                if (commentCountResponse == null) {
                    failed(400, "数据为空");
                } else {
                    DialogUtil.dismissNetDialog();
                    ydHttpCallBack.netSuccess(commentCountResponse);
                }
            }

            @Override
            public void failed(int errorCode, String message) {
                BaseResponse error = GsonUtils.getTClazz(getBusinessErrorMsg(), BaseResponse.class);
                if (error != null) {
                    ydHttpCallBack.netFailure(error.getCode(), error.getCode() + " " + error.getMsg(), null, message);
                } else {
                    ydHttpCallBack.netFailure(errorCode, message, null, message);
                }
                DialogUtil.dismissNetDialog();
            }
        }, true);
    }

}
