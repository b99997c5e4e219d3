/*
 * Backs the profile screen. Each action from the view is sent to one of three models, on either a
 * pad-login path or a phone path. On the pad path a YDHttpCallBack hands the result over directly.
 * On the phone path a NetResponseCallback only signals success, and the presenter then reads the
 * stored result from AppConfig or BaseUserInfo. Results reach the view only while mView is
 * non-null, so callbacks that arrive after detach are dropped. The instance keeps a generated QR
 * bitmap, the grade and logout dialogs, the last notification result and a flag that stops the
 * teacher class lookup once it has succeeded.
 */
package com.xh.reader.my.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.http.bean.NotifyRemindBean;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.response.CommentCountResponse;
import com.xh.common.util.CommonUtil;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.DialogUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.NotifyManager;
import com.xh.common.util.SPUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.DeleteCommentDiaLog;
import com.xh.common.widget.ModifyDialog;
import com.xh.common.widget.QrCodeDialog;
import com.xh.common.widget.SelectGradeDialog;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.login.ui.impl.LoginActivity;
import com.xh.reader.main.model.ILauncherModel;
import com.xh.reader.main.model.impl.LauncherModel;
import com.xh.reader.main.ui.impl.LauncherActivity;
import com.xh.reader.main.ui.impl.MainActivity;
import com.xh.reader.my.bean.TeacherClassDTO;
import com.xh.reader.my.model.IMyModel;
import com.xh.reader.my.model.impl.MyModel;
import com.xh.reader.my.presenter.IMyPresenter;
import com.xh.reader.my.ui.IMyView;
import com.xh.reader.myclass.model.IMyClassModel;
import com.xh.reader.myclass.model.impl.MyClassModel;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.util.XHLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.List;

public class MyPresenter extends XhBasePresenter<IMyView> implements IMyPresenter {

    /**
     * Used to build every dialog, decode resources and start activities; setGrade and the logout
     * dialog also cast it to MainActivity or Activity, so it must be that activity.
     */
    private Context mContext;
    private IMyModel mMyModel;
    private final IMyClassModel myClassModel;
    private ILauncherModel mModel;
    /**
     * Filled by the first QR generation and reused by every later qrCodeIsGenerated call; nothing
     * here resets it, so the QR content stays whatever m was at that first call.
     */
    private Bitmap qrCodeBitmap;
    /**
     * Created lazily by setGrade and kept, so later calls reuse the same dialog and only replace
     * its listener.
     */
    private SelectGradeDialog selectGradeDialog;

    public MyPresenter(Context mContext) {
        this.mContext = mContext;
        mMyModel = new MyModel();
        myClassModel=new MyClassModel();
        mModel = new LauncherModel();
    }

