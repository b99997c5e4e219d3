/*
 * Counts down a user's remaining reading time in a background service and ends reading when it
 * runs out. Starting the service reads the stored remainder, then a Timer runs checkUserTime every
 * 10 s. In the foreground each check decrypts the user's record, deducts 10 s, re-encrypts and
 * saves it, posts the minutes left on EventBus and shows milestone toasts; in the background it
 * only reschedules. When under a minute remains the server is asked once, and at zero the
 * application's no-time handler runs. A second, simulated countdown warns and then blocks reading
 * near a close time, and static helpers start, stop and re-check the service.
 */
package com.xh.common.service;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.xh.common.base.AppConfig;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.db.DBFactory;
import com.xh.common.db.daoservice.UserTimeEncryptionDbBean;
import com.xh.common.event.ReadTimeEvent;
import com.xh.common.event.UnLockScreenSendMessageEvent;
import com.xh.common.event.UpdateTimeUserReadTimeEvent;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.common.http.callback.NetResponseCallback;
import com.xh.common.http.callback.YDHttpCallBack;
import com.xh.common.http.response.LimitReadTimeResponse;
import com.xh.common.util.AppUtils;
import com.xh.common.util.CustomToastUtil;
import com.xh.common.util.GsonUtils;
import com.xh.common.util.SPUtils;
import com.xh.common.util.TimeUtil;
import com.xh.common.util.Utils;
import com.xh.common.util.XHAESUtil;
import com.xh.common.widget.AppManager;
import com.xh.greendao.UserTimeEncryptionDbBeanDao;
import com.xh.reader.bean.daobean.UserReadUseTimeBean;
import com.xh.reader.my.model.ITecReaderTimerManageModel;
import com.xh.reader.my.model.impl.TecReaderTimerManageModel;
import com.xh.reader.my.presenter.IReadTimeLimitPresenter;
import com.xh.reader.my.presenter.impl.ReadTimeLimitPresenter;
import com.xh.reader.my.ui.ReadTimeView;
import com.xh.view.TipDialogHelper;
import com.xh.view.XHAlertDialog;
import com.xh.xhcore.common.http.strategy.LogUtils;
import com.xh.xhcore.common.util.XHLog;
import com.zalnerex.provider.core.db.CPVDUserData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadTimeLimitSaveLocalDBService extends Service implements ReadTimeView {
    public static final String TAG = "Time-Limit";
    /**
     * 剩余时间低于此值时向服务器校验时间
     */
    private static final int CHECKED_SERVICE_TIME = 60 * 1000;

    /**
     * 两次检测服务是否运行之间的最短间隔，防止频繁启动服务
     */
    public static final long DETECTION_TIME = 1000;
    /**
     * 是否是用户主动去启动的服务
     */
    public static boolean isCheckedTime = false;

    /**
     * Wall-clock time of the last check that passed the DETECTION_TIME throttle in
     * checkedAndStart; starting at 0 lets the first check through.
     */
    public static long lastTime;

    private IReadTimeLimitPresenter presenter;
    private Timer timer;
    /**
     * Tick length in ms shared by both countdowns: each checkUserTime deducts exactly this much
     * and each close-limit tick advances systemTime by it, so the deduction assumes the task fires
     * once per 10 s.
     */
    private final int INTERNAL = 10*1000;//10秒计时一次
    boolean isShow = false;

    public static final String NAME = "com.xh.common.service.ReadTimeLimitSaveLocalDBService";

    @Override
    public void onCreate() {
        super.onCreate();
        log("服务创建");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {

            log("服务正式启动");
            // Model used by loadTecDisableTimeList; it is created here, so that method needs
            // onStartCommand to have run first.
            mModel = new TecReaderTimerManageModel();
            // Guarded so a repeated start command doesn't register twice, which EventBus rejects
            // with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            presenter = new ReadTimeLimitPresenter(this);
            // Cancels the chain left by an earlier start command so two chains don't each deduct
            // 10 s per tick.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            //从本地读取时间
            readNewTime();
            // The timer must exist before getReadTime, which schedules nothing on a null timer;
            // the first check runs 10 s later.
            timer = new Timer();
            getReadTime();

            if (clazzReadLimitTimer != null) {
                clazzReadLimitTimer.cancel();
            }
            clazzReadLimitTimer = new Timer();

            // The close-limit countdown starts only when lastCloseLimitTime exceeds 1000 ms;
            // otherwise the fresh timer stays idle.
            if (lastCloseLimitTime > 1000L) {
                doClazzReadLimitTimer();
            }

        } catch (Exception e) {
            // Any failure during start is only printed; the start result still comes from the
            // superclass.
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Close time in ms on the same scale as systemTime; the countdown compares their difference.
     */
    private long lastCloseLimitTime;
    private Timer clazzReadLimitTimer;

    /**
     * 禁用倒计时中模拟的当前时间，每次定时任务递增
     */
    private long systemTime = 0;


    /**
     * Schedules one 10 s task that reschedules itself while more than 10 s separate systemTime
     * from lastCloseLimitTime. Over 20 s it just continues; from 20 s down to just over 10 s it
     * posts the warning dialog, unless the THIS_SHOW_READ_LIMIT_DIALOG preference is true, and
     * continues; at 10 s or less it calls canNotUserReader and schedules nothing more. Example:
     * close time 60,000 with systemTime 0 gives remainders 60, 50, 40, 30 s, then 20 s shows the
     * dialog and 10 s blocks reading.
     */
    private void doClazzReadLimitTimer() {

        if (clazzReadLimitTimer != null) {
            clazzReadLimitTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    long remainLimitTime = lastCloseLimitTime - systemTime;
                    if (remainLimitTime > 20 * 1000) {
                        doClazzReadLimitTimer();
                    } else if (remainLimitTime <= 20 * 1000 && remainLimitTime > 10 * 1000) {
                        // The dialog needs the main thread, while this task runs on the Timer's
                        // own thread.
                        XHApplication.mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!SPUtils.getSP("THIS_SHOW_READ_LIMIT_DIALOG").getBoolean("THIS_SHOW_READ_LIMIT_DIALOG", false)) {
                                    showSystemDialog();
                                }
                            }
                        });
                        int classId = BaseUserInfo.getInstances().getUserInfoDTO().getClassId();
                        List<Integer> classIdList = new ArrayList<>();
                        classIdList.add(classId);
                        doClazzReadLimitTimer();
                    } else {
                        XHApplication.getXHApplication().canNotUserReader();
                    }

                    Date targetTime = new Date(lastCloseLimitTime);
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                    String timeTarget = formatter.format(targetTime);//将上面的日期格式化为指定格式的String型


                    // systemTime advances after the remainder is computed, so each run sees the
                    // value from before its own tick.
                    systemTime = systemTime + INTERNAL;
                    log("SYSTEM_TIME" + TimeUtil.getHHMMtime(systemTime) + "   targetTime = " + timeTarget + "   remindTime = " + (int) (remainLimitTime / (60 * 1000)));
                }
            }, INTERNAL);
        }
    }

    /**
     * 从本地数据库读取剩余时间，并通知界面刷新
     */
    private void readNewTime() {
        try {
            List<UserTimeEncryptionDbBean> userTimeEncryptionDbBeanList = DBFactory.getUserEncryptionDbBeanService()
                    .queryBuilder()
                    .where(UserTimeEncryptionDbBeanDao.Properties.UserId.eq(CPVDUserData.getUser(this).getUserId()))
                    .list();
            // With no stored record nothing is posted and the UI keeps its last value.
            if (!Utils.isListEmpty(userTimeEncryptionDbBeanList)) {
                UpdateTimeUserReadTimeEvent updateTimeUserReadTimeEvent = new UpdateTimeUserReadTimeEvent(30);
                //解密
                String uEncryptionBeanString = XHAESUtil.aesDecryptString(userTimeEncryptionDbBeanList.get(0).getUserInfo());
                //db对象
                UserReadUseTimeBean userReadUseTimeBean = new Gson().fromJson(uEncryptionBeanString, UserReadUseTimeBean.class);
                // Whole minutes, truncated by integer division: a remainder of 150,000 ms posts 2.
                int time = (int) userReadUseTimeBean.getRemainTime() / (1000 * 60);
                updateTimeUserReadTimeEvent.setUserReadTime(time);
                EventBus.getDefault().post(updateTimeUserReadTimeEvent);
            }
        } catch (Exception e) {
            // A decryption or parsing failure is treated as unusable data: the user is told to
            // re-enter and the app exits.
            e.printStackTrace();
            CustomToastUtil.showErrorToast("信息异常，请退出重进...");
            AppManager.getAppManager().appExit();
        }

    }

    /**
     * Reached from checkUserTime when the remainder hits zero; hands over to the application's
     * no-time handler.
     */
    @Override
    public void hasNoneTime(UserAlreadyReadTimerResponse userAlreadyReadTimerResponse) {
        showSystemTimerDialog();
    }

    @Override
    public void queryTimeFailure() {

    }

    /**
     * Other server replies change nothing here; the local countdown keeps running.
     */
    @Override
    public void alreadyHasTime(UserAlreadyReadTimerResponse userAlreadyReadTimerResponse) {
    }


    private void showSystemTimerDialog() {
        log("have no time");
        XHApplication.getXHApplication().haveNoTime();
    }

    /**
     * Schedules a single checkUserTime 10 s out; the chain continues only because checkUserTime
     * calls this again, so it stops at zero or when the timer is null.
     */
    public void getReadTime() {
        log("调用 getReadTime");
        if (timer != null) {
            log("调用 getReadTime  timer！=null");
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    checkUserTime();
                }
            }, 10 * 1000);
        }
    }

    private void checkUserTime() {
        // In the background the remainder is neither decremented nor saved; only the next check is
        // scheduled.
        if (XHApplication.getXHApplication().isInforeground()) {
            log("checkUserTime");
            String userId = XHApplication.getXHApplication().getM();
            List<UserTimeEncryptionDbBean> userTimeEncryptionDbBeanList = DBFactory.getUserEncryptionDbBeanService()
                    .queryBuilder()
                    .where(UserTimeEncryptionDbBeanDao.Properties.UserId.eq(userId))
                    .list();
            UserReadUseTimeBean userReadUseTimeBeanNew = new UserReadUseTimeBean();
            // Stays 0 when the user has no record, so a missing record saves a bean holding only
            // the user id and ends in hasNoneTime.
            long remainTime = 0;
            UpdateTimeUserReadTimeEvent updateTimeUserReadTimeEvent = new UpdateTimeUserReadTimeEvent(30);

            if (!Utils.listIsEmpty(userTimeEncryptionDbBeanList)) {
                //解密
                String uEncryptionBeanString = XHAESUtil.aesDecryptString(userTimeEncryptionDbBeanList.get(0).getUserInfo());
                //db对象
                UserReadUseTimeBean userReadUseTimeBean = new Gson().fromJson(uEncryptionBeanString, UserReadUseTimeBean.class);
                remainTime = userReadUseTimeBean.getRemainTime();
                // End time advances by one tick while the start time is carried over unchanged.
                userReadUseTimeBeanNew.setEndTime(userReadUseTimeBean.getEndTime() + INTERNAL);
                userReadUseTimeBeanNew.setStartTime(userReadUseTimeBean.getStartTime());
                // Deducts one tick, floored at 0: 65,000 ms becomes 55,000 and 4,000 becomes 0.
                remainTime = Math.max(remainTime - INTERNAL, 0);
                userReadUseTimeBeanNew.setRemainTime(remainTime);
                int time = (int) remainTime / (1000 * 60);
                updateTimeUserReadTimeEvent.setUserReadTime(time);
            }
            userReadUseTimeBeanNew.setIUserId(userId);
            // Saved before the zero check, so a zero remainder is persisted and later reads also
            // see no time.
            encryptionAndSaveDb(userReadUseTimeBeanNew);
            showKeyRemain(remainTime);
            log(String.format(Locale.getDefault(), "剩余时间 %s", TimeUtil.formatLongToTimeStr(remainTime)));
            if (remainTime > 0) {
                //剩余时间不足CHECKED_SERVICE_TIME时，只向服务器校验一次
                if (remainTime < CHECKED_SERVICE_TIME && canCheckedServiceTime) {
                    canCheckedServiceTime = false;
                    log("开始检测服务器时间");
                    presenter.readTimeLimit();
                }
                // Re-arms the chain; at zero it is not re-armed.
                getReadTime();
            } else {
                hasNoneTime(new UserAlreadyReadTimerResponse());
            }
            // Posted on every foreground tick; with no record the minutes stay as the event's
            // constructor set them.
            EventBus.getDefault().post(updateTimeUserReadTimeEvent);

        } else {
            log(" 后台去了，时间不计算，重新递归");
            // Keeps polling so counting resumes when the app returns to the foreground.
            getReadTime();
        }
    }

    ITecReaderTimerManageModel mModel = null;
    /**
     * 是否可以检测服务器时间的标志位
     */
    private boolean canCheckedServiceTime = true;

    //将 UserReadUseTimeBean 储存到数据库
    private void encryptionAndSaveDb(UserReadUseTimeBean userReadUseTimeBeanNew) {
        // Serialises the bean to JSON, encrypts it and writes it with insertOrUpdate under the
        // bean's user id; a failure is only printed, so that tick's deduction is not stored.
        try {
            String temp = GsonUtils.getJsonString(userReadUseTimeBeanNew);
            //加密 db 对象
            UserTimeEncryptionDbBean userTimeEncryptionDbBean = new UserTimeEncryptionDbBean();
            userTimeEncryptionDbBean.setUserId(userReadUseTimeBeanNew.getIUserId());
            userTimeEncryptionDbBean.setUserInfo(XHAESUtil.aesEncryptString(temp, "AES_KEY_16_BYTES"));
            DBFactory.getUserEncryptionDbBeanService().insertOrUpdate(userTimeEncryptionDbBean);
            log("xhyz_time " + userTimeEncryptionDbBean.toString());
            log(" service userReadUseTimeBeanNew 2:" + userReadUseTimeBeanNew.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void log(String msg) {
        LogUtils.d(TAG, msg);
    }

    /**
     * Last milestone toast shown (1 half, 2 quarter, 3 tenth); -1 means none yet.
     */
    private int lastShowKeyType = -1;

    /**
     * Takes the total time stored in AppConfig under USER_ALREADY_READ_TIME, in minutes, converts
     * the half, quarter and tenth points to ms, and toasts when the remainder is within one tick
     * of one. Example: 30 minutes gives 1,800,000 ms, so the half window is 890,000 to 910,000 ms
     * and a remainder of 900,000 reads 15 minutes. Nothing shows without a stored total or at 20 s
     * or less.
     */
    private void showKeyRemain(long remainTime) {
        UserAlreadyReadTimerResponse userAlreadyReadTimerResponse = AppConfig.get("USER_ALREADY_READ_TIME", UserAlreadyReadTimerResponse.class);
        if (userAlreadyReadTimerResponse != null) {
            if (remainTime > 20 * 1000) {
                double totalTime = userAlreadyReadTimerResponse.getTotalTime() * 60 * 1000;
                int half = (int) (0.5 * totalTime);
                int quarter = (int) (0.25 * totalTime);
                int tenth = (int) (0.1 * totalTime);
                // Checked in this order, so if windows overlap for a short total the larger
                // fraction wins.
                if (remainTime >= half - INTERNAL && remainTime <= half + INTERNAL) {
                    showKeyRemain("剩下" + (int) remainTime / (1000 * 60) + "分钟了", 1);
                } else if (remainTime >= quarter - INTERNAL && remainTime <= quarter + INTERNAL) {
                    showKeyRemain("剩下" + (int) remainTime / (1000 * 60) + "分钟了", 2);
                } else if (remainTime >= tenth - INTERNAL && remainTime <= tenth + INTERNAL) {
                    showKeyRemain("剩下" + (int) remainTime / (1000 * 60) + "分钟了", 3);
                }
            }
        }
    }

    private void showKeyRemain(String remainStr, int type) {
        // A window spans up to 20 s, so two ticks can land in it; comparing with lastShowKeyType
        // keeps it to one toast.
        if (type != lastShowKeyType) {
            lastShowKeyType = type;
            log(remainStr);
            CustomToastUtil.showInfoToast(remainStr);
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        log("服务关闭了");
        // Unregisters and cancels both timers so no task runs after the service ends.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (clazzReadLimitTimer != null) {
            clazzReadLimitTimer.cancel();
            clazzReadLimitTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Each ReadTimeEvent replaces the timer and restarts the 10 s check chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReadTimeEvent event) {
        if (timer != null) {
            timer.cancel();
            timer = new Timer();
        }
        getReadTime();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnLockScreenSendMessageEvent object) {
        XHLog.d("xhyz", "onEventMainThread");
        sendToServer();
    }

    /**
     * Only in the foreground, reports a screen unlock; on success the posted ReadTimeEvent reaches
     * the subscriber above and restarts the 10 s chain, while a failure is only logged and not
     * retried.
     */
    private void sendToServer() {
        if (!XHApplication.getXHApplication().isInforeground()) {
            XHLog.d("xhyz", "isExist = false");
            return;
        }
        presenter.userUnLockScreenSendMessage(new NetResponseCallback() {
            @Override
            public void netSuccess() {
                XHLog.d("xhyz", "机器解锁，发送登陆成功");
                EventBus.getDefault().post(new ReadTimeEvent());
            }

            @Override
            public void netFailure(String s) {
                XHLog.d("xhyz", "机器解锁，发送登陆失败");
            }
        });
    }


    /**
     * Requests disable times for the given class ids through mModel; a successful reply is not
     * used and a failure shows the server's message.
     */
    private void loadTecDisableTimeList(List<Integer> idList) {
        mModel.loadTecDisableTimeList(false, idList, new YDHttpCallBack<LimitReadTimeResponse>() {
            @Override
            public void netSuccess(LimitReadTimeResponse responseData) {
            }

            @Override
            public void netFailure(long responseCode, String message, Object responseData, String eventType) {
                CustomToastUtil.showErrorToast(message);
            }
        });
    }

    //显示距离禁用时间不足20秒的提示框
    public void showSystemDialog() {
        // Attaches to the current activity; any exception from building or showing the dialog is
        // only printed.
        try {
            TipDialogHelper.showNoNegativeDialog(AppManager.getAppManager().currentActivity(), "警告", "离禁用时间不足20秒\n " +
                    "请妥善安排你的学习计划", "确定", new XHAlertDialog.DialogActionListener() {
                @Override
                public void onPositiveAction(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onNegativeAction(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onReportAction(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets isCheckedTime before starting so later checkedAndStart calls may restart the service.
     */
    public static void startService(Context context) {
        log("调用 startService");
        isCheckedTime = true;
        Intent localIntent = new Intent(context, ReadTimeLimitSaveLocalDBService.class);
        context.startService(localIntent);
    }

    /**
     * Clears the flag first so checkedAndStart won't restart the service just stopped.
     */
    public static void stopService(Context context) {
        log("调用 stopService");
        isCheckedTime = false;
        Intent localIntent = new Intent(context, ReadTimeLimitSaveLocalDBService.class);
        context.stopService(localIntent);
    }

    /**
     * Restarts the service when it should run but doesn't, checking at most once per
     * DETECTION_TIME. Example: calls at T and T+400 ms run one check; a call at T+1,000 ms checks
     * again.
     */
    public static void checkedAndStart(Context context) {
        log("开始检测服务是否正常运行");
        if (!isCheckedTime) {
            log("由于没有手动调用启动服务 这里不进行检测");
            return;
        }
        //未超时,则不允许进入 ,防止频繁启动服务
        if (System.currentTimeMillis() - lastTime >= DETECTION_TIME) {
            lastTime = System.currentTimeMillis();
            if (AppUtils.isRunService(context, NAME)) {
                log("服务正常运行");
            } else {
                log("服务关闭，重新启动");
                startService(context);
            }
        } else {
            log("距离上次检测具体太短");
        }
    }
}
