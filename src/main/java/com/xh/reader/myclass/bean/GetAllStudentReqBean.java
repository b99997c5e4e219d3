/*
 * Request bean extending BaseRequestBean that carries an int iTchId and a String iAppCode. The
 * no-argument constructor leaves iTchId at 0 and iAppCode null until the setters fill them.
 */
package com.xh.reader.myclass.bean;

import com.xh.common.http.bean.BaseRequestBean;

public class GetAllStudentReqBean extends BaseRequestBean {

    private int iTchId;
    private String iAppCode;

    public GetAllStudentReqBean() {
    }

    public GetAllStudentReqBean(int iTchId, String iAppCode) {
        this.iTchId = iTchId;
        this.iAppCode = iAppCode;
    }

    public int getiTchId() {
        return iTchId;
    }

    public void setiTchId(int iTchId) {
        this.iTchId = iTchId;
    }

    public String getiAppCode() {
        return iAppCode;
    }

    public void setiAppCode(String iAppCode) {
        this.iAppCode = iAppCode;
    }
}
