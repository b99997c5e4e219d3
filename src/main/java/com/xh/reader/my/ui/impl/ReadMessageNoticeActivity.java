/*
 * Shows reading-message notices on two pages of a ViewPager and keeps a two-tab header styled to
 * match the current page. Tapping a tab selects its page and restyles the header; swiping restyles
 * it through the page-change listener. The clear button either finishes a refresh running on the
 * current page or shows a hint dialog whose action clears that page's data. fragmentList is shared
 * with the adapter, and every cast relies on index 0 holding MyTimeRemindFragment and index 1
 * MyGagRemindFragment.
 */
package com.xh.reader.my.ui.impl;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.BaseActivity;
import com.xh.common.util.DialogUtil;
import com.xh.common.util.Utils;
import com.xh.reader.R;
import com.xh.reader.my.presenter.impl.ReadMessageNoticePresenter;
import com.xh.reader.my.ui.IReadMessageNoticeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：<阅读消息通知>
 */

public class ReadMessageNoticeActivity extends BaseActivity<IReadMessageNoticeView, ReadMessageNoticePresenter> implements IReadMessageNoticeView {
    @Bind(R.id.my_normal_comment_tips_tv)
    TextView myNormalCommentTipsTv;
    @Bind(R.id.my_improper_comment_title_tv)
    TextView myImproperCommentTitleTv;
    @Bind(R.id.my_normal_comment_lines)
    View myNormalCommentLines;
    @Bind(R.id.my_improper_comment_title_line_view)
    View myImproperCommentTitleLineView;
    @Bind(R.id.vp_remind)
    ViewPager remindVP;
    @Bind(R.id.my_normal_comment_layout_ll)
    RelativeLayout timeRemindRl;
    @Bind(R.id.my_improper_comment_layout_ll)
    RelativeLayout gagRemindRl;
    @Bind(R.id.come_back)
    ImageView comeBack;
    /**
     * The adapter holds this same list and overwrites its entries with the fragments the
     * FragmentManager actually attaches.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Reads the count from the starting intent's "time_notice_num" extra and returns 0 when that
     * extra is absent.
     */
    public int getTimeRemind() {
        return getIntent().getIntExtra("time_notice_num", 0);
    }

    public int getGagRemind() {
        return getIntent().getIntExtra("gag_notice_num", 0);
    }

    @Override
    public void initView() {
        // This order fixes the page indexes: 0 is the time page and 1 the gag page, matching the
        // casts below.
        fragmentList.add(new MyTimeRemindFragment());
        fragmentList.add(new MyGagRemindFragment());
        RemindVPAdapter adapter = new RemindVPAdapter(fragmentList, getSupportFragmentManager());
        remindVP.setAdapter(adapter);
        remindVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 styles the second tab, because there are only two
                // pages.
                if (position == 0) {
                    myNormalComment();
                } else {
                    myImproperComment();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_read_message_notice;
    }

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    @Override
    public ReadMessageNoticePresenter initPresenter() {
        return new ReadMessageNoticePresenter();
    }


    /**
     * Serves the pages from the activity's fragment list, which it shares by reference rather than
     * copying.
     */
    private class RemindVPAdapter extends FragmentPagerAdapter {
        List<Fragment> fragmentList;

        public RemindVPAdapter(List<Fragment> fragmentList, FragmentManager fm) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may hand back a fragment the FragmentManager already holds for
            // this page instead of the one getItem supplied. Writing it back into the list keeps
            // later calls such as clearData and isRefresh reaching the fragment that is on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentList.set(position, fragment);
            return fragment;
        }
    }

    @Override
    public void isShowNoDataTips(boolean isShow) {
        // Clears data only on the page currently shown.
        if (remindVP.getCurrentItem() == 0) {
            ((MyTimeRemindFragment) fragmentList.get(0)).clearData();
        } else {
            ((MyGagRemindFragment) fragmentList.get(1)).clearData();
        }
    }

    /**
     * Marks the second tab active: blue title with its underline shown, and the first tab grey
     * with its underline hidden.
     */
    private void myImproperComment() {
        myImproperCommentTitleTv.setTextColor(getResources().getColor(R.color.color_4b80e0));
        myNormalCommentTipsTv.setTextColor(getResources().getColor(R.color.color_666666));
        myNormalCommentLines.setVisibility(View.GONE);
        myImproperCommentTitleLineView.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of myImproperComment: the first tab turns blue with its underline shown, and the
     * second turns grey with its line hidden.
     */
    private void myNormalComment() {
        myNormalCommentTipsTv.setTextColor(getResources().getColor(R.color.color_4b80e0));
        myImproperCommentTitleTv.setTextColor(getResources().getColor(R.color.color_666666));
        myNormalCommentLines.setVisibility(View.VISIBLE);
        myImproperCommentTitleLineView.setVisibility(View.GONE);
    }

    @OnClick({R.id.my_normal_comment_layout_ll, R.id.my_improper_comment_layout_ll, R.id.clean_all, R.id.come_back})
    public void onClick(View v) {
        // This check runs on top of the binder's debouncing; when Utils flags a fast repeat click,
        // nothing happens.
        if(Utils.isFastDoubleClickForStartActivity()){
            return;
        }
        switch (v.getId()) {
            case R.id.clean_all:
                // While the current page is refreshing, the button finishes that refresh instead
                // of offering to clear.
                if(isRefresh()){
                    stopRefresh();
                } else {
                    cleanAllContent();
                }
                return;
            case R.id.my_normal_comment_layout_ll:
                myNormalComment();
                // The header is styled directly, so it is correct even when the page is already
                // current and no page-selected event fires.
                remindVP.setCurrentItem(0);
                return;
            case R.id.my_improper_comment_layout_ll:
                myImproperComment();
                remindVP.setCurrentItem(1);
                return;
            case R.id.come_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void stopRefresh() {
        if (remindVP.getCurrentItem() == 0) {
            ((MyTimeRemindFragment) fragmentList.get(0)).completeRefresh();
        } else {
            ((MyGagRemindFragment) fragmentList.get(1)).completeRefresh();
        }
    }

    private void cleanAllContent() {
        // The listener given to the hint dialog calls isShowNoDataTips(true), which clears the
        // current page's data.
        DialogUtil.showHintDialog(this, getApplication().getResources().getString(R.string.whether_clean_fabulous_comment_notice), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowNoDataTips(true);
            }
        });
    }

    /**
     * Asks whichever page fragment is current whether it is refreshing; clean_all uses the answer
     * to choose between stopping a refresh and clearing.
     */
    public boolean isRefresh() {
        if(remindVP.getCurrentItem() == 0){
            return ((MyTimeRemindFragment) fragmentList.get(0)).isRefresh();
        }else {
            return ((MyGagRemindFragment) fragmentList.get(1)).isRefresh();
        }
    }
}
