/*
 * Stand-in for the NetEase NIM SDK's CustomNotification: a notification whose content is a text
 * the app shows. The host builds one with new CustomNotification() and setContent(text), and
 * delivers it with NIMClient.deliverCustomNotification.
 */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomNotification implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
