/*
 * Hosts the main screen, switching between a reading fragment and a "my" fragment inside one
 * content frame through a two-tab bar. initView registers broadcast receivers and, for user type
 * 1, starts the read-time-limit service and a screen-state receiver, then picks the starting tab
 * from BaseUserInfo's main flag. Tab clicks, back/home keys and the public show methods all swap
 * fragments by hiding one and showing or adding the other in a single transaction. onDestroy
 * unregisters the receivers and stops the service, and an exit broadcast tears the whole app down.
 */
package com.xh.reader.main.ui.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;
import com.xh.areadunc.R;
import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseActivity;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.event.StopMainServiceEvent;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.receiver.LockScreenReceiver;
import com.xh.common.receiver.PlatformMessageReceiver;
import com.xh.common.service.ReadTimeLimitSaveLocalDBService;
import com.xh.common.util.ClassTimeControlUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.AppManager;
import com.xh.reader.main.presenter.impl.MainPresenter;
import com.xh.reader.main.ui.IMainView;
import com.xh.reader.my.ui.impl.MyFragment;
import com.xh.reader.read.ui.impl.ReadFragment;
import com.xh.xhcore.common.util.XHLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面，承载阅读和我的两个Fragment
 */
public class MainActivity extends BaseActivity<IMainView, MainPresenter> implements IMainView {

    @Bind(R.id.content)
    FrameLayout content;
    @Bind(R.id.tab_one_rl)
    RelativeLayout tabOneRl;
    @Bind(R.id.tab_two_rl)
    RelativeLayout tabTwoRl;
    @Bind(R.id.tab_one_img)
    ImageView tabOneImg;
    @Bind(R.id.tab_one_tv)
    TextView tabOneTv;
    @Bind(R.id.tab_two_img)
    ImageView tabTwoImg;
    @Bind(R.id.tab_two_tv)
    TextView tabTwoTv;

    //视图容器
    private FragmentManager fragmentManager;
    /**
     * Parallel lists indexed by tab position (0 = read, 1 = my); switchBackground relies on both
     * having the same order and size.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();

    /**
     * Created lazily by the fragment-switching methods, or picked up from the fragment manager
     * after recreation; null means the fragment has not been added yet.
     */
    private ReadFragment mReadFragment;
    private MyFragment mMyFragment;

    PlatformMessageReceiver mReceiver;

    private LockScreenReceiver lockScreenReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {

        initServiceAndReceiver();

        test();
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the earlier fragments, and reusing
        // them here keeps setTabSelection from adding a second copy into the content frame.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof ReadFragment) mReadFragment = (ReadFragment) restored;
            if (restored instanceof MyFragment) mMyFragment = (MyFragment) restored;
        }

        //底部的TAB
        imageViews.add(tabOneImg);
        imageViews.add(tabTwoImg);
        textViews.add(tabOneTv);
        textViews.add(tabTwoTv);

