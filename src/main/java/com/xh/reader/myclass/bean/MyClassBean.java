/*
 * Plain data holder for one class record: lock value, count, teacher and user ids, description,
 * class id, class name, user name and unit id, each with a getter and setter. The fields keep
 * their one-letter prefixes, but the types do not always match them: sClassId is a long, and iLock
 * is an int rather than a boolean.
 */
package com.xh.reader.myclass.bean;

public class MyClassBean {

    private int iLock;
    private int iNum;
    private int iTchId;
    private int iUserId;
    private String sClassDes;
    /**
     * A long despite the s prefix; GetMyClassStudentReqBean sends sClassId as a String, so the
     * value must be converted between the two.
     */
    private long sClassId;
    private String sClassName;
    private String sUserName;
    private int uUnitId;

    public int getILock() {
        return iLock;
    }

    public void setILock(int iLock) {
        this.iLock = iLock;
    }

    public int getINum() {
        return iNum;
    }

    public void setINum(int iNum) {
        this.iNum = iNum;
    }

    public int getITchId() {
        return iTchId;
    }

    public void setITchId(int iTchId) {
        this.iTchId = iTchId;
    }

    public int getIUserId() {
        return iUserId;
    }

    public void setIUserId(int iUserId) {
        this.iUserId = iUserId;
    }

    public String getSClassDes() {
        return sClassDes;
    }

    public void setSClassDes(String sClassDes) {
        this.sClassDes = sClassDes;
    }

    public long getSClassId() {
        return sClassId;
    }

    public void setSClassId(long sClassId) {
        this.sClassId = sClassId;
    }

    public String getSClassName() {
        return sClassName;
    }

    public void setSClassName(String sClassName) {
        this.sClassName = sClassName;
    }

    public String getSUserName() {
        return sUserName;
    }

    public void setSUserName(String sUserName) {
        this.sUserName = sUserName;
    }

    public int getUUnitId() {
        return uUnitId;
    }

    public void setUUnitId(int uUnitId) {
        this.uUnitId = uUnitId;
    }
}
