/*
 * Describes one notice entry: an id, a type name, a remind time, a target uid, phone and avatar, a
 * creation time and an int rest-day value, plus a flag for showing a delete icon. All values are
 * stored and returned unchanged through accessor pairs.
 */
package com.bridario.lib_common.bean;

public class NoticeListInfo {
    /**
     * Defaults to 0 when unset, as does toUid.
     */
    private int id;
    private String typeName;
    /**
     * Times are kept as raw Strings here and createdTime alike; nothing in this class parses or
     * compares them.
     */
    private String remindTime;
    private int toUid;
    /**
     * An int rather than a boolean, so it is not limited to two values; it reads 0 when never set.
     */
    private int isValidForRestDay;
    private String toPhone;
    private String createdTime;
    private String toAvatar;
    /**
     * Its accessors are isShowDeleteIcon and setShowDeleteIcon, so the property name drops the
     * field's is prefix; it starts false.
     */
    private boolean isShowDeleteIcon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public int getIsValidForRestDay() {
        return isValidForRestDay;
    }

    public void setIsValidForRestDay(int isValidForRestDay) {
        this.isValidForRestDay = isValidForRestDay;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public String getToPhone() {
        return toPhone;
    }

    public void setToPhone(String toPhone) {
        this.toPhone = toPhone;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getToAvatar() {
        return toAvatar;
    }

    public void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }

    public boolean isShowDeleteIcon() {
        return isShowDeleteIcon;
    }

    public void setShowDeleteIcon(boolean showDeleteIcon) {
        isShowDeleteIcon = showDeleteIcon;
    }
}
