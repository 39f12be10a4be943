/*
 * Holds the server addresses the app uses, as plain string constants with no state. The H5 page
 * URLs are absolute: they are built once, when the class is first initialized, by prefixing
 * DomainNameManager.getDomainName(). After that they keep that value. Every other constant is a
 * relative API path. It is passed as the url argument of NetRequestUtil, which joins it to the
 * domain on each request and also uses it as the cancel tag. RefreshTokenUrl is the one path that
 * NetRequestUtil calls itself, when a response reports an expired token.
 */
package com.bridario.lib_common.netRequestUtil;

import com.bridario.lib_common.util.DomainNameManager;

/**
 * Each relative path starts with a slash because netRequest concatenates it directly after the
 * domain with no separator.
 */
public class ApiConfig {

    /**
     * 获取H5界面的基本地址
     */
    public static final String UserAgreementUrl = DomainNameManager.getDomainName() + "/h5/userAgreement";

    /**
     * Absolute addresses like this one are fixed at class initialization, so they do not follow a
     * domain value that is set later.
     */
    public static final String PrivacyAgreementUrl = DomainNameManager.getDomainName() + "/h5/privacyAgreement";

    /**
     * Another H5 page address, built the same way as the agreement pages above.
     */
    public static final String UnicomAuthAgreementUrl = DomainNameManager.getDomainName() + "/h5/unicomAuthAgreement";

    /**
     * Guidance H5 page, built the same way as the pages above.
     */
    public static final String GuidanceUrl = DomainNameManager.getDomainName() + "/h5/guidance";

    public static final String HelpAndFeedbackUrl = DomainNameManager.getDomainName() + "/h5/helpAndFeedback";

    /**
     * The service page and the service chat page are separate H5 addresses that share the same
     * domain prefix.
     */
    public static final String ServicePageUrl = DomainNameManager.getDomainName() + "/h5/servicePage";

    public static final String ServiceChatUrl = DomainNameManager.getDomainName() + "/h5/serviceChat";

    /**
     * This is the last absolute H5 address. The constants after it are relative paths meant to be
     * passed to NetRequestUtil as its url argument.
     */
    public static final String SharePageUrl = DomainNameManager.getDomainName() + "/h5/sharePage";



    /**
     * token过期
     */
    public static final String RefreshTokenUrl = "/v1/login/refreshToken";

    /**
     * 支付宝支付
     */
    public static final String AlipayPayUrl = "/v1/pay/alipayPay";

    /**
     * 微信支付
     */
    public static final String WxpayPayUrl = "/v1/pay/wxpayPay";

    /**
     * 支付宝同步通知
     */
    public static final String AlipaySyncNoticeUrl = "/v1/pay/alipaySyncNotice";

    /**
     * 微信同步通知
     */
    public static final String WxpaySyncNoticeUrl = "/v1/pay/wxpaySyncNotice";

    /**
     * 获取微信分享需要的数据
     */
    public static final String GetWxShareDataUrl = "/v1/app/getWxShareData";

    /**
     * 发送手机验证码
     */
    public static final String SendPhoneCodeUrl = "/v1/login/sendPhoneCode";

    /**
     * 注册/登录
     */
    public static final String SubmitUrl = "/v1/login/submit";

    /**
     * 注销登录
     */
    public static final String LoginOutUrl = "/v1/user/loginOut";

    /**
     * 绑定亲人手表
     */
    public static final String Add = "/v1/watch/add";

    /**
     * 删除手表
     */
    public static final String Delete = "/v1/watch/delete";

    /**
     * 客户绑定亲人手表列表
     */
    public static final String GetList = "/v1/watch/getList";

    /**
     * 获取手表轨迹数据
     */
    public static final String GetTrack = "/v1/watch/getTrack";

    /**
     * 修改手表备注名称
     */
    public static final String ChangeRemarkName = "/v1/watch/changeRemarkName";

    /**
     * 获取手机和手表绑定情况
     */
    public static final String CheckPhoneWatchRelation = "/v1/watch/checkPhoneWatchRelation";

    /**
     * 审批绑定手表申请
     */
    public static final String AuditWatchApply = "/v1/watch/auditWatchApply";

    /**
     * 修改进出保数据
     */
    public static final String ChangeInOutLocations = "/v1/watch/changeInOutLocations";

    /**
     * 编辑亲情号
     */
    public static final String EditContactList = "/v1/user/editContactList";

    /**
     * 获取亲情号信息
     */
    public static final String GetContactList = "/v1/user/getContactList";

    /**
     * 用户上传位置信息
     */
    public static final String SyncLocationInfo = "/v1/user/syncLocationInfo";

    /**
     * 用户提交求助接口
     */
    public static final String SubmitQuickHelp = "/v1/user/submitQuickHelp";

    /**
     * 编辑保存用户信息
     */
    public static final String ChangeInfoUrl = "/v1/user/changeInfo";

    /**
     * 用户删除自己账号
     */
    public static final String DeleteSelfUrl = "/v1/user/deleteSelf";

    /**
     * 用户申请试用VIP
     */
    public static final String ApplyTryVipUrl = "/v1/user/applyTryVip";


    /**
     * 首页初始化上传数据接口
     */
    public static final String GetInitData = "/v1/init/getInitData";

    /**
     * 获取用户基本信息
     */
    public static final String BaseInfoUrl = "/v1/user/baseInfo";

    /**
     * 保存防丢相关信息
     */
    public static final String SaveUnLostInfo = "/v1/user/saveUnLostInfo";

    /**
     * 获取用户通知列表
     */
    public static final String GetNoticeList = "/v1/notice/getList";

    /**
     * 获取可供购买的商品列表和支付方式
     */
    public static final String GetGoodsAndPayInfo = "/v1/goods/getGoodsAndPayInfo";


    /**
     * 电量不足上报
     */
    public static final String PowerLowUrl = "/v1/watch/powerLow";

    /**
     * 获取提醒列表
     */
    public static final String GetRemindListUrl = "/v1/remind/getList";

    /**
     * 删除提醒
     */
    public static final String DeleteRemindUrl = "/v1/remind/delete";

    /**
     * 添加提醒
     */
    public static final String AddRemindUrl = "/v1/remind/add";

    /**
     * 获取upyun上传图片签名
     */
    public static final String GET_UPYUN_SIGN_URL = "/v1/upyun/getSignData";
}
