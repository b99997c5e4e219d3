/*
 * Application base that fills the static fields other classes read (context, package, version,
 * device UUID), loads the app config once, lets the subclass fill the service root map and
 * installs a crash handler. onCreate fixes the order: the context is set first, the config is
 * loaded before initRootUrlMap so subclasses can read it there, and the crash handler comes last.
 * Subclasses supply the app code, the user and the session through getC, getM and getS.
 */
package com.xh.xhcore.common.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xh.logutils.CrashOrErrorStatisticsInfo;
import com.xh.logutils.UncaughtExceptionCallback;
import com.xh.xhcore.common.config.BaseXHAppConfig;
import com.xh.xhcore.common.config.IXHAppConfig;
import com.xh.xhcore.common.statistic.ConstStatistics;
import com.xh.xhcore.common.util.DensityUtil;
import com.xh.xhcore.common.util.XHAppUtil;
import com.xh.xhcore.common.util.XHSPUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * xhcore 应用基类：保存全局上下文与应用信息，加载应用配置与服务根地址，安装未捕获异常处理
 */
public abstract class XhBaseApplication extends Application {

    private static final String TAG = "XhBaseApplication";
    private static final String SP_KEY_UUID = "sp_key_xh_uuid";

    public static Context mContext;
    public static String sVersionName;
    public static String sPackageName;
    /** 设备唯一标识，首次启动时生成并保存 */
    public static String sUUID;
    /** 当前会话（平台 accessToken） */
    public static String sSessionId;

    /** 服务编码 -> 根地址 */
    protected Map<String, String> mUrlRootMap = new HashMap<>();

    /** 安装前的默认异常处理器（多次创建应用时只记录第一次的） */
    private static Thread.UncaughtExceptionHandler sPreviousHandler;
    private static boolean sPreviousHandlerSaved;

    private IXHAppConfig mAppConfig;
    private boolean mUseMicroService;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before anything else, since IBaseView.showToast, XmConfig and the
        // micro-server lookups read it statically.
        mContext = this;
        sPackageName = getPackageName();
        sVersionName = XHAppUtil.getVersionName();
        sUUID = XHSPUtil.get(SP_KEY_UUID, "");
        // A UUID is generated only when none is stored, so the same value survives later launches.
        if (TextUtils.isEmpty(sUUID)) {
            sUUID = UUID.randomUUID().toString();
            XHSPUtil.put(SP_KEY_UUID, sUUID);
        }
        mAppConfig = getAppConfig();
        initRootUrlMap();
        DensityUtil.onApplicationConfigChange(this);
        installUncaughtExceptionHandler();
    }

    private void installUncaughtExceptionHandler() {
        // The prior handler is captured only once per process. If onCreate ran again, a second
        // capture would pick up this class's own handler and chain it to itself.
        if (!sPreviousHandlerSaved) {
            sPreviousHandler = Thread.getDefaultUncaughtExceptionHandler();
            sPreviousHandlerSaved = true;
        }
        final Thread.UncaughtExceptionHandler previous = sPreviousHandler;
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            // Writing the crash log to files/xhlog and running the subclass callback are both
            // guarded, so a failure in either still lets the prior handler run.
            try {
                CrashOrErrorStatisticsInfo.obtain(mContext)
                        .setCoreInfo(Log.getStackTraceString(throwable))
                        .saveToFile(new File(getFilesDir(), "xhlog").getAbsolutePath(), ConstStatistics.ErrorLogPath.CRASH);
                UncaughtExceptionCallback callback = getUncaughtExceptionCallBack();
                if (callback != null) {
                    callback.uncaughtException(thread, throwable);
                }
            } catch (Throwable t) {
                Log.e(TAG, "uncaught exception handling failed", t);
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    /**
     * 应用配置，onCreate 时读取一次
     */
    protected IXHAppConfig getAppConfig() {
        return new BaseXHAppConfig();
    }

    /**
     * onCreate 时读取的应用配置
     */
    public IXHAppConfig getXHAppConfig() {
        // Covers calls made before onCreate has loaded the config.
        if (mAppConfig == null) {
            mAppConfig = getAppConfig();
        }
        return mAppConfig;
    }

    /**
     * 初始化服务根地址 mUrlRootMap
     */
    public void initRootUrlMap() {
    }

    public Map<String, String> getUrlRootMap() {
        return mUrlRootMap;
    }

    /**
     * 是否使用从微服务地址列表取得的地址
     */
    public void setUseMicroService(boolean useMicroService) {
        mUseMicroService = useMicroService;
    }

    public boolean isUseMicroService() {
        return mUseMicroService;
    }

    /**
     * Null means there is no extra crash callback. A subclass that overrides this receives each
     * uncaught exception after it has been logged.
     */
    public UncaughtExceptionCallback getUncaughtExceptionCallBack() {
        return null;
    }

    /** 应用编码 */
    public abstract String getC();

    /** 当前用户 */
    public abstract String getM();

    /** 当前会话 */
    public abstract String getS();
}
