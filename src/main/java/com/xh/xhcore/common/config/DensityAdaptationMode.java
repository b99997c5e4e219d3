package com.xh.xhcore.common.config;

/**
 * 屏幕密度适配方式
 */
public enum DensityAdaptationMode {
    /** 按屏幕宽度适配 */
    ADAPTATION_MODE_WIDTH
}
