// Stand-in for ImmersionBar (not served here): a small working replacement with the members this app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Status bar settings of one activity: with(activity) gives its bar, init() applies the settings.
 * Dark status bar icons need Android 6; before that the bar is darkened by the given alpha instead.
 */
public class ImmersionBar {

    private static final Map<Activity, ImmersionBar> sBars = new WeakHashMap<>();

    private final Activity mActivity;
    private boolean mDarkFont;
    private float mAlpha;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = sBars.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            sBars.put(activity, bar);
        }
        return bar;
    }

    /** Dark status bar icons; alpha darkens the bar where dark icons are not available. */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        mDarkFont = darkFont;
        mAlpha = alpha;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(mDarkFont
                    ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(mDarkFont ? Color.argb((int) (mAlpha * 255), 0, 0, 0) : Color.TRANSPARENT);
        }
    }

    /** Forgets the activity's bar. */
    public void destroy() {
        sBars.remove(mActivity);
    }
}
