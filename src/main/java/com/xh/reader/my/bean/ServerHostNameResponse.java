/*
 * Serializable wrapper that groups a list of ServerHostName entries with a service type string and
 * an integer version. It can be filled through the three-argument constructor, or built empty and
 * populated through setters.
 */
package com.xh.reader.my.bean;

import java.io.Serializable;
import java.util.List;

public class ServerHostNameResponse implements Serializable {
    String sServiceType;
    int iVersion;
    /**
     * The list reference is stored and returned as given, so callers share one list. It stays null
     * when the no-argument constructor is used and nothing is set.
     */
    List<ServerHostName> xsList;

    public ServerHostNameResponse(List<ServerHostName> xsList, String sServiceType, int iVersion) {
        this.xsList = xsList;
        this.sServiceType = sServiceType;
        this.iVersion = iVersion;
    }

    public ServerHostNameResponse() {
    }

    public List<ServerHostName> getXsList() {
        return xsList;
    }

    public void setXsList(List<ServerHostName> xsList) {
        this.xsList = xsList;
    }

    public String getsServiceType() {
        return sServiceType;
    }

    public void setsServiceType(String sServiceType) {
        this.sServiceType = sServiceType;
    }

    public int getiVersion() {
        return iVersion;
    }

    public void setiVersion(int iVersion) {
        this.iVersion = iVersion;
    }
}
