/*
 * Resolves hostnames through the system resolver and remembers the last successful address list
 * per host. When a later system lookup throws UnknownHostException, that remembered list is
 * returned instead.
 */
package com.xh.xhcore.common.http.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

/**
 * 本地 DNS 优化：记住每个主机最近一次解析成功的地址，系统解析失败时使用
 */
public class OptimizeLocalDNS implements Dns {

    /**
     * Static, so every instance shares the remembered addresses; entries are only replaced, never
     * removed.
     */
    private static final ConcurrentHashMap<String, List<InetAddress>> CACHE = new ConcurrentHashMap<>();

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        try {
            List<InetAddress> addresses = Dns.SYSTEM.lookup(hostname);
            CACHE.put(hostname, addresses);
            return addresses;
        } catch (UnknownHostException e) {
            List<InetAddress> cached = CACHE.get(hostname);
            if (cached != null) {
                return cached;
            }
            // A host that never resolved before still fails with the original exception.
            throw e;
        }
    }
}
