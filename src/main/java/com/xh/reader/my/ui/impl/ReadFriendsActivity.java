/*
 * Shows the friend list with a letter index bar, a search entry, a new-friend row with a red dot,
 * and head-bar icons for messages and adding friends. initView sets up the head bar, the index bar
 * and the adapter over mFriendInfos, then asks the presenter for the friend list, and a
 * "refresh_success" MessageEvent asks again. Choosing a letter shows a hint label, schedules
 * hiding it, and scrolls through moveToPosition to the first friend whose pinyin starts with that
 * letter. Taps on friends, on search and on the icons open other screens, passing bundle values.
 */
package com.xh.reader.my.ui.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.BaseActivity;
import com.xh.common.event.MessageEvent;
import com.xh.common.util.CommonUtil;
import com.xh.common.widget.QuickIndexBar;
import com.xh.reader.R;
import com.xh.reader.my.adapter.ReadFriendAdapter;
import com.xh.reader.my.bean.FriendInfoBean;
import com.xh.reader.my.bean.FriendListAZBean;
import com.xh.reader.my.presenter.impl.ReadFriendsPresenter;
import com.xh.reader.my.ui.IReadFriendsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读好友
 */

public class ReadFriendsActivity extends BaseActivity<IReadFriendsView, ReadFriendsPresenter> implements IReadFriendsView {

    @Bind(R.id.layout_search)
    LinearLayout mLayoutSearch;
    @Bind(R.id.add_friend)
    ImageView mAddFriend;
    @Bind(R.id.new_friend)
    TextView mNewFriend;
    @Bind(R.id.red_point)
    ImageView mRedPoint;
    @Bind(R.id.layout_new_friend)
    LinearLayout mLayoutNewFriend;
    @Bind(com.xh.areadunc.R.id.tv_show)
    TextView mTvShow;
    @Bind(R.id.tv_showLetter)
    TextView mTvShowLetter;
    @Bind(R.id.quickIndexBar)
    QuickIndexBar mQuickIndexBar;
    @Bind(R.id.rv_friend_list)
    RecyclerView mRvFriendList;
    /**
     * The letter lookup scans this list, which is the same list handed to the adapter in initView.
     */
    private List<FriendInfoBean> mFriendInfos = new ArrayList<>();
    private ReadFriendAdapter mReadFriendAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_read_friends;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView() {
        // The right-after icon opens the message screen, and the right-before icon opens
        // SearchActivity.
        mHeadWidget.setTitleText(getString(R.string.read_friend_list))
                .setRightAfterIcon(R.mipmap.ic_news_normal)
                .setRightAfterImgOnClickListener(mRightAfterImgOnClickListener)
                .setRightBeforeIcon(R.mipmap.ic_add_normal)
                .setRightBeforeImgOnClickListener(mRightBeforeImgOnClickListener);
        // Letter changes from the index bar show the hint and scroll the list.
        mQuickIndexBar.setOnLetterChangedListener(onLetterChangedListener);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRvFriendList.setLayoutManager(mLinearLayoutManager);
        mReadFriendAdapter = new ReadFriendAdapter(this, mFriendInfos);
        mRvFriendList.setAdapter(mReadFriendAdapter);
        //从网络获取好友列表，并绑定
        //加载页面数据
        presenter.exeGetFriendListNet();
        mReadFriendAdapter.setActivityJumpCallBack(mActivityJumpCallBack);
    }

