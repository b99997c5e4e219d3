/*
 * Lazily created, synchronized singleton Handler; its no-argument constructor binds it to the
 * Looper of the thread that first calls getInstance.
 */
package com.xh.common.util;

import android.os.Handler;
import android.os.Message;

public class XHHandler extends Handler {
    private static XHHandler handler;

    private XHHandler() {
    }

    public static synchronized XHHandler getInstance() {
        if (handler == null) {
            handler = new XHHandler();
        }
        return handler;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
