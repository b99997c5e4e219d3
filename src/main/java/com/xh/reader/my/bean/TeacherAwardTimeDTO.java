package com.xh.reader.my.bean;

/**
 * Reading time a teacher granted.
 */
public class TeacherAwardTimeDTO {
    private String userName;
    private int timeNum;

    public String getUserName() {
        return userName;
    }

    public int getTimeNum() {
        return timeNum;
    }
}
