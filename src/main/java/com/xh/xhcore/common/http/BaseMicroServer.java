/*
 * Shared address store for micro services. setServiceUrls replaces the address lists, which are
 * keyed by service code and class. getServerUrlUnify resolves a key through class, school and
 * configured default addresses, caching one ServerUrlUnify per key so the chosen current address
 * persists between calls. Replacing the lists clears that cache. Both static methods synchronize
 * on the class, and each ServerUrlUnify guards its own index.
 */
package com.xh.xhcore.common.http;

import android.net.Uri;
import android.text.TextUtils;

import com.xh.xhcore.common.base.XhBaseApplication;
import com.xh.xhcore.common.config.IXHAppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微服务地址：保存从微服务地址列表取得的地址（按服务编码与班级），并按服务给出当前地址
 */
public abstract class BaseMicroServer {

    /** 学校级（不属于某个班级）的服务地址所用的班级编号 */
    public static final int SCHOOL_CLASS_ID = 0;

    /** key: 服务编码#班级编号 -> 地址列表 */
    private static Map<String, List<String>> sServiceUrls = new HashMap<>();
    /** 已给出的 ServerUrlUnify，保存各自的当前地址 */
    private static final Map<String, ServerUrlUnify> URL_UNIFY_MAP = new HashMap<>();

    static String key(String serviceCode, int classId) {
        // For example, service S1 and class 12 give the key S1#12.
        return serviceCode + "#" + classId;
    }

    /**
     * 替换全部地址
     */
    static synchronized void setServiceUrls(Map<String, List<String>> serviceUrls) {
        sServiceUrls = serviceUrls;
        // Cached entries would keep the old addresses, so they are dropped together with the old
        // lists.
        URL_UNIFY_MAP.clear();
    }

    /**
     * 服务编码与班级对应的地址；班级没有地址时使用学校级地址，学校级也没有时使用应用配置的微服务默认地址。
     * 都没有时返回没有地址的 ServerUrlUnify。
     */
    protected static synchronized ServerUrlUnify getServerUrlUnify(String serviceCode, int classId) {
        String key = key(serviceCode, classId);
        ServerUrlUnify unify = URL_UNIFY_MAP.get(key);
        if (unify != null) {
            return unify;
        }
        List<String> urls = sServiceUrls.get(key);
        // Class 0 is already the school key, so the fallback lookup is skipped for it.
        if ((urls == null || urls.isEmpty()) && classId != SCHOOL_CLASS_ID) {
            urls = sServiceUrls.get(key(serviceCode, SCHOOL_CLASS_ID));
        }
        if (urls == null || urls.isEmpty()) {
            String defaultUrl = getDefaultUrl(serviceCode);
            urls = TextUtils.isEmpty(defaultUrl) ? Collections.<String>emptyList() : Collections.singletonList(defaultUrl);
        }
        unify = new ServerUrlUnify(urls);
        // The result is cached even when it has no address, so it stays empty until setServiceUrls
        // runs again.
        URL_UNIFY_MAP.put(key, unify);
        return unify;
    }

    private static String getDefaultUrl(String serviceCode) {
        // Without the application base there is no app config, so there is no default address.
        if (!(XhBaseApplication.mContext instanceof XhBaseApplication)) {
            return null;
        }
        IXHAppConfig config = ((XhBaseApplication) XhBaseApplication.mContext).getXHAppConfig();
        Map<String, String> defaultMap = config == null ? null : config.getMicroServerDefaultMap();
        return defaultMap == null ? null : defaultMap.get(serviceCode);
    }

    /**
     * 一个服务的地址列表（主地址与备用地址）与当前使用的地址
     */
    public static class ServerUrlUnify {

        private final List<String> urls;
        private int index;

        public ServerUrlUnify(List<String> urls) {
            this.urls = new ArrayList<>(urls);
        }

        /**
         * 当前地址（如 http://host:port），没有时为 null
         */
        public synchronized String getUrl() {
            return urls.isEmpty() ? null : urls.get(index);
        }

        /**
         * 当前地址的主机（含端口），没有时为 null
         */
        public synchronized String getDomainOrIp() {
            String url = getUrl();
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            Uri uri = Uri.parse(url.contains("://") ? url : "http://" + url);
            String host = uri.getHost();
            if (host == null) {
                return null;
            }
            return uri.getPort() > 0 ? host + ":" + uri.getPort() : host;
        }

        /**
         * 切换到下一个地址；已是最后一个时回到第一个并返回 false
         */
        public synchronized boolean nextMicro() {
            // With three addresses, moving from index 0 to 1 and from 1 to 2 returns true, while
            // index 2 wraps to 0 and returns false. An empty list stays at 0 and returns false.
            if (index + 1 < urls.size()) {
                index++;
                return true;
            }
            index = 0;
            return false;
        }
    }
}
