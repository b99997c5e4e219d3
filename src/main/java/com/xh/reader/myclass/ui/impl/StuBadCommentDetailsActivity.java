/*
 * Hosts a ViewPager holding a single StuProperCommentFragment and shows two counters, all comments
 * and bad comments. The fragment reads the student id from this activity through getStudentId. A
 * delete request arriving as DeleteMyCommentEvent2 opens the presenter's confirm dialog. The
 * counters are filled from AppConfig when LoadTotalCommentEvent is posted.
 * ReloadTotalCommentEvent, which the fragment posts after a refresh, lowers the bad count by one.
 */
package com.xh.reader.myclass.ui.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseActivity;
import com.xh.common.event.DeleteMyCommentEvent2;
import com.xh.common.event.LoadTotalCommentEvent;
import com.xh.common.event.ReloadTotalCommentEvent;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.bean.MyCommentBean;
import com.xh.reader.my.presenter.impl.MyCommentPresenter;
import com.xh.reader.my.ui.IMyCommentView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学生坏评论详情Activity
 */

public class StuBadCommentDetailsActivity extends BaseActivity<IMyCommentView, MyCommentPresenter> implements IMyCommentView {

    @Bind(R.id.layout_prompt)
    LinearLayout layoutPrompt;
    @Bind(R.id.my_comment_vp)
    ViewPager myCommentViewPager;
    @Bind(R.id.come_back)
    ImageView comeBack;
    @Bind(R.id.improper_show_iv)
    ImageView improperShowIv;
    @Bind(R.id.my_improper_comment_title_tv)
    TextView myImproperCommentTitleTv;
    @Bind(R.id.my_improper_comment_layout_ll)
    RelativeLayout myImproperCommentLayoutLl;
    @Bind(R.id.bad_comment_totals)
    TextView badCommentTotal;
    @Bind(R.id.tv_comment_total)
    TextView commentTotal;
    @Bind(R.id.read_title_rl)
    RelativeLayout readTitleRl;

    /**
     * Pages for the ViewPager; the adapter reads this list for both item and count, so it must be
     * filled before setAdapter.
     */
    private List<Fragment> myCommentFragmentList = new ArrayList<>();
    /**
     * Accumulates comments handed to setData; it is cleared only while page is 0.
     */
    private List<MyCommentBean> mFriendCommentBeanList = new ArrayList<>();
    private String badCommentBefore;
    /**
     * Numeric copy of the bad-comment total, kept so reflushTotalComment can decrement it without
     * parsing the text again.
     */
    private int badCommentCount;
    private int page = 0;
    /**
     * Page size passed to the presenter's getCommentList.
     */
    private int pageNum = 10;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_stu_bad_comment;
    }

    @Override
    public void initView() {
        // The single fragment is added before the adapter is created, so getCount returns 1 on the
        // first layout pass.
        myCommentFragmentList.add(new StuProperCommentFragment());
        myCommentViewPager.setCurrentItem(0);
        MyCommentViewPagerAdapter adapter = new MyCommentViewPagerAdapter(getSupportFragmentManager());
        myCommentViewPager.setAdapter(adapter);
        myCommentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public MyCommentPresenter initPresenter() {
        return new MyCommentPresenter(this);
    }

    @Override
    public void setData(List<MyCommentBean> list) {
        // With page 0 the call is treated as a fresh first page: old items are dropped before the
        // new ones are appended.
        if (page == 0) {
            mFriendCommentBeanList.clear();
        }
        // A null list adds nothing, so the prompt decision below uses whatever was already kept.
        if (list != null) {
            mFriendCommentBeanList.addAll(list);
        }
        // The empty-state prompt shows only when no comments are held after the merge; for
        // example, page 0 with an empty list shows it.
        if (Utils.isListEmpty(mFriendCommentBeanList)) {
            layoutPrompt.setVisibility(View.VISIBLE);
        } else {
            layoutPrompt.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshData() {
        // Resets to the first page so the reload replaces the list rather than appending to it;
        // the arguments are page 0, size 10 and 0.
        page = 0;
        presenter.getCommentList(page, pageNum, 0);
        CustomToastUtil.showInfoToast(getResources().getString(R.string.delete_the_success));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteMyCommentEvent2 deleteMyCommentEvent2) {
        // The event carries the comment to remove; its article id and comment id identify it to
        // the presenter's delete dialog.
        MyCommentBean info = deleteMyCommentEvent2.getInfo();
        presenter.showDeleteCommentDialog(this, info.getArticleId(), info.getCommentId());
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returning true asks BaseActivity to register this activity with EventBus, which is what
        // lets the @Subscribe methods here receive events.
        return true;
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the superclass teardown runs.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler after the superclass has set the content
        // view; the views are used from initView onward.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.come_back)
    public void onClick(View view) {
        // Only the back button is wired to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.come_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe
    public void loadTotalComment(LoadTotalCommentEvent rcEvent) {
        // With no threadMode, EventBus delivers this on the posting thread, so the text updates
        // rely on the event being posted from the main thread.
        commentTotal.setText((String) AppConfig.get("COMMENTS_TOTAL", ""));
        // The stored bad total defaults to "0"; Integer.parseInt throws NumberFormatException if
        // the stored text is not a whole number.
        badCommentBefore = (String) AppConfig.get("COMMENTS_BAD", "0");
        badCommentCount = Integer.parseInt(badCommentBefore);
        badCommentTotal.setText(badCommentBefore);
    }

    @Subscribe
    public void reflushTotalComment(ReloadTotalCommentEvent rcEvent) {
        // The count never goes below zero: for example, 3 becomes 2, while 0 stays 0.
        if (badCommentCount > 0) {
            badCommentCount--;
        } else {
            badCommentCount = 0;
        }
        badCommentTotal.setText(String.valueOf(badCommentCount));
    }

    /**
     * 获取学生Id
     */
    public long getStudentId() {
        // The id comes from the "friend_id" intent extra and is 0 when the extra is absent.
        return getIntent().getLongExtra("friend_id", 0);
    }

    private class MyCommentViewPagerAdapter extends FragmentPagerAdapter {

        public MyCommentViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages come straight from myCommentFragmentList by position; FragmentPagerAdapter
            // calls this only when it has no fragment for that position yet.
            return myCommentFragmentList.get(position);
        }

        @Override
        public int getCount() {
            if (myCommentFragmentList != null) {
                return myCommentFragmentList.size();
            }
            return 0;
        }
    }
}
