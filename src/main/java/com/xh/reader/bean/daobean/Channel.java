/*
 * Serializable bean carrying one channel entry's article id, comment count, label id, picture URL
 * and read flag. It is filled either by the five-argument constructor or by setters after the
 * no-argument one.
 */
package com.xh.reader.bean.daobean;

import java.io.Serializable;

public class Channel implements Serializable {
    /**
     * A fixed value keeps the serialized form readable across recompiles. Changing a field's type
     * or removing a field can still break reading data written earlier.
     */
    private static final long serialVersionUID = 1297538617818033452L;
    private int articleId;
    private int commentCount;
    private int labelId;
    private String pictureUrl;
    private boolean readStatus;

    public Channel(int articleId,
            int commentCount,
            int labelId,
            String pictureUrl,
            boolean readStatus) {
        this.articleId = articleId;
        this.commentCount = commentCount;
        this.labelId = labelId;
        this.pictureUrl = pictureUrl;
        this.readStatus = readStatus;
    }

    public Channel() {
    }

    public int getArticleId() {
        return this.articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLabelId() {
        return this.labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * The boolean uses a get prefix rather than is, so callers must use getReadStatus, not
     * isReadStatus.
     */
    public boolean getReadStatus() {
        return this.readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }
}
