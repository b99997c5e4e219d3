/*
 * Holds the values for an edit request on a read-limit status: a record id, a list of role
 * strings, an int open flag, and a class name, id and number. When such an object is passed to
 * HttpBaseReq.requestImp, Gson uses these field names as the JSON keys.
 */
package com.xh.common.http;

import java.util.List;

public class EditLimitReadStatusReq {
    String clazzName;
    long classId;
    long classNo;
    long id;


    public String getClazzName() {
        return clazzName;
    }

    public void setClazzName(String clazzName) {
        this.clazzName = clazzName;
    }

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public long getClassNo() {
        return classNo;
    }

    public void setClassNo(long classNo) {
        this.classNo = classNo;
    }

    List<String> roles;
    /**
     * Kept as an int instead of a boolean; no range is enforced, so any int passes through.
     */
    int isOpen;

    public EditLimitReadStatusReq() {

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Sets only id, roles and isOpen; clazzName stays null and classId and classNo stay 0.
     */
    public EditLimitReadStatusReq(long id, List<String> roles, int isOpen) {
        this.id = id;
        this.roles = roles;
        this.isOpen = isOpen;
    }
}
