/*
 * Keeps the app's session, profile, service contact, audit flag, location and counter values in
 * the default shared preferences store that SPStaticUtils wraps, with one string key per value.
 * Every method is static and holds no state of its own. The only shared state is that persistent
 * store, so a value written by a setter can be read back by its getter anywhere in the process and
 * after a restart. For a missing key, getters return the library defaults: an empty string, false
 * or -1. The exceptions are the app code, channel and coordinate getters, which substitute their
 * own fallbacks.
 */
package com.bridario.lib_common;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPStaticUtils;

public class UserInfoManager {

    /**
     * The only public key, so code outside the class can pass it to the generic string, boolean or
     * int accessors below.
     */
    public final static String KEY_PRIVATE_KEY = "PRIVATE_KEY_PLACEHOLDER";

    /**
     * Each key string is the stored entry's name on disk. Renaming one leaves values saved under
     * the old name unreachable through these accessors.
     */
    private final static String KEY_INIT_DATA = "initData";
    private final static String KEY_IMEI = "IMEI";
    private final static String KEY_QQ_SERVICE = "qqService";
    private final static String KEY_WEIXIN_SERVICE = "weixinService";
    private final static String KEY_PHONE_SERVICE = "phoneService";
    private final static String KEY_SERVICE_TIME = "serviceTime";
    private final static String KEY_CUR_TAB_INDEX = "curTabIndex";
    private final static String KEY_CUR_TIME_STAMP = "curTimeStamp";
    private final static String KEY_CUR_CLICK_TIME_STAMP = "curClickTimeStamp";
    private final static String KEY_OLD_TIME_STAMP = "oldTimeStamp";
    private final static String KEY_IS_AUDIT = "isAudit";
    private final static String KEY_IS_SHOW_USER_PROTOCOL_DIALOG = "isShowUserProtocolDialog";
    private final static String KEY_IS_FREE = "isFree";
    private final static String KEY_IS_CAN_TRY_VIP = "isCanTryVip";
    private final static String KEY_IS_SWITCH_AUDIT = "isSwitchAudit";
    private final static String KEY_SERVICE_DESC = "serviceDesc";
    private final static String KEY_SHOW_UI_TYPE = "showUiType";

    private final static String KEY_USER_SEX = "userSex";
    private final static String KEY_USER_AGE = "userAge";
    private final static String KEY_USER_ID = "userId";
    private final static String KEY_USER_NAME = "userName";
    private final static String KEY_USER_AVATAR = "userAvatar";
    private final static String KEY_USER_PHONE = "userPhone";

    /**
     * The token entry is the one that removeAllData deletes.
     */
    private static final String KEY_USER_TOKEN  ="userToken";
    private static final String KEY_BUNDLEID  ="bundleid";
    private static final String KEY_IMEI_ORIGIN  ="imeiOrigin";

    private static final String KEY_USER_NIM_ACCID ="userNimAccid";
    private static final String KEY_USER_NIM_TOKEN ="userNimToken";
    private static final String KEY_WECHAT_PAY_APP_ID ="weChatPayAppId";

    private static final String KEY_SERVICE_PAY_ID="servicePayId";
    private static final String KEY_APP_OAID ="appOaid";

    private static final String KEY_STYLENO ="styleNo";
    private static final String KEY_APP_CODE ="appCode";
    private static final String KEY_APP_CHANNEL ="appChannel";
    private static final String KEY_APP_UI_VERSION ="appUiVersion";

    /**
     * Address, its time and both coordinates are all kept as strings rather than numbers.
     */
    private static final String KEY_ADDRESS_INFO ="addressInfo";
    private static final String KEY_ADDRESS_TIME_INFO ="addressTimeInfo";

    private static final String KEY_LONG_DESTR ="longituDestr";
    private static final String KEY_LAT_DESTR ="latituDestr";

    private static final String KEY_FRIEND_MESSAGE_INFO ="friendMessageNum";
    private static final String KEY_SYSTEM_NOTICE_INFO ="systemNoticeNum";