    private View.OnClickListener mRightAfterImgOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            /*跳转到消息界面*/
            startActivity(new Intent(ReadFriendsActivity.this, MessageActivity.class));
        }
    };

    private View.OnClickListener mRightBeforeImgOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //跳转到添加好友界面
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            // The add icon passes true under this key, while the search box opens the same screen
            // with false.
            bundle.putBoolean("add_or_search", true);
            intent.setClass(ReadFriendsActivity.this, SearchActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    private QuickIndexBar.OnLetterChangedListener onLetterChangedListener = new QuickIndexBar.OnLetterChangedListener() {
        @Override
        public void letterChanged(String letter) {
            mTvShowLetter.setVisibility(View.VISIBLE);
            mTvShowLetter.setText(letter);
            // Each letter change posts its own hide task after 2000 ms. Earlier tasks are
            // removed first, so only the latest one runs.
            CommonUtil.getHandler().removeCallbacks(showLetterTask);
            CommonUtil.getHandler().postDelayed(showLetterTask, 2000);
            // The first pinyin character is compared as a one-character string, and the first
            // match wins. A letter with no match still shows the hint but leaves the list where it
            // is.
            for (int i = 0; i < mFriendInfos.size(); i++) {
                char first = mFriendInfos.get(i).getPinyin().charAt(0);
                if ((first + "").equals(letter)) {
                    moveToPosition(i);
                    return;
                }
            }
        }
    };
    private Runnable showLetterTask = new Runnable() {
        @Override
        public void run() {
            try {
                // The catch keeps a null label from throwing out of the handler callback.
                mTvShowLetter.setVisibility(View.INVISIBLE);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    };
    private ReadFriendAdapter.ActivityJumpCallBack mActivityJumpCallBack = new ReadFriendAdapter.ActivityJumpCallBack() {

        @Override
        public void jump(int position, long friendId) {
            // The position is only logged. Just the friend id is passed on to FriendInfoActivity.
            Log.d("position", position + "");
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            bundle.putLong("friend_id", friendId);
            intent.setClass(ReadFriendsActivity.this, FriendInfoActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    public ReadFriendsPresenter initPresenter() {
        return new ReadFriendsPresenter(this);
    }

    @Override
    public void setDatas(List<FriendListAZBean> friendListAZBeanList) {

    }

    @Override
    public void setDatas2(List<FriendListAZBean> mFriendListAZBeanList) {


    }

    @Override
    public void onDeleteSuccess(int position) {

    }

    /**
     * Brings item n to the top. Items above the visible window are reached with scrollToPosition,
     * items below it with scrollToPositionWithOffset; a visible item is scrolled by its top offset. With first visible 10 and n
     * 13, child 3 is used.
     */
    private void moveToPosition(int n) {
        //获取第一个可见 View 的位置
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        //最后一个可见 View 的位置
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {//在指定项之前
            //直接跳转
            mRvFriendList.scrollToPosition(n);
        } else if (n <= lastItem) {//已经在显示的item里面
            //根据指定项在当前显示项里面的位置调用 scrollBy(..) 滚动到指定位置
            View v = mRvFriendList.getChildAt(n - firstItem);
            // getTop is the row's distance from the list's top edge, so scrolling by it moves that
            // row to the top. A row 120 px down scrolls the list by 120.
            int top = v.getTop();
            mRvFriendList.scrollBy(0, top);
        } else {
            // Below the visible window, a zero offset places the item at the top edge.
            mLinearLayoutManager.scrollToPositionWithOffset(n, 0);
        }
    }

    @Override
    public void refreshNewFriendRedPoint(int count) {
        // Any positive count shows the dot. 0 or a negative count removes it from the layout with
        // GONE.
        if (count > 0) {
            mRedPoint.setVisibility(View.VISIBLE);
        } else {
            mRedPoint.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.layout_search, R.id.layout_new_friend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_search:
                Bundle bundle1 = new Bundle();
                Intent intent1 = new Intent();
                bundle1.putBoolean("add_or_search", false);
                intent1.setClass(ReadFriendsActivity.this, SearchActivity.class);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.layout_new_friend:
                /*跳转到新好友*/
                Intent intentNewFriend = new Intent(ReadFriendsActivity.this, NewFriendActivity.class);
                // Opens the new-friend screen with no extras.
                startActivity(intentNewFriend);
                break;
        }
    }

    /**
     * 收到刷新消息后重新加载好友列表
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Any other message is ignored. A match asks the presenter for the whole friend list
        // again.
        if ("refresh_success".equals(messageEvent.getMessage())) {
            presenter.exeGetFriendListNet();
        }

    }
}
