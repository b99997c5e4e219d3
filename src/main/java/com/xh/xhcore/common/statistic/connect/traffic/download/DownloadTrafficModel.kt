/*
 * Carries one summed download traffic total plus its network type ordinal.
 */
package com.xh.xhcore.common.statistic.connect.traffic.download

data class DownloadTrafficModel(
        val networkTraffic: Long, //网络流量，下载用
        val networkType: Int //网络类型，类型参照BuryNetworkType
)