    private final static String KEY_IS_GUIDE = "isGuide";

    private static final String KEY_IS_B_PHONEAUDIT ="bPhoneAudit";


    /**
     * Deletes only the token entry; profile, flags, coordinates and every other key stay stored.
     * Afterwards getUserToken returns "" while getUserId still returns the last saved id.
     */
    public static void removeAllData(){
        SPStaticUtils.remove(KEY_USER_TOKEN);
    }


    /**
     * Uses the same store as the named accessors, so a key string equal to one of the private key
     * values, such as "userToken", reads that entry. A missing key gives "".
     */
    public static String getStringWithKey(String keyWord){
        return SPStaticUtils.getString(keyWord);
    }

    /**
     * The write goes through apply, so the in-memory value changes at once and the disk write
     * finishes later. Passing null removes the key, so later reads give "".
     */
    public static void setStringWithKey(String keyword,String Value){
        SPStaticUtils.put(keyword,Value);
    }

    /**
     * A missing key gives false. If the key holds a value of another type, SharedPreferences
     * throws ClassCastException, so the type must match how the entry was written.
     */
    public static boolean getBooleanWithKey(String keyWord){
        return SPStaticUtils.getBoolean(keyWord);
    }

    public static void setBooleanWithKey(String keyword,boolean Value){
        SPStaticUtils.put(keyword,Value);
    }

    /**
     * A missing key gives -1, not 0, so callers that need to detect "never set" must test for -1.
     */
    public static int getIntWithKey(String keyWord){
        return SPStaticUtils.getInt(keyWord);
    }

    public static void setIntWithKey(String keyword,int Value){
        SPStaticUtils.put(keyword,Value);
    }


    /**
     * The init data is kept as one opaque string; any parsing is left to the caller.
     */
    public static String getInitData() {
        return SPStaticUtils.getString(KEY_INIT_DATA);
    }

    public static void setInitData(String initData) {
        SPStaticUtils.put(KEY_INIT_DATA, initData);
    }

    public static String getImei() {
        return SPStaticUtils.getString(KEY_IMEI);
    }

    public static void setImei(String imei) {
        SPStaticUtils.put(KEY_IMEI,imei);
    }

    public static String getQqService() {
        return SPStaticUtils.getString(KEY_QQ_SERVICE);
    }

    public static void setQqService(String qqService) {
        SPStaticUtils.put(KEY_QQ_SERVICE,qqService);
    }

    public static String getWeixinService() {
        return SPStaticUtils.getString(KEY_WEIXIN_SERVICE);
    }

    public static void setWeixinService(String weixinService) {
        SPStaticUtils.put(KEY_WEIXIN_SERVICE,weixinService);
    }

    public static String getPhoneService() {
        return SPStaticUtils.getString(KEY_PHONE_SERVICE);
    }

    public static void setPhoneService(String phoneService) {
        SPStaticUtils.put(KEY_PHONE_SERVICE,phoneService);
    }

    public static String getServiceTime() {
        return SPStaticUtils.getString(KEY_SERVICE_TIME);
    }

    public static void setServiceTime(String serviceTime) {
        SPStaticUtils.put(KEY_SERVICE_TIME,serviceTime);
    }

    public static String getServiceDesc() {
        return SPStaticUtils.getString(KEY_SERVICE_DESC);
    }

    public static void setServiceDesc(String serviceDesc) {
        SPStaticUtils.put(KEY_SERVICE_DESC,serviceDesc);
    }

    /**
     * Returns -1 before any setCurTabIndex call, so a caller that indexes a list with it must
     * handle -1.
     */
    public static int getCurTabIndex() {
        return SPStaticUtils.getInt(KEY_CUR_TAB_INDEX);
    }

    public static void setCurTabIndex(int curTabIndex) {
        SPStaticUtils.put(KEY_CUR_TAB_INDEX,curTabIndex);
    }

