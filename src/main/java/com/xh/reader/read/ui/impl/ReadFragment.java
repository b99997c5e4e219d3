/*
 * Shows a tabbed reading screen: a view pager of channel pages with a tab strip, header controls
 * that differ for students and other users, and a gradient behind the content that depends on the
 * selected page. initView sets up the pager over empty fragment and title lists and asks the
 * presenter to load data. The view callbacks initViewPage and updateTime then fill those lists
 * once and show the remaining reading time. EventBus events also refresh that time, and one
 * guarded handler takes clicks on search, settings and avatar.
 */
package com.xh.reader.read.ui.impl;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.areadunc.R;
import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseFragment;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.event.UpdateTimeUserReadTimeEvent;
import com.xh.common.http.bean.ChannelDTO;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.util.FastClickUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.BlockIndicatorTabLayout;
import com.xh.common.widget.smarttab.XViewPager;
import com.xh.reader.main.ui.impl.MainActivity;
import com.xh.reader.myclass.ui.impl.MyClassActivity;
import com.xh.reader.read.adapter.VPFragmentAdapter;
import com.xh.reader.read.presenter.impl.ReadPresenter;
import com.xh.reader.read.ui.IReadView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadFragment extends BaseFragment<IReadView, ReadPresenter> implements IReadView {
    @Bind(R.id.fragment_pager)
    XViewPager mViewPager;
    @Bind(R.id.fragment_smart_tab_layout)
    BlockIndicatorTabLayout mFragmentSmartTabLayout;
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.setting)
    ImageView setting;
    @Bind(R.id.root)
    LinearLayout root;
    @Bind(R.id.resetTime)
    TextView resetTime;

    /**
     * Kept index-aligned: titles entry i labels fragments entry i, because both paths in
     * initViewPage add one of each.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private VPFragmentAdapter mAdapter;
    /**
     * initBackground fills these and may reassign the fields, so two page groups can end up
     * sharing one drawable object.
     */
    private GradientDrawable firstPage = new GradientDrawable();
    private GradientDrawable secondPage = new GradientDrawable();
    private GradientDrawable otherPage = new GradientDrawable();

    @Override
    public int layoutId() {
        return R.layout.fragment_read3;
    }

    @Override
    public void initView() {
        // Students see the remaining-time text instead of the settings button; every other user
        // sees settings and no time.
        if (BaseUserInfo.getInstances().isStu()) {
            setting.setVisibility(View.GONE);
            resetTime.setVisibility(View.VISIBLE);
        } else {
            setting.setVisibility(View.VISIBLE);
            resetTime.setVisibility(View.GONE);
        }
        Utils.judgeUserType(getActivity(), avatar);

        // Keeps up to 3 pages on each side of the current one alive, so switching between nearby
        // channels does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(3);
        FragmentActivity activity = getActivity();
        // The adapter is only built while attached to an activity, which is why initViewPage
        // checks mAdapter for null.
        if (activity != null) {
            mAdapter = new VPFragmentAdapter(getChildFragmentManager(), fragments, titles);
            mViewPager.setAdapter(mAdapter);
        }
        initBackground();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets firstPage, page 1 gets secondPage and every later page gets
                // otherPage. For students these fields were already shifted in initBackground.
                if (position == 0) {
                    root.setBackground(firstPage);
                } else if (position == 1) {
                    root.setBackground(secondPage);
                } else {
                    root.setBackground(otherPage);
                }
            }
        });
        presenter.updateTime(mActivity);
        presenter.checkCommentVisiable();
        presenter.initGrade();
    }


    /**
     * Builds three top-to-bottom two-colour gradients. For students the first two are shifted by
     * one place. initViewPage adds no overview tab for students, so their page 0 is the first
     * channel and takes the gradient a non-student's page 1 gets, and their page 1 takes
     * otherPage.
     */
    private void initBackground() {
        firstPage.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        firstPage.setColors(new int[]{
                Color.parseColor("#F7F9FF"),
                Color.parseColor("#D9E1FF")
        });

        secondPage.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        secondPage.setColors(new int[]{
                Color.parseColor("#F7FAFF"),
                Color.parseColor("#D9E7FF")
        });

        otherPage.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        otherPage.setColors(new int[]{
                Color.parseColor("#F7F8FF"),
                Color.parseColor("#E1E2FA")
        });

        if (BaseUserInfo.getInstances().isStu()){
            firstPage = secondPage;
            secondPage = otherPage;
        }
    }

    @Override
    protected void onFirstUserInvisible() {
    }

    @Override
    protected void onFirstUserVisible() {
    }


    /**
     * Runs the presenter's network task each time this visibility hook fires, not only the first
     * time.
     */
    @Override
    protected void onUserVisible() {
        presenter.exeNetTask();
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void getBundleData() {

    }

    @Override
    public ReadPresenter initPresenter() {
        return new ReadPresenter(getActivity());
    }

    @OnClick({R.id.search, R.id.setting, R.id.avatar})
    public void onClick(View v) {
        // A fast repeat click is dropped before any navigation.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.setting:
                IntentUtils.skipActivity(MyClassActivity.class);
                break;
            case R.id.search:
                Bundle bundle = new Bundle();
                bundle.putInt("SEARCH_TYPE", 1);
                IntentUtils.skipActivity(SearchArticleActivity.class, bundle);
                break;
            case R.id.avatar:
                // The null check covers a fragment that is no longer attached to an activity.
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity != null) {
                    mainActivity.showMineFragment();
                }
                break;
        }
    }

    @Override
    public void initViewPage(List<ChannelDTO> list) {
        // The tabs are built only once. A later call while fragments is non-empty is ignored, and
        // an empty channel list adds nothing, not even the overview tab.
        if (fragments.size() > 0) {
            return;
        }
        if (Utils.isListEmpty(list)) {
            return;
        }
        // Non-students get an extra first tab, so 3 channels give them 4 tabs while students get
        // 3.
        if (!BaseUserInfo.getInstances().isStu()) {
            titles.add("悦情");
            fragments.add(new ReadOverViewFragment());
        }
        for (ChannelDTO channelDTO : list) {
            Fragment fragment = new ChannelFragment2();
            fragments.add(fragment);
            titles.add(channelDTO.getChannelName());
            // Each channel page receives its id through its arguments bundle, which Android keeps
            // when it recreates the fragment.
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_CHANNEL_ID", channelDTO.getChannelId());
            fragment.setArguments(bundle);
        }
        // The tab strip is attached only after the lists are filled, and then the adapter is told
        // that the data changed.
        mFragmentSmartTabLayout.setVP(mViewPager, true);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateTime(UserAlreadyReadTimerResponse data) {
        // Only user type 1 from AppConfig sees the time. Any other value, including the default -1
        // when nothing is stored, hides the text.
        if (AppConfig.get("KEY_USER_TYPE", -1) == 1) {
            int readTime = data.getRemainTime();
            resetTime.setText(String.format(getResources().getString(R.string.the_reading_time), readTime));
        } else {
            resetTime.setVisibility(View.GONE);
        }
    }

    /**
     * Opts this fragment in to EventBus so that the subscriber below can receive
     * UpdateTimeUserReadTimeEvent.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Follows the same user-type rule as updateTime, but a negative time from the event is shown
     * as 0, so -5 becomes 0. The MAIN thread mode lets the handler set the text view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateTimeUserReadTimeEvent event) {
        if (AppConfig.get("KEY_USER_TYPE", -1) == 1) {
            int readTime = event.getUserReadTime();
            if (readTime < 0) {
                readTime = 0;
            }
            resetTime.setText(String.format(getResources().getString(R.string.the_reading_time), readTime));
        } else {
            resetTime.setVisibility(View.GONE);
        }
    }
}
