package com.bridario.lib_common.event;

/**
 * The signed-in user's name, phone and avatar URL, for the screens that show them.
 */
public class AvatarInfoEvent {
    private String name;
    private String phone;
    private String avatar;

    public AvatarInfoEvent(String name, String phone, String avatar) {
        this.name = name;
        this.phone = phone;
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }
}
