/*
 * Throttles debug logging for each helper instance; the first interval is counted from
 * construction.
 */
package com.xh.xhcore.common.helper

import com.xh.xhcore.common.http.strategy.LogUtils

/**
 * 日志打印间隔帮助
 */
class LogIntervalHelper {
    var lastLogTimeMillis = System.currentTimeMillis()

    /** 间隔一段时间内打印仅一次日志 */
    @Synchronized
    fun logDOnceInterval(interval: Long, message: String) {
        val currentTimeMillis = System.currentTimeMillis()
        // Interval 1000, last log 5000: a call at 6000 is dropped, one at 6001 logs.
        if (currentTimeMillis > lastLogTimeMillis + interval) {
            lastLogTimeMillis = currentTimeMillis
            LogUtils.d(message)
        }
    }
}
