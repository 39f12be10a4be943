package com.bridario.lib_common.event;

/**
 * Asks the VIP purchase screens to close, with a message that may be empty.
 */
public class CloseActivityEvent {
    private String msg;

    public CloseActivityEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