        //设置默认的tab
        if (BaseUserInfo.getInstances().isMain()) {
            setTabSelection(0);
        } else {
            setTabSelection(1);
        }

    }

    /**
     * 初始化Service和Receiver
     */
    private void initServiceAndReceiver() {

        // If starting the stats service throws MtaSDkException, the rest of this block is skipped,
        // so no receiver is registered and the time-limit service is not started.
        try {

            //MTA初始化
            StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.3.1");
            XHLog.d("MTA","MTA初始化成功");

            //实例化广播
            if (mReceiver == null) {
                mReceiver = new PlatformMessageReceiver();
            }
            //注册IntentFilter
            IntentFilter pushMessageFilter = new IntentFilter("com.xh.push.message.trans.com.xh.areadunc");
            registerReceiver(mReceiver, pushMessageFilter);
            //退出Activity
            registerReceiver(broadcastReceiver, new IntentFilter("com.xh.launcher.exit"));

            // The user type defaults to -1 when unset, so only a stored value of 1 starts the
            // time-limit service and the screen off/on/unlock receiver.
            Integer mUserType = AppConfig.get("KEY_USER_TYPE", -1);
            if (mUserType == 1){
                startTimeLimitService();

                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_USER_PRESENT);
                if (lockScreenReceiver == null){
                    lockScreenReceiver = new LockScreenReceiver();
                }
                registerReceiver(lockScreenReceiver, filter);
            }

        } catch (MtaSDkException e) {
            XHLog.e("MTA","MTA初始化失败"+e);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // A relaunch intent with TAG_EXIT set to true finishes this instance instead of showing
        // it; a missing or false flag leaves it open.
        if (intent.getBooleanExtra("TAG_EXIT", false)) {
            finish();
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter();
    }

    private void test() {

    }

    @OnClick({R.id.tab_one_rl, R.id.tab_two_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_one_rl:
                BaseUserInfo.getInstances().setMain(true);
                setTabSelection(0);
                break;
            // Only the second tab refreshes the read time through the presenter, and the
            // fast-double-click check limits how often that request is made; the result comes back
            // through updateTime.
            case R.id.tab_two_rl:
                BaseUserInfo.getInstances().setMain(false);
                setTabSelection(1);
                if (!Utils.isFastDoubleClickForNetRequest()) {
                    presenter.updateTime(this);
                }
                break;
        }
    }

    /**
     * Pos 0 shows the read fragment and 1 the my fragment; any other value only restyles the tabs
     * and leaves both hidden. Hiding everything first means exactly one fragment is visible after
     * the commit for 0 or 1. commitAllowingStateLoss lets this run even after state has been
     * saved, but such a change can be lost if the activity is later restored.
     */
    private void setTabSelection(int pos) {

        switchBackground(pos);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (pos) {
            case 0:
                if (mReadFragment == null) {
                    mReadFragment = new ReadFragment();
                    transaction.add(R.id.content, mReadFragment);
                } else {
                    transaction.show(mReadFragment);
                    // hide/show does not move a fragment through its lifecycle, so onResume is
                    // called directly to let the fragment refresh when it reappears.
                    mReadFragment.onResume();
                }
                break;
            case 1:
                if (mMyFragment == null) {
                    mMyFragment = new MyFragment();
                    transaction.add(R.id.content, mMyFragment);
                } else {
                    transaction.show(mMyFragment);
                    mMyFragment.onResume();//走生命周期
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {

        if (mMyFragment != null) {
            transaction.hide(mMyFragment);
        }
        if (mReadFragment != null) {
            transaction.hide(mReadFragment);
        }
    }


    //切换tab的背景
    private void switchBackground(int i) {
        //遍历tab设置背景
        for (int j = 0; j < imageViews.size(); j++) {
            if (j == i) {
                imageViews.get(j).setEnabled(true);
                textViews.get(j).setTextColor(getResources().getColor(R.color.text_color_read));
            } else {
                imageViews.get(j).setEnabled(false);
                textViews.get(j).setTextColor(getResources().getColor(R.color.text_color_tertiary));
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are consumed: when the my fragment is visible they return to the read
        // fragment, otherwise doubleBackClickExist handles them. Other keys get the default
        // handling.
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME) {
            return super.onKeyDown(keyCode, event);
        }

        if (mMyFragment != null && mMyFragment.isVisible()) {
            showReadFragment();
            return true;
        }

        doubleBackClickExist();
        return true;
    }


    @Override
    protected boolean isNeedHeadView() {
        return false;
    }

    /**
     * Adds stopping the time-limit service to the base notice; the exit receiver calls this before
     * shutting down.
     */
    @Override
    public void noticeService() {
        super.noticeService();
        stopTimeLimitService();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void updateTime(UserAlreadyReadTimerResponse response) {
        if (mMyFragment != null) {
            mMyFragment.updateTime(response);
        }
    }

    @Override
    protected void onDestroy() {
        // All cleanup sits in one try, so the first unregister that throws skips every step after
        // it; the exception is only printed and super.onDestroy still runs.
        try {
            unregisterReceiver(mReceiver);
            if (lockScreenReceiver != null) {
                unregisterReceiver(lockScreenReceiver);
            }
            unregisterReceiver(broadcastReceiver);
            stopTimeLimitService();
            ClassTimeControlUtils.getInstance().disControlDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Lets other components stop the time-limit service through the event bus, delivered on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StopMainServiceEvent event) {
        stopTimeLimitService();
    }

    public void startTimeLimitService() {
        ReadTimeLimitSaveLocalDBService.startService(this);
    }

    public void stopTimeLimitService() {
        ReadTimeLimitSaveLocalDBService.stopService(this);
    }

    /**
     * Unlike setTabSelection, these methods leave the tab styling and the main flag untouched.
     * getUserInfo is called before the commit, even on a fragment created just now.
     */
    public void showMineFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mReadFragment != null) {
            transaction.hide(mReadFragment);
        }
        if (mMyFragment == null) {
            mMyFragment = new MyFragment();
            transaction.add(R.id.content, mMyFragment);
        } else {
            transaction.show(mMyFragment);
        }
        mMyFragment.getUserInfo();
        transaction.commitAllowingStateLoss();
    }

    public void showReadFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mMyFragment != null) {
            transaction.hide(mMyFragment);
        }
        if (mReadFragment == null) {
            mReadFragment = new ReadFragment();
            transaction.add(R.id.content, mReadFragment);
        } else {
            transaction.show(mReadFragment);
            mReadFragment.onResume();
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 退出广播（接受到广播，退出程序）
     */
    protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On the exit broadcast: stops the service, runs the presenter's systemExist, finishes
            // every activity AppManager tracks and then ends the process.
            if (intent.getAction().equals("com.xh.launcher.exit")) {
                XHLog.d("onReceive", "onReceive: 关闭Activity");
                noticeService();
                presenter.systemExist(MainActivity.this);
                AppManager.getAppManager().finishAllActivity();
                System.exit(0);
                System.exit(1);
            }
        }
    };
}
