/*
 * Keeps one soft-referenced object per string key in a static map that all instances share. The
 * key is a class name or any string passed to the constructor. setCache builds the map lazily, and
 * getCache passes the entry through the overridable dealCacheData hook. getCache may return null
 * once the collector reclaims the value.
 */
package com.velrotro.util.cache;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class CacheLoader {
    private static Map<String, SoftReference<Object>> memoryCache;
    private boolean autoClear = false;

    private String clazzName;

    public CacheLoader(Class<?> clazz) {
        this.clazzName = clazz.getName();
    }

    public CacheLoader(String clazz) {
        this.clazzName = clazz;
    }

    public Object getCache() {
        if (memoryCache == null) {
            return null;
        } else if (memoryCache.containsKey(clazzName)) {
            SoftReference<Object> reference = dealCacheData(memoryCache.get(clazzName));
            if (autoClear) {
                // With auto-clear on, the entry is removed before the local reference is read, so
                // the value is returned only once.
                clearCache();
            }
            return reference.get();
        }
        return null;
    }

    public void setCache(Object data) {
        if (memoryCache == null) {
            memoryCache = new HashMap<>();
        }
        memoryCache.put(clazzName, new SoftReference<>(data));
    }

    public void clearCache() {
        if (memoryCache == null) {
            return;
        }
        memoryCache.remove(clazzName);
    }

    public void clearMemoryCache() {
        memoryCache = null;
    }

    public void openAutoClear() {
        this.autoClear = true;
    }

    public void closeAutoClear() {
        this.autoClear = false;
    }

    protected SoftReference<Object> dealCacheData(SoftReference<Object> cacheData) {
        return cacheData;
    }
}
