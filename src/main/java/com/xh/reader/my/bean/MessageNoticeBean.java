/*
 * Holds one timed notice record: creation, start and end times, a message type and status, day
 * counts, reading time, and the student and teacher involved. It is a plain field holder with a
 * full-argument constructor and a no-argument one, and nothing here converts or checks values.
 */
package com.xh.reader.my.bean;

public class MessageNoticeBean {
    /**
     * createTime and createtime are two separate fields. Neither setter touches the other, so a
     * value that arrives under one spelling leaves the other at 0.
     */
    long createTime;
    long createtime;
    int messageType;
    /**
     * Likewise, endtime and endTime are independent, so readers must use the spelling that was
     * actually filled.
     */
    long endtime;
    long endTime;
    long id;
    long forbidDay;
    long persistday;
    long readingtime;
    long starttime;
    int status;
    long studentid;
    String teacherName;
    long teacherid;

    /**
     * Takes fourteen arguments in field order. createTime comes before createtime and endtime
     * comes before endTime, and because all four are long, swapping any of them still compiles.
     */
    public MessageNoticeBean(long createTime, long createtime, int messageType, long endtime, long endTime, long id, long forbidDay, long persistday, long readingtime, long starttime, int status, long studentid, String teacherName, long teacherid) {
        this.createTime = createTime;
        this.createtime = createtime;
        this.messageType = messageType;
        this.endtime = endtime;
        this.endTime = endTime;
        this.id = id;
        this.forbidDay = forbidDay;
        this.persistday = persistday;
        this.readingtime = readingtime;
        this.starttime = starttime;
        this.status = status;
        this.studentid = studentid;
        this.teacherName = teacherName;
        this.teacherid = teacherid;
    }

    /**
     * Leaves every numeric field at 0 and teacherName null until the setters run.
     */
    public MessageNoticeBean() {
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getForbidDay() {
        return forbidDay;
    }

    public void setForbidDay(long forbidDay) {
        this.forbidDay = forbidDay;
    }

    public long getPersistday() {
        return persistday;
    }

    public void setPersistday(long persistday) {
        this.persistday = persistday;
    }

    public long getReadingtime() {
        return readingtime;
    }

    public void setReadingtime(long readingtime) {
        this.readingtime = readingtime;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStudentid() {
        return studentid;
    }

    public void setStudentid(long studentid) {
        this.studentid = studentid;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public long getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(long teacherid) {
        this.teacherid = teacherid;
    }
}
