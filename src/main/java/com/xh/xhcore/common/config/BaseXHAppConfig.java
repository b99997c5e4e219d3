/*
 * Default app config: the V3 address list, no default service URLs and no density adaptation.
 * Subclasses override only what they need.
 */
package com.xh.xhcore.common.config;

import java.util.HashMap;
import java.util.Map;

/**
 * IXHAppConfig 的默认实现，应用按需覆盖
 */
public class BaseXHAppConfig implements IXHAppConfig {

    @Override
    public MicroServerVersion getMicroServerVersion() {
        return MicroServerVersion.V3;
    }

    @Override
    public Map<String, String> getMicroServerDefaultMap() {
        // Each call returns a new empty map.
        return new HashMap<>();
    }

    @Override
    public DensityConfigBuilder getDensityConfigBuilder() {
        return null;
    }
}
