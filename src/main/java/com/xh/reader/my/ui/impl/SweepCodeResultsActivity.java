/*
 * Shows another reader's profile after a QR scan: initView reads the friend id from the intent and
 * asks the presenter for that user, whose answer arrives in setOtherFriendInfo. That callback
 * fills the header, then picks a layout by relation type: related users get the role tab pager via
 * presenter.initialize, others get a comment list whose data comes back through setNotFriend.
 * Likes on comments go to the presenter, and fabulousView, set by the adapter callback or an
 * event-bus event, tells fabulousSuccess which row to update. The relate button sends a request
 * whose success shows a toast and closes the screen.
 */
package com.xh.reader.my.ui.impl;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.xh.common.base.BaseActivity;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.event.NotReadFriendFabulousEvent;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.AlertDialog;
import com.xh.common.widget.smarttab.XViewPager;
import com.xh.reader.R;
import com.xh.reader.my.adapter.FriendCommentAdapter;
import com.xh.reader.my.adapter.VPFriendInfoAdapter;
import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.presenter.impl.SweepCodeResultsPresenter;
import com.xh.reader.my.ui.ISweepCodeResultsView;
import com.xh.reader.read.bean.ArticleBean;
import com.xh.reader.read.ui.impl.ReadPictureModelActivity;
import com.xh.reader.read.ui.impl.ReadTextModelActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 类说明：扫描二维码-查看好友信息页
 */
public class SweepCodeResultsActivity extends BaseActivity<ISweepCodeResultsView, SweepCodeResultsPresenter> implements ISweepCodeResultsView {

    /**
     * Fixed request type handed to presenter.agreedFriend with every relate request from this
     * screen.
     */
    private static final int REQUEST_TYPE = 2;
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
    @Bind(R.id.layout_prompt)
    LinearLayout layoutPrompt;
    @Bind(R.id.rv_comment_dynamic)
    RecyclerView rvCommentDynamic;
    @Bind(R.id.rl_not_read_friends)
    LinearLayout rlNotReadFriends;
    @Bind(R.id.fragment_smart_tab_layout)
    SmartTabLayout fragmentSmartTabLayout;
    //ViewPage
    @Bind(R.id.fragment_pager)
    XViewPager fragmentPager;

    @Bind(R.id.layout_read_friends)
    LinearLayout layoutReadFriends;
    @Bind(R.id.tv_agreed)
    TextView tvAgreed;
    @Bind(R.id.layout_applied)
    LinearLayout layoutApplied;

    private FriendCommentAdapter mFriendCommentAdapter;
    private List<FriendDetailedInfo> mFriendCommentList;
    /**
     * Row view of the comment last liked; it must be set before the presenter's like call so
     * fabulousSuccess knows which icon and count to change, and it is null until the first like.
     */
    View fabulousView;
    String friendClazzName;
    String friendSchoolName;
    List<String> roles;
    private String userName;
    private String friendName;

    /**
     * Id of the scanned user taken from the "friend_id" extra; reused for the profile lookup, the
     * comment request, the role pages and the relate request.
     */
    private long mId;

    /**
     * Opens the tapped article: type 2 goes to the picture reader and every other type to the text
     * reader, both receiving the article id and url in the bundle.
     */
    private FriendCommentAdapter.ActivityJumpCallBack mActivityJumpCallBack=new FriendCommentAdapter.ActivityJumpCallBack() {
        @Override
        public void jump(int position, ArticleBean articleBean) {
            Bundle mBundle = new Bundle();
            mBundle.putInt("KEY_ARTICLE_ID", articleBean.getArticleId());
            mBundle.putString("KEY_ARTICLE_URL", articleBean.getArticleUrl());
            // 类型 2 为图片模式文章
            if (articleBean.getArticleType() == 2) {
                IntentUtils.skipActivity(ReadPictureModelActivity.class, mBundle);
            } else {
                IntentUtils.skipActivity(ReadTextModelActivity.class, mBundle);
            }
        }
    };

    @Override
    public void initView() {
        mHeadWidget.setTitleText(getString(R.string.friends_to_read_data)).hideViewLine();
        Bundle bundle = getIntent().getExtras();
        userName = BaseUserInfo.getInstances().getUserName();
        // The starting intent must carry an extras bundle; getLong returns 0 when the "friend_id"
        // key is missing, and that id is still sent to the presenter.
        mId = bundle.getLong("friend_id");
        presenter.getOtherFriendInfo(mId);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sweep_code_results;
    }

    @Override
    public SweepCodeResultsPresenter initPresenter() {
        return new SweepCodeResultsPresenter(this);
    }

