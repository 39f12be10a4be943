/*
 * Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk.OneKeyLoginManager): a
 * plain sign-in service with no carrier behind it, so one-key login is never available. init
 * answers 1022 (ready); getPhoneInfo and openLoginAuth answer 1023 (failed), a code other than the
 * 1000 the callers take as success, so they fall back to the app's SMS-code login page. The auth
 * page is never opened, so the OneKeyLoginListener is never called. Listeners are answered on the
 * main looper.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {

    private static final int CODE_INIT_SUCCESS = 1022;
    private static final int CODE_FAILED = 1023;
    private static final String NOT_AVAILABLE = "{\"innerCode\":0,\"innerDesc\":\"one-key login is not available: no carrier\"}";

    private static OneKeyLoginManager instance;

    private ShanYanUIConfig portraitConfig;
    private ShanYanUIConfig landscapeConfig;

    public static synchronized OneKeyLoginManager getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    public void init(Context context, String appId, final InitListener listener) {
        post(() -> listener.getInitStatus(CODE_INIT_SUCCESS, "init ok"));
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        post(() -> listener.getPhoneInfoStatus(CODE_FAILED, NOT_AVAILABLE));
    }

    public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, ShanYanUIConfig landscapeConfig) {
        this.portraitConfig = portraitConfig;
        this.landscapeConfig = landscapeConfig;
    }

    public void openLoginAuth(boolean isFinish, final OpenLoginAuthListener openLoginAuthListener, OneKeyLoginListener oneKeyLoginListener) {
        post(() -> openLoginAuthListener.getOpenLoginAuthStatus(CODE_FAILED, NOT_AVAILABLE));
    }

    /** No auth page is ever shown, so there is nothing to close. */
    public void finishAuthActivity() {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
