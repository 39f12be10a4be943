/*
 * Static login helpers for the common library, built around the one-key login SDK, NetEase IM and
 * the app's own login endpoint. startOneLogin opens the carrier auth page using the theme from
 * getUIConfig. If that page fails, or the user picks another number, control passes to
 * ActivityUtil.startLoginActivity. A one-key token, or a phone number with an SMS code from
 * sendCheckCode, goes through login to "/v1/login/submit". nimLogin then signs in to IM with the
 * returned account and stores the tokens in UserInfoManager. The static timer, dialog and context
 * are shared across these calls, and destroy releases them.
 */
package com.bridario.lib_common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.bridario.lib_common.R;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.bean.LoginSubmitInfo;
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.L;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：登录模块相关控件,用于获取验证码、调用一键登录，直接调用即可；此类需要注意的是，在退出当前Activity时，销毁此类的静态变量，否则会出现内存泄漏
 */
public class LoginWidgetUtil {


    /**
     * Held statically across calls; destroy must be called when the Activity exits or the Context
     * leaks.
     */
    private static Context mContext;
    /**
     * Countdown from the most recent sendCheckCode call; destroy cancels the one held here.
     */
    private static CountDownTimer mTimer;
    /**
     * Loading dialog from the most recent login call; it is passed into the network request and
     * dismissed by the IM callbacks, by the empty-result path or by destroy.
     */
    private static QMUITipDialog mTipDialog;


    /**
     * @param mContext
     * @return 返回ture的时候，表示需要跳转到登录界面，否则表示已登录
     */
    public static boolean startLoginActivity(Context mContext) {
        if (TextUtils.isEmpty(UserInfoManager.getUserToken())) {
            LoginWidgetUtil.startOneLogin(mContext);
            return true;
        }
        return false;
    }

