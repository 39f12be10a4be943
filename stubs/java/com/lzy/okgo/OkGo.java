/*
 * Stand-in for OkGo 3 (com.lzy.okgo.OkGo): the members this tree calls, handing on to OkHttp 3.
 * One OkHttpClient (15 s timeouts) serves every request. Its interceptor applies the system
 * property "stub.hosts", read at each request: a comma-separated list of FROM=TO pairs; a request
 * URL that starts with FROM gets that prefix replaced by TO (first match wins), e.g.
 * -Dstub.hosts=https://api2.appserver.example=http://127.0.0.1:8080
 * Results are delivered on the Android main looper through getDelivery().
 */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkGo {

    private static OkGo instance;

    private final OkHttpClient okHttpClient;

    private OkGo() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String url = rewriteHost(request.url().toString());
                    if (!url.equals(request.url().toString())) {
                        request = request.newBuilder().url(url).build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Cancels the queued and running calls of the client whose request carries this tag. */
    public static void cancelTag(OkHttpClient client, Object tag) {
        if (client == null || tag == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** A Handler of the main looper, on which callbacks are answered. */
    public Handler getDelivery() {
        return new Handler(Looper.getMainLooper());
    }

    private static String rewriteHost(String url) {
        String hosts = System.getProperty("stub.hosts");
        if (hosts == null) {
            return url;
        }
        for (String pair : hosts.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String from = pair.substring(0, eq).trim();
            String to = pair.substring(eq + 1).trim();
            if (url.startsWith(from)) {
                return to + url.substring(from.length());
            }
        }
        return url;
    }
}
