package com.xh.reader.bean.daobean;

/**
 * A cached article row of table xh_article.
 */
public class ArticleInfo {
    private int articleId;
    private int commentCount;
    private int labelId;
    private String pictureUrl;
    private boolean readStatus;
    private String title;
    private long updateTime;

    public ArticleInfo(int articleId, int commentCount, int labelId, String pictureUrl, boolean readStatus, String title, long updateTime) {
        this.articleId = articleId;
        this.commentCount = commentCount;
        this.labelId = labelId;
        this.pictureUrl = pictureUrl;
        this.readStatus = readStatus;
        this.title = title;
        this.updateTime = updateTime;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public boolean getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
