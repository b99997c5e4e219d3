package com.xh.common.db.daoservice;

/**
 * A user's reading time row: userInfo is the AES-encrypted JSON of a UserReadUseTimeBean,
 * timeStamp the server time of the last sync. One row per userId.
 */
public class UserTimeEncryptionDbBean {
    private Long id;
    private String userId;
    private String userInfo;
    private long timeStamp;

    public UserTimeEncryptionDbBean(Long id, String userId, String userInfo, long timeStamp) {
        this.id = id;
        this.userId = userId;
        this.userInfo = userInfo;
        this.timeStamp = timeStamp;
    }

    public UserTimeEncryptionDbBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
