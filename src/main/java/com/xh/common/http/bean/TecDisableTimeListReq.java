/*
 * Request parameters for the disabled time list: a flag, a list of class ids and a school id. The
 * two-argument constructor leaves ifGetTimeList false, so the flag must be set through its setter
 * when it is needed.
 */
package com.xh.common.http.bean;

import java.util.List;

public class TecDisableTimeListReq {
    boolean ifGetTimeList;
    List<Integer> classIds;
    int schoolId;

    public boolean isIfGetTimeList() {
        return ifGetTimeList;
    }

    public void setIfGetTimeList(boolean ifGetTimeList) {
        this.ifGetTimeList = ifGetTimeList;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public TecDisableTimeListReq() {
    }

    public List<Integer> getClassIds() {
        return classIds;
    }

    public void setClassIds(List<Integer> classIds) {
        this.classIds = classIds;
    }

    /**
     * classIds is stored as the caller's reference, so later changes to that list show up in this
     * request.
     */
    public TecDisableTimeListReq(List<Integer> classIds, int schoolId) {
        this.classIds = classIds;
        this.schoolId = schoolId;
    }
}
