/*
 * Decides whether a time-control dialog should block an app, using forbid data held in one static
 * field shared by every instance and by SyncService. reqControlData first fills that field from
 * the cached JSON for the school and user, then fetches fresh JSON from micro service 0, stores
 * the raw body and reloads it, and starts SyncService to reload the cache every two minutes. The
 * dialog getters read the field through getForbidTime, which substitutes built-in defaults when
 * nothing is loaded. Night curfew is checked before per-app periods, and each new dialog first
 * closes the one built before it.
 */
package com.zalnerex.service.control;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.xh.xhcore.common.config.XmConfig;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy;
import com.xh.xhcore.common.util.XmJsonUtil;
import com.zalnerex.service.BaseService;
import com.zalnerex.service.ServiceCallback;
import com.zalnerex.service.ServiceConfig;
import com.zalnerex.service.ServiceError;
import com.zalnerex.service.date.DateUtil;
import com.zalnerex.service.lib.R;
import com.zalnerex.service.utils.ServiceUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * @Description: 与时间管理相关.
 */
public class ControlService extends BaseService {

    private static final String TAG = "ControlService";
    /**
     * Shared by all instances and written from more than one thread: syncControlData, also run by
     * SyncService's background handler, may store null when the cached JSON does not parse, and
     * initDefaultIfNull replaces null with defaults; volatile makes each write visible to the next
     * read.
     */
    private static volatile ForbidTime forbidTime;

    /**
     * 管控弹窗缓存
     */
    private WeakReference<ControlDialog> controlDialogWeakReference;


    public ControlService(@NotNull ServiceConfig config) {
        super(config);
        setServiceStatus(0, true);
    }

    /**
     * 检查服务状态 . 用于注册服务是的状态
     *
     * @param microIndex
     * @param callback 回调函数 参数为状态心跳检测是否成功
     */
    @Override
    protected void checkStatus(int microIndex,ServiceCallback.ServerCheck callback) throws Exception {
        // Reports whatever setServiceStatus returns for this index, without any network check.
        callback.onFinish(setServiceStatus(microIndex,true));
    }

    /**
     * 从服务端获取管控信息，以从微服务中第一个开始， 第一个调用成功将不在往下个尝试
     * @param context 上下文
     * @param schoolId 学校编号
     * @param userId 用户Id
     */
    public void reqControlData(@NonNull final Context context,final long schoolId,final long userId,@Nullable final XHRequestCallBack.HttpCallBack<ForbidTime> callback) {
        //如果没有加载过服务端管控数据 那么先同步数据，防止在网络请求过程中无法访问数据
        if(forbidTime == null){
            // Loads the cached copy first so the dialog getters see stored data, not defaults,
            // while the request is in flight; if nothing is cached the field stays null.
            ControlService.syncControlData(schoolId,userId);
        }

        //api/v1/forbidden/detail
        Map<String,String> map = new HashMap<>();
        map.put("schoolId",String.valueOf(schoolId));
        map.put("userId",String.valueOf(userId));
        // Always uses micro service 0; for schoolId 12 and userId 34 the query carries schoolId=12
        // and userId=34.
        String url = ServiceUtil.buildGetRequest(getMicroUrl(0, "/api/v1/forbidden/detail"),map);
        //没有可用的请求地址, 直接回调失败
        if(TextUtils.isEmpty(url)){
            if(callback != null){
                callback.failed(ServiceError.NO_SERVER_URL.getErrorCode(),ServiceError.NO_SERVER_URL.getErrorMsg());
            }
            return;
        }

        ((XHRequestOkHttpProxy)get(url).setCallback(new XHRequestCallBack.HttpCallBack<String>() {
            @Override
            public void success(String body) {
                Log.i(TAG, "加载管控数据 : " + body);
                ForbidTime obj = XmJsonUtil.parseJson(body, ForbidTime.class);

                // Only a body that parses is saved; the raw string is stored and then reloaded
                // through syncControlData, so memory matches the cache entry the periodic sync
                // reads. A body that does not parse is neither cached nor reported as success.
                if(obj != null){
                    //如果是正确数据, 保存改数据到本地
                    ControlService.saveControlData(schoolId,userId,body);
                    ControlService.syncControlData(schoolId,userId);
                    //回调接口
                    if (callback != null){
                        callback.success(obj);
                    }
                }else {
                    Log.e(TAG,"管控数据解析失败!");

                    //回调接口
                    if (callback != null){
                        callback.failed(-1,"管控数据解析失败");
                    }
                }
            }

            @Override
            public void failed(int code, String message) {
                // nextMicro(0) runs before the caller hears of the failure; this request itself is
                // not retried here.
                Log.e(TAG, "加载管控数据失败!" + message + " - " + code);

                // TODO 错误重连机制 需要单独实现 此处尝试下一个微服务
                nextMicro(0);

                if (callback != null){
                    callback.failed(code,message);
                }
            }
        })).request();

        //启动定时同步服务
        SyncService.start(context,schoolId, userId);
    }


