/*
 * Carries one service's type code and request timeout for BaseService, which reads the type for
 * address lookups and status records and the timeout whenever it builds a request.
 */
package com.zalnerex.service;

import org.jetbrains.annotations.NotNull;

public class ServiceConfig {

    private String serviceType;
    private long timeoutMillis;

    private String defaultUrl;


    public ServiceConfig(@NotNull String serviceType, long timeoutMillis) {
        this(null, serviceType, timeoutMillis);
    }

    public ServiceConfig(String defaultUrl, @NotNull String serviceType, long timeoutMillis) {
        this.serviceType = serviceType;
        this.timeoutMillis = timeoutMillis;
        this.defaultUrl = defaultUrl;
    }

    public String getServiceType() {
        return serviceType;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    /**
     * Only timeoutMillis can be changed after construction.
     */
    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
