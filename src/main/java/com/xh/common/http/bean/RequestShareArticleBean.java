/*
 * Carries the article id, the sharer's id, name, class, school and roles, and the list of friends.
 */
package com.xh.common.http.bean;

import com.xh.reader.my.bean.UserFriendsInfo;
import java.util.List;

/**
 * Shares an article with the chosen friends.
 */
public class RequestShareArticleBean {
    /**
     * articleid is the only field with a getter; the others are set and never read back in this
     * class.
     */
    private int articleid;
    private String userId;
    private String userName;
    private String clazzName;
    private String schoolName;
    private List<String> roles;
    /**
     * Stored by reference; an empty or null list is not rejected here.
     */
    private List<UserFriendsInfo> userFriends;

    public int getArticleid() {
        return articleid;
    }

    public void setArticleid(int articleid) {
        this.articleid = articleid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setClazzName(String clazzName) {
        this.clazzName = clazzName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public void setUserFriends(List<UserFriendsInfo> userFriends) {
        this.userFriends = userFriends;
    }
}
