package com.bridario.lib_common.bean;

/**
 * The JSON content of a NIM custom notification: an action type and a title; only
 * "appCommonNotice" titles are shown.
 */
public class CustomNoticeInfo {

    private String actionType;
    private String title;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
