/*
 * Holds startup values: an IMEI string, QQ, weixin and phone service strings, a service time, a UI
 * type string and several boolean flags. Every field is read and written only through its accessor
 * pair, and all the boolean flags default to false until set.
 */
package com.bridario.lib_common.bean;

public class InitInfo {

    private String IMEI;
    private String qqService;
    private String weixinService;
    private String phoneService;
    /**
     * Stored as an unparsed String, like showUiType below.
     */
    private String serviceTime;
    private boolean isAudit;
    private boolean isSwitchAudit;
    private boolean isFree;
    private boolean isCanTryVip;
    private String showUiType;
    private boolean bPhoneAudit;


    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getQqService() {
        return qqService;
    }

    public void setQqService(String qqService) {
        this.qqService = qqService;
    }

    public String getWeixinService() {
        return weixinService;
    }

    public void setWeixinService(String weixinService) {
        this.weixinService = weixinService;
    }

    public String getPhoneService() {
        return phoneService;
    }

    public void setPhoneService(String phoneService) {
        this.phoneService = phoneService;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    /**
     * The parameter has a different name from the field, so the plain assignment needs no this
     * prefix.
     */
    public void setServiceTime(String service_time) {
        serviceTime = service_time;
    }

    /**
     * The getter is isIsAudit and the setter setIsAudit, so this pair exposes the property as
     * IsAudit with the field's is prefix doubled.
     */
    public boolean isIsAudit() {
        return isAudit;
    }

    public void setIsAudit(boolean isAudit) {
        this.isAudit = isAudit;
    }

    /**
     * Unlike isAudit above, these accessors drop the field's is prefix: isSwitchAudit and
     * setSwitchAudit, the same pattern isFree and isCanTryVip follow.
     */
    public boolean isSwitchAudit() {
        return isSwitchAudit;
    }

    public void setSwitchAudit(boolean switchAudit) {
        isSwitchAudit = switchAudit;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public boolean isCanTryVip() {
        return isCanTryVip;
    }

    public void setCanTryVip(boolean canTryVip) {
        isCanTryVip = canTryVip;
    }

    public String getShowUiType() {
        return showUiType;
    }

    public void setShowUiType(String showUiType) {
        this.showUiType = showUiType;
    }

    /**
     * Accessor names keep the field's b prefix, giving isbPhoneAudit and setbPhoneAudit.
     */
    public boolean isbPhoneAudit() {
        return bPhoneAudit;
    }

    public void setbPhoneAudit(boolean bPhoneAudit) {
        this.bPhoneAudit = bPhoneAudit;
    }
}
