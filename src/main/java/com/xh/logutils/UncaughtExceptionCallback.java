/*
 * Callback that receives the thread and throwable of an uncaught exception.
 */
package com.xh.logutils;

/**
 * 未捕获异常回调，由 XhBaseApplication 安装的默认异常处理器调用
 */
public interface UncaughtExceptionCallback {

    void uncaughtException(Thread thread, Throwable throwable);
}
