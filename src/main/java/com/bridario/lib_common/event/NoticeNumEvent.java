/*
 * Holds an immutable notice count as a string and a clean flag, both fixed by the constructor with
 * no setters.
 */
package com.bridario.lib_common.event;

public class NoticeNumEvent {
    private String noticeNum;
    private boolean clean;

    public NoticeNumEvent(String noticeNum, boolean clean) {
        this.noticeNum = noticeNum;
        this.clean = clean;
    }

    public String getNoticeNum() {
        return noticeNum;
    }

    public boolean isClean() {
        return clean;
    }
}
