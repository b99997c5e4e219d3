/*
 * A teacher-facing student profile page whose actions are rows in the layout rather than a popup
 * menu. initView registers with EventBus, reads the student id and class name, asks the presenter
 * to load the student, and wires the action rows. setStudentInfo(UserInfoDTO) stores the record
 * and fills the views, and isLimit updates only the restrict-comment label. A ReloadBadComments
 * event makes the page reload the same student. onDestroy unregisters from EventBus and writes "0"
 * under "choose_stu_details".
 */
package com.xh.reader.myclass.ui.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseActivity;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.event.ReloadBadComments;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.NumberUtil;
import com.xh.common.util.Utils;
import com.xh.common.widget.TimeManagementDialog;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.ui.impl.FriendInfoActivity;
import com.xh.reader.myclass.presenter.impl.StudentInfoPresenter;
import com.xh.reader.myclass.ui.IStudentInfoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentInfoActivity2 extends BaseActivity<IStudentInfoView, StudentInfoPresenter> implements IStudentInfoView {

    @Bind(R.id.head_portrait)
    ImageView headPortrait;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_sectors)
    TextView tvSectors;
    @Bind(R.id.tv_class_name_stu)
    TextView tvClassName;
    @Bind(R.id.tv_grade_name_stu)
    TextView tvGradeName;
    @Bind(R.id.tv_sectors_name_stu)
    TextView tvSectorsName;
    @Bind(R.id.tv_comment_total)
    TextView tvTime;

    @Bind(R.id.bad_comment_totals)
    TextView tvBadComments;

    @Bind(R.id.limit_comment_tv)
    TextView limitCommentTv;

    @Bind(R.id.tv_school_name_stu)
    TextView schoolName;

    @Bind(R.id.layout_grade)
    LinearLayout timeManagerLl;
    @Bind(R.id.layout_class)
    LinearLayout limitCommentLl;
    @Bind(R.id.layout_school)
    LinearLayout readDynamicsLl;
    @Bind(R.id.info2_layout_time)
    RelativeLayout readTimeRel;

    @Bind(R.id.gag)
    LinearLayout gag;


    @Bind(R.id.btn_bad_comment_details)
    Button badCommentDetails;

    /**
     * 用户ID
     */
    long mStudentId;
    /**
     * Holds the record most recently passed to setStudentInfo.
     */
    UserInfoDTO studentInfo;

    private String className;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_student_info2;
    }

    @Override
    public void initView() {
        // An exception at any step, such as null extras, is printed, and every step after it is
        // skipped. In that case the rows may be left without click listeners.
        try {
            // Registered before loading starts so that a ReloadBadComments event is received from
            // then on. This must be paired with the unregister call in onDestroy.
            EventBus.getDefault().register(this);
            mHeadWidget.setTitleText(getResources().getString(R.string.student_info)).hideViewLine();
            Bundle bundle = getIntent().getExtras();
            mStudentId = bundle.getLong("friend_id");
            className = bundle.getString("KEY_CLASS_NAME");
            presenter.getStudentInfo(mStudentId);

            timeManagerLl.setOnClickListener(mTimeManagementOnClick);//时间管理

            limitCommentLl.setOnClickListener(mRestrictCommentOnClick);

            readDynamicsLl.setOnClickListener(new ReadDynamicsListener());//阅读动态

            badCommentDetails.setOnClickListener(mBadCommentDetailsOnclick);//差评
            // The gag row is always hidden on this page.
            gag.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
        AppConfig.put("choose_stu_details", "0");
    }


    @Override
    public StudentInfoPresenter initPresenter() {
        return new StudentInfoPresenter(this);
    }


    @Override
    public void setStudentInfo(UserInfoDTO studentInfo) {
        try {
            this.studentInfo = studentInfo;
            tvClassName.setText(className);
            // Reading time is shown as a bare number with no template. Bad comments, just below,
            // are shown the same way.
            tvTime.setText(String.valueOf(studentInfo.getReadingTime()));
            String badComment = String.valueOf(studentInfo.getBadComments());
            tvBadComments.setText(badComment);

            // The record's roles go through BaseUserInfo.checkRoles, and its result is passed on
            // to checkUserType before the avatar is set.
            String res = BaseUserInfo.getInstances().checkRoles(studentInfo.getRoles());
            BaseUserInfo.getInstances().checkUserType(res);
            // An empty portrait string is passed, so only the name and id from the record reach
            // judgeUserType.
            Utils.judgeUserType(this, "", headPortrait, studentInfo.getName(), studentInfo.getId());

            tvUserName.setText(studentInfo.getName());
            schoolName.setText(studentInfo.getSchoolName());
            // The record's review status decides the restrict-comment label, using the same rule
            // as isLimit.
            showlimitTips(studentInfo.getReviewStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        presenter.getStudentInfo(mStudentId);
    }


    /**
     * Updates only the label after a comment-permission change; the rest of the page is not
     * reloaded.
     */
    @Override
    public void isLimit(int state) {
        showlimitTips(state);
    }

    /**
     * 显示限制留言提示
     *
     * @param mode 评论状态，2 时显示取消禁言
     */
    private void showlimitTips(int mode) {
        // Only a status of 2 shows cancel_gag. Any other value, for example 0 or 1, shows
        // restrict_comments.
        if (mode != 2) {
            limitCommentTv.setText(getResources().getString(R.string.restrict_comments));
        } else {
            limitCommentTv.setText(getResources().getString(R.string.cancel_gag));
        }
    }


    /**
     * Delivered on the main thread so refresh can touch views. Each event reloads the whole
     * student record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadCommentsOfBad(ReloadBadComments event) {
        refresh();
    }

    public View.OnClickListener mTimeManagementOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores a tap that follows the previous one too closely.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            new TimeManagementDialog(StudentInfoActivity2.this).builder().setTitle(getResources().getString(R.string.time_management))
                    .setPositiveButton(getResources().getString(R.string.confirm_muilitselect), (v1, Purpose, time) ->
                    {
                        // A value such as "+15" becomes "15" before conversion to int.
                        if (time.contains("+")) {
                            time = time.substring(1);
                        }
                        presenter.timeManagement(mStudentId, Purpose, NumberUtil.toInt(time));
                    }).setNegativeButton(getResources().getString(R.string.cancel_to_thank), v1 -> {
            }).show();
        }
    };

    /**
     * Calls the presenter with no arguments and no confirmation dialog.
     */
    private View.OnClickListener mRestrictCommentOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            presenter.operationStudentCommentPower();
        }
    };

    /**
     * Opens StuBadCommentDetailsActivity and passes the student id under "friend_id".
     */
    private View.OnClickListener mBadCommentDetailsOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            Bundle mBundle = new Bundle();
            mBundle.putLong("friend_id", mStudentId);
            IntentUtils.skipActivity(StuBadCommentDetailsActivity.class, mBundle);
        }
    };


    /**
     * Opens FriendInfoActivity for this student. It passes the id under "friend_id", and sets both
     * "is_teacher_vs_student" and "IS_READ_STATE_COME_INE" to true.
     */
    private class ReadDynamicsListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }

            Bundle mBundle = new Bundle();
            mBundle.putLong("friend_id", mStudentId);
            mBundle.putBoolean("is_teacher_vs_student", true);
            mBundle.putBoolean("IS_READ_STATE_COME_INE", true);
            IntentUtils.skipActivity(FriendInfoActivity.class, mBundle);
        }
    }
}
