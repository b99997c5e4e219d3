/*
 * Drives the user's personal page, showing name, school and class, unread indicators and a menu of
 * rows that each open another screen or action. initView and onResume both call getUserInfo, which
 * asks the presenter for user data and notification reminders. The presenter answers through the
 * IMyView callbacks: setUserInfo, showShareNotice, showSystemNotice and loadFailed. setUserInfo
 * then asks the presenter for read time. Clicks from the bound rows all pass through onClick,
 * which sends each one on by view id. Event bus handlers react to grade changes, hiding the share
 * indicator, remaining-time updates and push messages, which are saved to the local message
 * database.
 */
package com.xh.reader.my.ui.impl;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseFragment;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.db.DBFactory;
import com.xh.common.event.HideShareRedCircleEvent;
import com.xh.common.event.MessageEvent;
import com.xh.common.event.SetGradeEvent;
import com.xh.common.event.UpdateTimeUserReadTimeEvent;
import com.xh.common.http.bean.NotifyRemindBean;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.util.CommonUtil;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.DialogUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.JointUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.StudentReadLimitTimeDialog;
import com.xh.feedbacklib.bean.FBaseInfo;
import com.xh.feedbacklib.utils.FBUtils;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.main.ui.impl.LauncherActivity;
import com.xh.reader.main.ui.impl.MainActivity;
import com.xh.reader.my.bean.GetFriendInfo;
import com.xh.reader.my.bean.MessageNoticeBean;
import com.xh.reader.my.bean.TeacherClassDTO;
import com.xh.reader.my.presenter.impl.MyPresenter;
import com.xh.reader.my.ui.IMyView;
import com.xh.reader.myclass.ui.impl.MyClassActivity;
import com.xh.reader.myclass.ui.impl.SwitchSectionActivity;
import com.xh.view.TipDialogHelper;
import com.xh.xhcore.common.util.XHAppUtil;
import com.xh.xhcore.common.util.XHLog;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***

 * 我的页面
 *
 */
public class MyFragment extends BaseFragment<IMyView, MyPresenter> implements IMyView {

