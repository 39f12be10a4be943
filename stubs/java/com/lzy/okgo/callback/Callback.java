/*
 * Stand-in for OkGo 3's Callback: converts the OkHttp response on OkHttp's thread, then answers
 * onSuccess or onError on the main looper.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
