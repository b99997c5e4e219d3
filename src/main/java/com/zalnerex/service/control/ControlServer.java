/*
 * A lazily created singleton wrapping one ControlService built from ServerConfig's control-service
 * settings. Every public method forwards to that service with its arguments unchanged. It covers
 * fetching control data with a delay and frequency, checking general, night and long forbids (with
 * optional dialog display), building the matching dialogs, and reading the current forbid times.
 * Unlike BoxServer, it does not register anything with ServiceManager.
 */
package com.zalnerex.service.control;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.xh.xhcore.common.http.XHRequestCallBack;
import com.zalnerex.service.ServerConfig;

import org.jetbrains.annotations.NotNull;

public class ControlServer {

    private static volatile ControlServer server;

    public static ControlServer getInstance() {
        if (server == null) {
            synchronized (ControlServer.class) {
                if (server == null) {
                    server = new ControlServer();
                }
            }
        }
        return server;
    }

    /**
     * Built when the singleton is first created, so ServerConfig must already be able to supply
     * its config by the first getInstance call.
     */
    private ControlService controlService = new ControlService(ServerConfig.getConfig().controlServiceConfig());


    public ControlService getControlService() {
        return controlService;
    }

    @Deprecated
    public void startControl(@NonNull Context context, long delay, long frequency) {
        // Same as reqControlData with no callback.
        reqControlData(context, delay, frequency, null);
    }

    public void reqControlData(@NonNull Context context, long delay, long frequency, @Nullable XHRequestCallBack.HttpCallBack<ForbidTime> callBack) {
        controlService.reqControlData(context, delay, frequency, callBack);
    }

    /**
     * The result and the cacheKey lookup come entirely from ControlService.
     */
    public boolean checkControlAndShow(@NonNull Context context, @NonNull String cacheKey, @Nullable ControlDialog.ControlCallBack controlCallBack) {
        return controlService.checkControlAndShow(context, cacheKey,controlCallBack);
    }

    public ControlDialog getControlDialog(@NonNull Context context, @NonNull String cacheKey,boolean init,ControlDialog.ControlCallBack controlCallBack) {
       return controlService.getControlDialog(context,cacheKey,init,controlCallBack);
    }

    //夜间禁止，当前时间
    public boolean checkNightForbidsAndShow(@NonNull Context context, @Nullable ControlDialog.ControlCallBack callBack) {
        // Lets ControlService pick the time itself; the overload taking currentTime checks an
        // explicit moment instead.
        return controlService.checkNightForbidsAndShow(context, callBack);
    }

    public ControlDialog getNightForbidsDialog(@NonNull Context context, boolean init, @Nullable ControlDialog.ControlCallBack callBack) {
        return controlService.getNightForbidsDialog(context, init, callBack);
    }

    //夜间禁止，指定时间
    public ControlDialog getNightForbidsDialog(@NonNull Context context, long currentTime, boolean init, @Nullable ControlDialog.ControlCallBack callBack) {
        return controlService.getNightForbidsDialog(context,currentTime,init,callBack);
    }

    //长禁止
    public boolean checkLongForbidsAndShow(@NonNull Context context, @NonNull String cacheKey, @Nullable ControlDialog.ControlCallBack callBack) {
        return controlService.checkLongForbidsAndShow(context, cacheKey, callBack);
    }

    public ControlDialog getLongForbidsDialog(@NonNull Context context, @NonNull String cacheKey, boolean init, @Nullable ControlDialog.ControlCallBack callBack) {
        return controlService.getLongForbidsDialog(context, cacheKey, init, callBack);
    }

    /**
     * Same as the overload above but checks the given currentTime.
     */
    public ControlDialog getLongForbidsDialog(@NonNull Context context, @NonNull String cacheKey, long currentTime, boolean init, @Nullable ControlDialog.ControlCallBack callBack) {
        return controlService.getLongForbidsDialog(context, cacheKey, currentTime, init, callBack);
    }

    @NotNull
    public ForbidTime getForbidTime() {
        // Declared non-null, so callers need no null check.
        return controlService.getForbidTime();
    }

    @NotNull
    public ForbidTime.NightForbid getNightForbids() {
        // Declared non-null like getForbidTime.
        return controlService.getNightForbids();
    }


}
