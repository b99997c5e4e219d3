/*
 * Holds a single soft-referenced object with no key, in a static field shared by every instance.
 * Auto-clear starts on, so by default getCache returns the stored value once and then drops it;
 * closeAutoClear keeps it for repeated reads.
 */
package com.velrotro.util.cache;

import java.lang.ref.SoftReference;

@Deprecated
public class CacheLoaderOld {
    private static SoftReference<Object> cache;
    private boolean autoClear = true;

    public Object getCache() {
        if (cache == null) {
            return null;
        } else {
            SoftReference<Object> reference = dealCacheData(cache);
            if (autoClear) {
                clearCache();
            }
            return reference.get();
        }
    }

    public void setCache(Object data) {
        cache = new SoftReference<Object>(data);
    }

    public void clearCache() {
        cache = null;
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
