/*
 * Holds a list of user ids, a forbidDay count and a teacherName. Unlike the other request beans,
 * it does not extend BaseRequestBean.
 */
package com.xh.reader.myclass.bean;

import java.util.List;

public class LimitStudentCommentBean{

    List<Integer> userIdList;
    String teacherName;
    int forbidDay;

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * Sets the ids and the day count but leaves teacherName null, so setTeacherName must be called
     * when a name is needed.
     */
    public LimitStudentCommentBean(List<Integer> userIdList, int forbidDay) {
        // Stores the passed list itself, so later changes by the caller show up in this bean.
        this.userIdList = userIdList;
        this.forbidDay = forbidDay;
    }

    public LimitStudentCommentBean() {
    }

    public List<Integer> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(List<Integer> userIdList) {
        this.userIdList = userIdList;
    }

    public int getForbidDay() {
        return forbidDay;
    }

    public void setForbidDay(int forbidDay) {
        this.forbidDay = forbidDay;
    }
}
