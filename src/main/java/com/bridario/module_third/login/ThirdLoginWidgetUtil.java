/*
 * Drives the module's two login paths: one-key login through OneKeyLoginManager, and login with a
 * phone number and code. Both end in the same server submit followed by a NIMClient login.
 * Everything is static, so the countdown timer, the loading dialog and the last context live in
 * class fields shared by all callers, and destroy() is the one place that cancels and dismisses
 * them. startOneLogin builds the auth page from getUIConfig and falls back to
 * ActivityUtil.startLoginActivity when that page cannot be used. oneLogin and phoneLogin both
 * funnel into login, which posts to /v1/login/submit and then calls nimLogin; the user token is
 * written only after the NIM login succeeds.
 */
package com.bridario.module_third.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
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
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.bean.LoginSubmitInfo;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.L;
import com.bridario.module_third.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdLoginWidgetUtil {


    /**
     * Each login call sets this and destroy clears it.
     */
    private static Context mContext;

    /**
     * Only the most recent countdown is held, and each sendCheckCode call replaces it.
     */
    private static CountDownTimer mTimer;
    /**
     * Loading dialog of the latest login call; the one-key flow shows its own local dialog
     * instead.
     */
    private static QMUITipDialog mTipDialog;


    /**
     * 针对登录注册事件 判断是否需要跳转登录注册界面
     */
    public static boolean startLoginActivity(Context context) {
        // An empty or null token counts as logged out. In that case the one-key page is opened,
        // and true tells the caller the action was redirected to login.
        if (TextUtils.isEmpty(UserInfoManager.getUserToken())) {
            startOneLogin(context);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Uses the same empty-token test as startLoginActivity, without opening anything.
     */
    public static boolean isLogin() {
        if (TextUtils.isEmpty(UserInfoManager.getUserToken())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 启动一键登录
     */
    public static void startOneLogin(Context context) {
        // The dialog is shown before the auth page opens and is passed into getUIConfig, so the
        // custom "other number" view can close it as well.
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();
        tipDialog.show();

        // The theme must be set before openLoginAuth, which builds the page from it.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(getUIConfig(context, tipDialog), null);

        // 开始授权页请求
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                // 开始授权页回调
                L.v("startOneLogin333:", "code:" + code + " result:" + result);
                // Any open status other than 1000 closes the dialog and the auth page and falls
                // back to the regular login activity. On 1000 the dialog stays up until the login
                // listener fires.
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
                // 一键登录结果回调（结果中含有登录token，不写入日志）
                L.v("startOneLogin444:", "code:" + code);
                // Code 1011 takes the same fallback as a failed open and returns before the token
                // branch.
                if (1011 == code) {
                    if (tipDialog != null) {
                        tipDialog.cancel();
                    }
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    ActivityUtil.startLoginActivity();
                    return;
                }
                // Only code 1000 goes on to the server; any other code leaves the dialog and the
                // auth page as they are.
                if (1000 == code) {
                    if (tipDialog != null) {
                        tipDialog.cancel();
                    }
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        // optString returns an empty string when "token" is missing. login then
                        // sends no shanYanToken field at all.
                        String token = jsonObj.optString("token");

                        // The context captured from startOneLogin is passed along, but login's
                        // success path finishes no activity here because the phone is empty.
                        oneLogin(context,
                                UserInfoManager.getLongituDestr(),
                                UserInfoManager.getLatituDestr(),
                                token);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }


    /**
     * 发送验证码
     */
    public static void sendCheckCode(TextView tvSendCheckCode, Context context, String phone) {
        // Any null argument returns before the view is disabled, so no countdown starts and no
        // request is sent.
        if (tvSendCheckCode == null || context == null || phone == null) {
            return;
        }
        // The view stays disabled for the whole countdown, whatever the request returns.
        tvSendCheckCode.setEnabled(false);

        // The countdown runs 60 000 ms with 1 000 ms ticks. onTick shows whole seconds left by
        // integer division, so 59 990 ms remaining shows "59s".
        mTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCheckCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Re-enabling and resetting the label happen only here. Cancelling the timer
                // through destroy skips onFinish and leaves the view disabled, showing its last
                // count.
                tvSendCheckCode.setEnabled(true);
                tvSendCheckCode.setText("获取验证码");
            }
        }.start();


        Map<String, String> map = new ArrayMap<>();
        map.put("phone", phone);

        // The countdown starts before this request, so it runs even if sending fails; only a
        // successful send shows the toast.
        NetRequestUtil.netSuccessRequest(context, map,
                "/v1/login/sendPhoneCode", new NetSuccessResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.showLong("验证码已发送");
                    }
                });


    }


    /**
     * 一键登录
     */
    public static void oneLogin(Context context, String lng, String lat, String shantoken) {
        // login's isEmpty checks drop the empty phone and code, so only lng, lat and shanYanToken
        // are sent.
        login(context, lng, lat, "", "", shantoken);
    }

    /**
     * 手机号登录
     */
    public static void phoneLogin(Context context, String lng, String lat, String phone, String code) {
        // The empty token is dropped, so the request carries lng, lat, phone and code.
        login(context, lng, lat, phone, code, "");

    }

    /**
     * 登录
     */
    private static void login(final Context context, String lng, String lat, String phone, String code, String shanYanToken) {
        // Each call overwrites the previous context and dialog reference, so only the latest
        // call's dialog can be reached from destroy and nimLogin.
        mContext = context;

        mTipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();
        mTipDialog.show();

        Map<String, String> map = new ArrayMap<>();
        // lng and lat are always put, even when empty, unlike the three optional fields below.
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

        // The dialog is handed to the request helper as well as kept in mTipDialog.
        NetRequestUtil.netSuccessRequest(context, mTipDialog, map,
                "/v1/login/submit", new NetSuccessResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        final LoginSubmitInfo loginSubmitInfo = DataAnalysisUtil.jsonToBean(result, LoginSubmitInfo.class);
                        // An unparsable reply dismisses the dialog and stops here, so no NIM login
                        // is tried.
                        if (loginSubmitInfo == null) {
                            ToastUtils.showLong("数据异常，请重试");
                            if (mTipDialog != null) {
                                mTipDialog.dismiss();
                            }
                            return;
                        }

                        //手机号登录成功后关闭当前登录页，一键登录不传页面
                        if (!TextUtils.isEmpty(phone)) {
                            // The phone field tells the two paths apart. Phone login passes its
                            // context so its page can be finished after NIM login. One-key login
                            // passes null because its page is closed through finishAuthActivity.
                            nimLogin(context, loginSubmitInfo);
                        } else {
                            nimLogin(null, loginSubmitInfo);

                        }

                    }
                });
    }


    /**
     * 云信登录
     */
    private static void nimLogin(final Context context, final LoginSubmitInfo loginSubmitInfo) {

        // The NIM account and token come from the submit reply, and the same values are stored on
        // success.
        LoginInfo loginInfo = new LoginInfo(loginSubmitInfo.getYunxinAccid(), loginSubmitInfo.getYunxinToken());
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        ToastUtils.showLong("登录成功");

                        // This runs on both paths and before any stored value changes.
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        if (mTipDialog != null) {
                            mTipDialog.dismiss();
                        }

                        // The session is saved only here. If the NIM login fails, the server reply
                        // is discarded and isLogin keeps returning false.
                        UserInfoManager.setUserNimAccid(loginSubmitInfo.getYunxinAccid());
                        UserInfoManager.setUserNimToken(loginSubmitInfo.getYunxinToken());
                        UserInfoManager.setUserToken(loginSubmitInfo.getToken());
                        UserInfoManager.setbPhoneAudit(loginSubmitInfo.isbPhoneAudit());

                        // context is non-null only on the phone path, where the activity behind it
                        // is finished.
                        if (context != null) {
                            ActivityUtils.getActivityByContext(context).finish();
                        }
                    }

                    // A failure code only closes the dialog; the user sees no message and the
                    // stored session is unchanged.
                    @Override
                    public void onFailed(int code) {
                        L.v("nimLoginonFailed", code + "");

                        if (mTipDialog != null) {
                            mTipDialog.dismiss();
                        }
                    }

                    // An exception shows a restart hint and closes the dialog, again leaving the
                    // stored session unchanged.
                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.showLong("账号登录异常，请重启APP试试");

                        if (mTipDialog != null) {
                            mTipDialog.dismiss();
                        }
                    }
                };
        // Results arrive only through the callback, and this method returns before any of them.
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);

    }

    /**
     * 关闭倒计时
     */
    @SuppressLint("MissingPermission")
    public static void destroy() {
        // Each step is null-checked, so destroy can run before any code was sent or any login
        // started. The fields still hold their objects after cancel and dismiss.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mContext != null) {
            mContext = null;
        }
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }


    /**
     * 配置授权页
     */

    public static ShanYanUIConfig getUIConfig(final Context context, final QMUITipDialog tipDialog) {

        // The auth page is built from resources and UserInfoManager values. Callers pass the same
        // dialog they showed, so every exit from the page can close it.
        Drawable loginButtonBg = context.getResources().getDrawable(R.drawable.shape_third_add_bg);
        Drawable logoIcon = context.getResources().getDrawable(R.mipmap.icon);

        // The privacy box starts checked unless the UI type is "a" with the switch-audit flag set,
        // which matches the activity's initDefaultData.
        boolean privacyState = true;
        if (UserInfoManager.getShowUiType().equals("a")) {
            privacyState = !UserInfoManager.getIsSwitchAudit();
        }

        Drawable allowChooseIcon = context.getResources().getDrawable(R.drawable.img_third_allow_choose);
        Drawable allowCancelIcon = context.getResources().getDrawable(R.drawable.img_third_allow_cancel);

        TextView customView = new TextView(context);
        customView.setText("其他手机号登录");
        customView.setTextColor(ContextCompat.getColor(context, R.color.c_333333));
        customView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The custom view sits 180 dp above the parent's bottom edge and is centred horizontally.
        params.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(context, 180));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        customView.setLayoutParams(params);

        // Unlike the activity's links, these URLs carry appCode and channelCode as query
        // parameters. They are built by plain concatenation with no encoding.
        String userAgreementUrl = ApiConfig.UserAgreementUrl + "?" + "appCode=" + UserInfoManager.getAppCode() + "&" + "channelCode=" + UserInfoManager.getAppChannel();
        String privacyAgreementUrl = ApiConfig.PrivacyAgreementUrl + "?" + "appCode=" + UserInfoManager.getAppCode() + "&" + "channelCode=" + UserInfoManager.getAppChannel();


        // The bottom offsets go down from the number field at 290 to the button at 220, the slogan
        // at 60 and the privacy text at 20, which sets their order from top to bottom.
        return new ShanYanUIConfig.Builder()
                .setStatusBarHidden(false)
                .setNavColor(ContextCompat.getColor(context, R.color.color_white))
                .setNavText("一键登录")
                .setNavTextSize(18)
                .setNavReturnBtnWidth(30)
                .setNavReturnBtnHeight(30)
                .setFullScreen(false)
                .setLogoImgPath(logoIcon)
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoHidden(false)
                .setDialogDimAmount(0f)
                .setNumberColor(ContextCompat.getColor(context, R.color.c_333333))
                .setNumFieldOffsetBottomY(290)
                .setNumberSize(20)
                .setNumFieldHeight(50)
                .setNumberBold(true)
                .setLogBtnText("免密安全登录")
                .setLogBtnTextColor(ContextCompat.getColor(context, R.color.color_white))
                .setLogBtnImgPath(loginButtonBg)
                .setLogBtnTextSize(18)
                .setLogBtnHeight(50)
                .setLogBtnOffsetBottomY(220)
                .setLogBtnWidth(300)

                .setAppPrivacyOne("用户协议", userAgreementUrl)
                .setAppPrivacyTwo("隐私协议", privacyAgreementUrl)
                .setAppPrivacyColor(ContextCompat.getColor(context, R.color.c_999999), ContextCompat.getColor(context, R.color.c_457FF6))


                .setPrivacyText("登录即同意", "和", "、", "、", "并使用本机号码登录")
                .setPrivacyOffsetBottomY(20)
                .setPrivacyState(privacyState)
                .setPrivacyTextSize(11)
                .setPrivacyOffsetGravityLeft(true)
                .setUncheckedImgPath(allowCancelIcon)
                .setCheckedImgPath(allowChooseIcon)
                .setShanYanSloganTextColor(ContextCompat.getColor(context, R.color.c_333333))

                .setSloganTextSize(13)
                .setSloganOffsetBottomY(60)


                .addCustomView(customView, true, false, new ShanYanCustomInterface() {
                    // This view is the way out to phone login. It closes the loading dialog and
                    // the auth page, then opens the regular login activity, the same three steps
                    // as the fallback branches in startOneLogin.
                    @Override
                    public void onClick(Context context, View view) {

                        if (tipDialog != null) {
                            tipDialog.cancel();
                        }
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        ActivityUtil.startLoginActivity();

                    }
                }).build();
    }


}
