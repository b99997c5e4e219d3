/*
 * Holds a single, eagerly created stack of live activities whose last entry is the current screen.
 * Every method except appExit is synchronized on that instance. The finishing methods drop an
 * activity from the stack before calling finish(), so its later removal on destroy finds nothing.
 */
package com.xh.common.widget;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 应用中Activity的管理栈：BaseActivity在创建时加入、销毁时移除，栈顶即当前界面
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * 添加Activity到栈顶
     */
    public synchronized void addActivity(Activity activity) {
        // Removing first keeps each activity in the stack at most once, and moves a re-added one
        // to the top.
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    /**
     * 只从栈中移除，不结束它
     */
    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前Activity（最后加入的那个）；栈为空时为null
     */
    public synchronized Activity currentActivity() {
        // lastElement is the top of the stack because add appends at the end.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 结束指定的Activity
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity != null) {
            // Once the activity is removed here, a later removeActivity call for it does nothing.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束该类的所有Activity
     */
    public synchronized void finishActivity(Class<?> cls) {
        // The loop walks a copy because finishActivity removes from the stack. Only exact class
        // matches finish; subclasses do not.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束类名不是className的所有Activity
     */
    public synchronized void finishOthers(String className) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            // The comparison uses getName, the fully qualified name, so passing a simple class
            // name matches nothing and every activity finishes.
            if (!activity.getClass().getName().equals(className)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public synchronized void finishAllActivity() {
        List<Activity> activities = new ArrayList<>(activityStack);
        // The stack is emptied before any finish() call, so the stack is already empty when those
        // calls run.
        activityStack.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用：结束所有Activity并结束进程
     */
    public void appExit() {
        try {
            finishAllActivity();
        } finally {
            // The process is killed in finally, so it ends even if finishing an activity throws.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