    /**
     * Builds one page per role; the offscreen limit equals the role count so every role page stays
     * loaded, e.g. two roles keep both fragments alive. A null or empty list leaves the pager
     * without an adapter.
     */
    @Override
    public void initViewPage(List<String> roles) {
        if (null != roles && !roles.isEmpty()) {
            //设置缓存页面数量
            fragmentPager.setOffscreenPageLimit(roles.size());
            //创建适配器
            VPFriendInfoAdapter adapter = new VPFriendInfoAdapter(getSupportFragmentManager(), roles, mId);
            //设置适配器
            fragmentPager.setAdapter(adapter);
            //绑定适配器
            fragmentSmartTabLayout.setViewPager(fragmentPager);
            //设置切换Tab监听
            fragmentSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @Override
    public void setNotFriend(List<FriendDetailedInfo> commentData) {
        // commentData must be non-null. An empty list only shows the prompt and keeps the old
        // list; a non-empty one relies on mFriendCommentAdapter, which exists only after the
        // non-friend branch of setOtherFriendInfo created it.
        if (commentData.isEmpty()) {
            //还未留言
            layoutPrompt.setVisibility(View.VISIBLE);
        } else {
            layoutPrompt.setVisibility(View.GONE);
            mFriendCommentList = commentData;
            mFriendCommentAdapter.refresh(mFriendCommentList);
        }
    }

    @Override
    public void setOtherFriendInfo(FriendListBean data) {
        // An empty or null user name means no matching user; the dialog's confirm button finishes
        // the activity, so the screen never shows an empty profile.
        if (TextUtils.isEmpty(data.getUserName())) {
            AlertDialog dialog = new AlertDialog(this).builder()
                    .setTitle(getResources().getString(R.string.prompt))
                    .setMsg(getResources().getString(R.string.not_found_related_reading_friends));
            dialog.setPositiveButton(getResources().getString(R.string.confirm_muilitselect), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).show();

        } else {
            friendName = data.getUserName();
            tvName.setText(data.getUserName());
            friendClazzName = data.getClazzName();
            friendSchoolName = data.getSchoolName();
            roles = data.getRoles();
            tvSchoolName.setText(data.getSchoolName());
            tvClassName.setText(data.getClazzName());
            int type = data.getRelationType();
            // The first role decides the user type. A null or empty role list counts as "student".
            BaseUserInfo.getInstances().checkUserType(data.getRoles() == null || data.getRoles().isEmpty() ? "student":data.getRoles().get(0));
            Utils.judgeUserType(SweepCodeResultsActivity.this, "", ivHead, data.getUserName(), data.getUserId());

            // Relation types 1, 3, 4 and 5 count as related and show the tab pager; any other
            // value shows the not-related section with the comment list.
            if (type == 3 || type == 5 || type == 4 || type == 1) {
                //是好友
                layoutReadFriends.setVisibility(View.VISIBLE);
                rlNotReadFriends.setVisibility(View.GONE);
                presenter.initialize();
            } else {
                //不是好友
                layoutReadFriends.setVisibility(View.GONE);
                rlNotReadFriends.setVisibility(View.VISIBLE);
                // The adapter is built before getCommentContent is called so that setNotFriend can
                // refresh it when the comments arrive; the like and jump callbacks are attached
                // right after the request.
                rvCommentDynamic.setLayoutManager(new GridLayoutManager(this, 1));
                mFriendCommentAdapter = new FriendCommentAdapter(mFriendCommentList);
                rvCommentDynamic.setAdapter(mFriendCommentAdapter);
                presenter.getCommentContent(mId, 0, 3);
                mFriendCommentAdapter.setFabulousCommentNotReadFriend(new FabulousComment());
                mFriendCommentAdapter.setActivityJumpCallBack(mActivityJumpCallBack);
            }

            //查看好友页面处理不同的状态
            if (type != 3 && type != 5 && type != 6 && type != 7) {
                tvAgreed.setTextColor(getResources().getColor(R.color.color_4b80e0));
                tvAgreed.setText("关联");
                tvAgreed.setEnabled(true);
            }else{
                tvAgreed.setText("已关联");
                tvAgreed.setTextColor(getResources().getColor(R.color.gray_5));
                tvAgreed.setEnabled(false);

            }
        }
    }

    @Override
    public void agreedOrRefuseSuccess(String msg) {
        // A successful relate or refuse shows the returned message and closes the screen.
        CustomToastUtil.showSuccessToast(msg);
        finish();
    }

    // 点赞操作回调
    @Override
    public void fabulousSuccess(FriendDetailedInfo friendDetailedInfo) {
        // Only acts when a row was recorded. The count is raised locally from the item's current
        // value, e.g. 4 becomes 5, and the item's count and praise status are updated too, so the
        // row and its data agree without a reload.
        if(fabulousView!=null){
            ImageView imgFabulous = (ImageView) fabulousView.findViewById(R.id.fabulous_icon);
            TextView tvNum = (TextView) fabulousView.findViewById(R.id.fabulous_number);
            imgFabulous.setImageResource(R.mipmap.btn_fabulous_pressed);
            tvNum.setTextColor(getResources().getColor(R.color.color_4b80e0));
            int num = friendDetailedInfo.getPraiseCount() + 1;
            tvNum.setText("" + num);
            friendDetailedInfo.setPraiseCount(num);
            friendDetailedInfo.setPraiseStatus(1);
        }
    }

    @OnClick({R.id.tv_agreed})
    public void onClick(View view) {
        if (view.getId()==R.id.tv_agreed) {
            // Sends the name, class, school and roles cached by setOtherFriendInfo; these fields
            // are still null if the button is tapped before the profile has loaded.
            presenter.agreedFriend(mId,userName,friendName, REQUEST_TYPE, friendClazzName, friendSchoolName, roles);
        }
    }
    /*
       *点赞评论适配器监听
       */
    private class FabulousComment implements FriendCommentAdapter.FabulousCommentNotReadFriend {

        @Override
        public void fabulous(View view, FriendDetailedInfo friendDetailedInfo) {
            fabulousView=view;
            presenter.fabulousComment(friendDetailedInfo);
        }
    }

    @Subscribe
    public void onEventMainThread(NotReadFriendFabulousEvent notReadFriendFabulousEvent) {
        // A second way to record the liked row: the event's root view replaces fabulousView, so
        // the next fabulousSuccess updates that row.
        fabulousView=notReadFriendFabulousEvent.getRootView();
    }
}
