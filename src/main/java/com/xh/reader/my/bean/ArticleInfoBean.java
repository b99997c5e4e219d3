/*
 * Extends the article record with three view values, a clicked flag, a newly flag and a
 * shared-article count, which are false or zero until set. from builds one from a plain
 * ArticleInfoDTO, and the setters for these three values return this so they can be chained.
 */
package com.xh.reader.my.bean;

import java.util.List;

public class ArticleInfoBean extends ArticleInfoDTO {
    private boolean isClicked;
    private boolean isNewly;
    private int sharedArticleNum;

    public ArticleInfoBean(int articleId, int articleType, String articleUrl, String title, long updateTime, String pictureUrl, int commentCount, boolean readStatus, String labelName, int labelId, List<String> sharePeople, int readCount) {
        super(articleId, articleType, articleUrl, title, updateTime, pictureUrl, commentCount, readStatus, labelName, labelId, sharePeople, readCount);
    }

    public boolean isClicked() {
        return isClicked;
    }

    public ArticleInfoBean setClicked(boolean clicked) {
        isClicked = clicked;
        return this;
    }

    public int getSharedArticleNum() {
        return sharedArticleNum;
    }

    public ArticleInfoBean setSharedArticleNum(int sharedArticleNum) {
        this.sharedArticleNum = sharedArticleNum;
        return this;
    }

    public boolean isNewly() {
        return isNewly;
    }

    public ArticleInfoBean setNewly(boolean newly) {
        isNewly = newly;
        return this;
    }

    /**
     * Copies only the twelve constructor values, so channelId, summary, createTime, recordId,
     * deleteOpen and the other extra fields come back at their defaults. The sharePeople list is
     * the same reference as the source's, and a null dto throws NullPointerException.
     */
    public static ArticleInfoBean from(ArticleInfoDTO dto) {
        return new ArticleInfoBean(dto.getArticleId(), dto.getArticleType(), dto.getArticleUrl(), dto.getTitle(), dto.getUpdateTime(), dto.getPictureUrl(), dto.getCommentCount(), dto.isReadStatus(), dto.getLabelName(), dto.getLabelId(), dto.getSharePeople(), dto.getReadCount());
    }

    @Override
    public String toString() {
        return "ArticleInfoBean{" +
                "isClicked=" + isClicked +
                ", isNewly=" + isNewly +
                ", sharedArticleNum=" + sharedArticleNum +
                '}';
    }
}
