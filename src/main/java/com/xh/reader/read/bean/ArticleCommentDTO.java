/*
 * Holds one comment's fields, each with a plain getter and setter and no checks, conversions or
 * derived values of its own. Until a setter runs, numbers stay 0, flags false and references null.
 * A reader must allow for a null userName, userPicUrl, school, roles or commentContent. Nothing
 * here ties one field to another, so a change to one field does not update any field that depends
 * on it.
 */
package com.xh.reader.read.bean;

import java.util.List;

/**
 * One comment on an article as the server lists it.
 */
public class ArticleCommentDTO {
    private int commentId;
    private int articleId;
    private int userId;
    private String userName;
    private String userPicUrl;
    private String school;
    /**
     * setRoles stores the caller's list itself, not a copy, so later edits to that list show
     * through getRoles; unset, getRoles returns null.
     */
    private List<String> roles;
    private int userType;
    private String commentContent;
    /**
     * Held as a long while the ids and counts are ints, so it can take values beyond the int
     * range.
     */
    private long commentCreateTime;
    private int commentType;
    private int star;
    private int status;
    /**
     * A plain counter that nothing here keeps in step with praiseStatus. A caller recording a like
     * must update both: for example, praiseStatus set to 1 and praiseCount raised from 4 to 5.
     */
    private int praiseCount;
    private int praiseStatus;
    /**
     * These four flags are read through isX getters rather than getX, and each is false on a new
     * instance until its setter runs.
     */
    private boolean locking;
    private boolean underReview;
    private boolean myComment;
    private boolean operation;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPicUrl() {
        return userPicUrl;
    }

    public void setUserPicUrl(String userPicUrl) {
        this.userPicUrl = userPicUrl;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public long getCommentCreateTime() {
        return commentCreateTime;
    }

    public void setCommentCreateTime(long commentCreateTime) {
        this.commentCreateTime = commentCreateTime;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public boolean isLocking() {
        return locking;
    }

    public void setLocking(boolean locking) {
        this.locking = locking;
    }

    public boolean isUnderReview() {
        return underReview;
    }

    public void setUnderReview(boolean underReview) {
        this.underReview = underReview;
    }

    public boolean isMyComment() {
        return myComment;
    }

    public void setMyComment(boolean myComment) {
        this.myComment = myComment;
    }

    public boolean isOperation() {
        return operation;
    }

    public void setOperation(boolean operation) {
        this.operation = operation;
    }
}
