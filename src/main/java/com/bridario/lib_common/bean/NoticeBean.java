package com.bridario.lib_common.bean;

/**
 * One notice in the message list. The id is numeric text; handleType 1 marks a follow request, whose
 * watchStatus (1 awaiting this user, 0 awaiting the other side, 2 mutual, 3 rejected, else approved)
 * and watchId (the request to audit) drive its buttons.
 */
public class NoticeBean {

    private String id;
    private String title;
    private String content;
    private String createdTime;
    private int handleType;
    private int watchStatus;
    private int watchId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getHandleType() {
        return handleType;
    }

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }

    public int getWatchStatus() {
        return watchStatus;
    }

    public void setWatchStatus(int watchStatus) {
        this.watchStatus = watchStatus;
    }

    public int getWatchId() {
        return watchId;
    }

    public void setWatchId(int watchId) {
        this.watchId = watchId;
    }
}
