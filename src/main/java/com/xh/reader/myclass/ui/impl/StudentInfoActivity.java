/*
 * Shows a student's profile to a teacher, with a header menu for time management and comment
 * restriction. initView reads the student id and class name from the intent extras and asks the
 * presenter to load that student. setStudentInfo(GetFriendInfo) copies a loaded record into the
 * bound text views. The header's right icon opens a popup whose two entries each dismiss it and
 * open a dialog, and confirming that dialog calls the presenter with the stored student id.
 */
package com.xh.reader.myclass.ui.impl;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.xh.common.base.BaseActivity;
import com.xh.common.util.NumberUtil;
import com.xh.common.util.Utils;
import com.xh.common.widget.PromptDialog;
import com.xh.common.widget.TimeManagementDialog;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.bean.GetFriendInfo;
import com.xh.reader.myclass.presenter.impl.StudentInfoPresenter;
import com.xh.reader.myclass.ui.IStudentInfoView;

/**
 * @desc:老师点击学生的个人资料
 */
public class StudentInfoActivity extends BaseActivity<IStudentInfoView, StudentInfoPresenter> implements IStudentInfoView {
    @Bind(R.id.head_portrait)
    ImageView headPortrait;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_school)
    TextView tvSchool;
    @Bind(R.id.tv_sectors)
    TextView tvSectors;
    @Bind(R.id.tv_grade)
    TextView tvGrade;
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.tv_class_name_stu)
    TextView tvClassName;
    @Bind(R.id.tv_grade_name_stu)
    TextView tvGradeName;
    @Bind(R.id.tv_sectors_name_stu)
    TextView tvSectorsName;
    @Bind(R.id.tv_comment_total)
    TextView tvTime;
    @Bind(R.id.tv_school_name_stu)
    TextView schoolName;
    /**
     * Replaced with a new popup on every icon tap. Both entry handlers dismiss whichever popup is
     * current, so they depend on the icon handler having run first.
     */
    private PopupWindow mPopupWindow;
    /**
     * Taken from the "friend_id" extra, and read again by refresh and both presenter actions.
     * Bundle.getLong yields 0 when the key is absent.
     */
    private long mStudentId;
    /**
     * The class name comes from the caller's extras, not from the loaded record.
     */
    private String className;

    @Override
    public void initView() {
        mHeadWidget.setTitleText(getResources().getString(R.string.student_info)).hideViewLine()
                .setRightAfterIcon(R.mipmap.ic_more_gn).setRightAfterImgOnClickListener(mRightAfterImgOnClickListener);
        // The intent must carry extras; if it does not, bundle is null and the next line throws.
        Bundle bundle = getIntent().getExtras();
        mStudentId = bundle.getLong("friend_id");//学生或者老师ID
        className = bundle.getString("KEY_CLASS_NAME");
        presenter.getStudentInfo(mStudentId);
    }

    @Override
    public StudentInfoPresenter initPresenter() {
        return new StudentInfoPresenter(this);
    }

    /**
     * Several labels come in pairs and receive the same value: class name into tvClassName and
     * tvClass, grade into tvGradeName and tvGrade, school into schoolName and tvSchool.
     */
    public void setStudentInfo(GetFriendInfo info) {
        tvClassName.setText(className);
        tvClass.setText(className);
        tvGradeName.setText(info.getSGrade());
        tvGrade.setText(info.getSGrade());
        tvSectorsName.setText(info.getsSectors());
        // The reading time is turned into text before String.format, so a placeholder in the
        // now_reading_time template receives, for example, "45" for a reading time of 45.
        tvTime.setText(String.format(getResources().getString(R.string.now_reading_time),String.valueOf(info.getReadingTime())));
        // Hands the portrait, user name and user id, together with the headPortrait view, to
        // Utils.judgeUserType.
        Utils.judgeUserType(this, info.getSPortrait(), headPortrait, info.getSUserName(), info.getIUserId());
        tvUserName.setText(info.getSUserName());
        schoolName.setText(info.getSSchoolName());
        tvSchool.setText(info.getSSchoolName());
        tvSectors.setText(info.getsSectors());
    }

    @Override
    public void setStudentInfo(UserInfoDTO userInfoDTO) {

    }

    @Override
    public void isLimit(int state) {

    }


    /**
     * Reloads the same student using the id saved in initView.
     */
    @Override
    public void refresh() {
        presenter.getStudentInfo(mStudentId);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_student_info;
    }

    /**
     * Builds and shows the time and comment popup under the header's right icon, then wires its
     * two entries.
     */
    private View.OnClickListener mRightAfterImgOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores a tap that comes too soon after the previous one, so a double tap does not
            // stack two popups.
            if (Utils.isFastDoubleClickForStartActivity())
                return;
            View popuView = LayoutInflater.from(StudentInfoActivity.this).inflate(R.layout.popuwindow_time_and_comment, null);
            TextView timeTv = (TextView) popuView.findViewById(R.id.tv_time_management);
            TextView restictTv = (TextView) popuView.findViewById(R.id.tv_restrict_comment);
            //设置popupwindow
            mPopupWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // PopupWindow needs a background drawable on older Android versions before a tap
            // outside the popup or the back key will dismiss it.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            //算出显示的坐标
            popuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popuHeigh = popuView.getMeasuredHeight();

            int[] location = new int[2];
            v.getLocationOnScreen(location);

            // The horizontal offset is one of two dimensions, dp_30 or dp_15, as picked by
            // Utils.getDimensionByDevice.
            int xOff = Utils.getDimensionByDevice(R.dimen.dp_30, R.dimen.dp_15);

            // With TOP | RIGHT gravity, xOff is measured from the right edge of the screen and y
            // from the top. For example, an icon whose top is at 80 px and a popup 200 px tall
            // place the popup at y = 80 + 50 = 130.
            mPopupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, xOff, location[1] + popuHeigh / 4);
            restictTv.setOnClickListener(mRestrictCommentOnClick);
            timeTv.setOnClickListener(mTimeManagementOnClick);

        }
    };


    /**
     * Closes the popup and opens a time dialog. On confirm, the chosen time goes to the presenter
     * for this student.
     */
    public View.OnClickListener mTimeManagementOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            // Closes the popup before the dialog opens, so the two are never shown together.
            mPopupWindow.dismiss();
            new TimeManagementDialog(StudentInfoActivity.this).builder().setTitle(getResources().getString(R.string.time_management))
                    .setPositiveButton(getResources().getString(R.string.confirm_muilitselect), new TimeManagementDialog.TimeManagementOnListener() {
                        @Override
                        public void onTime(View v, int Purpose, String time) {

                            // A value such as "+30" has its first character removed, giving "30",
                            // before NumberUtil.toInt converts it.
                            if (time.contains("+")) {
                                time = time.substring(1);
                            }
                            // The purpose code from the dialog is passed through unchanged.
                            presenter.timeManagement(mStudentId, Purpose, NumberUtil.toInt(time));
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel_to_thank), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();

        }
    };


    /**
     * Closes the popup and asks for confirmation. Only the positive button calls restrictComment
     * for this student; the negative handler does nothing.
     */
    private View.OnClickListener mRestrictCommentOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            mPopupWindow.dismiss();
            new PromptDialog(StudentInfoActivity.this).builder().setMsg(getResources().getString(R.string.students_will_not_comment_in_the_day_time)).setPositiveButton(getResources().
                    getString(R.string.confirm_muilitselect), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.restrictComment(mStudentId);
                }
            }).setNegativeButton(getResources().getString(R.string.cancel_to_thank), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }
    };


}
