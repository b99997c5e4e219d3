/*
 * Setter-only request that names a class by school id and class number, with the forbid time text
 * and the operator's name, id and role list.
 */
package com.xh.common.http.bean;

import java.util.List;

/**
 * A teacher's reading-forbid time for one class, sent when it is added, edited or deleted.
 */
public class CreateManagerTimeReq {
    private int schoolId;
    private int classNo;
    private String fobidTime;
    private String operator;
    private int operatorId;
    /**
     * The list reference is stored as given, so later changes by the caller show in this request.
     */
    private List<String> roles;

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setClassNo(int classNo) {
        this.classNo = classNo;
    }

    public void setFobidTime(String fobidTime) {
        this.fobidTime = fobidTime;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }
}
