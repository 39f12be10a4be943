/*
 * Sends signed POST requests through OkGo and turns the server's coded replies into callback
 * results. netRequest first records the current timestamp. totalHeaderMap then builds the headers
 * and an MD5 signature over the common headers, a privatekey entry and the form parameters. The
 * request is posted to the domain plus the url, with the url as its tag. Code 0 passes the data to
 * onSuccess. Other codes dismiss the dialog, may show a toast or chat view, and report onFail.
 * Code -999 first refreshes the token, logs in to NIM again, and retries the original request.
 */
package com.bridario.lib_common.netRequestUtil;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.bean.BaseResponse;
import com.bridario.lib_common.bean.TokenInfo;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.DomainNameManager;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.util.StringArraySortUtil;

import java.util.Map;

public class NetRequestUtil {


    public static void netSuccessRequest(final Context context, final Map<String, String> map, final String url, final NetSuccessResultCallback netSuccessResultCallback) {
        // Same as the overload below, but with no progress dialog.
        netSuccessRequest(context, null, map, url, netSuccessResultCallback);

    }


    public static void netSuccessRequest(final Context context, QMUITipDialog qmuiTipDialog, final Map<String, String> map, final String url, final NetSuccessResultCallback netSuccessResultCallback) {


        // The onFail here is empty, so failures are only visible through the toasts and dialog
        // handling inside netRequest. On code 0 the dialog is not dismissed; the caller has to
        // dismiss it.
        netRequest(context, qmuiTipDialog, map, url, new NetResultCallback() {
            @Override
            public void onSuccess(String data) {
                // A null callback is allowed; the request still runs and its result is simply
                // dropped.
                if (netSuccessResultCallback == null) {
                    return;
                }
                netSuccessResultCallback.onSuccess(data);
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }


    protected static void netRequest(final Context context, final QMUITipDialog qmuiTipDialog, final Map<String, String> paraMap, final String url, final NetResultCallback netResultCallback) {


        //记录当前时间
        UserInfoManager.setCurTimeStamp(NetHeaderInfo.getCurTimeStamp());

        // Requests that share the same url share the same tag, so cancelNetRequest cancels all of
        // them.
        OkGo.<String>post(DomainNameManager.getDomainName() + url)
                .tag(url)
                .headers(totalHeaderMap(paraMap))
                .params(paraMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponse baseResponse = DataAnalysisUtil.jsonToBean(response.body().toString(), BaseResponse.class);

                        int code = baseResponse.getCode();


                        // Logging runs inside try/catch so that a serialization error cannot stop
                        // the callback from being called.
                        try {

                            L.v("url:" + url + "baseResponse:", GsonUtils.toJson(baseResponse));

                            L.v("url:" + url + "basePara:", new GsonBuilder().create().toJson(paraMap));

                            L.v("url:" + url + "baseHeaderPara:", new GsonBuilder().create().toJson(totalHeaderMap(paraMap)));

                        } catch (Exception e) {

                        }


                        if (code == 0) {

                            netResultCallback.onSuccess(baseResponse.getData().toString());

                        } else {

                            // The dialog is dismissed for any non-zero code, including -999, so
                            // the retry below runs without a dialog.
                            if (qmuiTipDialog != null)
                                qmuiTipDialog.dismiss();

                            // Codes are handled as follows: -100 always shows a toast; -101, -102
                            // and -998 show a toast only in debug builds; -105 opens the chat
                            // view; -998 also clears local user data; -999 refreshes the token.
                            if (code == -100) {

                                ToastUtils.showLong("提示：" + baseResponse.getMsg());


                            } else if (code == -101) {


                                if (AppUtils.isAppDebug()) {
                                    ToastUtils.showLong("提示：" + baseResponse.getMsg());
                                }


                            } else if (code == -102) {

                                if (AppUtils.isAppDebug()) {
                                    ToastUtils.showLong("提示：" + baseResponse.getMsg());
                                }

                            } else if (code == -105) {
                                ActivityUtil.showChatRightMsgView(context, baseResponse.getMsg(), 2);


                            }else if (code == -998) {


                                if (AppUtils.isAppDebug()) {
                                    ToastUtils.showLong("提示：" + baseResponse.getMsg());
                                }

                                // 清除本地用户数据
                                UserInfoManager.removeAllData();

                            } else if (code == -999) {

                                // token过期：刷新token后重新发起原请求
                                netRequest(context, null, null, ApiConfig.RefreshTokenUrl, new NetResultCallback() {
                                    @Override
                                    public void onSuccess(String data) {

                                        TokenInfo tokenInfo = DataAnalysisUtil.jsonToBean(data, TokenInfo.class);
                                        // Both tokens must be present. Otherwise the original
                                        // callback fails with code -999 and the first reply's
                                        // message, and no retry is made.
                                        if (!TextUtils.isEmpty(tokenInfo.getToken()) && !TextUtils.isEmpty(tokenInfo.getYunxinToken())) {
                                            UserInfoManager.setUserToken(tokenInfo.getToken());
                                            UserInfoManager.setUserNimToken(tokenInfo.getYunxinToken());


                                            // The NIM login result is ignored. The retry below
                                            // starts without waiting for it.
                                            nimLogin(UserInfoManager.getUserNimAccid(), UserInfoManager.getUserNimToken());
                                        } else {
                                            // Without a new token a retry would only expire again.
                                            netResultCallback.onFail(code + "", baseResponse.getMsg());
                                            return;
                                        }

                                        // Retries with the same parameters and callback. It is
                                        // signed again with the new token and a new timestamp.
                                        netRequest(context, null, paraMap, url, netResultCallback);


                                    }

                                    @Override
                                    public void onFail(String code, String msg) {
                                        // A failed refresh is reported to the original caller with
                                        // the refresh request's own code and message.
                                        netResultCallback.onFail(code, msg);
                                    }
                                });
                            }

                            // Code -999 is left out here because its outcome is reported from the
                            // refresh callbacks. Every other non-zero code reports exactly once,
                            // e.g. -100 shows a toast and then calls onFail("-100", msg).
                            if (code != -999) {
                                netResultCallback.onFail(code + "", baseResponse.getMsg());
                            }

                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (qmuiTipDialog != null)
                            qmuiTipDialog.dismiss();

                        L.v("网络连接失败，请稍后再试:" + url, response.getException().getMessage());
                        ToastUtils.showLong("网络连接失败，请检查网络设置");
                        // Transport or HTTP failures use the code "99999" with an empty message,
                        // after a network toast.
                        netResultCallback.onFail("99999", "");
                    }


                });


    }

    /**
     * Logs in to NIM without waiting for the result; the success, failure and exception callbacks
     * are all empty.
     */
    private static void nimLogin(String account, String token) {

        // 登录
        LoginInfo info = new LoginInfo(account, token);


        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                    }

                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);


    }