    /**
     * The audit and switch flags read false until stored as true.
     */
    public static boolean getIsAudit() {
        return SPStaticUtils.getBoolean(KEY_IS_AUDIT);
    }

    public static void setIsAudit(boolean isAudit) {
        SPStaticUtils.put(KEY_IS_AUDIT,isAudit);
    }

    public static boolean getIsFree() {
        return SPStaticUtils.getBoolean(KEY_IS_FREE);
    }

    public static void setIsFree(boolean isFree) {
        SPStaticUtils.put(KEY_IS_FREE,isFree);
    }

    public static boolean getIsCanTryVip() {
        return SPStaticUtils.getBoolean(KEY_IS_CAN_TRY_VIP);
    }

    public static void setIsCanTryVip(boolean isCanTryVip) {
        SPStaticUtils.put(KEY_IS_CAN_TRY_VIP,isCanTryVip);
    }

    public static boolean getIsSwitchAudit() {
        return SPStaticUtils.getBoolean(KEY_IS_SWITCH_AUDIT);
    }

    public static void setIsSwitchAudit(boolean isSwitchAudit) {
        SPStaticUtils.put(KEY_IS_SWITCH_AUDIT,isSwitchAudit);
    }

    /**
     * A fresh install reads false here until the setter stores a value.
     */
    public static boolean getIsShowUserProtocolDialog() {
        return SPStaticUtils.getBoolean(KEY_IS_SHOW_USER_PROTOCOL_DIALOG);
    }


    public static void setIsShowUserProtocolDialog(boolean value) {
        SPStaticUtils.put(KEY_IS_SHOW_USER_PROTOCOL_DIALOG,value);
    }

    public static String getShowUiType() {
        return SPStaticUtils.getString(KEY_SHOW_UI_TYPE);
    }


    /**
     * Reads return an empty string until this is called.
     */
    public static void setShowUiType(String showUiType) {
        SPStaticUtils.put(KEY_SHOW_UI_TYPE,showUiType);
    }

    public static String getCurTimeStamp() {
        return SPStaticUtils.getString(KEY_CUR_TIME_STAMP);
    }

    public static void setCurTimeStamp(String curTimeStamp) {
        SPStaticUtils.put(KEY_CUR_TIME_STAMP,curTimeStamp);
    }

    /**
     * The class offers no matching setter. This returns "" unless something stored a value under
     * the same key string by another path, for example setStringWithKey.
     */
    public static String getCurClickTimeStamp() {
        return SPStaticUtils.getString(KEY_CUR_CLICK_TIME_STAMP);
    }



    /**
     * Sex and age are stored as ints and read -1 until set.
     */
    public static int getUserSex() {
        return SPStaticUtils.getInt(KEY_USER_SEX);
    }

    public static void setUserSex(int userSex) {
        SPStaticUtils.put(KEY_USER_SEX,userSex);
    }

    public static int getUserAge() {
        return SPStaticUtils.getInt(KEY_USER_AGE);
    }

    public static void setUserAge(int userAge) {
        SPStaticUtils.put(KEY_USER_AGE,userAge);
    }



    /**
     * Returns -1 before setUserId has stored an id.
     */
    public static int getUserId() {
        return SPStaticUtils.getInt(KEY_USER_ID);
    }

    public static void setUserId(int userId) {
        SPStaticUtils.put(KEY_USER_ID,userId);
    }

    public static String getUserName() {
        return SPStaticUtils.getString(KEY_USER_NAME);
    }

    public static void setUserName(String userName) {
        SPStaticUtils.put(KEY_USER_NAME,userName);
    }

    public static String getUserAvatar() {
        return SPStaticUtils.getString(KEY_USER_AVATAR);
    }

    public static void setUserAvatar(String userAvatar) {
        SPStaticUtils.put(KEY_USER_AVATAR,userAvatar);
    }

    public static String getUserPhone() {
        return SPStaticUtils.getString(KEY_USER_PHONE);
    }

