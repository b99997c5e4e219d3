/*
 * Holds the parameters of a server host name lookup: version, service type, school id and
 * description. The four-argument constructor maps its short parameter names onto the prefixed
 * fields, and the accessors keep those prefixes, as in getiVersion.
 */
package com.xh.common.http.bean;

public class LoadServerHostNameBean {
    int iVersion;//应用版本号
    String sServiceType;//服务编号
    int iSchoolId;//学校ID
    String desc;//描述

    /**
     * Parameter order is version, service type, school id, description; the two String arguments
     * can be swapped without a compile error, so order matters at call sites.
     */
    public LoadServerHostNameBean(int version,String serviceType,int schoolId,String desc) {
        this.iVersion = version;
        this.sServiceType = serviceType;
        this.iSchoolId = schoolId;
        this.desc = desc;
    }

    public LoadServerHostNameBean() {

    }

    public int getiVersion() {
        return iVersion;
    }

    public void setiVersion(int iVersion) {
        this.iVersion = iVersion;
    }

    public String getsServiceType() {
        return sServiceType;
    }

    public void setsServiceType(String sServiceType) {
        this.sServiceType = sServiceType;
    }

    public int getiSchoolId() {
        return iSchoolId;
    }

    public void setiSchoolId(int iSchoolId) {
        this.iSchoolId = iSchoolId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
