/*
 * Classifies a URL as intranet or internet by matching its host against private and loopback
 * address prefixes, and returns the enum ordinal.
 */
package com.xh.xhcore.common.statistic;

import android.net.Uri;

import com.xh.xhcore.common.statistic.connect.BuryNetworkType;

/**
 * 埋点工具
 */
public class BuryUtil {

    /**
     * 地址的主机为局域网地址（10.x、172.16-31.x、192.168.x、127.x、localhost）时为内网，否则为外网
     *
     * @return BuryNetworkType 的 ordinal
     */
    public static int getNetworkTypeFromUrl(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            // A null URL, or one without a host, counts as internet.
            return BuryNetworkType.internet.ordinal();
        }
        if ("localhost".equals(host) || host.startsWith("10.") || host.startsWith("192.168.") || host.startsWith("127.")) {
            return BuryNetworkType.intranet.ordinal();
        }
        if (host.startsWith("172.")) {
            String[] parts = host.split("\\.");
            try {
                int second = Integer.parseInt(parts[1]);
                if (second >= 16 && second <= 31) {
                    return BuryNetworkType.intranet.ordinal();
                }
            } catch (Exception ignored) {
            }
        }
        return BuryNetworkType.internet.ordinal();
    }
}
