package com.bridario.lib_common.bean;

/**
 * The signed-in user's profile: id, phone, nickname, avatar URL, a VIP flag (0 for none) and the
 * VIP end time as display text.
 */
public class UserInfo {

    private int id;
    private String phone;
    private String name;
    private String avatar;
    private int isVip;
    private String vipLimitTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getVipLimitTime() {
        return vipLimitTime;
    }

    public void setVipLimitTime(String vipLimitTime) {
        this.vipLimitTime = vipLimitTime;
    }
}
