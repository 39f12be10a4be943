/*
 * Describes one person entry: phone, avatar, uid, remark name, a geo string with its description,
 * an online time, a power value and a watch-power-low flag, plus a list of nested
 * InOutLocationsBean entries. Each nested entry carries its own geo, geoDesc, keyName, an int
 * range and an effect flag. No field is derived from another; every getter returns what its setter
 * stored, and the list is held by reference.
 */
package com.bridario.lib_common.bean;

import java.util.List;

public class PersonListInfo {


    private String geoDesc;
    /**
     * Both id and uid are plain ints defaulting to 0; nothing here ties one to the other.
     */
    private int id;
    private String phone;
    private String avatar;
    private int uid;
    private String remarkName;
    /**
     * Kept as a single String; this class never splits or parses it into coordinates.
     */
    private String geo;
    private String onlineTime;
    /**
     * Primitive int, so an unset value reads 0 and looks the same as a real zero.
     */
    private int power;
    /**
     * Stored separately from power; nothing here derives it from the power value.
     */
    private boolean isWatchPowerLow;
    /**
     * Null until setInOutLocations runs; getInOutLocations returns that same list object, so
     * caller edits to it change this entry.
     */
    private List<InOutLocationsBean> inOutLocations;

    public String getGeoDesc() {
        return geoDesc;
    }

    public void setGeoDesc(String geoDesc) {
        this.geoDesc = geoDesc;
    }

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getGeo() {
        return geo;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public List<InOutLocationsBean> getInOutLocations() {
        return inOutLocations;
    }

    public void setInOutLocations(List<InOutLocationsBean> inOutLocations) {
        this.inOutLocations = inOutLocations;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public boolean isWatchPowerLow() {
        return isWatchPowerLow;
    }

    public void setWatchPowerLow(boolean watchPowerLow) {
        isWatchPowerLow = watchPowerLow;
    }

    /**
     * Static nested class, so its instances can be built without any PersonListInfo instance.
     */
    public static class InOutLocationsBean {
        /**
         * Defaults to false; accessors are isEffect and setEffect.
         */
        private boolean effect;
        private String keyName;
        private String geo;
        private String geoDesc;
        /**
         * Plain int with no unit or bounds enforced here; defaults to 0.
         */
        private int range;

        public boolean isEffect() {
            return effect;
        }

        public void setEffect(boolean effect) {
            this.effect = effect;
        }

        public String getGeo() {
            return geo;
        }

        public void setGeo(String geo) {
            this.geo = geo;
        }

        public String getGeoDesc() {
            return geoDesc;
        }

        public void setGeoDesc(String geoDesc) {
            this.geoDesc = geoDesc;
        }

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public int getRange() {
            return range;
        }

        public void setRange(int range) {
            this.range = range;
        }
    }
}
