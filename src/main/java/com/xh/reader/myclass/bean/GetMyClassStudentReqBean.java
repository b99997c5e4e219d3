/*
 * Request bean extending BaseRequestBean with two String fields, iAppCode and sClassId. Both start
 * null and can be filled only through the setters.
 */
package com.xh.reader.myclass.bean;

import com.xh.common.http.bean.BaseRequestBean;

public class GetMyClassStudentReqBean extends BaseRequestBean {

    private String iAppCode;
    /**
     * A String here, while MyClassBean and MyClassStudent hold sClassId as a long.
     */
    private String sClassId;

    public String getsClassId() {
        return sClassId;
    }

    public void setsClassId(String sClassId) {
        this.sClassId = sClassId;
    }

    public String getiAppCode() {
        return iAppCode;
    }

    public void setiAppCode(String iAppCode) {
        this.iAppCode = iAppCode;
    }
}
