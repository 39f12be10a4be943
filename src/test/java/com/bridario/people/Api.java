package com.bridario.people;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bridario.host.AppHost;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The backend stand-in's own HTTP API, as the app on another person's phone calls it, and the one
 * thing only a test may do there: set an order paid.
 */
final class Api {

    private final AppHost host;
    private final OkHttpClient client = new OkHttpClient();

    Api(AppHost host) {
        this.host = host;
    }

    /** Signs the phone in with the SMS code (registering it) and returns its token. */
    String login(String phone) throws IOException {
        call("", "/v1/login/sendPhoneCode", "phone", phone);
        return ((JSONObject) call("", "/v1/login/submit", "phone", phone, "code", host.server.lastCode(phone))).getString("token");
    }

    /** The watcher asks to follow the target, and the target approves. */
    void follow(String watcher, String targetPhone, String target) throws IOException {
        call(watcher, "/v1/watch/add", "phone", targetPhone, "remarkName", "");
        approveLatest(target);
    }

    /** The user approves the latest follow request among the notices. */
    void approveLatest(String token) throws IOException {
        JSONObject request = ((JSONArray) call(token, "/v1/notice/getList", "type", "1", "page", "1")).getJSONObject(0);
        call(token, "/v1/watch/auditWatchApply", "watchId", request.getString("watchId"), "status", "1");
    }

    /** The people the user watches, as the home list gets them. */
    JSONArray watched(String token) throws IOException {
        return (JSONArray) call(token, "/v1/watch/getList");
    }

    /** The relation status checkPhoneWatchRelation answers the user for the phone. */
    int status(String token, String phone) throws IOException {
        return ((JSONObject) call(token, "/v1/watch/checkPhoneWatchRelation", "phone", phone)).getIntValue("status");
    }

    /** Posts the form as the user of the token and returns the answer's data; fails on an error code. */
    Object call(String token, String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url("http://127.0.0.1:" + host.server.port() + path)
                .header("TOKEN", token).post(form.build()).build();
        JSONObject answer = JSON.parseObject(client.newCall(request).execute().body().string());
        if (answer.getIntValue("code") != 0) {
            throw new AssertionError(path + ": " + answer);
        }
        return answer.get("data");
    }

    /** Makes the user VIP: an order through the pay API, then set paid, as only a test may. */
    void vip(String token) throws IOException {
        host.server.orders.get(((JSONObject) call(token, "/v1/pay/alipayPay", "goodsId", "1")).getString("payId")).paid = true;
    }

    /** A place reminder the watcher sets on the person at lat,lng, 200 m wide. */
    void remind(String watcher, String phone, String name, double lat, double lng) throws IOException {
        call(watcher, "/v1/watch/changeInOutLocations", "uid", "" + host.server.users.get(phone).id, "inOutLocations",
                "[{\"effect\":true,\"keyName\":\"" + name + "\",\"geo\":\"" + lng + "," + lat + "\",\"range\":200}]");
    }
}
