/*
 * One student, held as an id and name pair with getters and setters.
 */
package com.xh.common.http.bean;

public class StudentInfoBean {
    private long studentId;
    private String studentName;

    /**
     * Leaves studentId at 0 and studentName null until the setters are called.
     */
    public StudentInfoBean() {
    }

    public StudentInfoBean(long studentId, String studentName) {
        this.studentId = studentId;
        this.studentName = studentName;
    }

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
