/*
 * Keeps a per-API record, stored as JSON in the global cache under the API's key, holding a status
 * flag, an error count and the time of the latest error. Each method reads the JSON through
 * CPVDCacheData and parses it into a CPVDResource. Updates change fields and write the whole
 * object back through updateResource. A record is keyed by its data code, so the update methods
 * first set the data code to the lookup key when it is missing.
 */
package com.zalnerex.provider.core.db;

import android.content.Context;
import android.support.annotation.Nullable;

import com.zalnerex.provider.core.dto.CPVDResource;
import com.zalnerex.provider.utils.CPVDUtil;

/**
 * API频率控制
 */

public class CPVDResourceData {

    /**
     * The record is saved under its own data code, not under the key it was read with, so callers
     * must set the data code first.
     */
    private static void updateResource(Context context, CPVDResource resource) {
        CPVDCacheData.saveCache(context, resource.getDataCode(), CPVDUtil.objToJson(resource));
    }

    public static void updateApi(Context context, String key) {
        String json = CPVDCacheData.getCacheValue(context, key);
        // A null result is treated as a missing record, and a new record is built for this key.
        CPVDResource resource = CPVDUtil.parseJson(json, CPVDResource.class);
        if (resource == null) {
            resource = new CPVDResource();
            resource.setDataCode(key);
        } else {
            // Fills in the data code so that the write lands back under the same key it was read
            // from.
            if (resource.getDataCode() == null) {
                resource.setDataCode(key);
            }
        }

        // If the status is already 1, the method returns without writing again.
        if (resource.getStatus() == 1) {
            return;
        }

        resource.setStatus(1);
        updateResource(context, resource);
    }

    /**
     * Returns true only when a record exists and its status is 1, so a missing or unparsable
     * record gives false.
     */
    public static boolean isApiNeedUpdate(Context context, String key) {
        String json = CPVDCacheData.getCacheValue(context, key);
        CPVDResource resource = CPVDUtil.parseJson(json, CPVDResource.class);
        if (resource == null) {
            return false;
        }
        if (resource.getStatus() == 1) {
            return true;
        }

        return false;
    }

    public static void updateApiErrorInfo(Context context, String key) {

        String json = CPVDCacheData.getCacheValue(context, key);
        CPVDResource resource = CPVDUtil.parseJson(json, CPVDResource.class);
        if (resource == null) {
            resource = new CPVDResource();
            resource.setDataCode(key);

        } else {
            if (resource.getDataCode() == null) {
                resource.setDataCode(key);
            }
        }

        // For example, an error count of 2 becomes 3, and the error time is set to the current
        // epoch milliseconds.
        resource.setErrorNum(resource.getErrorNum() + 1);
        resource.setLatelyErrorTime(System.currentTimeMillis());

        updateResource(context, resource);
    }

    /**
     * Returns the parsed record, or null when there is none, and creates no default.
     */
    @Nullable
    public static CPVDResource getApiInfo(Context context, String key) {
        String json = CPVDCacheData.getCacheValue(context, key);
        return CPVDUtil.parseJson(json, CPVDResource.class);
    }

    public static void clearApiErrorInfo(Context context, String key) {
        String json = CPVDCacheData.getCacheValue(context, key);
        CPVDResource resource = CPVDUtil.parseJson(json, CPVDResource.class);
        // Clearing never creates a record for a key that has none.
        if (resource == null) return;

        if (resource.getDataCode() == null) {
            resource.setDataCode(key);
        }

        // When the count and the time are already zero, the write is skipped.
        if (resource.getErrorNum() == 0 && resource.getLatelyErrorTime() == 0L) {
            return;
        }

        resource.setLatelyErrorTime(0L);
        resource.setErrorNum(0);
        updateResource(context, resource);
    }


}
