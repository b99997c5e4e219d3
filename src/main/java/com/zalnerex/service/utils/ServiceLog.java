/*
 * Writes service availability and box check timings to XHLog at info level under the tag
 * ServiceLog.
 */
package com.zalnerex.service.utils;

import com.xh.xhcore.common.util.XHLog;
import com.zalnerex.service.ServiceStatus;

/**
 * 服务日志
 */
public class ServiceLog {

    private static final String TAG = "ServiceLog";

    /**
     * 记录服务状态
     */
    public static void logServiceStatus(ServiceStatus status) {
        // A null status logs nothing.
        if (status == null) {
            return;
        }
        XHLog.i(TAG, "服务 %s(班级 %s) 可用: %s %s",
                status.getServerType(), status.getClassId(), status.isEnable(), status.getMessage());
    }

    /**
     * 记录盒子检测耗时(埋点)
     * @param checkTime 检测耗时(毫秒)
     */
    public static void saveCheckTimeBury(long checkTime) {
        XHLog.i(TAG, "盒子检测耗时埋点: %s ms", checkTime);
    }
}
