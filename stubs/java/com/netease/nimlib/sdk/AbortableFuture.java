/*
 * Stand-in for the NetEase NIM SDK's AbortableFuture, returned by AuthService.login: the result is
 * answered to the callback set on it.
 */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
