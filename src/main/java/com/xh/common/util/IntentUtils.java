package com.xh.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.xh.common.widget.AppManager;
import com.xh.xhcore.common.base.XhBaseApplication;

/**
 * Screen changes. Without an activity argument the screen is started from the activity on top of
 * AppManager's stack, or from the application as a new task when there is none.
 */
public class IntentUtils {

    public static void skipActivity(Class<?> cls) {
        skipActivity(cls, null);
    }

    public static void skipActivity(Class<?> cls, Bundle bundle) {
        Activity top = AppManager.getAppManager().currentActivity();
        Context context = top != null ? top : XhBaseApplication.mContext;
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void skipActivityThanFinish(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }

    /**
     * Returns to cls: the screens above it on the back stack are closed, as is this one.
     */
    public static void backActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
