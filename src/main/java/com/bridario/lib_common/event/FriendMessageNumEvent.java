/*
 * Carries two immutable strings posted by FriendMessageFragment after each load: the number of
 * loaded friend notices, built as size()+"", and the id of the first entry in the list.
 */
package com.bridario.lib_common.event;

public class FriendMessageNumEvent {
    public String getFriendMessageNum() {
        return friendMessageNum;
    }

    public String getFriendMessageLastId() {
        return friendMessageLastId;
    }

    private String friendMessageNum;
    private String friendMessageLastId;

    public FriendMessageNumEvent(String friendMessageNum, String friendMessageLastId) {
        this.friendMessageNum = friendMessageNum;
        this.friendMessageLastId = friendMessageLastId;
    }
}
