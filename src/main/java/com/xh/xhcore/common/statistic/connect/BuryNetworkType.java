package com.xh.xhcore.common.statistic.connect;

/**
 * 网络类型，统计中以 ordinal 上报
 */
public enum BuryNetworkType {
    internet,
    intranet
}
