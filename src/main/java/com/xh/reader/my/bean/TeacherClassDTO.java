package com.xh.reader.my.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One class of a teacher with its students.
 */
public class TeacherClassDTO implements Serializable {
    private int clazzId;
    private String clazzName;
    private List<MembersBean> members;

    public int getClazzId() {
        return clazzId;
    }

    public void setClazzId(int clazzId) {
        this.clazzId = clazzId;
    }

    public String getClazzName() {
        return clazzName;
    }

    public void setClazzName(String clazzName) {
        this.clazzName = clazzName;
    }

    public List<MembersBean> getMembers() {
        return members;
    }

    public void setMembers(List<MembersBean> members) {
        this.members = members;
    }
}
