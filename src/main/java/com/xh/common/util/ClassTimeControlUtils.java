/*
 * Applies the platform's usage-time control to students (user type 1): it fetches forbidden-time
 * data from ControlServer, asks ControlServer to show its blocking dialog when control applies,
 * and falls back to a warning dialog that exits the app when the platform user record is missing.
 * An activity-start counter detects returns to the foreground, each of which refetches control
 * data and starts the local reading-time service. That refresh happens only after
 * listenerAppLifecycle has been registered.
 */
package com.xh.common.util;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;

import com.xh.common.base.AppConfig;
import com.xh.common.base.XHApplication;
import com.xh.common.event.StopMainServiceEvent;
import com.xh.common.service.ReadTimeLimitSaveLocalDBService;
import com.xh.common.widget.AppManager;
import com.xh.view.TipDialogHelper;
import com.xh.view.XHAlertDialog;
import com.xh.xhcore.common.base.BaseActivityLifecycleCallbacks;
import com.xh.xhcore.common.base.XhBaseApplication;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xh.xhcore.common.util.XHAppUtil;
import com.xh.xhcore.common.util.XHLog;
import com.zalnerex.provider.core.db.CPVDUserData;
import com.zalnerex.provider.core.dto.CPVDUser;
import com.zalnerex.service.control.ControlDialog;
import com.zalnerex.service.control.ControlServer;
import com.zalnerex.service.control.ForbidTime;

import org.greenrobot.eventbus.EventBus;

public class ClassTimeControlUtils {
    private static volatile ClassTimeControlUtils instances = null;
    private static final String TAG = "ClassTimeControlUtils";
    private ControlDialog controlDialog = null;
    private static int count;
    private static  Boolean isOnTop = false;

    private ClassTimeControlUtils() {
    }

    /**
     * Double-checked lazy creation; volatile keeps other threads from seeing a half-built
     * instance, and the lock object is the application.
     */
    public static ClassTimeControlUtils getInstance() {
        if (instances == null) {
            synchronized (XHApplication.getXHApplication()) {
                if (instances == null) {
                    instances = new ClassTimeControlUtils();
                }
            }
        }
        return instances;
    }

