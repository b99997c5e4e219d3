/*
 * Acts as the reader app's process-wide Application object. A static block sets default refresh
 * headers, footers and list behaviour plus an RxJava error sink, and onCreate publishes the
 * singleton and then sets up the database, URLs, lifecycle listening and crash reporting. The
 * environment number, taken from the stored user in getAppConfig or set through setEnvironment,
 * selects which server roots getDefaultRootMap and initRootUrlMap return. A foreground flag kept
 * in preferences is written by changeToForeGround and changeToBackGround, and haveNoTime and
 * canNotUserReader read it on the main thread before opening the time-limit screen.
 */
package com.xh.common.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.xh.common.constants.NetConst;
import com.xh.common.db.greendao.DBCore;
import com.xh.common.util.CPVDBroadcastWraper;
import com.xh.common.util.ClassTimeControlUtils;
import com.xh.common.util.FilePathUtil;
import com.xh.common.util.IntentUtils;
import com.xh.common.util.SPUtils;
import com.xh.common.widget.AppManager;
import com.xh.logutils.UncaughtExceptionCallback;
import com.xh.reader.R;
import com.xh.reader.my.ui.impl.ReadLimitTimeActivity;
import com.xh.common.widget.CustomRefreshHeader;
import com.xh.refreshView.XHLoadMoreView;
import com.xh.xhcore.common.base.XhBaseApplication;
import com.xh.xhcore.common.config.BaseXHAppConfig;
import com.xh.xhcore.common.config.DensityAdaptationMode;
import com.xh.xhcore.common.config.DensityConfigBuilder;
import com.xh.xhcore.common.config.IXHAppConfig;
import com.xh.xhcore.common.http.strategy.LogUtils;
import com.xh.xhcore.common.util.DensityUtil;
import com.xh.xhcore.common.util.XHAppUtil;
import com.xh.xhcore.common.util.XHLog;
import com.xh.xhcore.common.util.XHSPUtil;
import com.zalnerex.provider.core.db.CPVDUserData;
import com.zalnerex.provider.core.dto.CPVDUser;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class XHApplication extends XhBaseApplication {
    private static final String TAG = "XHApplication";
    /**
     * 是否处于前台
     */
    public static final String TAG_IS_INFOREGROUND = "isInforeground";
    /**
     * 悦读 App 实例
     */
    private static XHApplication sXHApplication;
    /**
     * Although deprecated, this is still the key under which every environment's books server root
     * is stored, and it is the value getC returns.
     */
    @Deprecated
    public static final String KEY_APPLY = "SA105003";
    public static final String CONTROL_SERVICE_URL = "http://gateway.example";
    /**
     * Maps to the same control service URL in every environment branch of getDefaultRootMap.
     */
    public static final String KEY_CONTROL_APPLY = "SB103015";

    private boolean loginFromPlatform;//是否从平台登录

    public boolean isLoginFromPlatform() {
        return loginFromPlatform;
    }


    public static XHApplication getXHApplication() {
        return sXHApplication;
    }

    static {
        // 1.设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((Context context, RefreshLayout layout) -> {
            // Called for each SmartRefreshLayout that needs a header, so every list gets its own
            // CustomRefreshHeader instance.
            return new CustomRefreshHeader(context);
        });
        //2.设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((Context context, RefreshLayout layout) -> {
            return new XHLoadMoreView(context);
        });
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            //全局设置（优先级最低）
            layout.setDisableContentWhenLoading(true);
            // Disabling content during refresh and load blocks touches on the list while its data
            // is being replaced.
            layout.setDisableContentWhenRefresh(true);
            layout.setPrimaryColorsId(R.color.indicator_color);
            layout.setEnableAutoLoadMore(false);//关闭自动加载更多
        });
        // Errors that no subscriber receives go to the log; without a handler set, RxJava 2
        // rethrows them on the calling thread and the app would crash.
        RxJavaPlugins.setErrorHandler(LogUtils::e);
    }

    Map<String, String> serverMap = new HashMap<String, String>(5);

    /**
     * Static so getVersionCode() can serve it without an instance; it is filled once in onCreate
     * and reads 0 before that.
     */
    static int versionCode;

    /**
     * Defaults to 3, which the URL maps treat as development, until getAppConfig finds a stored
     * user or setEnvironment is called.
     */
    private int mEnvironment = 3;

    /**
     * 悦读-前后台
     */
    private int background = 0;

    public boolean isInforeground() {
        // Kept in shared preferences rather than a field, so every caller sees the last value
        // written; a missing key reads as background.
        boolean isInforeground = (boolean) XHSPUtil.get(TAG_IS_INFOREGROUND, false);
        XHLog.d(TAG, "悦读-前后台检测:" + (isInforeground ? "前台" : "后台"));
        return isInforeground;
    }

    /**
     * 切到前台
     */
    public void changeToForeGround() {
        XHSPUtil.put(TAG_IS_INFOREGROUND, true);
    }

    /**
     * 切到后台
     */
    public void changeToBackGround() {
        XHSPUtil.put(TAG_IS_INFOREGROUND, false);
    }

    boolean isOver = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before other code loads classes, which older devices
        // without native multidex need.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The handler is also created lazily in postMain, so haveNoTime's null check only skips
        // its work if it runs before onCreate.
        mMainHandler = new Handler(Looper.getMainLooper());
        sXHApplication = this;
        CPVDBroadcastWraper.registerCPVD();
        AppManager.getAppManager();
        DBCore.init(mContext);
        isOver = false;
        versionCode = getVersionCode(this);
        NetConst.initYDUrl();
        ClassTimeControlUtils.getInstance().listenerAppLifecycle(this);
        // Runs last and only does anything when a user is already stored, so a launch before login
        // runs without crash reporting.
        initBugly();
    }

    private void initBugly() {
        Context context = mContext;
        CPVDUser user = CPVDUserData.getUser(this);
        if (user == null) {
            return;
        }
        try {
            String packageName = context.getPackageName();
            String processName = getProcessName(android.os.Process.myPid());
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // A null name, returned when reading /proc fails, counts as the main process; only
            // that process uploads reports, so the app's other processes don't send duplicates.
            boolean isMainProcess = processName == null || processName.equals(packageName);
            strategy.setUploadProcess(isMainProcess);

            CrashReport.initCrashReport(getXHApplication(), "YOUR_BUGLY_APP_ID", true, strategy);

            // 设置用户信息
            setBuglyUserData(user);
        } catch (Exception e) {
            // Any setup failure is only printed, so startup carries on without crash reporting.
            e.printStackTrace();
        }
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process name followed by NUL bytes; trim strips those because they
            // sort below the space character, so "pkg\0" becomes "pkg".
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when reading throws; initBugly treats the null as the main process.
        return null;
    }

    private static void setBuglyUserData(CPVDUser user) {
        // 用户基本信息
        long userId = user.getUserId();
        long schoolId = user.getSchoolId();
        String userName = user.getUsername();
        String schoolName = user.getSchoolName();
        String accountName = user.getAccountName();
        int environment = user.getEnvironment();
        // Codes other than 1, 2 or 3 are labelled pre-release here, while getDefaultRootMap sends
        // the same codes to production URLs.
        String env = "预发布环境";
        switch (environment) {
            case 1:
                env = "生产环境";
                break;
            case 2:
                env = "测试环境";
                break;
            case 3:
                env = "开发环境";
                break;
            default:
                break;
        }

        Context context = mContext;

        // 用户ID
        CrashReport.setUserId(context, String.valueOf(userId));
        // The id appears both as the report's user and among the custom key-value data.
        CrashReport.putUserData(context, "userId", String.valueOf(userId));

        // 用户名称
        if (!TextUtils.isEmpty(userName)) {
            // Empty names are skipped so no blank values are attached; the numeric ids are always
            // sent, even when 0.
            CrashReport.putUserData(context, "userName", userName);
        }

        // 账号名称
        if (!TextUtils.isEmpty(accountName)) {
            CrashReport.putUserData(context, "accountName", accountName);
        }

        // 学校ID
        CrashReport.putUserData(context, "schoolId", String.valueOf(schoolId));

        // 学校名称
        if (!TextUtils.isEmpty(schoolName)) {
            CrashReport.putUserData(context, "schoolName", schoolName);
        }

        // 环境
        CrashReport.putUserData(context, "environment", env);
    }

    @Override
    protected BaseXHAppConfig getAppConfig() {

        // Read before the config object is built, so the maps it hands out follow the stored
        // user's environment; with no user the previous value, 3 by default, stays.
        CPVDUser user = CPVDUserData.getUser(this);
        if (user != null) {
            mEnvironment = user.getEnvironment();
        }
        return new BaseXHAppConfig() {
            @Override
            public IXHAppConfig.MicroServerVersion getMicroServerVersion() {
                return super.getMicroServerVersion();
            }

            @Override
            public Map<String, String> getMicroServerDefaultMap() {
                // Delegates on every call, so later changes to mEnvironment through setEnvironment
                // show up here too.
                return getDefaultRootMap();
            }

            @Override
            @NonNull
            public DensityConfigBuilder getDensityConfigBuilder() {
                DensityConfigBuilder builder = new DensityConfigBuilder();
                builder.setDensityAdaptationMode(DensityAdaptationMode.ADAPTATION_MODE_WIDTH);
                builder.setCustomDensity(1.74F);
                return builder;
            }
        };
    }

    public Map<String, String> getDefaultRootMap() {
        Map mMicroServerDefaultMap;
        // Each call builds a fresh two-entry map: KEY_APPLY gets the environment's books server
        // and KEY_CONTROL_APPLY always gets CONTROL_SERVICE_URL. For example, 2 gives the test
        // server, while 1 or any code other than 2 or 3 falls through to production.
        if (mEnvironment == 3) {
            //开发环境
            mMicroServerDefaultMap = new HashMap<String, String>(2) {
                {
                    put(KEY_APPLY, "http://192.168.8.28:9000");
                    put(KEY_CONTROL_APPLY, CONTROL_SERVICE_URL);
                }
            };
        } else if (mEnvironment == 2) {
            //测试环境
            mMicroServerDefaultMap = new HashMap<String, String>(2) {
                {
                    put(KEY_APPLY, "http://books-test.example");
                    put(KEY_CONTROL_APPLY, CONTROL_SERVICE_URL);
                }
            };

        } else {
            //生产环境
            mMicroServerDefaultMap = new HashMap<String, String>(2) {
                {
                    put(KEY_APPLY, "http://books.example");
                    put(KEY_CONTROL_APPLY, CONTROL_SERVICE_URL);
                }
            };
        }
        return mMicroServerDefaultMap;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static Handler mMainHandler;

    /**
     * Creating the handler lazily lets callers post before onCreate; the runnable always runs on
     * the main thread, whatever thread calls this.
     */
    public static void postMain(@NonNull Runnable runnable) {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        mMainHandler.post(runnable);
    }

    public int getEnvironment() {
        return mEnvironment;
    }

    @Override
    public void initRootUrlMap() {
        // Fills only KEY_APPLY, unlike getDefaultRootMap, with the same environment rules, so
        // codes other than 2 and 3 select production.
        if (mEnvironment == 3) {
            //开发环境
            mUrlRootMap = new HashMap<String, String>(1) {
                {
                    put(KEY_APPLY, "http://192.168.8.28:9000");
                }
            };
        } else if (mEnvironment == 2) {
            //测试环境
            mUrlRootMap = new HashMap<String, String>(1) {
                {
                    put(KEY_APPLY, "http://books-test.example");
                }
            };

        } else {
            //生产环境
            mUrlRootMap = new HashMap<String, String>(1) {
                {
                    put(KEY_APPLY, "http://books.example");
                }
            };
        }
    }

    public void setEnvironment(int environment) {
        mEnvironment = environment;
        // Rebuilds the root map at once so requests after the switch use the new server;
        // getDefaultRootMap picks up the change on its next call.
        initRootUrlMap();
    }

    /**
     * 设置用户ID和会话
     */
    public void initLogAndConfig(String userId, String session) {
        // Only stores the two values; getM and getS then return them in place of the cached
        // fallbacks.
        setSession(session);
        setUserId(userId);
    }

    /**
     * 第一次进入没有M，获取缓存中的值
     */
    @Override
    public String getM() {
        if (TextUtils.isEmpty(mUserId)) {
            // Falls back to the int stored under USER_ID in preferences, turned into a string; a
            // missing entry yields "0", which is then kept in mUserId.
            mUserId = "" + SPUtils.getSP("USER_ID").getInt("USER_ID", 0);
        }
        return mUserId;
    }

    @Override
    public String getS() {
        return mSession;
    }

    public long gettext() {
        return mBadCommentUserId;
    }

    private String mUserId;
    private String mSession;
    private long mBadCommentUserId;

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public void setSession(String mSession) {
        this.mSession = mSession;
    }

    public long getmBadCommentUserId() {
        return mBadCommentUserId;
    }

    public void setmBadCommentUserId(long mBadCommentUserId) {
        this.mBadCommentUserId = mBadCommentUserId;
    }

    public void setLoginFromPlatform(boolean loginFromPlatform) {
        this.loginFromPlatform = loginFromPlatform;

    }

    public void haveNoTime() {
        if (mMainHandler != null) {
            // The foreground check and screen switch run on the main thread because they start an
            // activity; extra value 1 marks the out-of-time case, while canNotUserReader passes 0.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Bundle b = new Bundle();
                    b.putInt("NON_PERMISSION_USER_READER", 1);
                    XHLog.d("timerService", "application get message that student  has no time");
                    // In the background nothing is queued for later, so the limit screen appears
                    // only if this is called again once the app is in the foreground.
                    if (isInforeground()) {
                        IntentUtils.skipActivity(ReadLimitTimeActivity.class, b);
                    } else {
                        XHLog.d(TAG, "悦读不在前台,跳过--haveNoTime()");
                    }
                }
            });
        }
    }

    /**
     * 无权使用悦读
     */
    public void canNotUserReader() {
        // Same flow as haveNoTime with value 0 for "no permission"; it posts straight to
        // mMainHandler, which onCreate or postMain must already have created.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Bundle b = new Bundle();
                b.putInt("NON_PERMISSION_USER_READER", 0);
                if (isInforeground()) {
                    IntentUtils.skipActivity(ReadLimitTimeActivity.class, b);
                } else {
                    XHLog.d(TAG, "悦读不在前台,跳过--canNotUserReader()");
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the density adaptation recompute its scale after a configuration change such as
        // rotation.
        DensityUtil.onApplicationConfigChange(this);
    }

    /**
     * 获取versionCode
     */
    public int getVersionCode(Context context) {
        return XHAppUtil.getVersionCode();
    }

    @Override
    public File getCacheDir() {
        // Checked on every call, so the cache location can move back to internal storage if
        // external storage is unmounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return new File(FilePathUtil.getDataCachePathPrefix());
        }
        return super.getCacheDir();
    }

    @Override
    public UncaughtExceptionCallback getUncaughtExceptionCallBack() {
        // Uncaught exceptions go to crash reporting as caught exceptions together with the thread
        // they came from.
        return (t, e) -> CrashReport.postCatchedException(e, t);
    }

    @Override
    public String getC() {
        return KEY_APPLY;
    }
}