    /**
     * 返回是否登录
     *
     * @return
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(UserInfoManager.getUserToken());
    }

    /**
     * 调用拉起运营商一键登录页
     */
    public static void startOneLogin(Context mContext) {
        // This dialog is local, not mTipDialog, so destroy does not touch it; it is handed to
        // getUIConfig so the custom "other phone" view can cancel it too.
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("正在加载...")
                .create();
        tipDialog.show();
        // The theme must be set before openLoginAuth so the auth page opened next uses it.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(getUIConfig(mContext, tipDialog), null);
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(final int code, final String result) {
                L.v("startOneLogin333:", "code:" + code + " result:" + result);
                // Any open status other than 1000 cancels the dialog, closes the auth page and
                // falls back to the regular login screen; on 1000 the dialog stays up until the
                // login listener reports.
                if (1000 != code) {
                    if (tipDialog != null) {
                        tipDialog.cancel();
                    }
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    ActivityUtil.startLoginActivity();
                }

            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                L.v("startOneLogin444:", "code:" + code + " result:" + result);
                // Code 1011 takes the same fallback path as a failed open; codes other than 1011
                // and 1000 do nothing here, leaving the dialog showing.
                if (1011 == code) {
                    if (tipDialog != null) {
                        tipDialog.cancel();
                    }
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    ActivityUtil.startLoginActivity();
                    //请求一键登录服务端
                } else if (1000 == code) {
                    if (tipDialog != null) {
                        tipDialog.cancel();
                    }
                    // On 1000 the result is JSON carrying the one-key token; optString returns ""
                    // when "token" is absent, so login then sends no shanYanToken key. A
                    // JSONException is only printed, after the dialog has already been cancelled.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        String token = jsonObject.optString("token");
                        oneLogin(mContext, UserInfoManager.getLongituDestr(), UserInfoManager.getLatituDestr(), token);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param mContext
     * @param mobile
     */
    public static void sendCheckCode(final TextView tvSendCheckCode, Context mContext, String mobile) {

        // Any null argument returns before the button is disabled or a request is sent.
        if (null == tvSendCheckCode || null == mContext || null == mobile) {
            return;
        }
        tvSendCheckCode.setEnabled(false);
        // Runs 60000 ms with a 1000 ms tick and shows whole seconds by integer division, e.g.
        // 59500 ms left shows "59s". onFinish re-enables the button. The countdown starts before
        // the request, whatever its outcome.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCheckCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvSendCheckCode.setEnabled(true);
                tvSendCheckCode.setText("获取验证码");
            }
        }.start();
        Map<String, String> map = new ArrayMap<>();
        map.put("phone", mobile);
        // The toast is shown only from the success callback.
        NetRequestUtil.netSuccessRequest(mContext, map, "/v1/login/sendPhoneCode", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showLong("验证码已发送");
            }
        });

    }

    /**
     * 一键登录
     *
     * @param mContext
     */
    public static void oneLogin(Context mContext, String lng, String lat, String shanYanToken) {
        // Phone and code are empty, so only shanYanToken is sent; with an empty phone, login
        // passes a null context to nimLogin and no Activity is finished.
        login(mContext, lng, lat, "", "", shanYanToken);
    }

    /**
     * 手机号登录
     *
     * @param mContext
     * @param lng
     * @param lat
     * @param phone
     * @param checkCode
     */
    public static void phoneLogin(Context mContext, String lng, String lat, String phone, String checkCode) {
        // The token is empty, so the request carries phone and code; a non-empty phone makes
        // nimLogin finish this context's Activity on success.
        login(mContext, lng, lat, phone, checkCode, "");
    }


    /**
     * 执行登录操作
     *
     * @param mContext
     * @param lng
     * @param lat
     * @param phone
     * @param code
     * @param shanYanToken
     */
    private static void login(final Context mContext, String lng, String lat, final String phone, String code, final String shanYanToken) {
        // Stored statically so destroy can clear it.
        LoginWidgetUtil.mContext = mContext;
        // Each call replaces the static dialog reference, so the callbacks and destroy act on the
        // newest one.
        mTipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("正在加载...")
                .create();
        mTipDialog.show();
        // lng and lat are always put, while phone, code and shanYanToken are added only when
        // non-empty, so one map serves both login paths.
        Map<String, String> map = new ArrayMap<>();
        map.put("lng", lng);
        map.put("lat", lat);
        if (!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
        }
        if (!TextUtils.isEmpty(code)) {
            map.put("code", code);
        }
        if (!TextUtils.isEmpty(shanYanToken)) {
            map.put("shanYanToken", shanYanToken);
        }
        NetRequestUtil.netSuccessRequest(mContext, mTipDialog, map, "/v1/login/submit", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                final LoginSubmitInfo loginSubmitInfo = DataAnalysisUtil.jsonToBean(result, LoginSubmitInfo.class);
                if (null == loginSubmitInfo) {
                    ToastUtils.showLong("数据异常，请重试");
                    if (mTipDialog != null) {
                        mTipDialog.dismiss();
                    }
                    return;
                }
                // The phone path passes its context so the login Activity is finished after IM
                // login; the one-key path passes null because finishAuthActivity already closes
                // its page.
                if (!TextUtils.isEmpty(phone)) {
                    nimLogin(mContext, loginSubmitInfo);
                } else {
                    nimLogin(null, loginSubmitInfo);
                }

            }
        });

    }

    /**
     * 网易云信账号登录
     *
     * @param mContext
     * @param loginSubmitInfo
     */
    private static void nimLogin(final Context mContext, final LoginSubmitInfo loginSubmitInfo) {
        // Builds IM credentials from the server reply; the user token is saved only in onSuccess,
        // so isLogin stays false if IM login fails.
        LoginInfo info = new LoginInfo(loginSubmitInfo.getYunxinAccid(), loginSubmitInfo.getYunxinToken());
        RequestCallback callback =
                new RequestCallback<LoginInfo>() {

                    @Override
                    public void onSuccess(LoginInfo param) {
                        ToastUtils.showLong("登录成功");
                        // Closes the one-key auth page if one is open; the phone path reaches this
                        // too.
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        if (mTipDialog != null) {
                            mTipDialog.dismiss();
                        }
                        UserInfoManager.setUserNimAccid(loginSubmitInfo.getYunxinAccid());
                        UserInfoManager.setUserNimToken(loginSubmitInfo.getYunxinToken());
                        UserInfoManager.setUserToken(loginSubmitInfo.getToken());
                        UserInfoManager.setbPhoneAudit(loginSubmitInfo.isbPhoneAudit());
                        // Null on the one-key path, so only the phone-login Activity is finished
                        // here.
                        if (null != mContext) {
                            ActivityUtils.getActivityByContext(mContext).finish();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        L.v("nimLoginonFailed", code + "");
                        ToastUtils.showLong("账号登录异常，请重启APP试试");
                        if (mTipDialog != null) {
                            mTipDialog.dismiss();
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.showLong("账号登录异常，请重启APP试试");
                        if (mTipDialog != null) {
                            mTipDialog.dismiss();
                        }
                    }
                };
        // Asynchronous; exactly one of the callbacks above later dismisses the dialog.
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    @SuppressLint("MissingPermission")
    public static void destroy() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        // Clears the static Context, timer and dialog so the Activity can be collected.
        if (null != mContext) {
            mContext = null;
        }
        if (null != mTipDialog) {
            mTipDialog.dismiss();
            mTipDialog = null;
        }
    }


    /**
     * 拉起运营商自定义界面
     */
    public static ShanYanUIConfig getUIConfig(Context mContext, QMUITipDialog tipDialog) {
        // Builds the one-key auth page theme; tipDialog is captured only by the custom view's
        // click handler.
        Drawable mLogBtnBackgroundDrawable = mContext.getResources().getDrawable(R.drawable.shape_add_bg);
        Drawable logoDrawable;
        // The logo depends on the app's UI variant: one drawable for the second UI and the app
        // icon otherwise.
        if(AppCodeConstant.isBelongSecondUI()){
            logoDrawable = mContext.getResources().getDrawable(R.drawable.img_logo_icon);
        }else {
            logoDrawable = mContext.getResources().getDrawable(R.mipmap.icon);
        }
        boolean privacyState;
        // The privacy box starts unchecked only when the UI type is "a" and the audit switch is
        // on, e.g. type "a" with the switch on gives false, type "a" with it off gives true, and
        // any other type gives true.
        if (UserInfoManager.getShowUiType().equals("a") ){
            if( UserInfoManager.getIsSwitchAudit()){
                privacyState = false;
            }else {
                privacyState = true;
            }
        }else {
            privacyState = true;
        }
        Drawable checkedImgPath = mContext.getResources().getDrawable(R.drawable.img_allow_choose);
        Drawable unCheckedImgPath = mContext.getResources().getDrawable(R.drawable.img_allow_cancel);

        // A plain TextView shown on the auth page as a link to the regular phone login.
        TextView otherPhoneLoginView = new TextView(mContext);
        // 自定义控件自带监听
        otherPhoneLoginView.setText("其他手机号登录");
        otherPhoneLoginView.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
        otherPhoneLoginView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        RelativeLayout.LayoutParams otherPhoneLoginParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Placed horizontally centered, 180 dp above the bottom of the page.
        otherPhoneLoginParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(mContext, 180));
        otherPhoneLoginParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherPhoneLoginParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        otherPhoneLoginView.setLayoutParams(otherPhoneLoginParams);
        // Both agreement links get appCode and channelCode as query parameters from the stored
        // user info.
        String userAgreementUrl = ApiConfig.UserAgreementUrl + "?appCode=" + UserInfoManager.getAppCode() + "&channelCode=" + UserInfoManager.getAppChannel();
        String privacyAgreementUrl = ApiConfig.PrivacyAgreementUrl + "?appCode=" + UserInfoManager.getAppCode() + "&channelCode=" + UserInfoManager.getAppChannel();

        return new ShanYanUIConfig.Builder()
                .setStatusBarHidden(false)
                // 授权页主题，导航栏
                .setNavColor(ContextCompat.getColor(mContext, R.color.color_white))
                .setNavText("一键登录")
                .setNavTextSize(18)
                .setNavReturnBtnWidth(30)
                .setNavReturnBtnHeight(30)
                // 授权页主题，背景
                .setFullScreen(false)
                // 授权页主题，logo  slogan  手机号码 登录登录按钮 隐私栏
                .setLogoImgPath(logoDrawable)
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoHidden(false)
                .setDialogDimAmount(0.0f)//弹窗矩形界面背景亮度-0暗1亮
                .setNumberColor(ContextCompat.getColor(mContext, R.color.c_333333))
                .setNumFieldOffsetBottomY(290)
                .setNumberSize(20)
                .setNumFieldHeight(50)
                .setNumberBold(true)
                .setLogBtnText("免密安全登录")
                .setLogBtnTextColor(ContextCompat.getColor(mContext, R.color.color_white))
                .setLogBtnImgPath(mLogBtnBackgroundDrawable)
                .setLogBtnTextSize(18)
                .setLogBtnHeight(50)
                .setLogBtnOffsetBottomY(220)
                .setLogBtnWidth(300)
                .setAppPrivacyOne("用户协议", userAgreementUrl)
                .setAppPrivacyTwo("隐私协议", privacyAgreementUrl)
                .setAppPrivacyColor(ContextCompat.getColor(mContext, R.color.c_999999), ContextCompat.getColor(mContext, R.color.colorAccent))
                .setPrivacyText("登录即同意", "和", "、", "、", "并使用本机号码登录")
                .setPrivacyOffsetBottomY(20)
                //设置隐私条款默认状态，false代表不勾选，true代表勾选
                .setPrivacyState(privacyState)
                .setPrivacyTextSize(11)
                .setPrivacyOffsetGravityLeft(true)
                .setUncheckedImgPath(unCheckedImgPath)
                .setCheckedImgPath(checkedImgPath)
                .setShanYanSloganTextColor(ContextCompat.getColor(mContext, R.color.c_333333))
                .setSloganTextSize(13)
                .setSloganOffsetBottomY(60)
                .addCustomView(otherPhoneLoginView, true, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {

                        // The tap cancels the loading dialog, closes the auth page and opens the
                        // regular login screen, the same fallback as a failed open.
                        if (tipDialog != null) {
                            tipDialog.cancel();
                        }
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        ActivityUtil.startLoginActivity();

                    }
                })
                .build();
    }


}
