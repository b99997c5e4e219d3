/*
 * Per-resource API rate-control state, stored as JSON in the platform cache under its data code.
 * Fields are plain values with getters and setters. A field missing from the JSON keeps its Java
 * default of 0 or null.
 */
package com.zalnerex.provider.core.dto;

/**
 * 接口资源状态(API频率控制)，以JSON保存在全局缓存中
 */
public class CPVDResource {

    /** 资源编号，即缓存键 */
    private String dataCode;
    /** 1 需要更新 */
    private int status;
    /** 连续错误次数 */
    private int errorNum;
    /** 最近一次错误时间 */
    private long latelyErrorTime;

    public String getDataCode() {
        return dataCode;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public long getLatelyErrorTime() {
        return latelyErrorTime;
    }

    public void setLatelyErrorTime(long latelyErrorTime) {
        this.latelyErrorTime = latelyErrorTime;
    }
}
