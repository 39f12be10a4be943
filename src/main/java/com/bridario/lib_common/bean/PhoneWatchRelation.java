package com.bridario.lib_common.bean;

/**
 * How the signed-in user stands to a phone number: 0 not registered, 1 registered but not followed,
 * 2 follow request sent, 3 already followed.
 */
public class PhoneWatchRelation {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
