/*
 * Shows the signed-in user's comments in a ViewPager. The normal-comments tab is always present,
 * and an improper-comments tab is added only when the stored user type is 1. Header styling is
 * switched by myNormalComment and myImproperComment, called either on page selection or from
 * header clicks. The comment list is fetched through MyCommentPresenter on every resume and after
 * a deletion, and setData uses it only to toggle the empty prompt. Delete events from EventBus
 * open the presenter's delete dialog, and a successful delete leads to refreshData.
 */
package com.xh.reader.my.ui.impl;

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
import com.xh.common.base.XHApplication;
import com.xh.common.event.DeleteMyCommentEvent2;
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

public class MyCommentActivity extends BaseActivity<IMyCommentView, MyCommentPresenter> implements
        IMyCommentView {


    @Bind(R.id.layout_prompt)
    LinearLayout layoutPrompt;
    @Bind(R.id.my_comment_vp)
    ViewPager myCommentViewPager;
    @Bind(R.id.come_back)
    ImageView comeBack;

    @Bind(R.id.improper_show_iv)
    ImageView improperShowIv;
    @Bind(R.id.my_normal_comment_tips_tv)
    TextView myNormalCommentTipsTv;
    @Bind(R.id.my_improper_comment_title_tv)
    TextView myImproperCommentTitleTv;
    @Bind(R.id.my_normal_comment_lines)
    View myNormalCommentLines;
    @Bind(R.id.my_improper_comment_title_line_view)
    View myImproperCommentTitleLineView;
    @Bind(R.id.my_normal_comment_layout_ll)
    RelativeLayout myNormalCommentLayoutLl;
    @Bind(R.id.my_improper_comment_layout_ll)
    RelativeLayout myImproperCommentLayoutLl;
    @Bind(R.id.read_title_rl)
    RelativeLayout readTitleRl;


    /**
     * Fragments in tab order: the index is the pager position, and index 1 exists only for user
     * type 1.
     */
    private List<Fragment> myCommentFragmentList = new ArrayList<>();
    /**
     * Accumulates comments across pages and is emptied whenever page is 0.
     */
    private List<MyCommentBean> mFriendCommentBeanList = new ArrayList<>();
    /**
     * Reset to 0 on every resume and refresh, which makes setData replace the list rather than
     * append to it.
     */
    private int page = 0;
    private int pageNum = 10;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_comment2;
    }

    @Override
    public void initView() {
        myCommentFragmentList.add(new MyNormalCommentFragment());
        // Falls back to -1 when no user type is stored, so an unset type gets the single-tab
        // layout.
        int mUserType = AppConfig.get("KEY_USER_TYPE", Integer.valueOf(-1)).intValue();

        if (mUserType == 1) {
            myCommentFragmentList.add(new MyImproperCommentFragment());
            myImproperCommentLayoutLl.setVisibility(View.VISIBLE);
        } else {
            // Single-tab mode hides the improper header, shows the normal title in grey with the
            // my_comments text, and hides its underline.
            myImproperCommentLayoutLl.setVisibility(View.GONE);
            myNormalCommentTipsTv.setTextColor(this.getResources().getColor(R.color.color_666666));
            myNormalCommentTipsTv.setText(XHApplication.mContext.getString(R.string.my_comments));
            myNormalCommentLines.setVisibility(View.GONE);
        }
        myCommentViewPager.setCurrentItem(0);

        // The adapter reads myCommentFragmentList each time it is queried, so the list must be
        // complete before setAdapter.
        MyCommentViewPagerAdapter adapter = new MyCommentViewPagerAdapter(getSupportFragmentManager());
        myCommentViewPager.setAdapter(adapter);
        myCommentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 can only be reached when the improper fragment was added.
                if (position == 0) {
                    myNormalComment();
                } else if (position == 1) {
                    myImproperComment();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Shows or hides the indicator icon on the improper-comments header.
     */
    public void showImproperTips(boolean isVisible) {
        if (isVisible) {
            improperShowIv.setVisibility(View.VISIBLE);
        } else {
            improperShowIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page each time the activity returns to the foreground.
        page = 0;
        presenter.getCommentList(page, pageNum, 0);
    }

    @Override
    public MyCommentPresenter initPresenter() {
        return new MyCommentPresenter(this);
    }

    @Override
    public void setData(List<MyCommentBean> data) {
        // With page 0, a null result leaves the list empty. For example, after a resume that
        // returns null, the list is cleared and layoutPrompt becomes visible.
        if (page == 0) {
            mFriendCommentBeanList.clear();
        }

        if (data != null) {
            mFriendCommentBeanList.addAll(data);
        }

        if (Utils.isListEmpty(mFriendCommentBeanList)) {
            layoutPrompt.setVisibility(View.VISIBLE);
        } else {
            layoutPrompt.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshData() {
        // Reached after a delete succeeds: the first page is reloaded and a success toast is
        // shown.
        page = 0;
        presenter.getCommentList(page, pageNum, 0);
        CustomToastUtil.showInfoToast(getResources().getString(R.string.delete_the_success));
    }

    /**
     * MAIN delivery runs this on the UI thread, which is needed because it opens a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteMyCommentEvent2 event) {
        MyCommentBean info = event.getInfo();
        presenter.showDeleteCommentDialog(this, info.getArticleId(), info.getCommentId());
    }

    @Override
    protected void onDestroy() {
        // Shuts the presenter down before the activity's own teardown runs.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated binder after super.onCreate. If a bound id is not in the content view
        // at that point, binding throws.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.come_back, R.id.my_improper_comment_layout_ll, R.id.my_normal_comment_layout_ll})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.come_back:
                finish();
                break;
            case R.id.my_improper_comment_layout_ll:
                // Moving to page 1 fires onPageSelected, and that call restyles the headers
                // through myImproperComment.
                improperShowIv.setVisibility(View.GONE);

                myCommentViewPager.setCurrentItem(1);
                break;

            case R.id.my_normal_comment_layout_ll:
                // Restyles the headers directly as well, because setCurrentItem(0) fires no
                // onPageSelected when page 0 is already shown.
                myNormalComment();
                myCommentViewPager.setCurrentItem(0);
                break;

        }
    }

    /**
     * Marks the improper tab as selected: its title turns color_4b80e0 and gets the underline, the
     * normal title turns grey and loses its underline, and the indicator icon is cleared.
     */
    private void myImproperComment() {
        improperShowIv.setVisibility(View.GONE);
        myImproperCommentTitleTv.setTextColor(this.getResources().getColor(R.color.color_4b80e0));
        myNormalCommentTipsTv.setTextColor(this.getResources().getColor(R.color.color_666666));
        myNormalCommentLines.setVisibility(View.GONE);
        myImproperCommentTitleLineView.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of myImproperComment, except that it leaves the indicator icon alone.
     */
    private void myNormalComment() {
        myNormalCommentTipsTv.setTextColor(this.getResources().getColor(R.color.color_4b80e0));
        myImproperCommentTitleTv.setTextColor(this.getResources().getColor(R.color.color_666666));
        myNormalCommentLines.setVisibility(View.VISIBLE);
        myImproperCommentTitleLineView.setVisibility(View.GONE);
    }

    /**
     * FragmentPagerAdapter keeps the fragments it has created inside the FragmentManager, so
     * getItem only supplies each one the first time it is needed.
     */
    private class MyCommentViewPagerAdapter extends FragmentPagerAdapter {

        public MyCommentViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return myCommentFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // If the list is null the count is 0, which gives an empty pager instead of an
            // exception.
            return myCommentFragmentList != null ? myCommentFragmentList.size() : 0;
        }
    }
}