    @Override
    public void modifyTheName() {
        //展示修改名称的dialog
        new ModifyDialog(mContext).builder()
                .setTitle(mContext.getResources().getString(R.string.set_the_name))
                .setNegativeButton(mContext.getResources().getString(R.string.cancel_to_thank), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setPositiveButton(mContext.getResources().getString(R.string.save), new ModifyDialog.OnPositiveListener() {
                    @Override
                    public void onPositiveClick(View view, final String name) {
                        // An empty or null name stops here with a toast and sends no request.
                        if (TextUtils.isEmpty(name)) {
                            if (mView != null) {
                                mView.showToast(mContext.getResources().getString(R.string.the_name_cannot_be_empty));
                            }
                        } else {
                            try {
                                // The name is URL-encoded as UTF-8 before sending, so "A B" goes
                                // out as "A+B", but the view's onChangeSuccess gets the raw name.
                                // An exception is only printed, so the user sees no feedback.
                                String s1 = URLEncoder.encode(name, "UTF-8");
                                mMyModel.modifyTheNameReq(mContext, s1, new NetResponseCallback() {
                                    @Override
                                    public void netSuccess() {
                                        if (mView != null) {
                                            mView.onChangeSuccess(name);
                                        }
                                    }

                                    @Override
                                    public void netFailure(String errorMsg) {
                                        CustomToastUtil.showErrorToast(errorMsg);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .show();
    }


    @Override
    public void qrCodeIsGenerated(UserInfoDTO userInfoDTO) {
        // A profile without a name gets an error toast and no QR code.
        if (TextUtils.isEmpty(userInfoDTO.getName())){
            CustomToastUtil.showErrorToast("请先设置你的名称");
            return;
        }
        // Generation needs a stored user type; without one the same error toast as a failed
        // generation is shown.
        if (AppConfig.get("KEY_USER_TYPE", Integer.class) != null) {
            String userType = BaseUserInfo.getInstances().getUserType();
            // When checkUserType returns 5, the dialog shows the masked phone number (via
            // getUserPhone) in the school-name slot instead of the school name.
            final int checkUserType = BaseUserInfo.getInstances().checkUserType(userType);
            // m is the text encoded in the QR image, captured here so the background task does not
            // read it later.
            final String m = XHApplication.getXHApplication().getM();
            if (qrCodeBitmap != null) {
                new QrCodeDialog(mContext)
                        .builder()
                        .setName(userInfoDTO.getName())
                        .setSchoolName(checkUserType == 5 ? getUserPhone(userInfoDTO.getMobile()) : userInfoDTO.getSchoolName())
                        .setClassName(userInfoDTO.getClassName() == null ? "" : userInfoDTO.getClassName())
                        .setHead("", userInfoDTO.getName(), userInfoDTO.getId())
                        .setQrCode(qrCodeBitmap)
                        .show();
            } else {
                // Decoding the logo and building the 800x800 QR image run on the io scheduler; the
                // dialog is shown on the main thread. The emitter sends one onNext and never
                // completes.
                Observable.create((ObservableEmitter<Bitmap> subscriber) -> {
                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.bg_logo);
                    Bitmap qrImage = CommonUtil.createQRImage(m, 800, 800, bitmap);
                    subscriber.onNext(qrImage);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(qrCodeBitmap1 -> {
                    // Cached before showing, so the next call skips generation and opens the
                    // dialog at once.
                    qrCodeBitmap = qrCodeBitmap1;
                    new QrCodeDialog(mContext)
                            .builder()
                            .setName(userInfoDTO.getName())
                            .setSchoolName(checkUserType == 5 ? getUserPhone(userInfoDTO.getMobile()) : userInfoDTO.getSchoolName())
                            .setClassName(userInfoDTO.getClassName() == null ? "" : userInfoDTO.getClassName())
                            .setHead("", userInfoDTO.getName(), userInfoDTO.getId())
                            .setQrCode(qrCodeBitmap)
                            .show();
                }, e -> {
                    e.printStackTrace();
                    CustomToastUtil.showErrorToast("生成二维码失败");
                });
            }
        } else {
            CustomToastUtil.showErrorToast("生成二维码失败");
        }
    }

    /**
     * Stays true until a teacher class request succeeds; after that, getUserInfo sets teacher info
     * straight on the view.
     */
    private boolean isNeedGetClass=true;

    @Override
    public void getUserInfo() {
        if (BaseUserInfo.getInstances().isPadLogin()) {
            mModel.getUserInfo(new YDHttpCallBack<UserInfoDTO>() {
                @Override
                public void netFailure(long errorNo, String strMsg, Object data, String url) {
                    if (mView != null) {
                        mView.loadFailed(errorNo, strMsg, data, url);
                    }
                }

                @Override
                public void netSuccess(UserInfoDTO userInfoDTO) {
                    // For a teacher with the flag still set, the view update waits for the class
                    // request. Anyone else, or a teacher after that request has succeeded, gets
                    // the view updated at once.
                    if(isNeedGetClass&&userInfoDTO.isTea()){
                        getMyClassByPad(userInfoDTO);
                    }else{
                        if (mView != null) {
                            mView.setUserInfo(userInfoDTO);
                        }
                    }
                }
            });
        } else {
            loginByPhone();
        }
    }

    /**
     * 获取当前老师所教班级
     * */
    private void getMyClassByPad(UserInfoDTO userInfoDTO) {
        // The returned class list is not used. Success only clears isNeedGetClass and shows the
        // user info passed in. Failure reports the error number as a string and leaves the user
        // info unshown.
        myClassModel.getMyClassByPad(new YDHttpCallBack<List<TeacherClassDTO>>() {

            @Override
            public void netSuccess(List<TeacherClassDTO> teacherClassDTOS) {
                isNeedGetClass=false;
                if (mView != null) {
                    mView.setUserInfo(userInfoDTO);
                }
            }
            @Override
            public void netFailure(long errorNo, String strMsg, Object data, String url) {
                if (mView != null) {
                    mView.requestFailed("" + errorNo, strMsg, "", url);
                }
            }
        });
    }
    /**
     * 手机的逻辑
     */
    private void loginByPhone() {
        // This callback carries no data, so the user info is read from BaseUserInfo after success.
        // A null or failed read is only printed.
        mModel.getUserInfo(mContext, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                try {
                    //获取个人当前界面的信息
                    UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
                    if (mView != null) {
                        mView.setUserInfo(userInfoDTO);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void netFailure(String errorMsg) {
                CustomToastUtil.showErrorToast(errorMsg);
            }
        });
    }

    @Override
    public void updateTime(Context mContext) {
        // A missing user type defaults to -1, so only type 1 fetches reading time.
        if (AppConfig.get("KEY_USER_TYPE", -1) != 1) {
            return;
        }
        if (BaseUserInfo.getInstances().isPadLogin()) {
            mMyModel.updateTime(new YDHttpCallBack() {
                @Override
                public void netFailure(long errorNo, String strMsg, Object data, String url) {
                    if (mView != null) {
                        mView.loadFailed(errorNo, strMsg, data, url);
                    }
                }

                @Override
                public void netSuccess(Object data) {
                    // The untyped callback delivers Object, cast here to the reading-time
                    // response.
                    UserAlreadyReadTimerResponse response = (UserAlreadyReadTimerResponse) data;
                    if (mView != null) {
                        mView.updateTime(response);
                    }
                }
            });
        } else {
            mMyModel.updateTime(mContext, new NetResponseCallback() {

                @Override
                public void netSuccess() {
                    // The phone path reads the response that was stored under this AppConfig key.
                    UserAlreadyReadTimerResponse userAlreadyReadTimerResponse = AppConfig.get("USER_ALREADY_READ_TIME", UserAlreadyReadTimerResponse.class);
                    if (mView != null) {
                        mView.updateTime(userAlreadyReadTimerResponse);
                    }
                }

                @Override
                public void netFailure(String errorMsg) {
                    CustomToastUtil.showErrorToast(errorMsg);
                }
            });
        }
    }

    @Override
    public void logOut(Activity activity) {
        if (Utils.isDevicePlatform()) {//设备平台，弹出退出对话框
            showPadDialog(activity);
        } else {//手机端，弹出退出确认框
            showLoginOutDialog(activity);
        }
    }

    private void showPadDialog(Activity activity) {
        DialogUtil.showHintDialog(mContext, mContext.getResources().getString(R.string.whether_out_of_the_login), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored so login is not started twice.
                if (Utils.isFastDoubleClickForStartActivity()) {
                    return;
                }
                ((MainActivity) activity).stopTimeLimitService();
                // The server logout is sent only for user type 1 and runs asynchronously. The
                // remembered password is cleared and login is opened without waiting for it.
                if (AppConfig.get("KEY_USER_TYPE", -1) == 1){
                    logout();
                }
                AppConfig.put("KEY_REMEMBER_PASSWORD", "");
                IntentUtils.skipActivity(LoginActivity.class);
                activity.finish();
            }
        });
    }

    /**
     * Fire-and-forget: on the phone path both outcomes are ignored, and on the pad path only a
     * failure reaches the view.
     */
    private void logout() {
        if (BaseUserInfo.getInstances().isPadLogin()) {
            logoutByPad();
        } else {
            mMyModel.logOutReq(mContext, new NetResponseCallback() {
                @Override
                public void netSuccess() {
                }

                @Override
                public void netFailure(String errorMsg) {
                }
            });
        }
    }

    private void logoutByPad() {
        mMyModel.logoutReq(new YDHttpCallBack() {
            @Override
            public void netFailure(long errorNo, String strMsg, Object data, String url) {
                if (mView != null) {
                    mView.loadFailed(errorNo, strMsg, data, url);
                }
            }

            @Override
            public void netSuccess(Object data) {

            }
        });
    }

    @Override
    public String getUserPhone(String mobile) {
        // Needs at least 11 characters. It keeps the first 3 and everything from index 7 on, so
        // "13812345678" becomes "138****5678". A shorter, empty or null number gives "".
        if (!TextUtils.isEmpty(mobile) && mobile.length() >= 11) {
            return mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        } else {
            return "";
        }
    }

    @Override
    public void setGrade() {
        if (selectGradeDialog == null) {
            selectGradeDialog = new SelectGradeDialog(mContext);
        }
        // Picking a grade stores it, closes the dialog and restarts through LauncherActivity. The
        // current context must be a MainActivity for the cast and finish.
        selectGradeDialog.setSelectGradeDialogListener(grade -> {//保存年级后重新启动
            AppConfig.put("USER_GRADE_INFO",grade);
            if (selectGradeDialog != null && selectGradeDialog.isShowing()) {
                selectGradeDialog.dismiss();
            }
            MainActivity activity = (MainActivity) mContext;
            mContext.startActivity(new Intent(mContext, LauncherActivity.class));
            activity.finish();
        });
        selectGradeDialog.show();
        // The full-screen adjustment is applied after show().
        DialogUtil.fullScreenShowDialog(selectGradeDialog, (Activity) mContext);
    }

    @Override
    public void getCommentInfo(int sourceId) {
        // Only failures are reported; a successful count response is ignored.
        mMyModel.getStudentComment(sourceId, new YDHttpCallBack<CommentCountResponse>() {
            @Override
            public void netFailure(long errorNo, String strMsg, Object data, String url) {
                if (mView != null) {
                    mView.loadFailed(errorNo, strMsg, data, url);
                }
            }

            @Override
            public void netSuccess(CommentCountResponse data) {

            }
        });
    }
    /**
     * Holds the latest notification result from either path; it is null until the first success,
     * and getNotifyRemindBean returns that value.
     */
    NotifyRemindBean notifyRemindBean = null;

    public void notifyRemind() {
        SharedPreferences notify = SPUtils.getSP("NOTIFYSP");
        // Timestamp of the last notification check, 0 when none has been stored yet; it is sent so
        // the server can compare against it.
        long mLast_notify = notify.getLong("mLast_Notify", 0);
        if (BaseUserInfo.getInstances().isPadLogin()) {
            notifyByPad(notify, mLast_notify);
        } else {
            notifyByPhone(mLast_notify);
        }
    }

    private void notifyByPad(SharedPreferences notify, long mLast_notify) {
        mMyModel.notifyReq(mLast_notify, new YDHttpCallBack<NotifyRemindBean>() {
            @Override
            public void netFailure(long errorNo, String strMsg, Object data, String url) {
                if (mView != null) {
                    mView.loadFailed(errorNo, strMsg, data, url);
                }
            }

            @Override
            public void netSuccess(NotifyRemindBean notifyRemindBean) {
                MyPresenter.this.notifyRemindBean = notifyRemindBean;
                // Stored before the user check, so the next request sends the new timestamp even
                // when no user info is loaded.
                notify.edit().putLong("mLast_Notify", notifyRemindBean.getLastNotify()).apply();
                // Without loaded user info, the result is kept but the view is not updated.
                if (BaseUserInfo.getInstances().getUserInfoDTO() ==null) {
                    return;
                }
                if (mView != null) {
                    mView.showSystemNotice(NotifyManager.hasNewNotify(notifyRemindBean.getPraiseComment(),
                            notifyRemindBean.getThanks(),
                            notifyRemindBean.getMessageCount()));
                }
            }
        });
    }

    private void notifyByPhone(long mLast_notify) {
        mMyModel.notifyRemind(mContext, mLast_notify, new NetResponseCallback() {
            @Override
            public void netSuccess() {
                // The result is read from where the phone model stored it; this path does not
                // write mLast_Notify.
                notifyRemindBean = AppConfig.get("NOTIFY_REMIND_DATA", NotifyRemindBean.class);
                if (BaseUserInfo.getInstances().getUserInfoDTO() ==null) {
                    return;
                }
                if (mView != null) {
                    mView.showSystemNotice(NotifyManager.hasNewNotify(notifyRemindBean.getPraiseComment(),
                            notifyRemindBean.getThanks(),
                            notifyRemindBean.getMessageCount()));
                }
            }

            @Override
            public void netFailure(String errorMsg) {

            }
        });
    }

    public NotifyRemindBean getNotifyRemindBean() {
        return this.notifyRemindBean;
    }

    /**
     * Reused as the phone logout confirmation dialog.
     */
    DeleteCommentDiaLog deleteCommentDialog;

    private void showLoginOutDialog(Activity activity) {
        // Any earlier dialog is dismissed and dropped first, so only one confirmation is alive at
        // a time.
        if (deleteCommentDialog != null) {
            deleteCommentDialog.dismiss();
            deleteCommentDialog = null;
        }
        deleteCommentDialog = new DeleteCommentDiaLog(mContext);
        deleteCommentDialog
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // DeleteCommentDiaLog already drops a double tap on confirm.
                        ((MainActivity) activity).stopTimeLimitService();
                        // Same sequence as the pad dialog, except that login is started through
                        // the activity itself rather than IntentUtils.
                        if (AppConfig.get("KEY_USER_TYPE", -1) == 1) {
                            logout();
                        }
                        AppConfig.put("KEY_REMEMBER_PASSWORD", "");
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    }
                });
        // The tip text and full-screen layout are set only after show().
        if (!deleteCommentDialog.isShowing()) {
            XHLog.d("showDialog", "show delete_dialog");
            deleteCommentDialog.show();
            deleteCommentDialog.setTips(mContext.getResources().getString(R.string.whether_out_of_the_login));
            DialogUtil.fullScreenShowDialog(deleteCommentDialog, (Activity) mContext);
        }
    }

}
