/*
 * Supplies the individual header values that NetRequestUtil.totalHeaderMap puts on every request.
 * It reads them from the device, from the app package, from UserInfoManager and from
 * AppCodeConstant. Each getter is stateless and is re-evaluated on every call, so a header always
 * reflects the current stored user data. getCurTimeStamp is the exception in use: netRequest
 * stores its value in UserInfoManager before building the headers, and the T header reads it back
 * from there.
 */
package com.bridario.lib_common.netRequestUtil;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.constant.AppCodeConstant;

public class NetHeaderInfo {


    /**
     * Fixed value sent as the INNERVERSION header. It does not track the app's version name.
     */
    public static final String INNERVERSION = "20201203";

    /**
     * 获取网路请求请求头里面的平台信息-系统SDK版本号
     *
     * @return 设备系统版本平台信息
     */
    public static String getPlatFormVersion() {
        // Prefixing an empty string converts the integer SDK level to text, e.g. 30 becomes "30".
        return "" + DeviceUtils.getSDKVersionCode();
    }

    /**
     * 获取网路请求请求头里面的应用标识
     *
     * @return 用户信息的应用标识
     */
    public static String getAppCode() {
        return UserInfoManager.getAppCode();
    }

    /**
     * 获取网路请求请求头里面的版本
     *
     * @return 当前客户端的版本
     */
    public static String getVersion() {
        return AppUtils.getAppVersionName();
    }

    /**
     * 获取网路请求请求头里面的渠道码
     * 渠道定义-用于统计不同应用来源用户代码:  如小米应用市场获取,华为应用市场下载等
     *
     * @return 用户信息的渠道编码
     */
    public static String getChannelCode() {
        return UserInfoManager.getAppChannel();
    }

    /**
     * 获取网路请求请求头里面的系统时间戳
     *
     * @return 系统时间戳
     */
    public static String getCurTimeStamp() {
        // Integer division turns milliseconds into whole seconds and drops the remainder, e.g.
        // 12345678 ms becomes "12345".
        return "" + TimeUtils.getNowMills() / 1000;
    }

    /**
     * 获取网路请求请求头里面的设备id
     *
     * @return 设备id
     */
    public static String getDeviceId() {
        return DeviceUtils.getUniqueDeviceId();
    }

    /**
     * 获取网路请求请求头里面的应用包名
     *
     * @return bundleId
     */
    public static String getBundleId() {
        return AppUtils.getAppPackageName();
    }

    /**
     * 获取网路请求请求头里面的appname
     *
     * @return bundleName
     */
    public static String getBundleName() {
        return AppUtils.getAppName();
    }

    /**
     * 获取网路请求请求头里面的平台信息
     *
     * @return 设备系统平台信息
     */
    public static String getPlatForm() {
        // Constant platform name, sent as the PLATFORM header and included in the signature.
        return "android";
    }


    /**
     * Checks the UI groups in order and returns the number of the first group that matches.
     * totalHeaderMap only uses this when the stored show-UI type is "a"; otherwise it sends "11".
     */
    public static String getUITYPE() {
        if (AppCodeConstant.isBelongFirstUI()) {
            return "1";
        } else if (AppCodeConstant.isBelongSecondUI()) {
            return "2";
        } else if (AppCodeConstant.isBelongThirdUI()) {
            return "3";
        } else if (AppCodeConstant.isBelongFourthUI()) {
            return "4";
        } else if (AppCodeConstant.isBelongFifthUI()) {
            return "5";
        } else if (AppCodeConstant.isBelongSixthUI()) {
            return "6";
        } else if (AppCodeConstant.isBelongSeventhUI()) {
            return "7";
        } else if (AppCodeConstant.isBelongEighthUI()) {
            return "8";
        } else if (AppCodeConstant.isBelongNinthUI()) {
            return "9";
        } else if (AppCodeConstant.isBelongTenthUI()) {
            return "10";
        } else {
            // When no group matches, this falls back to "1", so the header cannot tell the first
            // UI apart from an unmatched one.
            return "1";
        }
    }

    /**
     * 内部版本号
     *
     */
    public static String getInnerVersion() {
        return INNERVERSION;
    }

}
