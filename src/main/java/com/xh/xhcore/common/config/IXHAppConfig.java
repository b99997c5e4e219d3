/*
 * Settings an app gives xhcore: which address-list API version to call, default service URLs by
 * code, and density adaptation.
 */
package com.xh.xhcore.common.config;

import java.util.Map;

/**
 * 应用对 xhcore 的配置
 */
public interface IXHAppConfig {

    /**
     * 微服务地址列表接口的版本
     */
    enum MicroServerVersion {
        V2,
        V3
    }

    MicroServerVersion getMicroServerVersion();

    /**
     * 微服务默认地址，key 为服务编码；地址列表未取到时使用
     */
    Map<String, String> getMicroServerDefaultMap();

    /**
     * 屏幕密度适配配置，null 表示不适配
     */
    DensityConfigBuilder getDensityConfigBuilder();
}