    /**
     * 检查课时管控和夜禁, 弹窗会自动显示
     * @param context 上下文
     * @param packageName 包名
     * @return true 是否需要弹窗管控
     */
    public boolean checkControlAndShow(@NonNull final Context context,@NonNull String packageName, ControlDialog.ControlCallBack callBack) {
        // Passes isForward as true, so the five-minute warning dialogs can be shown as well as the
        // blocking ones.
        ControlDialog dialog = getControlDialog(context,packageName,true,callBack);
        if(dialog != null){
            dialog.show();
            return true;
        }else {
            return false;
        }
    }

    /**
     * 获取管控弹窗
     * @param context 上下文
     * @param packageName 包名
     * @param isForward 是否需要提前一段时间弹窗
     * @param callBack 操作回调
     * @return 管控弹窗
     */
    public ControlDialog getControlDialog(@NonNull final Context context,@NonNull String packageName,boolean isForward, ControlDialog.ControlCallBack callBack) {
        // Curfew wins: the per-app periods are consulted only when no curfew dialog applies, even
        // if the app is also inside a blocked period.
        ControlDialog dialog = getNightForbidsDialog(context,isForward,callBack);
        if (dialog == null) {
            dialog = getLongForbidsDialog(context,packageName,isForward,callBack);
        }
        return dialog;
    }


    /**
     * 检查夜禁控制，弹窗会自动显示
     * @param context 上下文
     * @return true 是否需要弹窗管控
     */
    public boolean checkNightForbidsAndShow(@NonNull final Context context,  ControlDialog.ControlCallBack callBack) {
        ControlDialog dialog = getNightForbidsDialog(context,true,callBack);
        if (dialog != null) {
            dialog.show();
            return true;
        }else {
            return false;
        }
    }

    /**
     * 获取夜禁控制弹窗
     * @param context 上下文
     * @param isForward 是否需要提前一段时间弹窗
     * @param callBack 操作回调
     * @return 管控弹窗
     */
    public ControlDialog getNightForbidsDialog(@NonNull final Context context, boolean isForward, ControlDialog.ControlCallBack callBack) {
        return getNightForbidsDialog(context, System.currentTimeMillis(),isForward,callBack);
    }

    /**
     * The dialog is built before it is known to be needed, so a call that returns null still
     * closes the previously shown dialog through resetDialog. Inside curfew it shows the begin and
     * next-day end times with one OK button; outside, it warns only when isForward is set and a
     * warning minute is available, otherwise it returns null.
     */
    public ControlDialog getNightForbidsDialog(@NonNull final Context context,long currentDate, boolean isForward, ControlDialog.ControlCallBack callBack) {
        ForbidTime.NightForbid nightForbid = getNightForbids();
        ControlDialog dialog = resetDialog(context,callBack).setImageView(R.mipmap.ic_control_diglog_night);

        if(nightForbid.isInCurfew(currentDate)){
            dialog
                    .setTitle("闭关修炼中")
                    .setContent(String.format(Locale.getDefault(),
                            "%s-次日%s为应用夜禁时间,请合理安排时间，注意休息!",
                            DateUtil.timeMillisToString(nightForbid.getFormatBeginTime(), "HH:mm"),
                            DateUtil.timeMillisToString(nightForbid.getFormatEndTime(), "HH:mm")))
                    .setCancelBtn("确定",R.drawable.control_dialog_btn);
        }else {
            // getForwardMinute gives -1 unless the begin is less than five minutes ahead; for
            // example 150000 ms before the begin gives ceil(2.5) = 3.
            int minute = nightForbid.getForwardMinute(currentDate);
            if(isForward && minute > 0){
                dialog
                        .setTitle(String.format("%s分钟后限制使用",minute))
                        .setContent("亲爱的同学，该应用于"+minute+"分钟后进入夜禁时间，请合理安排时间，注意休息！")
                        .setSureBtn("知道了")
                        .setCancelBtn("退出应用");
            }else{
                return null;
            }
        }
        return dialog;
    }

