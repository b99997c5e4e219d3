/*
 * Returns the current display width in pixels from the shared application context's resources.
 */
package com.xh.xhcore.common.util;

import com.xh.xhcore.common.base.XhBaseApplication;

/**
 * 屏幕尺寸工具
 */
public class XHScreenUtil {

    public static int getScreenWidth() {
        return XhBaseApplication.mContext.getResources().getDisplayMetrics().widthPixels;
    }
}
