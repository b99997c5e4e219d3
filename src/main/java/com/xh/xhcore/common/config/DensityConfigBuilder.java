/*
 * Density adaptation settings with chainable setters that return this. The defaults are
 * width-based adaptation and a custom density of 0, which leaves the custom density unused.
 */
package com.xh.xhcore.common.config;

/**
 * 屏幕密度适配配置
 */
public class DensityConfigBuilder {

    private DensityAdaptationMode densityAdaptationMode = DensityAdaptationMode.ADAPTATION_MODE_WIDTH;
    /** 自定义 density，大于 0 时生效 */
    private float customDensity;

    public DensityConfigBuilder setDensityAdaptationMode(DensityAdaptationMode densityAdaptationMode) {
        this.densityAdaptationMode = densityAdaptationMode;
        return this;
    }

    public DensityAdaptationMode getDensityAdaptationMode() {
        return densityAdaptationMode;
    }

    public DensityConfigBuilder setCustomDensity(float customDensity) {
        this.customDensity = customDensity;
        return this;
    }

    public float getCustomDensity() {
        return customDensity;
    }
}
