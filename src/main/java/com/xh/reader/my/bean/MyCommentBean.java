/*
 * Describes one of the user's comments on an article: praise count and state, author info, article
 * id, name, URL and type, and several status fields. It extends PersonalCommentBean and mirrors
 * part of that class's state. The overridden get_ accessors answer from this class's own fields.
 * setContent, setCreateTime, setArticleId and setPraiseStatus also push their value into the
 * matching superclass setter. equals and hashCode cover the eighteen fields declared here and
 * ignore superclass state.
 */
package com.xh.reader.my.bean;

import com.xh.reader.bean.daobean.PersonalCommentBean;
import com.xh.reader.bean.daobean.UserInfoDTO;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class MyCommentBean extends PersonalCommentBean {
    private int praiseCount;
    private int praiseStatus;
    private UserInfoDTO mGetFriendInfo;
    private int commentId;
    private String content;
    private long createTime;
    private int articleId;
    private String articleName;
    private String commentContent;
    private int commentType;
    private String commentCreateTime;
    private int status;
    private int star;
    /**
     * roles is package-private, unlike the other fields, so classes in this package can read or
     * replace the list directly.
     */
    List<String> roles;
    private int userType;
    private String articleUrl;
    private int articleType;
    private int type;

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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public String getCommentCreateTime() {
        return commentCreateTime;
    }

    public void setCommentCreateTime(String commentCreateTime) {
        this.commentCreateTime = commentCreateTime;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public String getCommentContent() {
        return commentContent;
    }

    /**
     * Updates only commentContent. get_commentContent below reads content, not this field.
     */
    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    /**
     * Answers from content, so the superclass view of the comment text follows setContent and the
     * constructor's content argument.
     */
    @Override
    public @Nullable
    String get_commentContent() {
        return content;
    }

    /**
     * Calls set_commentContent first, so the superclass copy and content end up holding the same
     * string.
     */
    public void setContent(String content) {
        set_commentContent(content);
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Also stamps the superclass through set_timeStamp, which keeps both time copies equal.
     */
    public void setCreateTime(long createTime) {
        set_timeStamp(createTime);
        this.createTime = createTime;
    }

    @Override
    public @Nullable
    Long get_timeStamp() {
        return createTime;
    }

    public int getArticleId() {
        return articleId;
    }

    /**
     * Same boxing as above: returns articleId as an Integer, which is 0 when unset and never null.
     */
    @Override
    public @Nullable
    Integer get_articleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        set_articleId(articleId);
        this.articleId = articleId;
    }

    public String getArticleName() {
        return articleName;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    /**
     * Returns this so calls can be chained, as in bean.setArticleUrl(url).setArticleType(t). The
     * setters around it return void.
     */
    public MyCommentBean setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
        return this;
    }

    public int getArticleType() {
        return articleType;
    }

    public MyCommentBean setArticleType(int articleType) {
        this.articleType = articleType;
        return this;
    }

    public UserInfoDTO getmGetFriendInfo() {
        return mGetFriendInfo;
    }

    public void setmGetFriendInfo(UserInfoDTO mGetFriendInfo) {
        this.mGetFriendInfo = mGetFriendInfo;
    }

    /**
     * Passes 1 and 1 as the first two superclass arguments, followed by content, createTime,
     * praiseCount, articleId and praiseStatus, so the superclass starts aligned with the matching
     * fields here. status, star and roles are not parameters and stay at their defaults.
     */
    public MyCommentBean(int praiseCount, int praiseStatus, UserInfoDTO mGetFriendInfo, int commentId, String content, long createTime, int articleId, String articleName, String commentContent, int commentType, String commentCreateTime, int userType, String articleUrl, int articleType, int type) {
        super(1, 1, content, createTime, praiseCount, articleId, praiseStatus);
        this.praiseCount = praiseCount;
        this.praiseStatus = praiseStatus;
        this.mGetFriendInfo = mGetFriendInfo;
        this.commentId = commentId;
        this.content = content;
        this.createTime = createTime;
        this.articleId = articleId;
        this.articleName = articleName;
        this.commentContent = commentContent;
        this.commentType = commentType;
        this.commentCreateTime = commentCreateTime;
        this.userType = userType;
        this.articleUrl = articleUrl;
        this.articleType = articleType;
        this.type = type;
    }

    /**
     * Relies on a no-argument superclass constructor. Superclass state stays at its own defaults
     * until the syncing setters run.
     */
    public MyCommentBean() {
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    @Override
    public @Nullable
    Integer get_praiseStatus() {
        return praiseStatus;
    }

    /**
     * Updates only the local field. get_praiseCount reads this field, so the superclass-facing
     * accessor still reflects the new value.
     */
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    @Override
    public @Nullable
    Integer get_praiseCount() {
        return praiseCount;
    }

    /**
     * Sets the local field before calling set_praiseStatus, so both copies end with the same
     * value.
     */
    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
        set_praiseStatus(praiseStatus);
    }

    /**
     * Accepts any instance of MyCommentBean, including subclasses. It compares the primitive
     * fields first, then the object fields in a null-safe way, and returns false at the first
     * mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MyCommentBean)) return false;

        MyCommentBean myCommentBean = (MyCommentBean) o;

        if (praiseCount != myCommentBean.praiseCount) return false;
        if (praiseStatus != myCommentBean.praiseStatus) return false;
        if (commentId != myCommentBean.commentId) return false;
        if (createTime != myCommentBean.createTime) return false;
        if (articleId != myCommentBean.articleId) return false;
        if (commentType != myCommentBean.commentType) return false;
        if (status != myCommentBean.status) return false;
        if (star != myCommentBean.star) return false;
        if (userType != myCommentBean.userType) return false;
        if (articleType != myCommentBean.articleType) return false;
        if (type != myCommentBean.type) return false;
        if (mGetFriendInfo != null ? !mGetFriendInfo.equals(myCommentBean.mGetFriendInfo) : myCommentBean.mGetFriendInfo != null)
            return false;
        if (content != null ? !content.equals(myCommentBean.content) : myCommentBean.content != null)
            return false;
        if (articleName != null ? !articleName.equals(myCommentBean.articleName) : myCommentBean.articleName != null)
            return false;
        if (commentContent != null ? !commentContent.equals(myCommentBean.commentContent) : myCommentBean.commentContent != null)
            return false;
        if (commentCreateTime != null ? !commentCreateTime.equals(myCommentBean.commentCreateTime) : myCommentBean.commentCreateTime != null)
            return false;
        if (roles != null ? !roles.equals(myCommentBean.roles) : myCommentBean.roles != null)
            return false;
        return articleUrl != null ? articleUrl.equals(myCommentBean.articleUrl) : myCommentBean.articleUrl == null;

    }

    /**
     * Combines the same eighteen fields as equals with the usual multiply-by-31 scheme. createTime
     * is folded by XOR of its high and low 32 bits; for example, 0x100000002 ^ 1 = 0x100000003,
     * which casts to the int 3.
     */
    @Override
    public int hashCode() {
        int result = praiseCount;
        result = 31 * result + praiseStatus;
        result = 31 * result + (mGetFriendInfo != null ? mGetFriendInfo.hashCode() : 0);
        result = 31 * result + commentId;
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (int) (createTime ^ (createTime >>> 32));
        result = 31 * result + articleId;
        result = 31 * result + (articleName != null ? articleName.hashCode() : 0);
        result = 31 * result + (commentContent != null ? commentContent.hashCode() : 0);
        result = 31 * result + commentType;
        result = 31 * result + (commentCreateTime != null ? commentCreateTime.hashCode() : 0);
        result = 31 * result + status;
        result = 31 * result + star;
        result = 31 * result + (roles != null ? roles.hashCode() : 0);
        result = 31 * result + userType;
        result = 31 * result + (articleUrl != null ? articleUrl.hashCode() : 0);
        result = 31 * result + articleType;
        result = 31 * result + type;
        return result;
    }
}
