// Stand-in for SmartRefreshLayout (not served here): a small working replacement with the members this app calls.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/** Unit conversion with the screen's density. */
public class DensityUtil {

    /** dp to whole pixels, rounded. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
