/*
 * Wraps a single int schoolId, which is 0 until setSchoolId is called.
 */
package com.xh.reader.my.bean;

public class AssociatedBean {
    int schoolId;

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }
}
