package com.xh.reader.my.ui.impl;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.xh.common.base.BaseActivity;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.constants.Constants;
import com.xh.common.event.MessageEvent;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.PromptDialog;
import com.xh.common.widget.smarttab.XViewPager;
import com.xh.reader.R;
import com.xh.reader.my.adapter.FriendCommentAdapter;
import com.xh.reader.my.adapter.VPFriendInfoAdapter;
import com.xh.reader.my.bean.FriendDetailedInfo;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.presenter.impl.ReadRelatedInfoPresenter;
import com.xh.reader.my.ui.IReadRelatedInfoView;
import com.xh.reader.read.ui.impl.ReadPictureModelActivity;
import com.xh.reader.read.ui.impl.ReadTextModelActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Profile of a user in a reading relation, opened from the relation lists ("add_or_search" 4) and
 * from the new-relation requests (their request status, 0 = pending). Extras: "friend_id" (long).
 * A pending request can be accepted or refused; an existing relation can be cancelled.
 */
public class ReadRelatedInfoActivity extends BaseActivity<IReadRelatedInfoView, ReadRelatedInfoPresenter> implements IReadRelatedInfoView {

    /**
     * Relation requests use type 2, as in the new-relation list.
     */
    private static final int REQUEST_TYPE = 2;

    private long mId;
    private int addOrSearch;
    private String userName;
    private String friendName;
    private String friendClazzName;
    private String friendSchoolName;
    private List<String> friendRoles;
    private FriendCommentAdapter mFriendCommentAdapter;
    private View fabulousView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_friend_info;
    }

    @Override
    public ReadRelatedInfoPresenter initPresenter() {
        return new ReadRelatedInfoPresenter(this);
    }

    @Override
    public void initView() {
        mHeadWidget.setTitleText(getString(R.string.friends_to_read_data)).hideViewLine();
        Bundle bundle = getIntent().getExtras();
        mId = bundle.getLong("friend_id");
        addOrSearch = bundle.getInt(Constants.ADD_OR_SEARCH);
        userName = BaseUserInfo.getInstances().getUserName();
        findViewById(R.id.tv_refused).setOnClickListener(v -> {
            if (!Utils.isFastDoubleClickForStartActivity()) {
                presenter.refusedFriend(userName, friendName, mId, REQUEST_TYPE, friendRoles);
            }
        });
        findViewById(R.id.tv_agreed).setOnClickListener(v -> {
            if (!Utils.isFastDoubleClickForStartActivity()) {
                presenter.agreedFriend(userName, friendName, mId, REQUEST_TYPE, friendClazzName, friendSchoolName, friendRoles);
            }
        });
        presenter.getOtherFriendInfo(mId);
    }

    @Override
    public void setOtherFriendInfo(FriendListBean info) {
        if (info == null) {
            return;
        }
        friendName = info.getUserName();
        friendClazzName = info.getClazzName();
        friendSchoolName = info.getSchoolName();
        friendRoles = info.getRoles();
        ((TextView) findViewById(R.id.tv_name)).setText(friendName);
        ((TextView) findViewById(R.id.tv_school_name)).setText(friendSchoolName);
        ((TextView) findViewById(R.id.tv_class_name)).setText(friendClazzName);
        Utils.judgeUserType(this, "", (ImageView) findViewById(R.id.iv_head), friendName, info.getUserId());

        // As on the other profile pages, relation types 1, 3, 4 and 5 see the full reading tabs;
        // others see the latest three comments.
        int type = info.getRelationType();
        if (type == 1 || type == 3 || type == 4 || type == 5) {
            findViewById(R.id.layout_read_friends).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_not_read_friends).setVisibility(View.GONE);
            presenter.initialize();
        } else {
            findViewById(R.id.layout_read_friends).setVisibility(View.GONE);
            findViewById(R.id.rl_not_read_friends).setVisibility(View.VISIBLE);
            RecyclerView rvCommentDynamic = (RecyclerView) findViewById(R.id.rv_comment_dynamic);
            rvCommentDynamic.setLayoutManager(new GridLayoutManager(this, 1));
            mFriendCommentAdapter = new FriendCommentAdapter(null);
            rvCommentDynamic.setAdapter(mFriendCommentAdapter);
            mFriendCommentAdapter.setFabulousCommentNotReadFriend((view, item) -> {
                fabulousView = view;
                presenter.fabulousComment(item);
            });
            mFriendCommentAdapter.setActivityJumpCallBack((position, article) -> {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_ARTICLE_ID", article.getArticleId());
                bundle.putString("KEY_ARTICLE_URL", article.getArticleUrl());
                IntentUtils.skipActivity(article.getArticleType() == 2
                        ? ReadPictureModelActivity.class : ReadTextModelActivity.class, bundle);
            });
            presenter.getCommentContent(mId, 0, 3);
        }

        if (addOrSearch == 0) {
            // A pending request: accept or refuse.
            findViewById(R.id.layout_applied).setVisibility(View.VISIBLE);
            findViewById(R.id.agree_or_refuse).setVisibility(View.VISIBLE);
            findViewById(R.id.new_add_friend_tv).setVisibility(View.GONE);
        } else if (addOrSearch == 4) {
            // An existing relation: the head's more icon cancels it.
            mHeadWidget.setRightAfterIcon(R.mipmap.ic_more_gn).setRightAfterImgOnClickListener(v ->
                    new PromptDialog(this).builder()
                            .setMsg(getString(R.string.cancel_the_associated))
                            .setPositiveButton(getString(R.string.confirm_muilitselect), view -> presenter.cancelAssociated(mId))
                            .setNegativeButton(getString(R.string.cancel_to_thank), view -> {
                            }).show());
        }
    }

    @Override
    public void initViewPage(List<String> titles) {
        if (titles == null || titles.isEmpty()) {
            return;
        }
        XViewPager pager = (XViewPager) findViewById(R.id.fragment_pager);
        pager.setOffscreenPageLimit(titles.size());
        pager.setAdapter(new VPFriendInfoAdapter(getSupportFragmentManager(), titles, mId));
        ((SmartTabLayout) findViewById(R.id.fragment_smart_tab_layout)).setViewPager(pager);
    }

    @Override
    public void setNotFriend(List<FriendDetailedInfo> data) {
        if (data.isEmpty()) {
            findViewById(R.id.layout_prompt).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_prompt).setVisibility(View.GONE);
            mFriendCommentAdapter.refresh(data);
        }
    }

    /**
     * The like is counted on the tapped row, as on the other profile pages.
     */
    @Override
    public void fabulousSuccess(FriendDetailedInfo item) {
        if (fabulousView != null) {
            ((ImageView) fabulousView.findViewById(R.id.fabulous_icon)).setImageResource(R.mipmap.btn_fabulous_pressed);
            TextView tvCount = (TextView) fabulousView.findViewById(R.id.fabulous_number);
            tvCount.setTextColor(getResources().getColor(R.color.color_4b80e0));
            int count = item.getPraiseCount() + 1;
            tvCount.setText("" + count);
            item.setPraiseCount(count);
            item.setPraiseStatus(1);
        }
    }

    /**
     * The new-relation list reloads on this message.
     */
    @Override
    public void agreedOrRefuseSuccess(String msg) {
        EventBus.getDefault().post(new MessageEvent(Constants.AGREED_REFUSE_SUCCESS));
        CustomToastUtil.showSuccessToast(msg);
        finish();
    }

    @Override
    public void deleteSuccess(String msg) {
        CustomToastUtil.showSuccessToast(msg);
        finish();
    }
}