    /**
     * 即使检测控制
     */
    public void checkControlNow(Activity mContext) {
        CPVDUser user = CPVDUserData.getUser(XHApplication.getXHApplication());
        // Returns early with no platform user, no activity, a non-student user, or a control
        // dialog already showing, so repeated calls do not stack dialogs.
        if (user == null || mContext == null || user.getUserType() != 1 || (controlDialog != null && controlDialog.isShowing())) {
            return;
        }
        XHLog.e("timecontrol", "onSure");
        try {
            ControlServer.getInstance().checkControlAndShow(mContext, mContext.getPackageName(), new ControlDialog.ControlCallBack() {
                @Override
                public void onSure() {
                    XHLog.e("timecontrol", "onSure");
                }

                @Override
                public void onExit() {
                    // Stopping the main service is announced over EventBus before activities are
                    // finished and the process is ended.
                    EventBus.getDefault().post(new StopMainServiceEvent());
                    AppManager.getAppManager().finishAllActivity();
                    System.exit(0);
                    System.exit(1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断控制拦截器是否显示
     */
    public boolean isDialogShowing(){
        if (controlDialog != null && controlDialog.isShowing()) {
            return true;
        }
            return false;
    }

    /**
     * 获取控制数据
     */
    public void initTimeControl() {
        try {
            // Teachers and users with no stored type return here without any request.
            if(!isStudent()){
                return;
            }
            CPVDUser user = CPVDUserData.getUser(XHApplication.getXHApplication());
            if (user != null) {
                ControlServer.getInstance().reqControlData(XHApplication.getXHApplication(), user.getSchoolId(), user.getUserId(),null);
            } else {
                showDialog();
            }
        } catch (Exception e) {
            // Any exception during the lookup or request is handled like a missing user.
            showDialog();
            e.printStackTrace();
        }
    }



    /**
     * Same flow as initTimeControl but hands callBack to ControlServer; for non-students or a
     * missing user callBack is never called, so callers must not wait on it.
     */
    public void reqControlData(XHRequestCallBack.HttpCallBack<ForbidTime> callBack){
        try {
            if(!isStudent()){
                return;
            }
            CPVDUser user = CPVDUserData.getUser(XHApplication.getXHApplication());
            if (user != null) {
                ControlServer.getInstance().reqControlData(XHApplication.getXHApplication(), user.getSchoolId(), user.getUserId(),callBack);
            } else {
               showDialog();
            }
        } catch (Exception e) {
            showDialog();
            e.printStackTrace();
        }

    }

    private void showDialog(){
        // Skipped while the control dialog is up so the two do not overlap; the warning attaches
        // to AppManager's current activity.
        if (controlDialog == null || !controlDialog.isShowing()){
            TipDialogHelper.showNoNegativeDialog(AppManager.getAppManager().currentActivity(), "警告", "用户信息异常，请重新登陆平台", "确定",
                    new XHAlertDialog.DialogActionListener() {
                        @Override
                        public void onNegativeAction(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onPositiveAction(Dialog dialog) {
                            AppManager.getAppManager().finishAllActivity();
                            System.exit(0);
                            System.exit(1);
                            dialog.dismiss();
                        }

                        @Override
                        public void onReportAction(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * 通过最简单的cpvd单例来判断平台数据是否存活
     */
    public boolean isPlatformUserMissing(){
        CPVDUser user = CPVDUserData.getUser(XHApplication.getXHApplication());
        // Showing the warning is a side effect of this query, so callers get the dialog as well as
        // the boolean.
        if (user == null ) {
            showDialog();
        }
        return user == null;
    }

    /**
     * 通过计数已启动的Activity判断前后台切换,
     * count从0变为1时切到前台,减为0时切到后台
     */
    public void listenerAppLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new BaseActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {
                // Decrement before testing: with A and B started (count 2), stopping A leaves 1
                // and stopping B reaches 0, reporting background.
                count--;
                if (count == 0) {
                    //应用切换到后台【普通模式】
                    whenOnBackground();
                }

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Test before incrementing, so only a start from 0 calls whenOnTop; moving between
                // activities starts the new one before the old one stops, keeping count above 0.
                if (count == 0) {
                    //应用切换到前台【普通模式】
                    whenOnTop();
                }
                count++;
            }
        });


    }

    private void whenOnBackground() {
        XHLog.d(TAG, ">>>应用切换到后台 : " + XhBaseApplication.sPackageName);
        isOnTop = false;
    }

    private void whenOnTop() {
        XHLog.d(TAG, ">>>应用切换到前台 : " + XhBaseApplication.sPackageName);
        isOnTop = true;
        if(!isStudent()){ //老师即使切换到前台应用,也不拉控制的时间数据,也不存储时间
            return ;
        }
        CPVDUser user = CPVDUserData.getUser(XHApplication.getXHApplication());
        if (user != null) {
            // Both run only when a platform user exists; unlike initTimeControl, a missing user
            // shows no warning here.
            ControlServer.getInstance().reqControlData(XHApplication.getXHApplication(), user.getSchoolId(), user.getUserId(),null);
            ReadTimeLimitSaveLocalDBService.checkedAndStart(XHApplication.getXHApplication());
        }
    }

    /**
     * 检查是否控制
     */
    public boolean checkControl(Context context,ControlDialog.ControlCallBack callBack) {
        // Unlike checkControlNow, this uses the app's own package name, has no user-type or dialog
        // guard, and lets ControlServer exceptions reach the caller.
        return ControlServer.getInstance()
                .checkControlAndShow(context, XHAppUtil.getPackageName(), callBack);
    }

    /**
     * 是否学生
     */
    private boolean isStudent(){
        // A missing KEY_USER_TYPE falls back to -1, which counts as not a student.
        int userType = AppConfig.get("KEY_USER_TYPE", Integer.valueOf(-1)).intValue();
        return userType ==1;
    }

    public void disControlDialog() {
    }
}
