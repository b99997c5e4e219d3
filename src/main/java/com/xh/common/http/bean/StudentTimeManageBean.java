/*
 * Groups the values of one grant: the reading amount, how many days it lasts, the granting teacher
 * and school, and the students it applies to. Every field has a getter and a setter.
 */
package com.xh.common.http.bean;

import java.util.List;

/**
 * The reading time a teacher grants to the listed students.
 */
public class StudentTimeManageBean {
    /**
     * A plain int with no range check; readingTime and persistDay are never validated here.
     */
    private int readingTime;
    private int persistDay;
    private String teacherName;
    private int schoolId;
    private String schoolName;
    /**
     * Each entry is a StudentInfoBean id and name, and the list is kept by reference.
     */
    private List<StudentInfoBean> studentList;

    public int getReadingTime() {
        return readingTime;
    }

    public void setReadingTime(int readingTime) {
        this.readingTime = readingTime;
    }

    public int getPersistDay() {
        return persistDay;
    }

    public void setPersistDay(int persistDay) {
        this.persistDay = persistDay;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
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

    public List<StudentInfoBean> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<StudentInfoBean> studentList) {
        this.studentList = studentList;
    }
}
