/*
 * Request parameters for a school's student list, built on BaseRequestBean; the teacher id is
 * filled in automatically when the object is created and can be replaced through the chaining
 * setter.
 */
package com.xh.common.http.bean;

import com.xh.common.util.NumberUtil;

public class GetStudentListBean extends BaseRequestBean {
    /**
     * This initializer runs after BaseRequestBean's constructor and before the constructor body
     * below, so getM() already sees what the superclass set and its value is converted with
     * NumberUtil.toInt.
     */
    private int iTchId = NumberUtil.toInt(getM());
    private int iSchoolId;

    public GetStudentListBean(int schoolId) {
        this.iSchoolId = schoolId;
    }

    public int getiTchId() {
        return iTchId;
    }

    public GetStudentListBean setiTchId(int iTchId) {
        this.iTchId = iTchId;
        return this;
    }

    public int getiSchoolId() {
        return iSchoolId;
    }

    public GetStudentListBean setiSchoolId(int iSchoolId) {
        this.iSchoolId = iSchoolId;
        return this;
    }
}
