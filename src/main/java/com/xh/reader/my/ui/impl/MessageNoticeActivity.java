/*
 * Hosts a pager of notice fragments and titles supplied by the presenter, with a tab layout that
 * shows a red dot per tab based on NotifyManager. Selecting a page clears that page's notice
 * status and redraws every dot. The delete button asks for confirmation, then calls delete() on
 * the fragment currently shown if it implements DeleteListener.
 */
package com.xh.reader.my.ui.impl;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.BaseActivity;
import com.xh.common.util.FastClickUtil;
import com.xh.common.util.NotifyManager;
import com.xh.common.widget.BlockIndicatorTabLayout;
import com.xh.common.widget.TextDialogFragment;
import com.xh.reader.my.presenter.impl.MessageNoticePresenter;
import com.xh.reader.my.ui.IMessageNoticeView;
import com.xh.reader.read.adapter.VPFragmentAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MessageNoticeActivity extends BaseActivity<IMessageNoticeView, MessageNoticePresenter>
        implements IMessageNoticeView {

    /**
     * THANK_NOTICE_NUM matches the argument key that MessageActivity.newInstance writes.
     */
    public static final String THANK_NOTICE_NUM = "thank_notice_num";
    public static final String FABULOUS_NOTICE_NUM = "fabulous_notice_num";
    public static final String GAG_NOTICE_NUM = "gag_notice_num";
    public static final String TIME_NOTICE_NUM = "time_notice_num";

    @Bind(com.xh.areadunc.R.id.back)
    ImageView back;
    @Bind(com.xh.reader.R.id.delete)
    ImageView delete;
    @Bind(com.xh.areadunc.R.id.tabLayout)
    BlockIndicatorTabLayout tabLayout;
    @Bind(com.xh.areadunc.R.id.vp)
    ViewPager vp;
    private List<Fragment> mFragments;

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return com.xh.reader.R.layout.activity_message_notice;
    }

    @Override
    public void initView() {
        mFragments = presenter.getFragments();
        VPFragmentAdapter vpFragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), mFragments, presenter.getTitles());
        // Keeps one page on each side of the current one alive.
        vp.setOffscreenPageLimit(1);
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        NotifyManager.clearCommentStatus();
                        break;
                    case 1:
                        NotifyManager.clearThxStatus();
                        break;
                    // Case 2 falls through to default, which only breaks.
                    case 2:
                        NotifyManager.clearInfoStatus();
                    default:
                        break;
                }
                updateDot();
            }
        });
        vp.setAdapter(vpFragmentAdapter);
        tabLayout.setVP(vp);
        // Draws the dots once at start, because the listener runs only when a page is selected.
        updateDot();

    }

    private void updateDot() {

        // Dot index matches page position: 0 for comments, 1 for thanks, 2 for info.
        tabLayout.setRedPot(0, NotifyManager.hasNewComment());
        tabLayout.setRedPot(1, NotifyManager.hasNewThx());
        tabLayout.setRedPot(2, NotifyManager.hasNewInfo());
    }

    @Override
    public MessageNoticePresenter initPresenter() {
        return new MessageNoticePresenter(this);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @OnClick({com.xh.areadunc.R.id.back, com.xh.reader.R.id.delete})
    public void onClick(View view) {

        // A second fast-click guard, on top of the binder's debouncing.
        if (FastClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case com.xh.areadunc.R.id.back:
                finish();
                break;
            case com.xh.reader.R.id.delete:
                showDeleteDialog();
                break;
        }
    }

    private void showDeleteDialog() {
        // With no fragments, no dialog is shown.
        if (mFragments.isEmpty()) {
            return;
        }
        new TextDialogFragment(getResources().getString(com.xh.reader.R.string.whether_clean_fabulous_comment_notice), true).setOkClick(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                try {
                    // The target is the fragment at the pager's position when OK is pressed.
                    // Fragments that do not implement DeleteListener are skipped, and any
                    // exception is caught and printed.
                    Fragment fragment = mFragments.get(vp.getCurrentItem());
                    if (fragment instanceof DeleteListener) {
                        ((DeleteListener) fragment).delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).show(getSupportFragmentManager(), TextDialogFragment.class.getSimpleName());
    }

   /**
    * Package-private hook that MessageActivity implements to clear its list.
    */
   interface DeleteListener {
        void delete();
    }
}
