/*
 * Wraps android.util.Log at four levels and runs each message through one formatter first, so a
 * malformed pattern never throws from a log call.
 */
package com.xh.xhcore.common.util;

import android.util.Log;

/**
 * 日志：msg 可带 String.format 格式参数
 */
public class XHLog {

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void w(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        // Without arguments the message is logged as is, so a literal % needs no escaping.
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(msg, args);
        } catch (Exception e) {
            // When the pattern and the arguments do not match, the raw message is kept and each
            // argument is appended after a space: ("id %d", "x") logs "id %d x".
            StringBuilder sb = new StringBuilder(msg);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }
}
