/*
 * Serializable holder for one server entry: an integer id, an address string, a port, a directory
 * location string and a school id. Each field is read and written through a plain getter and
 * setter pair, with no checks and no defaults beyond Java's zero and null.
 */
package com.xh.reader.my.bean;

import java.io.Serializable;

public class ServerHostName implements Serializable {
    private int iServerId;
    private String sServerIp;
    private int iServerPort;
    private String sDirLocation;
    private int schoolId;

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    /**
     * Accessor names keep the lowercase prefix letter as written (getiServerId, setiServerPort),
     * so any mapping by accessor name must use this exact spelling.
     */
    public int getiServerId() {
        return iServerId;
    }

    public void setiServerId(int iServerId) {
        this.iServerId = iServerId;
    }

    public int getiServerPort() {
        return iServerPort;
    }

    public void setiServerPort(int iServerPort) {
        this.iServerPort = iServerPort;
    }

    public String getsDirLocation() {
        return sDirLocation;
    }

    public void setsDirLocation(String sDirLocation) {
        this.sDirLocation = sDirLocation;
    }

    public String getsServerIp() {
        return sServerIp;
    }

    public void setsServerIp(String sServerIp) {
        this.sServerIp = sServerIp;
    }
}
