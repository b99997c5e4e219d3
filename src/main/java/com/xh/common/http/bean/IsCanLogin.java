package com.xh.common.http.bean;

import java.util.List;

/**
 * The roles of the user who wants to log in.
 */
public class IsCanLogin {
    private List<String> roles;

    public IsCanLogin(List<String> roles) {
        this.roles = roles;
    }
}
