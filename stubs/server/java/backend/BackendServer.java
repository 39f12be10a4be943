/*
 * Stand-in for the app's backend: a small working server on the JDK's HTTP server, state in memory.
 * Every app request is a form POST to /v1/... answered with HTTP 200 and the envelope
 * {"code":0,"msg":"...","data":...}; the TOKEN header names the user (-998 for a missing or unknown
 * token, -999 for an expired one, renewed by /v1/login/refreshToken). SMS codes are printed to
 * standard output, as no SMS gateway exists here. On GET it serves the /h5/ pages and the stored
 * files (/files/<key>); POST /upyun/<bucket> takes the UPaiYun-style form upload that
 * /v1/upyun/getSignData signed. VIP stays 0 unless an order is paid, and no payment succeeds here.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    /** "a" gives the app's third UI, any other value the release-first UI. */
    public volatile String showUiType = "a";
    /** How the goods answer offers WeChat pay: "app" (the WeChat app) or "h5" (a pay page). */
    public volatile String wxpayType = "app";
    /** Whether the goods answer marks a plan as the default one. */
    public volatile boolean offerDefaultPlan = true;
    /** Users keyed by phone. */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** Orders keyed by pay id. */
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** Issued API tokens; set a token's expiresAt to the past to expire it. */
    public final Map<String, Token> tokens = new ConcurrentHashMap<>();

    public static class User {
        public final int id;
        public final String phone;
        public volatile String name = "";
        /** A stored file's path such as "/ta/x.png" (served under /files), or "". */
        public volatile String avatar = "";
        public final String nimAccid;
        public final String nimToken;
        final List<Fix> fixes = new ArrayList<>();
        final List<String> contacts = new ArrayList<>();
        final List<Notice> notices = new ArrayList<>();
        final int[] noticeSeq = new int[3];
        public JSONObject unLostCard;

        User(int id, String phone, String nimToken) {
            this.id = id;
            this.phone = phone;
            this.nimAccid = "loc" + id;
            this.nimToken = nimToken;
        }
    }

    public static class Order {
        public final String id;
        public final String phone;
        public final int goodsId;
        public final String amount;
        /** "alipay" or "wxpay". */
        public final String way;
        public final long created;
        /** Only a successful pay result (or a test) sets this. */
        public volatile boolean paid;

        Order(String id, String phone, int goodsId, String amount, String way, long created) {
            this.id = id;
            this.phone = phone;
            this.goodsId = goodsId;
            this.amount = amount;
            this.way = way;
            this.created = created;
        }
    }

    public static class Token {
        public final String phone;
        /** Epoch milliseconds after which the token answers -999. */
        public volatile long expiresAt;
        volatile String renewedTo;

        Token(String phone, long expiresAt) {
            this.phone = phone;
            this.expiresAt = expiresAt;
        }
    }

    private static class Fix {
        final double lat;
        final double lng;
        final long time;

        Fix(double lat, double lng, long time) {
            this.lat = lat;
            this.lng = lng;
            this.time = time;
        }
    }

    private static class Relation {
        final int id;
        final int watcherId;
        final int targetId;
        String remarkName = "";
        /** PENDING, ACCEPTED or REJECTED. */
        int status = PENDING;
        boolean powerLow;
        List<JSONObject> inOutLocations = new ArrayList<>();

        Relation(int id, int watcherId, int targetId) {
            this.id = id;
            this.watcherId = watcherId;
            this.targetId = targetId;
        }
    }

    private static class Notice {
        final String id;
        final int type;
        final String title;
        final String content;
        final long created;
        final int handleType;
        int watchStatus;
        final int watchId;

        Notice(String id, int type, String title, String content, long created, int handleType, int watchStatus, int watchId) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.content = content;
            this.created = created;
            this.handleType = handleType;
            this.watchStatus = watchStatus;
            this.watchId = watchId;
        }
    }

    private static class Plan {
        final int id;
        final String name;
        final int days;
        final String realAmount;
        final String originAmount;
        final String tag;
        final boolean isDefault;

        Plan(int id, String name, int days, String realAmount, String originAmount, String tag, boolean isDefault) {
            this.id = id;
            this.name = name;
            this.days = days;
            this.realAmount = realAmount;
            this.originAmount = originAmount;
            this.tag = tag;
            this.isDefault = isDefault;
        }
    }

    private static class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One API request: its form and query parameters, headers and the Host it was sent to. */
    private class Req {
        final Map<String, String> params;
        final HttpExchange exchange;

        Req(Map<String, String> params, HttpExchange exchange) {
            this.params = params;
            this.exchange = exchange;
        }

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        int getInt(String name) throws Fail {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                throw new Fail(-100, "参数错误：" + name);
            }
        }

        String token() {
            String token = exchange.getRequestHeaders().getFirst("TOKEN");
            return token == null ? "" : token.trim();
        }

        String baseUrl() {
            String host = exchange.getRequestHeaders().getFirst("Host");
            return "http://" + (host == null ? "127.0.0.1:" + port() : host);
        }

        /** The signed-in user, or a Fail with the code the app handles. */
        User user() throws Fail {
            String value = token();
            if (value.isEmpty()) {
                throw new Fail(-998, "请先登录");
            }
            Token token = tokens.get(value);
            User user = token == null ? null : users.get(token.phone);
            if (user == null) {
                throw new Fail(-998, "登录已失效，请重新登录");
            }
            if (token.expiresAt <= System.currentTimeMillis()) {
                throw new Fail(-999, "登录已过期");
            }
            return user;
        }

        /** The signed-in user when the token is valid, else null; an expired token still fails. */
        User optionalUser() throws Fail {
            try {
                return user();
            } catch (Fail fail) {
                if (fail.code == -999) {
                    throw fail;
                }
                return null;
            }
        }
    }

    private interface Api {
        Object call(Req r) throws Fail;
    }

    private static final int PENDING = 0;
    private static final int ACCEPTED = 1;
    private static final int REJECTED = 2;
    private static final int NOTICE_FRIEND = 1;
    private static final int NOTICE_SYSTEM = 2;
    private static final int PAGE_SIZE = 20;
    private static final long TOKEN_LIFETIME = 7L * 24 * 3600 * 1000;
    private static final long CODE_LIFETIME = 5L * 60 * 1000;
    private static final String UPYUN_OPERATOR = "location";
    private static final String WX_APP_ID = "wx0000000000000000";
    private static final List<Plan> PLANS = List.of(
            new Plan(1, "月度会员", 30, "28.00", "58.00", "", false),
            new Plan(2, "季度会员", 90, "68.00", "168.00", "热销", false),
            new Plan(3, "年度会员", 365, "198.00", "598.00", "推荐", true));
    private static final Map<String, String> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("userAgreement", "用户协议");
        PAGES.put("privacyAgreement", "隐私协议");
        PAGES.put("unicomAuthAgreement", "联通统一认证服务条款");
        PAGES.put("guidance", "使用教程");
        PAGES.put("helpAndFeedback", "帮助与反馈");
        PAGES.put("servicePage", "在线客服");
        PAGES.put("serviceChat", "客服会话");
        PAGES.put("sharePage", "邀请你共享位置");
        PAGES.put("wxpayH5", "微信支付");
        PAGES.put("wxpayH5Fail", "支付未完成");
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Api> apis = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final String secret = hex(randomBytes(16));
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final Map<Integer, Relation> relations = new LinkedHashMap<>();
    private final Map<String, String> uploadSigns = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private int nextUserId = 10001;
    private int nextRelationId = 1;
    private int nextOrderSeq = 1;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        apis.put("/v1/init/getInitData", this::getInitData);
        apis.put("/v1/login/sendPhoneCode", this::sendPhoneCode);
        apis.put("/v1/login/submit", this::submit);
        apis.put("/v1/login/refreshToken", this::refreshToken);
        apis.put("/v1/user/baseInfo", this::baseInfo);
        apis.put("/v1/user/changeInfo", this::changeInfo);
        apis.put("/v1/user/applyTryVip", this::applyTryVip);
        apis.put("/v1/user/loginOut", this::loginOut);
        apis.put("/v1/user/deleteSelf", this::deleteSelf);
        apis.put("/v1/user/getContactList", this::getContactList);
        apis.put("/v1/user/editContactList", this::editContactList);
        apis.put("/v1/user/submitQuickHelp", this::submitQuickHelp);
        apis.put("/v1/user/syncLocationInfo", this::syncLocationInfo);
        apis.put("/v1/user/saveUnLostInfo", this::saveUnLostInfo);
        apis.put("/v1/watch/getList", this::getList);
        apis.put("/v1/watch/add", this::add);
        apis.put("/v1/watch/checkPhoneWatchRelation", this::checkPhoneWatchRelation);
        apis.put("/v1/watch/delete", this::delete);
        apis.put("/v1/watch/changeRemarkName", this::changeRemarkName);
        apis.put("/v1/watch/getTrack", this::getTrack);
        apis.put("/v1/watch/auditWatchApply", this::auditWatchApply);
        apis.put("/v1/watch/changeInOutLocations", this::changeInOutLocations);
        apis.put("/v1/watch/powerLow", this::powerLow);
        apis.put("/v1/notice/getList", this::getNoticeList);
        apis.put("/v1/goods/getGoodsAndPayInfo", this::getGoodsAndPayInfo);
        apis.put("/v1/pay/alipayPay", this::alipayPay);
        apis.put("/v1/pay/alipaySyncNotice", this::alipaySyncNotice);
        apis.put("/v1/pay/wxpayPay", this::wxpayPay);
        apis.put("/v1/app/getWxShareData", this::getWxShareData);
        apis.put("/v1/upyun/getSignData", this::getSignData);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code "sent" to the phone, or null. */
    public String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + backend.port());
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Api api = apis.get(path);
            if (api != null && method.equals("POST")) {
                Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
                params.putAll(parseQuery(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
                JSONObject envelope = new JSONObject(true);
                synchronized (this) {
                    try {
                        Object data = api.call(new Req(params, exchange));
                        envelope.put("code", 0);
                        envelope.put("msg", "ok");
                        envelope.put("data", data);
                    } catch (Fail fail) {
                        envelope.put("code", fail.code);
                        envelope.put("msg", fail.getMessage());
                        envelope.put("data", new JSONObject());
                    }
                }
                send(exchange, 200, "application/json; charset=utf-8", JSON.toJSONString(envelope).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/upyun/") && method.equals("POST")) {
                upload(exchange, path.substring("/upyun/".length()));
            } else if (path.startsWith("/h5/") && PAGES.containsKey(path.substring(4)) && method.equals("GET")) {
                send(exchange, 200, "text/html; charset=utf-8", page(path.substring(4), parseQuery(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7)) && method.equals("GET")) {
                String key = path.substring(7);
                send(exchange, 200, contentType(key), files.get(key));
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String contentType(String key) {
        String lower = key.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    // ---- init and login ----

    private Object getInitData(Req r) {
        String device = r.exchange.getRequestHeaders().getFirst("DEVICEID");
        JSONObject data = new JSONObject(true);
        data.put("IMEI", device == null || device.isEmpty() ? hex(randomBytes(8)) : md5(device).substring(0, 16));
        data.put("qqService", "");
        data.put("weixinService", "");
        data.put("phoneService", "");
        data.put("serviceTime", "周一至周五 09:00-18:00");
        data.put("isAudit", false);
        data.put("isSwitchAudit", false);
        data.put("isFree", false);
        data.put("isCanTryVip", false);
        data.put("showUiType", showUiType);
        data.put("bPhoneAudit", false);
        return data;
    }

    private Object sendPhoneCode(Req r) throws Fail {
        String phone = checkPhone(r.get("phone"));
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFETIME)});
        lastCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return new JSONObject();
    }

    private Object submit(Req r) throws Fail {
        if (r.get("phone").isEmpty() && !r.get("shanYanToken").isEmpty()) {
            throw new Fail(-100, "一键登录不可用，请使用手机验证码登录");
        }
        String phone = checkPhone(r.get("phone"));
        String[] sent = codes.get(phone);
        if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis() || !sent[0].equals(r.get("code"))) {
            throw new Fail(-100, "验证码错误或已过期");
        }
        codes.remove(phone);
        User user = users.get(phone);
        if (user == null) {
            user = new User(nextUserId++, phone, hex(randomBytes(16)));
            users.put(phone, user);
        }
        JSONObject data = new JSONObject(true);
        data.put("token", issueToken(phone));
        data.put("yunxinAccid", user.nimAccid);
        data.put("yunxinToken", user.nimToken);
        data.put("bPhoneAudit", false);
        return data;
    }

    private Object refreshToken(Req r) throws Fail {
        Token token = tokens.get(r.token());
        User user = token == null ? null : users.get(token.phone);
        if (user == null) {
            throw new Fail(-998, "登录已失效，请重新登录");
        }
        // Requests sent together with one expired token all get the same new token.
        Token renewed = token.renewedTo == null ? null : tokens.get(token.renewedTo);
        if (renewed == null || renewed.expiresAt <= System.currentTimeMillis()) {
            token.renewedTo = issueToken(user.phone);
            token.expiresAt = Math.min(token.expiresAt, System.currentTimeMillis());
        }
        JSONObject data = new JSONObject(true);
        data.put("token", token.renewedTo);
        data.put("yunxinToken", user.nimToken);
        return data;
    }

    private String issueToken(String phone) {
        String value = hex(randomBytes(16));
        tokens.put(value, new Token(phone, System.currentTimeMillis() + TOKEN_LIFETIME));
        return value;
    }

    private static String checkPhone(String phone) throws Fail {
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(-100, "请输入正确的手机号");
        }
        return phone;
    }

    // ---- user ----

    private Object baseInfo(Req r) throws Fail {
        User user = r.user();
        long vipUntil = vipUntil(user);
        JSONObject data = new JSONObject(true);
        data.put("id", user.id);
        data.put("phone", user.phone);
        data.put("name", user.name);
        data.put("avatar", fileUrl(r, user.avatar));
        data.put("isVip", vipUntil > System.currentTimeMillis() ? 1 : 0);
        data.put("vipLimitTime", vipUntil == 0 ? "未开通" : formatTime(vipUntil));
        return data;
    }

    private Object changeInfo(Req r) throws Fail {
        User user = r.user();
        JSONObject info;
        try {
            info = JSON.parseObject(r.get("newInfoJson"));
        } catch (RuntimeException e) {
            info = null;
        }
        if (info == null) {
            throw new Fail(-100, "资料格式错误");
        }
        String name = info.getString("name");
        String avatar = info.getString("avatar");
        if (name != null && (name.trim().isEmpty() || name.trim().length() > 20)) {
            throw new Fail(-100, "昵称长度应为1到20个字");
        }
        if (avatar != null && !(avatar.startsWith("/") && files.containsKey(avatar.substring(1)))) {
            throw new Fail(-100, "头像图片不存在，请重新上传");
        }
        if (name != null) {
            user.name = name.trim();
        }
        if (avatar != null) {
            user.avatar = avatar;
        }
        return new JSONObject();
    }

    private Object applyTryVip(Req r) throws Fail {
        r.user();
        throw new Fail(-100, "暂无试用资格");
    }

    private Object loginOut(Req r) throws Fail {
        r.user();
        tokens.remove(r.token());
        return new JSONObject();
    }

    private Object deleteSelf(Req r) throws Fail {
        User user = r.user();
        users.remove(user.phone);
        tokens.values().removeIf(token -> token.phone.equals(user.phone));
        relations.values().removeIf(rel -> rel.watcherId == user.id || rel.targetId == user.id);
        codes.remove(user.phone);
        return new JSONObject();
    }

    private Object getContactList(Req r) throws Fail {
        return new JSONArray(new ArrayList<>(r.user().contacts));
    }

    private Object editContactList(Req r) throws Fail {
        User user = r.user();
        List<String> contacts = new ArrayList<>();
        for (String contact : r.get("contacts").split(",")) {
            String phone = contact.replace(" ", "").trim();
            if (!phone.isEmpty() && !contacts.contains(phone)) {
                contacts.add(phone);
            }
        }
        user.contacts.clear();
        user.contacts.addAll(contacts);
        return new JSONObject();
    }

    private Object submitQuickHelp(Req r) throws Fail {
        User user = r.user();
        if (user.contacts.isEmpty()) {
            throw new Fail(-100, "请先添加紧急联系人");
        }
        Fix last = user.fixes.isEmpty() ? null : user.fixes.get(user.fixes.size() - 1);
        String content = displayName(user) + " 向你发起了一键求救"
                + (last == null ? "" : "，最后位置：" + coordinates(last) + "（" + formatTime(last.time) + "）");
        for (String phone : user.contacts) {
            User contact = users.get(phone);
            if (contact != null && contact != user) {
                addNotice(contact, NOTICE_FRIEND, "一键求救", content, 0, 0, 0);
            }
        }
        return new JSONObject();
    }

    private Object syncLocationInfo(Req r) throws Fail {
        User user = r.user();
        double[] latLng = parsePair(r.get("geo"), false);
        if (latLng == null) {
            throw new Fail(-100, "位置格式错误");
        }
        Fix previous = user.fixes.isEmpty() ? null : user.fixes.get(user.fixes.size() - 1);
        Fix fix = new Fix(latLng[0], latLng[1], System.currentTimeMillis());
        user.fixes.add(fix);
        // A place reminder fires when this fix and the one before lie on different sides of its
        // range (no fix before counts as outside).
        for (Relation rel : relations.values()) {
            User watcher = userById(rel.watcherId);
            if (rel.targetId != user.id || rel.status != ACCEPTED || watcher == null) {
                continue;
            }
            for (JSONObject place : rel.inOutLocations) {
                if (!place.getBooleanValue("effect")) {
                    continue;
                }
                double[] lngLat = parsePair(place.getString("geo"), true);
                boolean wasInside = previous != null && distance(previous.lat, previous.lng, lngLat[1], lngLat[0]) <= place.getIntValue("range");
                boolean inside = distance(fix.lat, fix.lng, lngLat[1], lngLat[0]) <= place.getIntValue("range");
                if (wasInside != inside) {
                    addNotice(watcher, NOTICE_SYSTEM, "地点提醒", remarkOrName(rel, user)
                            + (inside ? " 已到达 " : " 已离开 ") + place.getString("keyName"), 0, 0, 0);
                }
            }
        }
        return new JSONObject();
    }

    private Object saveUnLostInfo(Req r) throws Fail {
        User user = r.user();
        if (r.get("name").isEmpty() || r.get("phone").isEmpty() || r.get("address").isEmpty()) {
            throw new Fail(-100, "请填写姓名、手机号和联系地址");
        }
        JSONObject card = new JSONObject(true);
        card.put("name", r.get("name"));
        card.put("phone", r.get("phone"));
        card.put("address", r.get("address"));
        card.put("remark", r.get("remark"));
        user.unLostCard = card;
        String key = "unlost/" + user.id + "-" + System.currentTimeMillis() + ".png";
        files.put(key, CardImage.png(card.getString("name"), card.getString("phone"), card.getString("address"), card.getString("remark")));
        JSONObject data = new JSONObject(true);
        data.put("url", r.baseUrl() + "/files/" + key);
        return data;
    }

    // ---- watch relations ----

    private Object checkPhoneWatchRelation(Req r) throws Fail {
        User user = r.user();
        User target = users.get(r.get("phone"));
        if (target == user) {
            throw new Fail(-100, "不能添加自己");
        }
        Relation rel = target == null ? null : relation(user.id, target.id);
        int status;
        if (target == null) {
            status = 0;
        } else if (rel == null || rel.status == REJECTED) {
            status = 1;
        } else if (rel.status == PENDING) {
            status = 2;
        } else {
            status = 3;
        }
        JSONObject data = new JSONObject(true);
        data.put("status", status);
        return data;
    }

    private Object add(Req r) throws Fail {
        User user = r.user();
        User target = users.get(r.get("phone"));
        if (target == null) {
            throw new Fail(-100, "对方还未注册，请先邀请对方");
        }
        if (target == user) {
            throw new Fail(-100, "不能添加自己");
        }
        Relation rel = relation(user.id, target.id);
        if (rel != null && rel.status == ACCEPTED) {
            throw new Fail(-100, "已添加对方");
        }
        if (rel != null && rel.status == PENDING) {
            throw new Fail(-100, "已发送申请，请等待对方审核");
        }
        if (rel == null) {
            rel = new Relation(nextRelationId++, user.id, target.id);
            relations.put(rel.id, rel);
        }
        rel.status = PENDING;
        rel.remarkName = r.get("remarkName");
        addNotice(target, NOTICE_FRIEND, "关注申请", displayName(user) + " 申请查看你的位置", 1, 1, rel.id);
        return new JSONObject();
    }

    private Object auditWatchApply(Req r) throws Fail {
        User user = r.user();
        Relation rel = relations.get(r.getInt("watchId"));
        int status = r.getInt("status");
        if (rel == null || rel.targetId != user.id || rel.status != PENDING) {
            throw new Fail(-100, "申请不存在或已处理");
        }
        if (status != 1 && status != 2) {
            throw new Fail(-100, "参数错误：status");
        }
        rel.status = status == 1 ? ACCEPTED : REJECTED;
        Relation back = relation(user.id, rel.watcherId);
        int watchStatus = status == 2 ? 3 : back != null && back.status == ACCEPTED ? 2 : 4;
        for (Notice notice : user.notices) {
            if (notice.handleType == 1 && notice.watchId == rel.id && notice.watchStatus == 1) {
                notice.watchStatus = watchStatus;
            }
        }
        User watcher = userById(rel.watcherId);
        if (watcher != null) {
            addNotice(watcher, NOTICE_FRIEND, status == 1 ? "关注申请已通过" : "关注申请被拒绝",
                    remarkOrName(rel, user) + (status == 1 ? " 同意了你的关注申请" : " 拒绝了你的关注申请"), 0, 0, 0);
        }
        return new JSONObject();
    }

    private Object delete(Req r) throws Fail {
        relations.remove(watched(r, false).id);
        return new JSONObject();
    }

    private Object changeRemarkName(Req r) throws Fail {
        Relation rel = watched(r, false);
        if (r.get("remarkName").length() > 20) {
            throw new Fail(-100, "备注名不能超过20个字");
        }
        rel.remarkName = r.get("remarkName");
        return new JSONObject();
    }

    private Object getList(Req r) throws Fail {
        User user = r.user();
        JSONArray list = new JSONArray();
        for (Relation rel : relations.values()) {
            User target = userById(rel.targetId);
            if (rel.watcherId != user.id || rel.status != ACCEPTED || target == null) {
                continue;
            }
            Fix last = target.fixes.isEmpty() ? null : target.fixes.get(target.fixes.size() - 1);
            JSONObject person = new JSONObject(true);
            person.put("id", rel.id);
            person.put("uid", target.id);
            person.put("phone", target.phone);
            person.put("remarkName", rel.remarkName);
            person.put("avatar", fileUrl(r, target.avatar));
            person.put("geo", last == null ? "" : last.lat + "," + last.lng);
            person.put("geoDesc", last == null ? "" : geoDesc(rel, last));
            person.put("onlineTime", last == null ? "" : onlineTime(last.time));
            person.put("isWatchPowerLow", rel.powerLow);
            person.put("inOutLocations", new JSONArray(new ArrayList<>(rel.inOutLocations)));
            list.add(person);
        }
        return list;
    }

    private Object getTrack(Req r) throws Fail {
        User user = r.user();
        int uid = r.getInt("uid");
        User target = uid == user.id ? user : userById(watched(r, true).targetId);
        long start;
        long end;
        try {
            start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(r.get("startTime")).getTime();
            end = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(r.get("endTime")).getTime() + 59999;
        } catch (ParseException e) {
            throw new Fail(-100, "时间格式错误");
        }
        JSONArray track = new JSONArray();
        for (Fix fix : target.fixes) {
            if (fix.time >= start && fix.time <= end) {
                JSONObject point = new JSONObject(true);
                point.put("geo", fix.lat + "," + fix.lng);
                point.put("timeInt", (int) (fix.time / 1000));
                track.add(point);
            }
        }
        return track;
    }

    private Object changeInOutLocations(Req r) throws Fail {
        Relation rel = watched(r, true);
        JSONArray array;
        try {
            array = r.get("inOutLocations").isEmpty() ? null : JSON.parseArray(r.get("inOutLocations"));
        } catch (RuntimeException e) {
            throw new Fail(-100, "地点数据格式错误");
        }
        List<JSONObject> places = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (item == null || parsePair(item.getString("geo"), true) == null || item.getIntValue("range") <= 0
                    || item.getString("keyName") == null || item.getString("keyName").trim().isEmpty()) {
                throw new Fail(-100, "地点数据格式错误");
            }
            JSONObject place = new JSONObject(true);
            place.put("effect", item.getBooleanValue("effect"));
            place.put("keyName", item.getString("keyName").trim());
            place.put("geo", item.getString("geo"));
            place.put("geoDesc", item.getString("geoDesc") == null ? "" : item.getString("geoDesc"));
            place.put("range", item.getIntValue("range"));
            places.add(place);
        }
        if (places.size() > 10) {
            throw new Fail(-100, "最多只能添加10条");
        }
        rel.inOutLocations = places;
        return new JSONObject();
    }

    private Object powerLow(Req r) throws Fail {
        Relation rel = watched(r, true);
        String status = r.get("status");
        if (!status.equals("1") && !status.equals("2")) {
            throw new Fail(-100, "参数错误：status");
        }
        rel.powerLow = status.equals("1");
        return new JSONObject();
    }

    /** The signed-in user's relation to the "uid" parameter; accepted only if asked. */
    private Relation watched(Req r, boolean acceptedOnly) throws Fail {
        User user = r.user();
        Relation rel = relation(user.id, r.getInt("uid"));
        if (rel == null || (acceptedOnly && rel.status != ACCEPTED)) {
            throw new Fail(-100, "你还没有关注对方");
        }
        return rel;
    }

    private Relation relation(int watcherId, int targetId) {
        for (Relation rel : relations.values()) {
            if (rel.watcherId == watcherId && rel.targetId == targetId) {
                return rel;
            }
        }
        return null;
    }

    private User userById(int id) {
        for (User user : users.values()) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    // ---- notices ----

    private void addNotice(User to, int type, String title, String content, int handleType, int watchStatus, int watchId) {
        String id = String.valueOf(++to.noticeSeq[type]);
        to.notices.add(new Notice(id, type, title, content, System.currentTimeMillis(), handleType, watchStatus, watchId));
    }

    /** type 1 friend messages, 2 system notices, 0 both; newest first, 20 a page. */
    private Object getNoticeList(Req r) throws Fail {
        User user = r.user();
        int type = r.getInt("type");
        int page = r.get("page").isEmpty() ? 1 : Math.max(1, r.getInt("page"));
        JSONArray list = new JSONArray();
        int skip = (page - 1) * PAGE_SIZE;
        for (int i = user.notices.size() - 1; i >= 0 && list.size() < PAGE_SIZE; i--) {
            Notice notice = user.notices.get(i);
            if (type != 0 && notice.type != type) {
                continue;
            }
            if (skip > 0) {
                skip--;
                continue;
            }
            JSONObject item = new JSONObject(true);
            item.put("id", notice.id);
            item.put("title", notice.title);
            item.put("content", notice.content);
            item.put("createdTime", formatTime(notice.created));
            item.put("handleType", notice.handleType);
            item.put("watchStatus", notice.watchStatus);
            item.put("watchId", notice.watchId);
            list.add(item);
        }
        return list;
    }

    // ---- goods and pay ----

    private Object getGoodsAndPayInfo(Req r) throws Fail {
        User user = r.optionalUser();
        JSONArray goods = new JSONArray();
        for (Plan plan : r.get("type").equals("vip") ? PLANS : List.<Plan>of()) {
            String perDay = new BigDecimal(plan.realAmount).divide(BigDecimal.valueOf(plan.days), 2, RoundingMode.HALF_UP).toPlainString();
            JSONObject item = new JSONObject(true);
            item.put("id", plan.id);
            item.put("name", plan.name);
            item.put("realAmount", plan.realAmount);
            item.put("originAmount", plan.originAmount);
            item.put("pricePerDay", perDay);
            item.put("descri", plan.days + "天会员，随时查看家人位置");
            item.put("tag", plan.tag);
            item.put("isDefault", plan.isDefault && offerDefaultPlan ? 1 : 0);
            goods.add(item);
        }
        JSONObject alipay = new JSONObject(true);
        alipay.put("descri", "");
        alipay.put("descri2", "");
        alipay.put("isValid", 1);
        JSONObject wxpay = new JSONObject(true);
        wxpay.put("descri", "");
        wxpay.put("isValid", 1);
        wxpay.put("type", wxpayType);
        long vipUntil = user == null ? 0 : vipUntil(user);
        JSONObject data = new JSONObject(true);
        data.put("goods", goods);
        data.put("alipay", alipay);
        data.put("wxpay", wxpay);
        data.put("diamondNum", 0);
        data.put("vipLimitTime", vipUntil == 0 ? "未开通" : formatTime(vipUntil));
        return data;
    }

    private Object alipayPay(Req r) throws Fail {
        Order order = newOrder(r, "alipay");
        JSONObject biz = new JSONObject(true);
        biz.put("out_trade_no", order.id);
        biz.put("total_amount", order.amount);
        biz.put("subject", plan(order.goodsId).name);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        // The order string names RSA2 but carries no sign field. An order string made by a real
        // merchant server for Alipay app pay ends with a sign computed over these fields.
        String payString = "app_id=2021000000000000"
                + "&biz_content=" + URLEncoder.encode(biz.toJSONString(), StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2"
                + "&timestamp=" + URLEncoder.encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.created)), StandardCharsets.UTF_8)
                + "&version=1.0";
        JSONObject data = new JSONObject(true);
        data.put("payId", order.id);
        data.put("payString", payString);
        return data;
    }

    private Object wxpayPay(Req r) throws Fail {
        String payType = r.get("payType");
        if (!payType.equals("app") && !payType.equals("h5")) {
            throw new Fail(-100, "不支持的支付方式");
        }
        Order order = newOrder(r, "wxpay");
        JSONObject data = new JSONObject(true);
        data.put("payId", order.id);
        if (payType.equals("app")) {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("appid", WX_APP_ID);
            params.put("noncestr", hex(randomBytes(16)));
            params.put("package", "Sign=WXPay");
            params.put("partnerid", "1900000000");
            // The prepay id is built here from the order id. WeChat Pay issues real prepay ids
            // from its unified order API, so WeChat does not know this one.
            params.put("prepayid", "wx" + order.id);
            params.put("timestamp", String.valueOf(order.created / 1000));
            StringBuilder signed = new StringBuilder();
            params.forEach((key, value) -> signed.append(key).append('=').append(value).append('&'));
            JSONObject para = new JSONObject(true);
            para.put("appid", params.get("appid"));
            para.put("partnerid", params.get("partnerid"));
            para.put("prepayid", params.get("prepayid"));
            para.put("newPackage", params.get("package"));
            para.put("noncestr", params.get("noncestr"));
            para.put("timestamp", params.get("timestamp"));
            para.put("sign", md5(signed + "key=" + secret).toUpperCase());
            data.put("params", para);
        } else {
            data.put("url", r.baseUrl() + "/h5/wxpayH5?payId=" + order.id);
            data.put("referer", r.baseUrl());
        }
        return data;
    }

    /** Confirms no payment: answers for the user's own order that it is not complete. */
    private Object alipaySyncNotice(Req r) throws Fail {
        User user = r.user();
        Order order = orders.get(r.get("payId"));
        if (order == null || !order.phone.equals(user.phone)) {
            throw new Fail(-100, "订单不存在");
        }
        throw new Fail(-100, "支付未完成");
    }

    private Order newOrder(Req r, String way) throws Fail {
        User user = r.user();
        Plan plan;
        try {
            plan = plan(Integer.parseInt(r.get("goodsId")));
        } catch (NumberFormatException e) {
            plan = null;
        }
        if (plan == null) {
            throw new Fail(-100, "商品不存在");
        }
        long now = System.currentTimeMillis();
        String id = (way.equals("alipay") ? "A" : "W") + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%04d", nextOrderSeq++);
        Order order = new Order(id, user.phone, plan.id, plan.realAmount, way, now);
        orders.put(id, order);
        return order;
    }

    private static Plan plan(int id) {
        for (Plan plan : PLANS) {
            if (plan.id == id) {
                return plan;
            }
        }
        return null;
    }

    /** The end of the user's VIP time from the paid orders, in creation order; 0 for none. */
    private long vipUntil(User user) {
        List<Order> paid = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.paid && order.phone.equals(user.phone) && plan(order.goodsId) != null) {
                paid.add(order);
            }
        }
        paid.sort((a, b) -> Long.compare(a.created, b.created));
        long until = 0;
        for (Order order : paid) {
            until = Math.max(until, order.created) + plan(order.goodsId).days * 24L * 3600 * 1000;
        }
        return until;
    }

    // ---- share and upload ----

    private Object getWxShareData(Req r) throws Fail {
        User user = r.optionalUser();
        JSONObject data = new JSONObject(true);
        data.put("wxShareAppId", WX_APP_ID);
        data.put("url", r.baseUrl() + "/h5/sharePage" + (user == null ? "" : "?inviter=" + user.phone));
        data.put("title", "邀请你一起共享位置");
        data.put("content", (user == null ? "你的朋友" : displayName(user)) + " 邀请你互相查看位置，守护家人安全");
        return data;
    }

    private Object getSignData(Req r) throws Fail {
        r.user();
        String uri = r.get("uri");
        String saveKey = r.get("saveKey");
        if (!r.get("method").equals("POST") || !uri.matches("/[A-Za-z0-9_-]+") || !saveKey.startsWith("/")
                || saveKey.contains("..") || saveKey.endsWith("/")) {
            throw new Fail(-100, "上传参数错误");
        }
        JSONObject policy = new JSONObject(true);
        policy.put("bucket", uri.substring(1));
        policy.put("save-key", saveKey);
        policy.put("expiration", System.currentTimeMillis() / 1000 + 1800);
        policy.put("content-md5", r.get("contentMd5"));
        String encoded = Base64.getEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        String sign = hmacSha1(md5(secret), "POST&" + uri + "&" + encoded + (r.get("contentMd5").isEmpty() ? "" : "&" + r.get("contentMd5")));
        uploadSigns.put(encoded, sign);
        String dir = saveKey.lastIndexOf('/') > 0 ? saveKey.substring(1, saveKey.lastIndexOf('/')) : "";
        JSONObject data = new JSONObject(true);
        data.put("policy", encoded);
        data.put("operator", UPYUN_OPERATOR);
        data.put("sign", sign);
        data.put("dir", dir);
        return data;
    }

    /** The form upload: checks the signature issued for the policy, then stores under save-key. */
    private void upload(HttpExchange exchange, String bucket) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = Multipart.parse(contentType, readAll(exchange.getRequestBody()));
        String policy = parts.containsKey("policy") ? new String(parts.get("policy"), StandardCharsets.UTF_8) : "";
        String authorization = parts.containsKey("authorization") ? new String(parts.get("authorization"), StandardCharsets.UTF_8) : "";
        byte[] file = parts.get("file");
        String error = null;
        JSONObject fields = null;
        synchronized (this) {
            String sign = uploadSigns.get(policy);
            if (sign == null || !authorization.equals("UPYUN " + UPYUN_OPERATOR + ":" + sign)) {
                error = "signature does not match";
            } else {
                fields = JSON.parseObject(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8));
                String md5 = fields.getString("content-md5");
                if (!bucket.equals(fields.getString("bucket"))) {
                    error = "bucket does not match the policy";
                } else if (fields.getLongValue("expiration") < System.currentTimeMillis() / 1000) {
                    error = "policy expired";
                } else if (file == null) {
                    error = "no file";
                } else if (md5 != null && !md5.isEmpty() && !sameHex(md5, md5(file))) {
                    error = "content-md5 does not match";
                } else {
                    files.put(fields.getString("save-key").substring(1), file);
                }
            }
        }
        JSONObject answer = new JSONObject(true);
        if (error == null) {
            answer.put("code", 200);
            answer.put("url", fields.getString("save-key"));
        } else {
            answer.put("code", 401);
            answer.put("msg", error);
        }
        send(exchange, error == null ? 200 : 401, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static boolean sameHex(String a, String b) {
        try {
            return new BigInteger(a, 16).equals(new BigInteger(b, 16));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // ---- H5 pages ----

    private static String page(String name, Map<String, String> query) {
        String title = PAGES.get(name);
        String body;
        switch (name) {
            case "sharePage":
                String inviter = query.getOrDefault("inviter", "");
                body = "<p>" + (inviter.length() == 11 ? escape(inviter.substring(0, 3) + "****" + inviter.substring(7)) + " " : "")
                        + "邀请你使用本应用，登录后即可互相查看位置。</p>";
                break;
            case "wxpayH5":
                body = "<p>订单 " + escape(query.getOrDefault("payId", "")) + "：此环境没有微信支付，无法完成付款。</p>"
                        + "<p><a href=\"/h5/wxpayH5Fail?payId=" + escape(query.getOrDefault("payId", "")) + "\">返回</a></p>";
                break;
            case "wxpayH5Fail":
                body = "<p>支付未完成，订单未付款。</p>";
                break;
            case "servicePage":
            case "serviceChat":
                body = "<p>客服服务时间：周一至周五 09:00-18:00。</p>";
                break;
            default:
                body = "<p>本页为" + title + "。</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- helpers ----

    private String fileUrl(Req r, String path) {
        return path.startsWith("/") ? r.baseUrl() + "/files" + path : path;
    }

    private static String displayName(User user) {
        return user.name.isEmpty() ? user.phone : user.name;
    }

    private static String remarkOrName(Relation rel, User target) {
        return rel.remarkName.isEmpty() ? displayName(target) : rel.remarkName;
    }

    private static String geoDesc(Relation rel, Fix fix) {
        for (JSONObject place : rel.inOutLocations) {
            double[] lngLat = parsePair(place.getString("geo"), true);
            if (distance(fix.lat, fix.lng, lngLat[1], lngLat[0]) <= place.getIntValue("range")) {
                return place.getString("keyName") + "附近（" + coordinates(fix) + "）";
            }
        }
        return coordinates(fix);
    }

    private static String coordinates(Fix fix) {
        return String.format("纬度%.5f，经度%.5f", fix.lat, fix.lng);
    }

    private static String onlineTime(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 5) {
            return "在线";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }

    private static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /** "a,b" as two numbers: latitude then longitude, or longitude then latitude when lngFirst. */
    private static double[] parsePair(String text, boolean lngFirst) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        try {
            double first = Double.parseDouble(parts[0].trim());
            double second = Double.parseDouble(parts[1].trim());
            double lat = lngFirst ? second : first;
            double lng = lngFirst ? first : second;
            if (parts.length != 2 || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return null;
            }
            return new double[]{first, second};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private byte[] randomBytes(int count) {
        byte[] bytes = new byte[count];
        random.nextBytes(bytes);
        return bytes;
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b & 0xff));
        }
        return text.toString();
    }

    private static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hmacSha1(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