    /**
     * Fields filled by the generated binder; every id is looked up as required, so the layout must
     * contain all of them.
     */
    @Bind(R.id.share_circle)
    ImageView shareCircleIv;
    /**
     * Indicator for unread system notices, toggled by showSystemNotice and hidden when the notice
     * screen is opened.
     */
    @Bind(R.id.improper_show_iv)
    View messageNoitceIv;
    @Bind(R.id.message_notice)
    ImageView messageNoticeIMG;
    @Bind(R.id.my_collect)
    LinearLayout myCollect;
    @Bind(R.id.my_comment)
    LinearLayout myComment;
    @Bind(R.id.read_friends)
    LinearLayout readFriends;
    @Bind(R.id.associated)
    LinearLayout associated;
    @Bind(R.id.my_grade)
    LinearLayout myGrade;
    @Bind(R.id.read_history)
    LinearLayout readHistory;
    @Bind(R.id.read_rule)
    LinearLayout readRule;
    @Bind(R.id.class_manager)
    LinearLayout classTimeManager;
    @Bind(R.id.feedback)
    LinearLayout feedback;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_school_name)
    TextView tvSchoolName;
    @Bind(R.id.profile_image)
    ImageView mProfileImage;
    @Bind(R.id.layout_log_out)
    TextView layoutLogOut;
    @Bind(R.id.container)
    LinearLayout container;

    /**
     * Last user info received by setUserInfo; it stays null until that callback has run, and
     * onChangeSuccess relies on it being set.
     */
    private UserInfoDTO mGetFriendInfo;
    /**
     * Holds the dialog most recently created by showLimitDialog.
     */
    StudentReadLimitTimeDialog studentReadLimitTimeDialog;

    @Override
    protected void getBundleData() {

    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Sets the class-manager row from the stored role before any data arrives. setUserInfo sets it
     * again from the loaded user info, and the feedback row stays visible only when
     * CommonUtil.isFromeZTY is true.
     */
    @Override
    public void initView() {
        if (BaseUserInfo.getInstances().isTea()) {
            classTimeManager.setVisibility(View.VISIBLE);

        } else {
            classTimeManager.setVisibility(View.GONE);
        }
        getUserInfo();
        if (!CommonUtil.isFromeZTY(getActivity())) {
            feedback.setVisibility(View.GONE);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Assigns the field as well as returning the instance; getUserInfo and onResume check this
     * field for null before using it.
     */
    @Override
    public MyPresenter initPresenter() {
        presenter = new MyPresenter(getContext());
        return presenter;
    }


    @OnClick({R.id.message_notice, R.id.my_collect, R.id.my_comment,
            R.id.read_friends, R.id.associated, R.id.my_grade, R.id.read_history,
            R.id.read_rule, R.id.feedback, R.id.share_list, R.id.layout_log_out, R.id.come_back_img, R.id.class_manager})
    public void onClick(View view) {
        // Drops the click when it follows another too quickly or when no user info is loaded; this
        // guard applies to every branch, log out included.
        if (Utils.isFastDoubleClickForStartActivity() || BaseUserInfo.getInstances().getUserInfoDTO() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.message_notice: //消息通知
                Bundle bundle2 = new Bundle();
                // The reminder data may not be loaded yet; then the notice screen opens with an
                // empty bundle.
                if (presenter.getNotifyRemindBean() != null) {
                    bundle2.putSerializable("noitce_bundle", presenter.getNotifyRemindBean());
                }
                IntentUtils.skipActivity(MessageNoticeActivity.class, bundle2);
                // The unread indicator is hidden as soon as the notice screen is opened, without
                // waiting for a refresh.
                messageNoitceIv.setVisibility(View.GONE);
                break;
            //我的收藏
            case R.id.my_collect:
                IntentUtils.skipActivity(MyCollectActivity.class);
                break;
            //我的评论
            case R.id.my_comment:
                IntentUtils.skipActivity(MineCommentActivity.class);
                break;
            //班级巡管
            case R.id.class_manager:
                IntentUtils.skipActivity(MyClassActivity.class);
                break;
            // 阅读好友
            case R.id.read_friends:
                IntentUtils.skipActivity(ReadFriendsActivity2.class);
                break;
            case R.id.associated:
                IntentUtils.skipActivity(AssociateActivity2.class);
                break;
            case R.id.my_grade:
                Bundle bundle4 = new Bundle();
                // Tells the section screen it was opened from this page, through the isMyIn flag.
                bundle4.putBoolean("isMyIn", true);
                IntentUtils.skipActivity(SwitchSectionActivity.class, bundle4);
                break;
            //阅读历史
            case R.id.read_history:
                IntentUtils.skipActivity(ReadHistoryAct.class);
                break;
            //评论规则
            case R.id.read_rule:
                IntentUtils.skipActivity(ReadInputCommentRuleV2Activity.class);
                break;
            case R.id.feedback:
                // In the isFromeZTY case the separate feedback app is started by explicit
                // component, carrying user and app version data. If startActivity throws, for
                // example because that app is not installed, the catch shows a toast asking the
                // user to install it.
                if (CommonUtil.isFromeZTY(getActivity())) {
                    try {
                        Intent intent2 = new Intent("android.intent.action.MAIN");
                        Bundle bundle5 = new Bundle();
                        // Concatenating with an empty string turns the numeric user id into the
                        // String the extra needs.
                        bundle5.putString("usid", ""+BaseUserInfo.getInstances().getUserId());
                        bundle5.putString("packageName", XHAppUtil.getPackageName());
                        bundle5.putString("appName", XHAppUtil.getAppName());
                        bundle5.putInt("versionCode", XHAppUtil.getVersionCode());
                        bundle5.putString("versionName", XHAppUtil.getVersionName());
                        intent2.putExtras(bundle5);
                        intent2.addCategory(Intent.CATEGORY_LAUNCHER);
                        // NEW_TASK is added because the target activity belongs to another
                        // application's package.
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ComponentName cn = new ComponentName("com.xh.feedback", "com.xh.feedback.main.ui.impl.WelcomeActivity");
                        intent2.setComponent(cn);
                        startActivity(intent2);
                    } catch (Exception e) {
                        CustomToastUtil.showInfoToast("请先安装反馈");
                    }
                } else {
                    toH5FeedBack();
                }
                break;
            case R.id.share_list:
                Bundle bundle3 = new Bundle();
                // The share count is passed only once the reminder data has loaded; otherwise the
                // bundle stays empty.
                if (presenter.getNotifyRemindBean() != null) {
                    bundle3.putInt("share", presenter.getNotifyRemindBean().getShare());
                }
                IntentUtils.skipActivity(ShareListActivity.class, bundle3);
                break;
            //退出登录
            case R.id.layout_log_out:
                // Log out is handed to the presenter together with the current activity.
                presenter.logOut(getActivity());

                break;
            case R.id.come_back_img:
                ((MainActivity)getActivity()).showReadFragment();
                break;
        }
    }


    /**
     * Shows the read-limit dialog so it cannot be dismissed by Back or by touching outside it,
     * then makes it full screen through DialogUtil.
     */
    private void showLimitDialog() {

        studentReadLimitTimeDialog = new StudentReadLimitTimeDialog(getActivity());
        studentReadLimitTimeDialog.setCancelable(false);
        studentReadLimitTimeDialog.setCanceledOnTouchOutside(false);
        studentReadLimitTimeDialog.show();
        DialogUtil.fullScreenShowDialog(studentReadLimitTimeDialog, getActivity());
    }

    /**
     * 跳转H5反馈
     */
    private void toH5FeedBack() {
        try {
            FBaseInfo info = new FBaseInfo();
            info.setAppName(XHAppUtil.getAppName());
            info.setVersionName(XHAppUtil.getVersionName());
            info.setVersionCode(String.valueOf(XHAppUtil.getVersionCode()));
            UserInfoDTO dbUserLoginResponseToJavaBean = BaseUserInfo.getInstances().getUserInfoDTO();
            info.setTelephone(dbUserLoginResponseToJavaBean.getMobile());
            info.setClassName(dbUserLoginResponseToJavaBean.getClassName());
            info.setClassId(String.valueOf(dbUserLoginResponseToJavaBean.getClassId()));
            info.setPackageName(XHAppUtil.getPackageName());
            info.setUserId(String.valueOf(dbUserLoginResponseToJavaBean.getId()));
            // Joins the roles with commas and no trailing separator: ["a","b"] becomes "a,b", and
            // a null or empty list leaves the user type as "".
            StringBuilder userTypeStr = new StringBuilder();
            List<String> userTypeList = dbUserLoginResponseToJavaBean.getRoles();

            if (userTypeList != null && userTypeList.size() > 0) {
                for (int i = 0; i < userTypeList.size(); i++) {
                    if (i == userTypeList.size() - 1) {
                        userTypeStr.append(userTypeList.get(i));
                    } else {
                        userTypeStr.append(userTypeList.get(i));
                        userTypeStr.append(",");
                    }
                }
            }
            info.setUserType(userTypeStr.toString());
            if (CommonUtil.isFromeZTY(getContext())) {
                info.setDeviceType(CommonUtil.isFromeZTY(getContext()) ? 0 : 1);
                // Picks the feedback page address by environment value: 1, 2 and 3 each map to
                // their own host, and any other value falls back to the same address as 1.
                switch (XHApplication.getXHApplication().getEnvironment()) {
                    case 1:
                        info.setUrl("http://admin.feedback.example/manage/feedback/mobileFeedback.html");
                        break;
                    case 2:
                        info.setUrl("http://admin-test.feedback.example/manage/feedback/mobileFeedback.html");
                        break;
                    case 3:
                        info.setUrl("http://portal.feedback.example:82/manage/feedback/mobileFeedback.html");
                        break;
                    default :
                        info.setUrl("http://admin.feedback.example/manage/feedback/mobileFeedback.html");
                        break;
                }
            } else {
                switch (2) {
                    case 0:
                        info.setUrl("http://portal.feedback.example:82/manage/feedback/mobileFeedback.html");
                        break;
                    case 1:
                        info.setUrl("http://admin-test.feedback.example/manage/feedback/mobileFeedback.html");
                        break;
                    case 2:
                        info.setUrl("http://admin.feedback.example/manage/feedback/mobileFeedback.html");
                        break;
                    default :
                        info.setUrl("http://admin.feedback.example/manage/feedback/mobileFeedback.html");
                        break;
                }
            }
            // FBUtils.start receives the fully filled info; every setter above must run first,
            // because the try block ends at the first failure.
            FBUtils.start(getActivity(), info);
        } catch (Exception e) {
            CustomToastUtil.showErrorToast("参数异常");
            e.printStackTrace();
        }
    }



    /**
     * Keeps three copies of the new name in step: the cached user info, its saved copy under
     * GET_MY_INFO, and the visible label.
     */
    @Override
    public void onChangeSuccess(String name) {
        mGetFriendInfo.setName(name);
        AppConfig.put("GET_MY_INFO", mGetFriendInfo);
        tvUserName.setText(name);
    }

    /**
     * Renders user info from the presenter; a null argument leaves the page as it was. For
     * teachers the class text becomes the names in the stored MY_CLASS_LIST joined with "、", so
     * classes "A" and "B" give "A、B" and the second line reads "<school> A、B". An empty or absent
     * list keeps the class name from the user info. The call ends by asking the presenter to
     * refresh read time.
     */
    @Override
    public void setUserInfo(UserInfoDTO getMyInfo) {
        if (getMyInfo == null) {
            return;
        }
        mGetFriendInfo = getMyInfo;
        String className = getMyInfo.getClassName();
        if (getMyInfo.isTea()) {
            classTimeManager.setVisibility(View.VISIBLE);
            List<TeacherClassDTO> classList = AppConfig.getList("MY_CLASS_LIST", TeacherClassDTO.class);
            if (classList != null && !classList.isEmpty()) {
                className = JointUtils.joint(classList, new JointUtils.BaseSymbolJoinFunction<TeacherClassDTO>() {
                    @Override
                    public String apply(TeacherClassDTO item, int position, int size) {
                        return item.getClazzName();
                    }
                }, "、");
            }
        } else {
            classTimeManager.setVisibility(View.GONE);
        }
        // Utils.judgeUserType receives the profile image view and the activity; what it draws is
        // decided there.
        Utils.judgeUserType(getActivity(), mProfileImage);
        tvUserName.setText(getMyInfo.getName());
        tvUserName.setVisibility(View.VISIBLE);
        // Formats school and class with a single space between them, using the default locale.
        tvSchoolName.setText(String.format(Locale.getDefault(),"%s %s", getMyInfo.getSchoolName(), className));
        presenter.updateTime(getActivity());
    }

    @Override
    public void setUserInfo(GetFriendInfo getMyInfo) {

    }


    @Override
    public void updateTime(UserAlreadyReadTimerResponse response) {
        if (AppConfig.get("KEY_USER_TYPE", -1) == 1) {
            response.getRemainTime();
        }
    }

    /**
     * Shows or hides the share indicator; the HideShareRedCircleEvent handler also calls this with
     * false.
     */
    @Override
    public void showShareNotice(boolean show) {
        if (show) {
            shareCircleIv.setVisibility(View.VISIBLE);
        } else {
            shareCircleIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSystemNotice(boolean show) {
        if (show) {
            messageNoitceIv.setVisibility(View.VISIBLE);
        } else {
            messageNoitceIv.setVisibility(View.GONE);
        }
    }

    /**
     * A failed load shows both a tip dialog and an error toast; the long error code is narrowed to
     * int for the dialog.
     */
    @Override
    public void loadFailed(long errorCode, String msg, Object obj, String errServiceId) {
        TipDialogHelper.showTipDialog(getActivity(), (int) errorCode, msg, errServiceId);
        CustomToastUtil.showErrorToast(msg);
    }


    @Override
    public void showCommentCount(NotifyRemindBean notifyRemindBean) {
        try {
            "teacher".equals(BaseUserInfo.getInstances().getUserType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        // Unbinding after super clears every bound field, so view fields are null between
        // onDestroyView and the next bind.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume; the null check skips the refresh when no presenter has been
        // created yet.
        if (presenter != null) {
            getUserInfo();
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onFirstUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Requests user info and then notification reminders. A call that follows another within the
     * throttle window of Utils.isFastDoubleClickForNoitce is dropped, so back-to-back calls from
     * initView and onResume may trigger only one load.
     */
    public void getUserInfo() {
        if (Utils.isFastDoubleClickForNoitce() || presenter == null) {
            return;
        }
        presenter.getUserInfo();
        presenter.notifyRemind();

    }

    /**
     * 打印剩余阅读时间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateTimeUserReadTimeEvent updateTimeUserReadTimeEvent) {
        if (AppConfig.get("KEY_USER_TYPE", -1) != 1) {
            return;
        }
        int userReadTime = updateTimeUserReadTimeEvent.getUserReadTime();
        String showTimeStr = "目前剩余 ：" + (userReadTime < 0 ? 0 : userReadTime) + "  分钟";
        XHLog.d("updateTime", "实时修改用户剩余时间显示 " + showTimeStr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SetGradeEvent setGradeEvent) {
        // Starts LauncherActivity and then finishes the host; both the cast and the finish call
        // assume the host is MainActivity.
        MainActivity mainActivity = (MainActivity) getActivity();
        getActivity().startActivity(new Intent(getActivity(),LauncherActivity.class));
        mainActivity.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideShareRedCircleEvent hideShareRedCircleEvent) {
        // Reuses showShareNotice so the indicator is hidden by the same code path the presenter
        // uses.
        showShareNotice(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Only the push message with this specific key is handled. Its JSON string from the event
        // bundle is parsed by Gson into a MessageNoticeBean and inserted or updated in the local
        // message table; other messages and a null event are ignored.
        if (event != null) {
            //处理消息
            if (event.getMessage().equals("com.xh.push.message.trans.com.xh.areadunc")) {
                String jsonStr = event.getBundle().getString("com.xh.push.message.trans.com.xh.areadunc");
                XHLog.e("pushMessage",jsonStr);
                Gson gson = new Gson();
                MessageNoticeBean noticeBean = gson.fromJson(jsonStr, MessageNoticeBean.class);
                DBFactory.getMessageNoticeService().insertOrUpdate(noticeBean);
            }
        }
    }

}
