package com.bridario.people;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bridario.host.AppHost;

/**
 * The backend stand-in's own HTTP API, as the app on another person's phone calls it.
 */
final class Api {

    private final AppHost host;

    Api(AppHost host) {
        this.host = host;
    }

    /** Signs the phone in with the SMS code (registering it) and returns its token. */
    String login(String phone) {
        return host.signIn(phone);
    }

    /** The watcher asks to follow the target, and the target approves. */
    void follow(String watcher, String targetPhone, String target) {
        call(watcher, "/v1/watch/add", "phone", targetPhone, "remarkName", "");
        approveLatest(target);
    }

    /** The user approves the latest follow request among the notices. */
    void approveLatest(String token) {
        JSONObject request = ((JSONArray) call(token, "/v1/notice/getList", "type", "1", "page", "1")).getJSONObject(0);
        call(token, "/v1/watch/auditWatchApply", "watchId", request.getString("watchId"), "status", "1");
    }

    /** The people the user watches, as the home list gets them. */
    JSONArray watched(String token) {
        return (JSONArray) call(token, "/v1/watch/getList");
    }

    /** The relation status checkPhoneWatchRelation answers the user for the phone. */
    int status(String token, String phone) {
        return ((JSONObject) call(token, "/v1/watch/checkPhoneWatchRelation", "phone", phone)).getIntValue("status");
    }

    /** Posts the form as the user of the token and returns the answer's data; fails on an error code. */
    Object call(String token, String path, String... params) {
        return host.api(token, path, params);
    }

    /** A place reminder the watcher sets on the person at lat,lng, 200 m wide. */
    void remind(String watcher, String phone, String name, double lat, double lng) {
        call(watcher, "/v1/watch/changeInOutLocations", "uid", "" + host.server.users.get(phone).id, "inOutLocations",
                "[{\"effect\":true,\"keyName\":\"" + name + "\",\"geo\":\"" + lng + "," + lat + "\",\"range\":200}]");
    }
}
