/*
 * Converts dp to pixels using the application's current display density. When the app config
 * supplies a positive custom density, it also overwrites the application's DisplayMetrics with
 * that value. dp2px reads whatever density is in place when it is called, so results before and
 * after onApplicationConfigChange can differ.
 */
package com.xh.xhcore.common.util;

import android.util.DisplayMetrics;

import com.xh.xhcore.common.base.XhBaseApplication;
import com.xh.xhcore.common.config.DensityConfigBuilder;
import com.xh.xhcore.common.config.IXHAppConfig;

/**
 * 屏幕密度工具
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        float density = XhBaseApplication.mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10dp at density
        // 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 把应用配置中的自定义 density 应用到应用的 DisplayMetrics（启动时和配置变化后调用）
     */
    public static void onApplicationConfigChange(XhBaseApplication application) {
        IXHAppConfig config = application.getXHAppConfig();
        DensityConfigBuilder builder = config == null ? null : config.getDensityConfigBuilder();
        if (builder == null || builder.getCustomDensity() <= 0) {
            return;
        }
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        float targetDensity = builder.getCustomDensity();
        // Keeps the user's font scale. A scaledDensity of 3.3 over a density of 3.0 gives 1.1, so
        // a custom density of 2.0 sets scaledDensity to 2.2. A zero density falls back to 1 so
        // there is no division by zero.
        float fontScale = metrics.density > 0 ? metrics.scaledDensity / metrics.density : 1f;
        metrics.density = targetDensity;
        metrics.scaledDensity = targetDensity * fontScale;
        // DENSITY_DEFAULT is 160, so density 2.0 gives densityDpi 320; the cast drops any
        // fraction.
        metrics.densityDpi = (int) (targetDensity * DisplayMetrics.DENSITY_DEFAULT);
    }
}
