/*
 * Plain data record tied to a user, school and class, holding operator details, an integer flag,
 * string and numeric timestamps and two boolean markers. It can be built in one step through the
 * fifteen-argument constructor, or empty and filled through setters. No field is checked or
 * derived from another. toString lists every field by name, quoting the three string fields.
 */
package com.xh.reader.my.bean;

public class TecDisableTimeDto {
    long userId;
    int schoolId;
    String forbidTime;
    String operator;
    int classId;
    /**
     * Kept as an int rather than a boolean; this class gives no meaning to particular values.
     */
    int isOpen;
    String updateTime;
    long classNo;
    /**
     * The accessor pair is getIsSystem and setIsSystem. Because the field name itself starts with
     * "is", the usual boolean getter name isSystem() is not used here.
     */
    boolean isSystem;
    boolean example;
    long id;
    long operatorId;
    /**
     * startTime, endTime and sysTime are longs, while forbidTime and updateTime are strings, so
     * callers must parse or format the two groups separately.
     */
    long startTime;
    long endTime;
    long sysTime;

    /**
     * Parameters follow field declaration order. Several neighbouring parameters share a type
     * (long, int, boolean), so swapped arguments still compile; passing startTime and endTime in
     * reverse order, for example, raises no error.
     */
    public TecDisableTimeDto(long userId, int schoolId, String forbidTime, String operator, int classId, int isOpen, String updateTime, long classNo, boolean isSystem, boolean example, long id, long operatorId, long startTime, long endTime, long sysTime) {
        this.userId = userId;
        this.schoolId = schoolId;
        this.forbidTime = forbidTime;
        this.operator = operator;
        this.classId = classId;
        this.isOpen = isOpen;
        this.updateTime = updateTime;
        this.classNo = classNo;
        this.isSystem = isSystem;
        this.example = example;
        this.id = id;
        this.operatorId = operatorId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sysTime = sysTime;
    }

    public TecDisableTimeDto() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getForbidTime() {
        return forbidTime;
    }

    public void setForbidTime(String forbidTime) {
        this.forbidTime = forbidTime;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getClassNo() {
        return classNo;
    }

    public void setClassNo(long classNo) {
        this.classNo = classNo;
    }

    public boolean getIsSystem() {
        return isSystem;
    }

    /**
     * The parameter is named system, so the assignment needs no this qualifier. Renaming the
     * parameter to isSystem would require this.isSystem, or the field would never be written.
     */
    public void setIsSystem(boolean system) {
        isSystem = system;
    }

    public boolean getExample() {
        return example;
    }

    public void setExample(boolean example) {
        this.example = example;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(long operatorId) {
        this.operatorId = operatorId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getSysTime() {
        return sysTime;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes so their boundaries show in the output;
        // numbers and booleans are appended bare. A null string prints as the text null inside the
        // quotes.
        return "TecDisableTimeDto{" +
                "userId=" + userId +
                ", schoolId=" + schoolId +
                ", forbidTime='" + forbidTime + '\'' +
                ", operator='" + operator + '\'' +
                ", classId=" + classId +
                ", isOpen=" + isOpen +
                ", updateTime='" + updateTime + '\'' +
                ", classNo=" + classNo +
                ", isSystem=" + isSystem +
                ", example=" + example +
                ", id=" + id +
                ", operatorId=" + operatorId +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", sysTime=" + sysTime +
                '}';
    }
}
