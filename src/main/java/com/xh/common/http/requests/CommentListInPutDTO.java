/*
 * Setter-only comment list query: a user id, the current login user id, the school, accepted
 * status codes and paging. Ids are longs here.
 */
package com.xh.common.http.requests;

import java.util.List;

public class CommentListInPutDTO {
    private long userId;
    private long currentLoginUserId;
    private int schoolId;
    /**
     * The status list is kept by reference as given.
     */
    private List<Integer> status;
    private int page;
    private int size;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setCurrentLoginUserId(long currentLoginUserId) {
        this.currentLoginUserId = currentLoginUserId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setStatus(List<Integer> status) {
        this.status = status;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
