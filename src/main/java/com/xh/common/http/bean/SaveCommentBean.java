/*
 * Content of a new comment with its author's numeric id, name, roles and school. userId is the
 * only field without a getter.
 */
package com.xh.common.http.bean;

import java.util.List;

public class SaveCommentBean {
    private int userId;
    private String userName;
    private int schoolId;
    private String schoolName;
    private List<String> roles;
    /**
     * Stored as given, with no check on length or emptiness.
     */
    private String content;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
