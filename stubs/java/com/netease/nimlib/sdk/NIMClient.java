/*
 * Stand-in for the NetEase NIM SDK's NIMClient: a plain local IM client, as the IM server cannot
 * be had. init keeps the application context (and logs in with the given LoginInfo, if any);
 * getService returns the one instance of AuthService or MsgServiceObserve.
 *
 * Host side: NIMClient.deliverCustomNotification(CustomNotification) hands a custom notification
 * to every observer registered through MsgServiceObserve.observeCustomNotification; the observers
 * are called on the main looper (post from any thread, then run the main looper). Build the
 * notification with new CustomNotification() and setContent(text).
 * NIMClient.getLoggedInAccount() tells which account is logged in (null after logout).
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

public class NIMClient {

    private static final LocalAuthService authService = new LocalAuthService();
    private static final LocalMsgServiceObserve msgServiceObserve = new LocalMsgServiceObserve();

    private static Context context;

    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        NIMClient.context = context.getApplicationContext();
        if (loginInfo != null) {
            authService.login(loginInfo);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class) {
            return (T) authService;
        }
        if (clazz == MsgServiceObserve.class) {
            return (T) msgServiceObserve;
        }
        throw new IllegalArgumentException("no stand-in for NIM service " + clazz.getName());
    }

    /** Host side: delivers a custom notification to the registered observers on the main looper. */
    public static void deliverCustomNotification(CustomNotification notification) {
        msgServiceObserve.deliver(notification);
    }

    /** Host side: the account of the last login, or null when logged out. */
    public static String getLoggedInAccount() {
        return authService.getAccount();
    }
}
