/*
 * Statistics constants: the download traffic type code and name, and the subdirectory names for
 * saved crash and error logs.
 */
package com.xh.xhcore.common.statistic;

/**
 * 统计常量
 */
public class ConstStatistics {

    /** 下载流量统计 */
    public static final int DOWNLOAD_TRAFFIC_TYPE = 1;
    public static final String DOWNLOAD_TRAFFIC_NAME = "download_traffic";

    /**
     * 错误日志保存的子目录
     */
    public enum ErrorLogPath {
        CRASH("crash"),
        ERROR("error");

        private final String dirName;

        ErrorLogPath(String dirName) {
            this.dirName = dirName;
        }

        public String getDirName() {
            return dirName;
        }
    }
}
