/*
 * A rules consent step that waits on a countdown instead of a tick box. initView wires the confirm
 * button to save the agreement flag, open MainActivity and finish the current activity, and then
 * starts the timer. The timer updates the label once a second; when it reaches zero, it enables
 * the button and hides the label.
 */
package com.xh.reader.main.ui.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.xh.common.base.BaseFragment;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.SPUtils;
import com.xh.common.widget.AppManager;
import com.xh.reader.R;
import com.xh.reader.main.presenter.impl.ChildGuidePresenter;
import com.xh.reader.main.ui.IChildGuideView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ChildGuideV2Fragment extends BaseFragment<IChildGuideView, ChildGuidePresenter> implements
        IChildGuideView {

    /**
     * %d takes the whole seconds left, for example 7 while seven seconds remain.
     */
    public static final String TIME_FORMAT = "倒计时:%ds";
    public static final int MAX_TIME = 10;

    @Bind(R.id.confirm_btn)
    TextView confirmBtn;
    @Bind(R.id.tv_time)
    TextView tvTime;

    @Override
    public void initView() {
        // The listener does not check the countdown; its only gate is the button's enabled state,
        // which the timer sets to true at zero.
        confirmBtn.setOnClickListener( view -> {
                    SPUtils.putData("IS_AGREE_READER_RULE", "IS_AGREE_READER_RULE", true);
                    IntentUtils.skipActivity(MainActivity.class);
                    AppManager.getAppManager().currentActivity().finish();
                });
        confirmBtn.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.VISIBLE);
        // Runs last, after the listener is attached and both views are made visible.
        startShutDown();
    }

    @Override
    public ChildGuidePresenter initPresenter() {
        return new ChildGuidePresenter();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_child_guide_v2;
    }

    @Override
    protected void getBundleData() {
    }

    /**
     * intervalRange(0, MAX_TIME + 1, 0, 1, SECONDS) emits 0 through 10, the first one at once and
     * then one per second. The label therefore shows 10, 9, … 1, and the eleventh emission, about
     * ten seconds in, gives 0. An error is swallowed by switching to a stream that never emits.
     * The subscription is handed to addDisposable.
     */
    private void startShutDown() {
        //  每一秒，倒计数到0
        addDisposable(Observable.intervalRange(0, MAX_TIME + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(time -> {
                    // time never goes above 10, so the int cast keeps the full value.
                    int ticket = (int) (MAX_TIME - time);
                    //  倒计数结束
                    if (ticket <= 0) {
                        confirmBtn.setEnabled(true);
                        tvTime.setVisibility(View.GONE);
                    } else {
                        //  倒计数显示
                        String tag = String.format(Locale.getDefault(), TIME_FORMAT, ticket);
                        tvTime.setText(tag);
                    }
                })
                .onErrorResumeNext(Observable.never())
                .subscribe());
    }
}
