// Stand-in for wzmrecyclerview (not served here): a small working replacement with the members this app calls.
package com.mrw.wzmrecyclerview.LayoutManager;

import android.support.v7.widget.LinearLayoutManager;

/** A vertical linear layout manager that needs no context. */
public class WZMLinearLayoutManager extends LinearLayoutManager {

    public WZMLinearLayoutManager() {
        super(null, VERTICAL, false);
    }
}
