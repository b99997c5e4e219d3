/*
 * Two view helpers: a visibility check, and RecyclerView setup that takes its LinearLayoutManager
 * context from AppManager's current activity rather than the view.
 */
package com.xh.common.util;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xh.common.widget.AppManager;

/**
 *
 * 视图工具类
 *
 */
public class ViewUtils {

    /**
     *
     * @param view
     * @return 该视图是否可见
     */
    public static boolean isViewVisible(View view){
        // INVISIBLE and GONE both count as not visible.
        return (view.getVisibility() == View.VISIBLE);
    }

    public static void initRecycleView(RecyclerView mContentRcy) {
        Activity appManager = AppManager.getAppManager().currentActivity();
        mContentRcy.setLayoutManager(new LinearLayoutManager(appManager));
    }
}
