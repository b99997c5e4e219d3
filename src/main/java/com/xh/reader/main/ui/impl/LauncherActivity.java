/*
 * A splash screen. initView starts the presenter's network step. When jump2Main is called, it
 * waits half a second on a background thread and then, on the UI thread, calls
 * skipActivityThanFinish to open MainActivity. finishActivity is empty, and the back key is
 * swallowed.
 */
package com.xh.reader.main.ui.impl;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Bind;

import com.xh.common.base.BaseActivity;
import com.xh.common.util.IntentUtils;
import com.xh.reader.R;
import com.xh.reader.main.presenter.impl.LauncherPresenter;
import com.xh.reader.main.ui.ILauncherView;

public class LauncherActivity extends BaseActivity<ILauncherView, LauncherPresenter> implements ILauncherView {
    @Bind(R.id.splash_loadinginfo)
    TextView splashLoadingInfo;
    @Bind(R.id.splash_versionNumber)
    TextView splashVersionNumber;

    @Override
    public void initView() {
        // The presenter is built with this activity in initPresenter, which gives it a way to call
        // the view methods.
        presenter.onNet();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_launcher;
    }

    @Override
    public LauncherPresenter initPresenter() {
        return new LauncherPresenter(this);
    }

    @Override
    public void jump2Main() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The 500 ms pause happens on a background thread so the UI thread is never
                // blocked; navigation then has to go back to the UI thread.
                SystemClock.sleep(500);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        IntentUtils.skipActivityThanFinish(LauncherActivity.this, MainActivity.class);
                    }
                });
            }
        }).start();
    }

    @Override
    public void finishActivity() {
    }

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
