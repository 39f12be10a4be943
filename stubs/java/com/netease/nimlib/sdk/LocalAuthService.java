/*
 * Stand-in for the NetEase NIM SDK: the AuthService that NIMClient.getService returns. login
 * remembers the account and answers onSuccess(info) on the main looper once a callback is set;
 * logout forgets the account.
 */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

class LocalAuthService implements AuthService {

    private volatile String account;

    @Override
    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        account = info.getAccount();
        return new AbortableFuture<LoginInfo>() {
            @Override
            public void setCallback(final RequestCallback<LoginInfo> callback) {
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(info));
                }
            }
        };
    }

    @Override
    public void logout() {
        account = null;
    }

    String getAccount() {
        return account;
    }
}
