/*
 * Stand-in for the UPaiYun SDK's UploadEngine: a real form upload. formUpload POSTs
 * multipart/form-data with the fields "policy" (as given), "authorization" ("UPYUN " + operator +
 * ":" + signature) and "file" (the file's bytes) to https://v0.api.upyun.com/<bucket>, the bucket
 * being read from the policy (Base64 of a JSON object with a "bucket" key). It goes through OkGo's
 * OkHttpClient, so the "stub.hosts" setting applies. On the main looper it reports progress once
 * at the end, then calls onComplete(HTTP 2xx, response body or error text).
 */
package com.upyun.library.common;

import android.util.Base64;

import com.lzy.okgo.OkGo;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadEngine {

    private static final String HOST = "https://v0.api.upyun.com/";

    private static UploadEngine instance;

    public static synchronized UploadEngine getInstance() {
        if (instance == null) {
            instance = new UploadEngine();
        }
        return instance;
    }

    public void formUpload(final File file, String policy, String operator, String signature,
                           final UpCompleteListener completeListener, final UpProgressListener progressListener) {
        String bucket;
        try {
            String json = new String(Base64.decode(policy, Base64.DEFAULT), StandardCharsets.UTF_8);
            bucket = new JSONObject(json).getString("bucket");
        } catch (Exception e) {
            complete(completeListener, false, "bad policy: " + e);
            return;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("policy", policy)
                .addFormDataPart("authorization", "UPYUN " + operator + ":" + signature)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(HOST + bucket).post(body).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(completeListener, false, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final boolean success = response.isSuccessful();
                    final String result = response.body() == null ? "" : response.body().string();
                    OkGo.getInstance().getDelivery().post(() -> {
                        if (progressListener != null) {
                            progressListener.onRequestProgress(file.length(), file.length());
                        }
                        completeListener.onComplete(success, result);
                    });
                } catch (IOException e) {
                    complete(completeListener, false, e.toString());
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void complete(final UpCompleteListener listener, final boolean success, final String result) {
        OkGo.getInstance().getDelivery().post(() -> listener.onComplete(success, result));
    }
}
