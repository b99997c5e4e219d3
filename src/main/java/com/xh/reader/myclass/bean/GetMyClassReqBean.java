/*
 * Request bean extending BaseRequestBean with a single schoolId. Built empty, schoolId stays 0
 * until setSchoolId is called.
 */
package com.xh.reader.myclass.bean;

import com.xh.common.http.bean.BaseRequestBean;

public class GetMyClassReqBean extends BaseRequestBean {
    int schoolId;

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public GetMyClassReqBean() {
    }

    public GetMyClassReqBean(int schoolId) {
        this.schoolId = schoolId;
    }
}
