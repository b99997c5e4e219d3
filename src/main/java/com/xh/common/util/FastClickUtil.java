package com.xh.common.util;

/**
 * Guards against double taps: a tap within MIN_INTERVAL ms of the last accepted one is fast.
 */
public class FastClickUtil {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
