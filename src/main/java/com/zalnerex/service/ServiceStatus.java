/*
 * Mutable status of one service type: availability, class ID and latest message, which are set
 * after construction through setters. The static isServerEnable treats a null status as
 * unavailable, so callers can pass a possibly missing status directly.
 */
package com.zalnerex.service;

/**
 * 服务状态：服务类型、所属班级、是否可用以及最近一次检测信息
 */
public class ServiceStatus {

    private String serverType;
    private boolean enable;
    /**
     * 0 until setClassId is called.
     */
    private int classId;
    private String message;

    public ServiceStatus(String serverType, boolean enable) {
        this.serverType = serverType;
        this.enable = enable;
    }

    /**
     * 服务是否可用，没有状态时视为不可用
     */
    public static boolean isServerEnable(ServiceStatus status) {
        return status != null && status.isEnable();
    }

    public String getServerType() {
        return serverType;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