    /**
     * 检查课时管控，弹窗会自动显示
     * @param context 上下文
     * @param packageName 包名
     * @return true 是否需要弹窗管控
     */
    public boolean checkLongForbidsAndShow(@NonNull final Context context, @NonNull String packageName,ControlDialog.ControlCallBack callBack) {
        ControlDialog dialog = getLongForbidsDialog(context,packageName,true,callBack);
        if (dialog != null) {
            dialog.show();
            return true;
        }else {
            return false;
        }
    }


    /**
     * 获取课时管控弹窗
     * @param context 上下文
     * @param packageName 包名
     * @param isForward 是否需要提前一段时间弹窗
     * @param callBack 操作回调
     * @return 管控弹窗
     */
    public ControlDialog getLongForbidsDialog(@NonNull final Context context,@NonNull String packageName,boolean isForward,ControlDialog.ControlCallBack callBack) {
        return getLongForbidsDialog(context,packageName, System.currentTimeMillis(),isForward,callBack);
    }


    /**
     * 获取课时管控弹窗
     * @param context 上下文
     * @param packageName 包名
     * @param callBack 操作回调
     * @return 管控弹窗
     */
    public ControlDialog getLongForbidsDialog(@NonNull final Context context,@NonNull String packageName,long currentDate,boolean isForward,ControlDialog.ControlCallBack callBack) {
        Log.i(TAG, "检查课时管控");
        // getForbidTime never returns null, but its period list may be null or empty, which makes
        // this method return null without touching any previous dialog.
        List<ForbidTime.LongTime> longForbids = getForbidTime().getPeriods();

        ControlDialog dialog = null;

        if(longForbids != null && !longForbids.isEmpty()){
            dialog = resetDialog(context,callBack).setImageView(R.mipmap.ic_control_diglog_forbid);

            ForbidTime.LongTime diffLongForbid = null;
            for (ForbidTime.LongTime longForbid : longForbids) {
                // Periods for other apps are skipped, compared without regard to case; a period
                // whose package name is null never matches.
                if(!packageName.equalsIgnoreCase(longForbid.getPackageName())){
                    continue;
                }

                // getBeginTime and getEndTime convert the stored value through DateUtil on each
                // call, so all comparisons use the converted times.
                long beginTime = longForbid.getBeginTime();
                // Keeps the period with the earliest begin still ahead of now; it is the only one
                // later checked for a warning.
                if(beginTime > currentDate){
                    if(diffLongForbid == null || beginTime < diffLongForbid.getBeginTime()){
                        diffLongForbid = longForbid;
                    }
                }

                // Both bounds are strict, so at exactly the begin or end time a period counts as
                // neither active nor upcoming. The first active period found ends the search.
                if (currentDate > beginTime && currentDate < longForbid.getEndTime()) {
                    Log.i(TAG, "处于长期管控中" + longForbid.toString());
                    String appName = ServiceUtil.getAppName(context,packageName);
                    // If no app name is found the method returns null, so no dialog is produced
                    // even while inside the period.
                    if(!TextUtils.isEmpty(appName)){
                        dialog
                            .setTitle("闭关修炼中")
                            .setContent(String.format(Locale.getDefault(),
                                    "您所在的班级%s-%s限制使用【%s】,请合理安排学习时间!",
                                    DateUtil.timeMillisToString(longForbid.getBeginTime(), "HH:mm"),
                                    DateUtil.timeMillisToString(longForbid.getEndTime(), "HH:mm"),
                                    appName))
                            .setCancelBtn("确定",R.drawable.control_dialog_btn);
                    }else {
                        return null;
                    }
                    return dialog;
                }
            }

            // Example: a nearest begin 240000 ms away gives 4 minutes and a warning when isForward
            // is set; one 600000 ms away gives -1 and null.
            if(diffLongForbid != null){
                int minute = diffLongForbid.getForwardMinute(currentDate);

                if(isForward && minute > 0){
                    dialog
                            .setTitle(String.format("%s分钟后限制使用",minute))
                            .setContent("该应用于"+minute+"分钟后限制使用,请合理安排学习时间!")
                            .setSureBtn("知道了")
                            .setCancelBtn("退出应用");
                }else{
                    return null;
                }
            }else {
                return null;
            }

        }
        // Reached with null for a null or empty list, or with the warning dialog configured above.
        return dialog;
    }


