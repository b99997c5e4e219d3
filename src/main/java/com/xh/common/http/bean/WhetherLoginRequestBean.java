/*
 * Setter-only request with the user's numeric id, roles, school id and school name, plus one flag.
 */
package com.xh.common.http.bean;

import java.util.List;

public class WhetherLoginRequestBean {
    private int userId;
    private List<String> roles;
    private int schoolId;
    private String schoolName;
    /**
     * False unless setIfGetTimeList is called.
     */
    private boolean ifGetTimeList;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setIfGetTimeList(boolean ifGetTimeList) {
        this.ifGetTimeList = ifGetTimeList;
    }
}
