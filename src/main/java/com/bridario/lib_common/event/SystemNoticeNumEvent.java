/*
 * Holds an immutable pair of strings, a system notice count and the id of the last system notice,
 * set once by the constructor.
 */
package com.bridario.lib_common.event;

public class SystemNoticeNumEvent {
    public SystemNoticeNumEvent(String systemNoticeNum, String systemNoticeLastId) {
        this.systemNoticeNum = systemNoticeNum;
        this.systemNoticeLastId = systemNoticeLastId;
    }

    private String systemNoticeNum;
    private String systemNoticeLastId;

    public String getSystemNoticeNum() {
        return systemNoticeNum;
    }

    public String getSystemNoticeLastId() {
        return systemNoticeLastId;
    }
}
