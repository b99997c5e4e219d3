/*
 * Holds one article's data as a mutable bean. Every field is set through the seventeen-argument
 * constructor or the matching setter and read back through getters. isWord is the only member that
 * derives a value instead of returning a field. The fields have package access, so other classes
 * in this package can read and write them directly, bypassing the accessors.
 */
package com.xh.reader.bean.daobean;

import java.util.List;

public class ArticleDTO {
    /**
     * After the no-argument constructor these fields keep Java defaults (0, false or null) until a
     * setter runs, so readers must allow for those values.
     */
    long userId;
    long createTime;
    /**
     * The setter and the constructor both keep the caller's list by reference. Later changes the
     * caller makes to that list show up here, and a null list stays null.
     */
    List<String> sharePeople;
    long labelId;
    int articleType;
    long commentCount;
    long articleId;
    String pictureUrl;
    String userName;
    long updateTime;
    String title;
    String articleUrl;
    int readCount;
    boolean collectStatus;
    boolean example;
    int thankStatus;
    String labelName;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<String> getSharePeople() {
        return sharePeople;
    }

    public void setSharePeople(List<String> sharePeople) {
        this.sharePeople = sharePeople;
    }

    public long getLabelId() {
        return labelId;
    }

    /**
     * Computed from articleType on every call rather than stored. It returns true only when the
     * type is exactly 1, so types 0 and 2 both give false. Calling setArticleType changes this
     * result at once.
     */
    public boolean isWord() {
        return articleType == 1;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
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

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public boolean isCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(boolean collectStatus) {
        this.collectStatus = collectStatus;
    }

    public boolean isExample() {
        return example;
    }

    public void setExample(boolean example) {
        this.example = example;
    }

    public int getThankStatus() {
        return thankStatus;
    }

    public void setThankStatus(int thankStatus) {
        this.thankStatus = thankStatus;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public ArticleDTO() {
    }

    /**
     * Assigns each argument to the field of the same name. Many neighbouring parameters share a
     * type (several longs, several Strings), so swapping two of them at a call site still compiles
     * but stores the values in the wrong fields.
     */
    public ArticleDTO(long userId, long createTime, List<String> sharePeople, long labelId, int articleType, long commentCount, long articleId, String pictureUrl, String userName, long updateTime, String title, String articleUrl, int readCount, boolean collectStatus, boolean example, int thankStatus, String labelName) {
        this.userId = userId;
        this.createTime = createTime;
        this.sharePeople = sharePeople;
        this.labelId = labelId;
        this.articleType = articleType;
        this.commentCount = commentCount;
        this.articleId = articleId;
        this.pictureUrl = pictureUrl;
        this.userName = userName;
        this.updateTime = updateTime;
        this.title = title;
        this.articleUrl = articleUrl;
        this.readCount = readCount;
        this.collectStatus = collectStatus;
        this.example = example;
        this.thankStatus = thankStatus;
        this.labelName = labelName;
    }
}