    /**
     * 根据标签取消网络请求
     *
     * @param url
     */
    public static void cancelNetRequest(String url) {

        // The tag is the same url string that netRequest attached, so this cancels every request
        // still pending for that url.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), url);

    }

    /**
     * A new map is built on each call. T is read from the value that netRequest stored, so the
     * signed T and the sent T match.
     */
    public static Map<String, String> needSignHeaderMap() {
        Map<String, String> httpHeaderMap = new ArrayMap<>();
        httpHeaderMap.put("PLATFORM", NetHeaderInfo.getPlatForm());
        httpHeaderMap.put("PLATFORMVERSION", NetHeaderInfo.getPlatFormVersion());
        httpHeaderMap.put("APPCODE", NetHeaderInfo.getAppCode());
        httpHeaderMap.put("VERSION", NetHeaderInfo.getVersion());
        httpHeaderMap.put("CHANNELCODE", NetHeaderInfo.getChannelCode());
        httpHeaderMap.put("TOKEN", UserInfoManager.getUserToken());
        httpHeaderMap.put("IMEI", UserInfoManager.getImei());
        httpHeaderMap.put("T", UserInfoManager.getCurTimeStamp());

        return httpHeaderMap;
    }


    /**
     * Builds the map to be signed: the signed headers, then privatekey, then the parameters. A
     * parameter whose key matches a header replaces that header's value in the signed map. A null
     * map adds no parameters, as in the token refresh.
     */
    public static Map<String, String> includePrivatekeyHeaderMap(Map<String, String> paraMap) {
        Map<String, String> httpHeaderMap = new ArrayMap<>();
        httpHeaderMap.putAll(needSignHeaderMap());
        httpHeaderMap.put("privatekey", "YOUR_PRIVATE_KEY");
        if (paraMap != null)
            httpHeaderMap.putAll(paraMap);


        return httpHeaderMap;
    }



    public static HttpHeaders totalHeaderMap(Map<String, String> paraMap) {

        // The signature is the lowercase hex MD5 of the string that StringArraySortUtil builds
        // from the combined map.
        String sign = EncryptUtils.encryptMD5ToString(StringArraySortUtil.gtStitchingString(includePrivatekeyHeaderMap(paraMap))).toLowerCase();

        HttpHeaders httpHeaderMap = new HttpHeaders();
        // Only the signed headers are copied here. privatekey and the parameters are signed but
        // are not sent as headers.
        for (String key : needSignHeaderMap().keySet()) {
            httpHeaderMap.put(key, needSignHeaderMap().get(key));

        }

        httpHeaderMap.put("SIGN", sign);
        // These headers are sent but are not part of the signature.
        httpHeaderMap.put("DEVICEID", NetHeaderInfo.getDeviceId());
        httpHeaderMap.put("BUNDLEID", NetHeaderInfo.getBundleId());
        httpHeaderMap.put("INNERVERSION", NetHeaderInfo.getInnerVersion());
        httpHeaderMap.put("IMEIORIGIN", UserInfoManager.getUserImeiOrigin());
        httpHeaderMap.put("OAID", UserInfoManager.getAppOaid());
        // The UI type "a" sends the computed UI group number; any other value sends "11".
        if (UserInfoManager.getShowUiType().equals("a")) {

            httpHeaderMap.put("UITYPE", NetHeaderInfo.getUITYPE());
        } else {
            httpHeaderMap.put("UITYPE", "11");
        }



        L.v("httpHeaderMap:toJSONString:::", httpHeaderMap.toJSONString());


        return httpHeaderMap;
    }


}
