/*
 * Shows a full-screen notice with one button and no header, which the back key cannot dismiss.
 * initView picks the clock and button images by Utils.isDevicePlatform and wires the button. When
 * CommonUtil.isFromeZTY is true, the button finishes every activity and ends the process.
 * Otherwise it opens LoginActivity, finishes the other activities and then itself.
 */
package com.xh.reader.read.ui.impl;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.xh.common.base.BaseActivity;
import com.xh.common.util.CommonUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.Utils;
import com.xh.common.widget.AppManager;
import com.xh.reader.R;
import com.xh.reader.login.ui.impl.LoginActivity;
import com.xh.reader.read.presenter.impl.TimerOverActivity2Presenter;
import com.xh.reader.read.ui.ITimerOverActivity2View;

public class TimerOverActivity2Activity extends BaseActivity<ITimerOverActivity2View, TimerOverActivity2Presenter> implements ITimerOverActivity2View {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_timer_over_activity2;
    }

    @Override
    public void initView() {
        ImageView btnInput = (ImageView) findViewById(R.id.confirm_have_none_time);
        ImageView ivImage = (ImageView) findViewById(R.id.have_none_tips_icon);
        // The platform branch uses a drawable clock image, and the other branch uses a mipmap one.
        if (Utils.isDevicePlatform()) {
            ivImage.setImageResource(R.drawable.have_none_time_clock);
            btnInput.setImageResource(R.drawable.have_none_time_btn2);
        } else {
            btnInput.setImageResource(R.drawable.have_none_time_btn);
            ivImage.setImageResource(R.mipmap.have_none_time_clock);
        }
        // The keyboard is kept hidden on entry, since this screen has no input fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        btnInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFromeZTY(TimerOverActivity2Activity.this)) {
                    // Activities are closed through AppManager before System.exit ends the
                    // process.
                    AppManager.getAppManager().finishAllActivity();
                    System.exit(0);
                    System.exit(1);
                } else {
                    // Login is started before the others are finished, and this screen closes
                    // last.
                    IntentUtils.skipActivity(LoginActivity.class);
                    AppManager.getAppManager().finishOthers(TimerOverActivity2Activity.class.getName());
                    finish();
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key leaves the button as the only way off this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        else return super.onKeyDown(keyCode, event);
    }

    @Override
    public TimerOverActivity2Presenter initPresenter() {
        return new TimerOverActivity2Presenter(this);
    }

    @Override
    protected boolean isNeedHeadView() {
        return false;
    }
}