    /**
     * 关闭旧弹窗并创建新的管控弹窗
     * @param context 上下文
     * @param callBack 操作回调
     * @return 重置的弹窗
     */
    private ControlDialog resetDialog(@NotNull Context context,ControlDialog.ControlCallBack callBack){
        // The previous dialog is closed only while it is showing and its Context is an Activity
        // that is not finishing; otherwise it is left as it is.
        ControlDialog dialog = (controlDialogWeakReference == null)? null : controlDialogWeakReference.get();
        if(dialog != null && dialog.isShowing()){
            Context reContext = dialog.getContext();
            if(reContext instanceof Activity && !((Activity)reContext).isFinishing()){
                dialog.dismiss();
            }
        }
        // A fresh dialog with the period image is built on every call and replaces the cached
        // reference; getNightForbidsDialog swaps in the night image afterwards.
        dialog = new ControlDialog(context,callBack).setImageView(R.mipmap.ic_control_diglog_forbid);
        controlDialogWeakReference = new WeakReference<>(dialog);
        return dialog;
    }

    /**
     * 返回管控数据非空的数据
     * @return 非空管控时间对象
     */
    @NotNull
    public ForbidTime getForbidTime() {
        // Reads the volatile field once per pass; the loop repeats because syncControlData on
        // another thread may set it back to null between initDefaultIfNull and the re-read.
        ForbidTime current = forbidTime;
        while (current == null) {
            initDefaultIfNull();
            current = forbidTime;
        }
        return current;
    }

    /**
     * 返回夜禁数据 如果返回的开始时间或者结束时间为0则返回本地默认时间
     * @return 可用的夜禁时间数据
     */
    @NotNull
    public ForbidTime.NightForbid getNightForbids() {
        ForbidTime.NightForbid nightForbids = getForbidTime().getCurfew();
        long beginTime = 0;
        long endTime = 0;
        if(nightForbids != null){
            beginTime = nightForbids.getBeginTime();
            endTime = nightForbids.getEndTime();
        }

        // The raw stored values are tested, so a curfew with either time 0 (also the fields'
        // initial value) falls back to the default, which is rebuilt from today's date on each
        // call and never cached.
        if((nightForbids == null || beginTime == 0 || endTime == 0)){
            Log.i(TAG, "没有获取到服务端夜禁时间, 使用本地默认 22:30 - 6:00");

            nightForbids = ForbidTime.NightForbid.getDefaultNightForbid();
        }
        Log.i(TAG, "返回夜禁数据 : " + nightForbids);
        return nightForbids;
    }

    /**
     *  确保获取的数据不为空
     */
    private void initDefaultIfNull(){
        // Only a null field is replaced, so loaded data is never overwritten; the defaults combine
        // the default curfew and default periods and stay until syncControlData next runs.
        if(forbidTime == null){
            Log.i(TAG, "本地缓存管控信息为空, 并且未获取到服务端管控信息，使用默认管控");
            ForbidTime defaults = new ForbidTime();

            ForbidTime.NightForbid nightForbids = ForbidTime.NightForbid.getDefaultNightForbid();
            defaults.setCurfew(nightForbids);

            List<ForbidTime.LongTime> longForbids = ForbidTime.LongTime.getDefaultLongTime();
            defaults.setPeriods(longForbids);
            forbidTime = defaults;
        }
    }


    /**
     * 获取管控配置key
     * @param schoolId 学校编号
     * @param userId 用户编号
     * @return 管控配置key
     */
    private static String getConfigKey(long schoolId,long userId){
        // For example schoolId 12 and userId 34 give control_key_12_34, so each school and user
        // pair has its own cached entry.
        return "control_key_"+schoolId+"_"+userId;
    }


    /**
     * 保存管控数据
     * @param schoolId 学校编号
     * @param userId 用户编号
     */
    public static void saveControlData(long schoolId,long userId,String body){
        Log.i(TAG, String.format("保存管控数据(%s:%s)! : %s",schoolId,userId,body));
        // The body is stored as-is under the pair's key, replacing any earlier entry; memory
        // changes only when syncControlData runs.
        XmConfig.getControlConfig().setProperty(getConfigKey(schoolId,userId),body);
    }

    /**
     * 同步管控数据
     * @param schoolId 学校编号
     * @param userId 用户编号
     */
    public static void syncControlData(long schoolId,long userId){
        // Whatever parseJson returns replaces the field, including null when nothing is cached for
        // the key or the text does not parse; getForbidTime then falls back to defaults.
        String json = XmConfig.getControlConfig().getProperty(getConfigKey(schoolId,userId));
        forbidTime =  XmJsonUtil.parseJson(json, ForbidTime.class);
        Log.i(TAG, "从本地文件中同步管控数据到内存 : " + forbidTime);
    }

}
