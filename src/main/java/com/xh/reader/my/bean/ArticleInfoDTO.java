/*
 * Holds one article's data as a Serializable record: identity, type, links, title, times, counts,
 * label, sharers, and several comment, user and channel values. The twelve-argument constructor
 * fills the core fields and readCount. Everything else is reached only through setters and stays
 * at its Java default (0, false or null) until set. Setters for the core fields return this so
 * calls can chain, while the rest return void, and isWord derives a flag from articleType.
 */
package com.xh.reader.my.bean;

import java.io.Serializable;
import java.util.List;

public class ArticleInfoDTO implements Serializable {


    @Override
    public String toString() {
        // Prints the core fields plus createTime; readCount, recordId and the comment, user and
        // channel fields are left out of the text.
        return "ArticleInfoDTO{" +
                "articleId=" + articleId +
                ", articleUrl='" + articleUrl + '\'' +
                ", articleType=" + articleType +
                ", title='" + title + '\'' +
                ", updateTime=" + updateTime +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", commentCount=" + commentCount +
                ", readStatus=" + readStatus +
                ", labelName='" + labelName + '\'' +
                ", labelId=" + labelId +
                ", sharePeople=" + sharePeople +
                ", createTime=" + createTime +
                '}';
    }

    private int articleId;
    private int articleType;
    private String articleUrl;
    private String title;
    private long updateTime;
    private String pictureUrl;
    private int commentCount;
    private boolean readStatus;
    private String labelName;
    private int labelId;
    /**
     * Holds the list reference it is given, not a copy, so changes made through the caller's list
     * or through getSharePeople show here.
     */
    private List<String> sharePeople;
    private int allowCommentDay;
    private int channelId;
    private int isComment;
    private int thankStatus;
    private int userId;
    private String learnstages;
    private boolean collectStatus;

    private String commentEndTime;
    private String summary;
    private String userName;
    /**
     * deleteOpen is not set by either constructor and starts false.
     */
    private boolean deleteOpen;

    public int getArticleType() {
        return articleType;
    }

    /**
     * The chaining setters return ArticleInfoDTO, so on an ArticleInfoBean a chain such as
     * setTitle(t).setClicked(true) does not compile without a cast; call the bean's own setters
     * first, as in setClicked(true).setTitle(t).
     */
    public ArticleInfoDTO setArticleType(int articleType) {
        this.articleType = articleType;
        return this;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public ArticleInfoDTO setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
        return this;
    }

    /**
     * Leaves every field at its default, so callers fill the object with setters.
     */
    public ArticleInfoDTO() {

    }

    /**
     * Parameter order matters: articleType comes before articleUrl here, unlike the toString
     * order, and ArticleInfoBean.from passes the values in exactly this sequence.
     */
    public ArticleInfoDTO(int articleId, int articleType, String articleUrl, String title, long updateTime, String pictureUrl, int commentCount, boolean readStatus, String labelName, int labelId, List<String> sharePeople, int readCount) {
        this.articleId = articleId;
        this.articleType = articleType;
        this.articleUrl = articleUrl;
        this.title = title;
        this.updateTime = updateTime;
        this.pictureUrl = pictureUrl;
        this.commentCount = commentCount;
        this.readStatus = readStatus;
        this.labelName = labelName;
        this.labelId = labelId;
        this.sharePeople = sharePeople;
        this.readCount = readCount;
    }

    public int getArticleId() {
        return articleId;
    }

    public ArticleInfoDTO setArticleId(int articleId) {
        this.articleId = articleId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ArticleInfoDTO setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The constructor sets updateTime only, so createTime reads 0 unless setCreateTime is called.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public ArticleInfoDTO setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public ArticleInfoDTO setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
        return this;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public ArticleInfoDTO setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        return this;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public ArticleInfoDTO setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
        return this;
    }

    public String getLabelName() {
        return labelName;
    }

    public ArticleInfoDTO setLabelName(String labelName) {
        this.labelName = labelName;
        return this;
    }

    public int getLabelId() {
        return labelId;
    }

    public ArticleInfoDTO setLabelId(int labelId) {
        this.labelId = labelId;
        return this;
    }

    public List<String> getSharePeople() {
        return sharePeople;
    }

    public ArticleInfoDTO setSharePeople(List<String> sharePeople) {
        this.sharePeople = sharePeople;
        return this;
    }

    /**
     * From here down the setters return void, so they cannot be chained like the ones above.
     */
    public int getAllowCommentDay() {
        return allowCommentDay;
    }

    public void setAllowCommentDay(int allowCommentDay) {
        this.allowCommentDay = allowCommentDay;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(boolean collectStatus) {
        this.collectStatus = collectStatus;
    }

    public String getCommentEndTime() {
        return commentEndTime;
    }

    public void setCommentEndTime(String commentEndTime) {
        this.commentEndTime = commentEndTime;
    }

    public String getLearnstages() {
        return learnstages;
    }

    public void setLearnstages(String learnstages) {
        this.learnstages = learnstages;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns 0 when the object was built with the no-arg constructor and setReadCount was never
     * called.
     */
    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    /**
     * readCount and recordId are declared here, after their accessors. recordId has package
     * access, so classes in this package can read or write it without the accessors.
     */
    private int readCount;
    int recordId;
    private long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * True only when articleType is 1; 0, 2, negatives and any other value give false.
     */
    public boolean isWord() {
        return articleType == 1;
    }

    public boolean isDeleteOpen() {
        return deleteOpen;
    }

    public void setDeleteOpen(boolean deleteOpen) {
        this.deleteOpen = deleteOpen;
    }
}
