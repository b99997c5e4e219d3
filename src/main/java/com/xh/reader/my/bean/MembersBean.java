/*
 * Represents one class-group member by student number, user id and name, plus a selection flag and
 * a class name, and it implements Serializable. Identity rests on userId alone.
 */
package com.xh.reader.my.bean;

import java.io.Serializable;

public class MembersBean implements Serializable {
    String studentNo;
    int userId;
    String userName;
    boolean isSelect;//添加班组成员是否选择

    String clazzName;

    public String getClazzName() {
        return clazzName;
    }

    public void setClazzName(String clazzName) {
        this.clazzName = clazzName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public MembersBean() {
    }

    public MembersBean(String studentNo, int userId, String userName) {
        this.studentNo = studentNo;
        this.userId = userId;
        this.userName = userName;
    }

    /**
     * Two members are equal whenever their userIds match, even if studentNo, userName, isSelect or
     * clazzName differ. For example, beans ("x1", 7, "a") and ("y2", 7, "b") compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof MembersBean && ((MembersBean) obj).getUserId() == getUserId();
    }

    /**
     * Returns userId itself so it agrees with equals. In a HashSet, adding a second bean with the
     * same userId is rejected and the first bean's other fields are kept.
     */
    @Override
    public int hashCode() {
        return userId;
    }

    /**
     * Prints all five fields, including the selection flag and class name that equals ignores.
     */
    @Override
    public String toString() {
        return "MembersBean{" +
                "studentNo='" + studentNo + '\'' +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", isSelect=" + isSelect +
                ", clazzName='" + clazzName + '\'' +
                '}';
    }
}
