/*
 * Read-only key and value for one platform cache row; either may be null when its column is
 * absent.
 */
package com.zalnerex.provider.core.dto;

/**
 * 全局缓存项
 */
public class CPVDCache {

    private String key;
    private String value;

    public CPVDCache(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
