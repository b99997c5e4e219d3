package com.xh.reader.my.bean;

/**
 * A notice message; createTime is the time in milliseconds as text.
 */
public class MessageNotice {
    private Long id;
    private int msgType;
    private String message;
    private String createTime;

    public MessageNotice(Long id, int msgType, String message, String createTime) {
        this.id = id;
        this.msgType = msgType;
        this.message = message;
        this.createTime = createTime;
    }

    public MessageNotice() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
