/*
 * Wraps one numeric user id, fixed at construction.
 */
package com.xh.common.http.requests;

public class UserIdRequest {
    private int userId;

    public UserIdRequest(int userId) {
        this.userId = userId;
    }
}
