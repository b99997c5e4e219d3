/*
 * Shows another user's profile and lets the current user like comments, mark them improper, and
 * add, accept, refuse or remove the user as a friend. initView reads the user id and entry flags
 * from the intent extras and asks the presenter for the profile. The presenter answers through the
 * IFriendInfoView callbacks here. setOtherFriendInfo then picks either the full view with a tabbed
 * pager or the limited view with a comment list. It decides this from whether the user is the
 * current user's student and from mRelationType. Like and improper requests go out through the
 * presenter, and their success callbacks patch the row or the list in place.
 */
package com.xh.reader.my.ui.impl;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.xh.common.base.BaseActivity;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.event.MessageEvent;
import com.xh.common.event.NotReadFriendFabulousEvent;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.GsonUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.PromptDialog;
import com.xh.common.widget.smarttab.XViewPager;
import com.xh.reader.R;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.reader.my.adapter.FriendCommentAdapter;
import com.xh.reader.my.adapter.VPFriendInfoAdapter;
import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.presenter.impl.FriendInfoPresenter;
import com.xh.reader.my.ui.IFriendInfoView;
import com.xh.reader.read.bean.ArticleBean;
import com.xh.xhcore.common.util.XHLog;
import com.xh.xhcore.common.util.XHScreenUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendInfoActivity extends BaseActivity<IFriendInfoView, FriendInfoPresenter> implements IFriendInfoView {

    private static final int REQUEST_TYPE = 1;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_school_name)
    TextView tvSchoolName;
    @Bind(R.id.tv_class_name)
    TextView tvClassName;
    @Bind(R.id.layout_friend)
    LinearLayout layoutFriend;
    @Bind(R.id.rv_comment_dynamic)
    RecyclerView rvCommentDynamic;
    @Bind(R.id.rl_not_read_friends)
    LinearLayout rlNotReadFriends;
    @Bind(R.id.fragment_smart_tab_layout)
    SmartTabLayout fragmentSmartTabLayout;
    @Bind(R.id.fragment_pager)
    XViewPager fragmentPager;
    @Bind(R.id.layout_read_friends)
    LinearLayout layoutReadFriends;
    @Bind(R.id.layout_prompt)
    LinearLayout layoutPrompt;
    @Bind(R.id.agree_or_refuse)
    LinearLayout agreeOrRefuselL;
    @Bind(R.id.layout_applied)
    LinearLayout layoutApplied;
    @Bind(R.id.tv_refused)
    TextView tvRefused;
    @Bind(R.id.tv_agreed)
    TextView tvAgreed;
    @Bind(R.id.new_add_friend_tv)
    TextView newFriendAddTv;
    /**
     * Id of the profile being shown. It is read once in initView and reused for every presenter
     * request and for the pager adapter.
     */
    private long mId;
    private FriendCommentAdapter mFriendCommentAdapter;
    PopupWindow popupWindow;
    private int userType;
    /**
     * Entry flags from the extras. Together with mRelationType they decide which add, agree or
     * refuse controls isReadFriend shows.
     */
    private boolean isReadComeIn;
    private String userName;
    private String friendName;
    String friendClazzName;
    String friendSchoolName;

    private boolean addOrSearch;
    List<String> friendRoles;
    /**
     * Relation code from the profile. Values 1, 3, 4 and 5 get the full view and the delete menu;
     * any other value gets the limited view with add or reply controls.
     */
    private int mRelationType;
    /**
     * Stays null until setNotFriend receives a non-empty list, which is then handed to the adapter
     * through refresh. improperSuccess removes items from it.
     */
    private List<FriendDetailedInfo> mFriendCommentList;
    /**
     * Row view of the most recent like request. It is stored before the presenter call so
     * fabulousSuccess knows which row to update. A second like sent before the first answer
     * arrives replaces it.
     */
    View fabulousView;

    /**
     * 点赞
     */
    private class FabulousComment implements FriendCommentAdapter.FabulousCommentNotReadFriend{

        /**
         * Stores the tapped row first, because the success callback receives only the data item
         * and not the view.
         */
        @Override
        public void fabulous(View fabulousView, FriendDetailedInfo friendDetailedInfo) {
            FriendInfoActivity.this.fabulousView = fabulousView;
            presenter.fabulousComment(friendDetailedInfo);
        }
    }

    /**
     * 评论页面跳转回调
     */
    private FriendCommentAdapter.ActivityJumpCallBack mActivityJumpCallBack = new FriendCommentAdapter.ActivityJumpCallBack() {
        @Override
        public void jump(int type, ArticleBean mArticleBean) {
            presenter.jump2ReadPicturePage(mArticleBean);
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_friend_info;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public FriendInfoPresenter initPresenter() {
        return new FriendInfoPresenter(this);
    }

    @Override
    public void initView() {
        // getExtras must be non-null. Missing primitive keys read as 0 or false, so without
        // friend_id every request goes out for id 0.
        Bundle bundle = getIntent().getExtras();
        mId = bundle.getLong("friend_id");
        userType = bundle.getInt("READ_Friend_type");
        userName = BaseUserInfo.getInstances().getUserName();
        presenter.setFriendUserId(mId);
        isReadComeIn = bundle.getBoolean("IS_READ_STATE_COME_INE");
        addOrSearch = bundle.getBoolean("add_or_search");
        mHeadWidget.setTitleText(getString(R.string.read_friend_data)).hideViewLine();
        // The answer arrives in setOtherFriendInfo, which drives the rest of the screen setup.
        presenter.getOtherFriendInfo(mId);
    }


    @Override
    public void initViewPage(List<String> titles) {
        // Null or empty titles leave the pager without an adapter. The offscreen limit equals the
        // page count, so with 3 titles all 3 pages stay alive while swiping instead of being
        // rebuilt.
        if (null != titles && !titles.isEmpty()) {
            fragmentPager.setOffscreenPageLimit(titles.size());
            fragmentPager.setAdapter(
                    new VPFriendInfoAdapter(getSupportFragmentManager(), titles, mId));
            fragmentSmartTabLayout.setViewPager(fragmentPager);
            fragmentSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int arg0) {

                }
            });
        }
    }

    @Override
    public void setNotFriend(List<FriendDetailedInfo> data) {
        // data must be non-null. An empty list shows the prompt and keeps the previous list.
        // Otherwise the prompt is hidden and the adapter built in setOtherFriendInfo gets the new
        // list, so this call relies on that adapter already existing.
        if (data.isEmpty()) {
            layoutPrompt.setVisibility(View.VISIBLE);
        } else {
            layoutPrompt.setVisibility(View.GONE);
            mFriendCommentList = data;
            mFriendCommentAdapter.refresh(mFriendCommentList);
        }
    }

    @Override
    public void setOtherFriendInfo(FriendListBean otherFriendInfo) {

        tvName.setText(otherFriendInfo.getUserName());
        // These profile details are kept for onClick, which passes them to the add, agree and
        // refuse requests.
        friendName = otherFriendInfo.getUserName();
        friendClazzName = otherFriendInfo.getClazzName();
        friendSchoolName = otherFriendInfo.getSchoolName();
        friendRoles = otherFriendInfo.getRoles();
        tvSchoolName.setText(otherFriendInfo.getSchoolName());
        tvClassName.setText(otherFriendInfo.getClazzName());
        mRelationType = otherFriendInfo.getRelationType();
        // This local userType shadows the field read from the extras. It holds the role string
        // derived from the profile's roles.
        String userType = BaseUserInfo.getInstances().checkRoles(otherFriendInfo.getRoles());
        BaseUserInfo.getInstances().checkUserType(userType);
        Utils.judgeUserType(this, "", ivHead, otherFriendInfo.getUserName(), otherFriendInfo.getUserId());

        boolean myStudentBoolean = presenter.isMyStudent((int)mId);

        // Being the current user's student grants the full view whatever mRelationType is.
        if (myStudentBoolean) {
            XHLog.d("data", "my student");
            showAllUserInfo();
        } else {
            XHLog.d("data", "not my student  mRelationType = " + mRelationType);
            // For example, mRelationType 2 falls to the else branch: the limited layout, a
            // one-column comment list and the add or reply controls.
            if (mRelationType == 1 || mRelationType == 3 || mRelationType == 4 || mRelationType == 5) {
                showAllUserInfo();
            } else {
                layoutReadFriends.setVisibility(View.GONE);
                rlNotReadFriends.setVisibility(View.VISIBLE);
                // A GridLayoutManager with span 1 lays the comments out as a single column.
                rvCommentDynamic.setLayoutManager(new GridLayoutManager(this, 1));
                // The adapter is created before getCommentContent so that setNotFriend, which
                // answers that request, has an adapter to refresh.
                mFriendCommentAdapter = new FriendCommentAdapter(mFriendCommentList);
                rvCommentDynamic.setAdapter(mFriendCommentAdapter);
                FabulousComment fabulousComment = new FabulousComment();
                presenter.getCommentContent(mId, 0, 3);

                mFriendCommentAdapter.setImproperCommentListener(new FriendCommentAdapter.ImproperCommentListener() {
                    @Override
                    public void improper(View view, FriendDetailedInfo friendDetailedInfo) {
                        showPop(view, friendDetailedInfo);
                    }
                });
                mFriendCommentAdapter.setFabulousCommentNotReadFriend(fabulousComment);
                // With these relation codes isReadFriend always takes its non-friend path and
                // shows the add or reply controls.
                isReadFriend();
            }
        }
    }


    private void showPop(View view,FriendDetailedInfo friendDetailedInfo){
        UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
        // Only a user whose own roles resolve to teacher gets the popup. It appears only for a
        // comment whose author has userType 1 or a student role; otherwise the call shows nothing.
        String roleType = BaseUserInfo.getInstances().checkRoles(userInfoDTO.getRoles());
        boolean isTeacher = "teacher".equals(roleType);
        if(isTeacher && (friendDetailedInfo.getUserType() == 1 || isStudent(friendDetailedInfo.getRoles()))){
            showPopupWindow(friendDetailedInfo,view);
        }
    }

    private boolean isStudent(List<String> roles){
        // Matches by substring on the JSON form of the list, so any role whose text contains
        // student counts. A null list gives false.
        if(null != roles && GsonUtils.getJsonString(roles).contains("student")){
            return true;
        }

        return false;
    }

    /**
     * Stores the window in the field so the click handler can dismiss it after sending the
     * improper request. Each call replaces the field with a new window.
     */
    public void showPopupWindow(FriendDetailedInfo friendDetailedInfo,View improperView){
        View contentView = LayoutInflater.from(XHApplication.mContext).inflate(R.layout.delete_comment_layout,null);
        TextView tvImproper = (TextView) contentView.findViewById(R.id.delete);
        tvImproper.setText(getString(R.string.improper));
        tvImproper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.teacherImproperStudentComment(friendDetailedInfo);
                if(null != popupWindow && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });
        // Sizes come from dimension resources in pixels. dp_30 shifts the popup back down so it
        // overlaps the tapped view.
        int width =  (int)XHApplication.mContext.getResources().getDimension(R.dimen.dp_150);
        int height =   (int)XHApplication.mContext.getResources().getDimension(R.dimen.dp_90);
        int dp_30 =   (int)XHApplication.mContext.getResources().getDimension(R.dimen.dp_30);
        popupWindow = new PopupWindow(contentView,width,height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        improperView.getLocationOnScreen(location);
        // Centres the popup horizontally and puts its bottom just above the view. With a 1080 px
        // screen and a 300 px wide popup, x is 540 - 150 = 390. With the view at y 800, a 180 px
        // high popup and dp_30 of 60, y is 800 - 180 + 60 = 680.
        popupWindow.showAtLocation(improperView, Gravity.TOP | Gravity.LEFT,XHScreenUtil.getScreenWidth() / 2 - popupWindow.getWidth()/2 ,
                location[1]- popupWindow.getHeight() +dp_30);

    }

    private void showAllUserInfo() {
        // Full profile: the pager layout replaces the limited comment layout.
        layoutReadFriends.setVisibility(View.VISIBLE);
        rlNotReadFriends.setVisibility(View.GONE);
        isReadFriend();
        // The presenter is initialised only on this path, never for the limited view.
        presenter.initialize();
    }

    //判断是否是读友
    private void isReadFriend() {
        // Codes 1, 3, 4 and 5 get the more icon, which opens the delete menu, and no apply
        // controls. Otherwise an entry with isReadComeIn only hides the add button. Other entries
        // show the apply area: agree and refuse when addOrSearch is true, otherwise the add
        // button.
        if (mRelationType == 1 || mRelationType == 3 || mRelationType == 4 || mRelationType == 5) {
            mHeadWidget.setRightAfterIcon(R.mipmap.ic_more_gn)
                    .setRightAfterImgOnClickListener(mRightAfterImgOnClickListener);
            layoutApplied.setVisibility(View.GONE);
        } else {
            if (isReadComeIn) {
                newFriendAddTv.setVisibility(View.GONE);
            } else {
                layoutApplied.setVisibility(View.VISIBLE);
                agreeOrRefuselL.setVisibility(View.GONE);
                newFriendAddTv.setVisibility(View.VISIBLE);
                if (addOrSearch) {
                    agreeOrRefuselL.setVisibility(View.VISIBLE);
                    newFriendAddTv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void deleteSuccess(String tip) {
        // refresh_success is posted before finish so EventBus subscribers elsewhere can reload.
        // The toast uses friendName, which is set once the profile has loaded.
        EventBus.getDefault().post(new MessageEvent("refresh_success"));
        CustomToastUtil.showSuccessToast("你已成功将" + friendName + "从你的读友录中移除");
        finish();
    }

    @Override
    public void agreedOrRefuseSuccess(String tip) {
        // Same refresh broadcast and close as deleteSuccess, but the toast shows the presenter's
        // tip.
        EventBus.getDefault().post(new MessageEvent("refresh_success"));
        CustomToastUtil.showSuccessToast(tip);
        finish();
    }

    @Override
    public void fabulousSuccess(FriendDetailedInfo friendDetailedInfo) {
        // Acts only on the row stored in fabulousView; with no row stored, neither the view nor
        // the data item changes. Example: praiseCount 4 displays 5, and the item then stores 5
        // with status 1.
        if (null != fabulousView) {
            ImageView imgFb = (ImageView) fabulousView.findViewById(R.id.fabulous_icon);
            TextView tvFbCount = (TextView) fabulousView.findViewById(R.id.fabulous_number);
            imgFb.setImageResource(R.mipmap.btn_fabulous_pressed);
            tvFbCount.setTextColor(getResources().getColor(R.color.color_4b80e0));
            int count = friendDetailedInfo.getPraiseCount() + 1;
            tvFbCount.setText("" + count);
            friendDetailedInfo.setPraiseCount(count);
            friendDetailedInfo.setPraiseStatus(1);
        }
    }

    @Override
    public void improperSuccess(FriendDetailedInfo friendDetailedInfo) {
        // Removes by equals on the item, then tells the adapter the whole data set changed.
        // mFriendCommentList must already be set by setNotFriend.
        if(mFriendCommentList.contains(friendDetailedInfo)){
            mFriendCommentList.remove(friendDetailedInfo);
            mFriendCommentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击右上角更多
     */
    private View.OnClickListener mRightAfterImgOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shares the fast-click guard with onClick, so a tap the guard reports as too fast
            // opens nothing.
            if (Utils.isFastDoubleClickForStartActivity()) {
                return;
            }
            View contentView = LayoutInflater.from(FriendInfoActivity.this).inflate(R.layout.popuwindow_up, null);
            LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.layout_delete_or_add);
            final TextView tvDeleteOrAdd = (TextView) contentView.findViewById(R.id.tv_delete_or_add);
            // This is a local window, separate from the popupWindow field used by showPopupWindow.
            // The fourth argument makes it focusable, so with the background set a tap outside or
            // back closes it.
            final PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            // measure(0, 0) passes UNSPECIFIED for both sides, which gives the content's natural
            // size before it is shown. Only the height is used: an icon at y 50 and a height of
            // 120 place the window at y 110.
            contentView.measure(0, 0);
            int width = contentView.getMeasuredWidth();
            int height = contentView.getMeasuredHeight();

            int[] location = new int[2];
            v.getLocationOnScreen(location);
            popupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT,
                    Utils.getDimensionByDevice(R.dimen.dp_30, R.dimen.dp_15), location[1] + height / 2);
            final String s;

            // The label follows the same relation test as isReadFriend: delete for codes 1, 3, 4
            // and 5, add for the rest.
            if (mRelationType == 1 || mRelationType == 3 || mRelationType == 4 || mRelationType == 5) {
                s = getString(R.string.delete);
            } else {
                s = getString(R.string.add);
            }
            tvDeleteOrAdd.setText(String.format(getResources().getString(R.string.add_or_remove_read_friends), s));
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // Only the delete case opens a confirmation. The removal request goes out on
                    // confirm, and deleteSuccess then closes the screen.
                    if (mRelationType == 1 || mRelationType == 3 || mRelationType == 4 || mRelationType == 5) {
                        new PromptDialog(FriendInfoActivity.this).builder()
                                .setMsg(String.format(getResources().getString(R.string.whether_to_add_or_remove_him), s))
                                .setPositiveButton(getResources().getString(R.string.confirm_muilitselect), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // PromptDialog already drops a double tap on confirm.
                                        presenter.deleteFriend(mId);
                                    }
                                }).setNegativeButton(getResources().getString(R.string.cancel_to_thank), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    }

                }
            });
        }
    };

    /**
     * 添加、同意、拒绝读友
     */
    @OnClick({R.id.tv_refused, R.id.tv_agreed, R.id.new_add_friend_tv})
    public void onClick(View view) {
        // A guarded repeat tap returns before any request is sent. Each case passes the profile
        // details kept by setOtherFriendInfo, so the profile must have loaded first.
        if (Utils.isFastDoubleClickForStartActivity()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_refused:
                ((FriendInfoPresenter) presenter).refusedFriend(userName, friendName, mId, 1, friendClazzName,
                        friendSchoolName, friendRoles);
                break;
            case R.id.tv_agreed:
                ((FriendInfoPresenter) presenter).agreedFriend(userName, friendName, mId, 1, friendClazzName,
                        friendSchoolName, friendRoles);
                break;
            case R.id.new_add_friend_tv:
                ((FriendInfoPresenter) presenter).addFriend(userName, friendName, mId, 1, friendClazzName,
                        friendSchoolName, friendRoles);
                break;
            default:
                break;
        }
    }

    /**
     * 点赞
     */
    @Subscribe
    public void onEventMainThread(NotReadFriendFabulousEvent notReadFriendFabulousEvent) {
        // Same path as FabulousComment.fabulous, but for likes posted as events. The row is stored
        // before the request so fabulousSuccess can update it.
        fabulousView = notReadFriendFabulousEvent.getRootView();
        presenter.fabulousComment(notReadFriendFabulousEvent.getFriendDetailedInfo());
    }
}
