package com.bridario.lib_common.event;

/**
 * The caller name chosen for a fake call.
 */
public class FakeCallUserNameEvent {
    private String userName;

    public FakeCallUserNameEvent(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
