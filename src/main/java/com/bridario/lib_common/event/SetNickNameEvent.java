package com.bridario.lib_common.event;

/**
 * The nickname typed in the nickname dialog.
 */
public class SetNickNameEvent {
    private String nickName;

    public SetNickNameEvent(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
