/*
 * Holds a replaceable process-wide configuration whose two factories build new ServiceConfig
 * objects, each with its own fixed service type code and the getTimeout value of 5000 ms.
 */
package com.zalnerex.service;

import org.jetbrains.annotations.NotNull;

public class ServerConfig {

    private static ServerConfig commonConfig = new ServerConfig();

    public static ServerConfig getConfig() {
        return commonConfig;
    }

    public static void setConfig(ServerConfig config) {
        commonConfig = config;
    }

    @NotNull
    public ServiceConfig boxFileServiceConfig() {
        return new ServiceConfig("SB103013", getTimeout());
    }

    public @NotNull ServiceConfig controlServiceConfig() {
        return new ServiceConfig("SB103015", getTimeout());
    }

    public long getTimeout() {
        return 5 * 1000L;
    }
}
