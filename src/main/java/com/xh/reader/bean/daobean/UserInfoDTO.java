package com.xh.reader.bean.daobean;

import java.io.Serializable;
import java.util.List;

/**
 * The current user's profile as the server sends it (users/{id}); also cached as JSON.
 */
public class UserInfoDTO implements Serializable {
    private int id;
    private String name;
    private String logonName;
    private String mobile;
    private int grade;
    private List<String> roles;
    private int schoolId;
    private String schoolName;
    private int classId;
    private String className;
    private int readingTime;
    private int badComments;
    private int reviewStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogonName() {
        return logonName;
    }

    public void setLogonName(String logonName) {
        this.logonName = logonName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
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

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getReadingTime() {
        return readingTime;
    }

    public void setReadingTime(int readingTime) {
        this.readingTime = readingTime;
    }

    public int getBadComments() {
        return badComments;
    }

    public void setBadComments(int badComments) {
        this.badComments = badComments;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    /**
     * Same rule as BaseUserInfo: no roles, or a "student" role, means a student; anyone else counts as a teacher.
     */
    public boolean isTea() {
        return roles != null && !roles.isEmpty() && !roles.contains("student");
    }
}