    public static void setUserPhone(String userPhone) {
        SPStaticUtils.put(KEY_USER_PHONE,userPhone);
    }

    /**
     * Returns "" when never set and again after removeAllData.
     */
    public static String getUserToken() {
        return SPStaticUtils.getString(KEY_USER_TOKEN);
    }

    public static void setUserToken(String userToken) {
        SPStaticUtils.put(KEY_USER_TOKEN,userToken);
    }

    public static String getUserBundleid() {
        return SPStaticUtils.getString(KEY_BUNDLEID);
    }

    public static void setUserBundleid(String userBundleid) {
        SPStaticUtils.put(KEY_BUNDLEID,userBundleid);
    }

    public static String getUserImeiOrigin() {
        return SPStaticUtils.getString(KEY_IMEI_ORIGIN);
    }

    /**
     * Kept under its own key, separate from the value behind getImei, so the two can differ.
     */
    public static void setUserImeiOrigin(String userImeiOrigin) {
        SPStaticUtils.put(KEY_IMEI_ORIGIN,userImeiOrigin);
    }

    public static String getUserNimAccid() {
        return SPStaticUtils.getString(KEY_USER_NIM_ACCID);
    }

    public static void setUserNimAccid(String userNimAccid) {
        SPStaticUtils.put(KEY_USER_NIM_ACCID,userNimAccid);
    }


    /**
     * This token and the account id above are stored independently, so one may be set while the
     * other is still "".
     */
    public static String getUserNimToken() {
        return SPStaticUtils.getString(KEY_USER_NIM_TOKEN);
    }

    public static void setUserNimToken(String userNimToken) {
        SPStaticUtils.put(KEY_USER_NIM_TOKEN,userNimToken);
    }

    public static String getAppOaid() {
        return SPStaticUtils.getString(KEY_APP_OAID);
    }

    public static void setAppOaid(String appOaid) {
        SPStaticUtils.put(KEY_APP_OAID,appOaid);
    }

    public static String getWechatPayAppId() {
        return SPStaticUtils.getString(KEY_WECHAT_PAY_APP_ID);
    }

    public static void setWechatPayAppId(String wechatPayAppId) {
        SPStaticUtils.put(KEY_WECHAT_PAY_APP_ID,wechatPayAppId);
    }

    public static String getServicePayId() {
        return SPStaticUtils.getString(KEY_SERVICE_PAY_ID);
    }

    public static void setServicePayId(String servicePayId) {
        SPStaticUtils.put(KEY_SERVICE_PAY_ID,servicePayId);
    }


    public static String getStyleNo() {
        return SPStaticUtils.getString(KEY_STYLENO);
    }

