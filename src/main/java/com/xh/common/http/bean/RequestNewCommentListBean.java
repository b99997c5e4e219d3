/*
 * Setter-only paging query scoped to a user id and a school id; unlike RequestCommentListBean, it
 * has no article id.
 */
package com.xh.common.http.bean;

public class RequestNewCommentListBean {
    private String userId;
    private int page;
    private int size;
    private int schoolId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }
}
