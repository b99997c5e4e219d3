/*
 * Shows the user's friends in a RecyclerView, with a red count of new-friend requests and a text
 * shown when the list is empty. initView builds the adapter, then asks the presenter for the list.
 * The presenter answers through setDatas2, refreshNewFriendRedPoint and onDeleteSuccess. A row tap
 * opens FriendInfoActivity. A delete tap records the friend's user id in mPendingDeletes under the
 * row position before asking the presenter to delete, and onDeleteSuccess uses that id to find the
 * row again. A "refresh_success" EventBus message reloads the list.
 */
package com.xh.reader.my.ui.impl;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xh.common.base.BaseActivity;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.event.MessageEvent;
import com.xh.common.util.ClassTimeControlUtils;
import com.xh.common.util.FastClickUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.adapter.ReadFriendAdapter3;
import com.xh.reader.my.bean.FriendListAZBean;
import com.xh.reader.my.bean.FriendListBean;
import com.xh.reader.my.presenter.impl.ReadFriendsPresenter2;
import com.xh.reader.my.ui.IReadFriendsView;
import com.xh.xhcore.common.util.XHLog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 悦读好友
 */
public class ReadFriendsActivity2 extends BaseActivity<IReadFriendsView, ReadFriendsPresenter2> implements IReadFriendsView {

    @Bind(R.id.add_friend)
    ImageView mAddFriend;
    @Bind(R.id.new_friend)
    TextView mNewFriend;
    @Bind(R.id.red_point)
    TextView mRedPoint;
    @Bind(R.id.layout_new_friend)
    LinearLayout mLayoutNewFriend;
    @Bind(R.id.rv_friend_list)
    RecyclerView mRvFriendList;
    @Bind(com.xh.areadunc.R.id.tv_show)
    TextView mTvShow;
    private ReadFriendAdapter3 mReadFriendAdapter;
    /**
     * Maps the adapter position at the moment delete was tapped to that friend's user id; an entry
     * lives until onDeleteSuccess for that position, and a second delete at the same position
     * before a reply replaces the first id.
     */
    private final SparseArray<Long> mPendingDeletes = new SparseArray<>();

    @Override
    public ReadFriendsPresenter2 initPresenter() {
        return new ReadFriendsPresenter2(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_read_friends2;
    }

    @Override
    public void initView() {
        initRecyclerView();
        // The request is sent only after the adapter exists, so setDatas2 always has an adapter to
        // fill.
        presenter.exeGetFriendListNet();
    }

    private void initRecyclerView() {
        mRvFriendList.setLayoutManager(new LinearLayoutManager(this));
        mReadFriendAdapter = new ReadFriendAdapter3();
        mReadFriendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that come too soon after the previous one are dropped, so one gesture
                // cannot open two info screens or send two deletes.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                FriendListAZBean item = (FriendListAZBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                FriendListBean data = item.getDto();
                switch (view.getId()) {
                    case R.id.layout_friend:
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent();
                        bundle.putLong("friend_id", data.getUserId());
                        // Uses the friend's first role, or "student" when roles are null or empty;
                        // for example roles ["teacher", "student"] pass "teacher", and the
                        // resulting type is stored as a long under "READ_Friend_type".
                        int myUserType = BaseUserInfo.getInstances().checkUserType(null == data.getRoles() || data.getRoles().isEmpty() ? "student" : data.getRoles().get(0));
                        bundle.putLong("READ_Friend_type", myUserType);
                        intent.setClass(ReadFriendsActivity2.this, FriendInfoActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case R.id.delete:
                        // The row index travels with the request and comes back in onDeleteSuccess
                        // to look up the friend whose row is removed.
                        mPendingDeletes.put(position, (long) data.getUserId());
                        // The position goes to the presenter and is handed back unchanged to
                        // onDeleteSuccess.
                        presenter.deleteReadFriend(data.getUserId(), position);
                        break;
                }
            }
        });
        mRvFriendList.setAdapter(mReadFriendAdapter);
    }

    @Override
    public void setDatas(List<FriendListAZBean> friendListAZBeens) {}

    @Override
    public void setDatas2(List<FriendListAZBean> friendListAZBeens) {
        try {
            // Empty state is decided from the adapter's count after the new data is set; INVISIBLE
            // keeps the text's layout space while hiding it.
            mReadFriendAdapter.setNewData(friendListAZBeens);
            if (0 == mReadFriendAdapter.getItemCount()) {
                mTvShow.setVisibility(View.VISIBLE);
                mTvShow.setText(getString(R.string.no_friends_to_read));
            } else {
                mTvShow.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dismisses the class-time control dialog before the activity is torn down.
        ClassTimeControlUtils.getInstance().disControlDialog();
        super.onDestroy();
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returning true makes the base class register this activity on EventBus, which
        // onMessageEvent needs to receive anything.
        return true;
    }

    @Override
    public void refreshNewFriendRedPoint(int count) {
        // Any count above zero shows the badge with the number, e.g. 3 shows "3"; zero or a
        // negative count hides it and frees its space.
        if (count > 0) {
            mRedPoint.setVisibility(View.VISIBLE);
            mRedPoint.setText(String.valueOf(count));
        } else {
            mRedPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteSuccess(int position) {
        try {
            // The pending entry is read and removed at once, so it cannot match a later delete at
            // the same position.
            Long userId = mPendingDeletes.get(position);
            mPendingDeletes.remove(position);
            // With no recorded id, the row at the reported position is removed directly.
            if (userId == null) {
                mReadFriendAdapter.remove(position);
                return;
            }
            List<FriendListAZBean> rows = mReadFriendAdapter.getData();
            // The row is found again by user id because a refresh may have reordered the list
            // since delete was tapped; e.g. a friend tapped at position 2 who now sits at 1 is
            // found and removed at 1, and if the id is no longer present nothing is removed.
            for (int i = 0; i < rows.size(); i++) {
                if (userId.longValue() == rows.get(i).getDto().getUserId()) {
                    mReadFriendAdapter.remove(i);
                    return;
                }
            }
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }

    @OnClick({com.xh.areadunc.R.id.back, R.id.layout_new_friend})
    public void onClick(View view) {
        // Guards against a double tap starting NewFriendActivity twice or finishing twice.
        if (Utils.isFastDoubleClickForStartActivity())
            return;
        switch (view.getId()) {
            case com.xh.areadunc.R.id.back:
                finish();
                break;
            case R.id.layout_new_friend:
                startActivity(new Intent(this,NewFriendActivity.class));
                break;
        }
    }

    /**
     * Delivered on the main thread, so the presenter call and later view updates run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        XHLog.i(getLocalClassName(), event.getMessage());
        if ("refresh_success".equals(event.getMessage())) {
            //刷新列表
            presenter.exeGetFriendListNet();
        }
    }
}
