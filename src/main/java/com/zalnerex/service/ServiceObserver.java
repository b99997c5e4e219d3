package com.zalnerex.service;

/**
 * 服务状态变化监听
 */
public interface ServiceObserver {

    /**
     * 服务可用状态发生变化
     * @param status 变化后的服务状态
     */
    void onStatusChanged(ServiceStatus status);
}