    public static void setStyleNo(String styleNo) {
        SPStaticUtils.put(KEY_STYLENO,styleNo);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing or blank entry yields "default".
     * The fallback is only returned, never stored, unlike in the coordinate getters. The store is
     * read twice, once for the test and once for the result.
     */
    public static String getAppCode() {
        if (TextUtils.isEmpty(SPStaticUtils.getString(KEY_APP_CODE))){
            return "default";
        }
        return SPStaticUtils.getString(KEY_APP_CODE);
    }

    public static void setAppCode(String appCode) {
        SPStaticUtils.put(KEY_APP_CODE,appCode);
    }

    /**
     * Follows the same pattern as getAppCode, with "channel" as the unstored fallback for a
     * missing or blank entry.
     */
    public static String getAppChannel() {
        if (TextUtils.isEmpty(SPStaticUtils.getString(KEY_APP_CHANNEL))){
            return "channel";
        }
        return SPStaticUtils.getString(KEY_APP_CHANNEL);
    }

    public static void setAppChannel(String appChannel) {
        SPStaticUtils.put(KEY_APP_CHANNEL,appChannel);
    }

    /**
     * Returns -1 when no UI version has been stored.
     */
    public static int getAppUiVersion() {
        return SPStaticUtils.getInt(KEY_APP_UI_VERSION);
    }

    public static void setAppUiVersion(int appUiVersion) {
        SPStaticUtils.put(KEY_APP_UI_VERSION,appUiVersion);
    }


    public static String getAddressInfo() {
        return SPStaticUtils.getString(KEY_ADDRESS_INFO);
    }

    public static void setAddressInfo(String addressInfo) {
        SPStaticUtils.put(KEY_ADDRESS_INFO,addressInfo);
    }

    /**
     * An empty entry is overwritten with "0" before the read, so the read itself persists a value.
     * On a fresh install the entry is "", then "0" is stored and returned, and every later read
     * sees the stored "0". A caller checking for "" to detect "no location" will therefore never
     * see it.
     */
    public static String getLongituDestr() {
        if (SPStaticUtils.getString(KEY_LONG_DESTR).equals("")){
            SPStaticUtils.put(KEY_LONG_DESTR,"0");
        }
        return SPStaticUtils.getString(KEY_LONG_DESTR);
    }

    /**
     * The text is stored as given. If it is empty, the next getLongituDestr call replaces it with
     * "0".
     */
    public static void setLongituDestr(String longitude) {
        SPStaticUtils.put(KEY_LONG_DESTR,longitude);
    }

    /**
     * Works like getLongituDestr: a missing or empty latitude is stored as "0" on first read and
     * then returned.
     */
    public static String getLatituDestr() {
        if (SPStaticUtils.getString(KEY_LAT_DESTR).equals("")){
            SPStaticUtils.put(KEY_LAT_DESTR,"0");
        }
        return SPStaticUtils.getString(KEY_LAT_DESTR);
    }

    /**
     * An empty string stored here becomes "0" at the next getLatituDestr call.
     */
    public static void setLatituDestr(String latitude) {
        SPStaticUtils.put(KEY_LAT_DESTR,latitude);
    }

    /**
     * Returns "" until setAddressTimeInfo stores a value; it is not tied to writes of the address
     * itself.
     */
    public static String getAddressTimeInfo() {
        return SPStaticUtils.getString(KEY_ADDRESS_TIME_INFO);
    }

    public static void setAddressTimeInfo(String addressTimeInfo) {
        SPStaticUtils.put(KEY_ADDRESS_TIME_INFO,addressTimeInfo);
    }


    /**
     * Message and notice counts read -1 before the first set, so displaying the raw value can show
     * -1.
     */
    public static int getFriendMessageNumInfo() {
        return SPStaticUtils.getInt(KEY_FRIEND_MESSAGE_INFO);
    }

    /**
     * Stores the number as given, with no clamping, so negative or very large counts are kept
     * unchanged.
     */
    public static void setFriendMessageNumInfo(int number) {
        SPStaticUtils.put(KEY_FRIEND_MESSAGE_INFO,number);
    }


    public static int getSystemNoticeNumInfo() {
        return SPStaticUtils.getInt(KEY_SYSTEM_NOTICE_INFO);
    }

    public static void setSystemNoticeNumInfo(int number) {
        SPStaticUtils.put(KEY_SYSTEM_NOTICE_INFO,number);
    }

    /**
     * Returns false until setIsGuide stores true.
     */
    public static boolean getIsGuide() {
        return SPStaticUtils.getBoolean(KEY_IS_GUIDE);
    }

    public static void setIsGuide(boolean isGuide) {
        SPStaticUtils.put(KEY_IS_GUIDE,isGuide);
    }

    /**
     * Reads false by default; this flag is stored apart from the two audit flags above.
     */
    public static boolean getbPhoneAudit() {
        return SPStaticUtils.getBoolean(KEY_IS_B_PHONEAUDIT);
    }

    public static void setbPhoneAudit(boolean bPhoneAudit) {
        SPStaticUtils.put(KEY_IS_B_PHONEAUDIT,bPhoneAudit);
    }
}
