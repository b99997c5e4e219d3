/*
 * Polls the server every 30 s for the user's reading time while the app is in the foreground, and
 * hands a no-time reply to the application. onStartCommand replaces any earlier Timer and starts
 * polling after 200 ms, and each tick hops to the main thread before calling the presenter. A
 * screen-unlock event sends an unlock message: success posts a ReadTimeEvent that restarts
 * polling, failure retries every 3 s until success or the app leaves the foreground. onDestroy
 * cancels the timer, drops a pending retry and unregisters from EventBus.
 */
package com.xh.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.xh.common.base.XHApplication;
import com.xh.common.event.ReadTimeEvent;
import com.xh.common.event.UnLockScreenSendMessageEvent;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.reader.my.presenter.IReadTimeLimitPresenter;
import com.xh.reader.my.presenter.impl.ReadTimeLimitPresenter;
import com.xh.reader.my.ui.ReadTimeView;
import com.xh.xhcore.common.util.XHLog;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadTimeLimitService extends Service implements ReadTimeView {
    private IReadTimeLimitPresenter presenter;
    private Timer timer;
    private final int INTERNAL=30000;//每30秒请求一次阅读时间

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Guarded so repeated start commands don't register twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new ReadTimeLimitPresenter(this);
        // Cancelling the old timer keeps repeated start commands from stacking periodic polls.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        getReadtime();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void hasNoneTime(UserAlreadyReadTimerResponse userAlreadyReadTimerResponse) {
        // Runs the no-time handler on the main thread whichever thread the presenter calls back
        // on.
        XHApplication.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                showSystemTimerDialog();
            }
        });
    }

    @Override
    public void queryTimeFailure() {

    }

    @Override
    public void alreadyHasTime(UserAlreadyReadTimerResponse userAlreadyReadTimerResponse) {

    }

    private void showSystemTimerDialog(){
        XHLog.d("timerService","have no time");
        XHApplication.getXHApplication().haveNoTime();
    }

    /**
     * Schedules a repeating task, first after 200 ms, then every 30 s. The timer thread only posts
     * to the main handler, where the foreground check runs per tick, so background ticks are
     * skipped, not queued; a null handler skips the tick too.
     */
    public void getReadtime(){
        if (timer!=null) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (XHApplication.mMainHandler!=null) {
                        XHApplication.mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (XHApplication.getXHApplication().isInforeground()) {
                                    XHLog.d("xhyz", "get user read time");
                                    presenter.readTimeLimit();
                                }
                            }
                        });
                    }
                }
            }, 200, INTERNAL);
        }
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (XHApplication.mMainHandler != null) {
            // Drops a pending 3 s unlock retry so it can't run after the service ends.
            XHApplication.mMainHandler.removeCallbacks(postTime);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReadTimeEvent event) {
        // Each event replaces the timer, so polling restarts instead of adding another periodic task.
        if (timer != null) {
            timer.cancel();
            timer = new Timer();
        }
        getReadtime();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnLockScreenSendMessageEvent object) {
        XHLog.d("xhyz", "onEventMainThread");
        sendToServer();
    }

    private void sendToServer(){
        if (!XHApplication.getXHApplication().isInforeground()){
            XHLog.d("xhyz","isExist = false");
           return;
        }
        presenter.userUnLockScreenSendMessage(new NetResponseCallback() {
            @Override
            public void netSuccess() {
                XHLog.d("xhyz","机器解锁，发送登陆成功");
                EventBus.getDefault().post(new ReadTimeEvent());
            }

            @Override
            public void netFailure(String s) {
                XHLog.d("xhyz","机器解锁，发送登陆失败");
                //失败后3秒重试
                XHApplication.mMainHandler.postDelayed(postTime,3000);
            }
        });
    }

    /**
     * Kept as a field so onDestroy can remove it by reference; each failed attempt reposts it, so
     * retries repeat every 3 s until one succeeds or sendToServer finds the app in the background.
     */
    Runnable postTime = new Runnable() {
        @Override
        public void run() {
            sendToServer();
        }
    };
}
