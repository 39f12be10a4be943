package com.bridario.track;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridario.host.AppHost;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Test side: what the other people do, through the backend's own HTTP API. */
class People {

    private final AppHost host;

    People(AppHost host) {
        this.host = host;
    }

    /** Signs the phone in with its SMS code; returns its token. */
    String signIn(String phone) {
        call(null, "/v1/login/sendPhoneCode", "phone", phone);
        return ((JSONObject) call(null, "/v1/login/submit", "phone", phone, "code", host.server.lastCode(phone))).getString("token");
    }

    /** The watcher asks to follow the target, who accepts. */
    void follow(String watcher, String targetPhone, String target) {
        call(watcher, "/v1/watch/add", "phone", targetPhone, "remarkName", "");
        JSONObject request = JSON.parseArray(JSON.toJSONString(call(target, "/v1/notice/getList", "type", "1", "page", "1"))).getJSONObject(0);
        call(target, "/v1/watch/auditWatchApply", "watchId", request.getString("watchId"), "status", "1");
    }

    /** A VIP plan ordered; only a test may set an order paid. */
    void vip(String token) {
        String payId = ((JSONObject) call(token, "/v1/pay/alipayPay", "goodsId", "1")).getString("payId");
        host.server.orders.get(payId).paid = true;
    }

    /** The data of a successful answer. */
    Object call(String token, String path, String... params) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + host.server.port() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null) {
                connection.setRequestProperty("TOKEN", token);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                JSONObject answer = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                assertEquals(answer.toJSONString(), 0, answer.getIntValue("code"));
                return answer.get("data");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
