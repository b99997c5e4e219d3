/*
 * Holds a server-list payload. An XsList carries a list of Ser entries plus a service type string
 * and an integer version. Each Ser describes one server by id, port, directory location, IP string
 * and school id. Both are plain field holders with no logic.
 */
package com.xh.reader.my.bean;

import java.util.List;

public class GetXsList {

    /**
     * Declared as a non-static inner class, so code that creates one with new needs an enclosing
     * GetXsList instance, as in outer.new XsList().
     */
    public class XsList {
        private List<Ser> xsList;

        private String sServiceType;
        private int iVersion;

        public List<Ser> getXsList() {
            return xsList;
        }

        public void setXsList(List<Ser> xsList) {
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


    /**
     * Also non-static, so each Ser keeps an implicit reference to its enclosing GetXsList. Its
     * getters return the stored port and IP exactly as set, with no range or format check.
     */
    public class Ser {
        private int iServerId;
        private int iServerPort;
        private String sDirLocation;
        private String sServerIp;
        private int schoolId;

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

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
}
