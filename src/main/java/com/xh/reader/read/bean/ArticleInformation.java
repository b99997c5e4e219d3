/*
 * Holds an article's fields, with a getter and setter for each, plus thxAble, the one method that
 * derives a value. It implements Serializable so it can be passed whole, for example in an Intent
 * extra or a Bundle. Every field is a primitive or a String, so default serialization covers all
 * of them. No serialVersionUID is declared, so Java computes one from the class shape, and adding
 * or removing a field changes it.
 */
package com.xh.reader.read.bean;

import java.io.Serializable;

/**
 * An article's details and what the user may do with it; isComment is the comment state (1 open
 * until commentEndTime, 2 and 3 closed, 4 closed to this user).
 */
public class ArticleInformation implements Serializable {
    private int articleId;
    private String title;
    private String articleUrl;
    private String pictureUrl;
    private int labelId;
    private String labelName;
    /**
     * createTime, updateTime and commentEndTime are longs, while the ids and counts are ints.
     */
    private long createTime;
    private long updateTime;
    private int commentCount;
    private long commentEndTime;
    /**
     * A separate int from isComment, and nothing here relates the two, so changing one leaves the
     * other as it was.
     */
    private int commentStatus;
    /**
     * On an instance whose setter never ran, this stays 0, which is none of the states 1 to 4.
     */
    private int isComment;
    private int thankStatus;
    /**
     * A boolean, unlike thankStatus, and read through isCollectStatus.
     */
    private boolean collectStatus;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public long getCommentEndTime() {
        return commentEndTime;
    }

    public void setCommentEndTime(long commentEndTime) {
        this.commentEndTime = commentEndTime;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getThankStatus() {
        return thankStatus;
    }

    public void setThankStatus(int thankStatus) {
        this.thankStatus = thankStatus;
    }

    public boolean isCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(boolean collectStatus) {
        this.collectStatus = collectStatus;
    }

    /**
     * Thanks can be sent only while thankStatus is 1; 2 means the user has already thanked.
     */
    public boolean thxAble() {
        // Any other value makes this false, including 2 and the 0 of an unset field. For example,
        // thankStatus 1 gives true, and 0 or 2 gives false.
        return thankStatus == 1;
    }
}
