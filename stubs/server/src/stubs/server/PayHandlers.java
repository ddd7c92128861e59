// Stand-in for the pay backend (api.example /api/v1/..., service.example /api/notice/...): not the
// real service. Keeps users, device sessions (query parameter tk), SKUs, orders and notices in
// memory and answers from them. Nothing is ever paid here: orders stay unpaid, so no VIP is granted
// (VIP is read from paid orders, which only a test can make, through ORDERS). SMS codes go to nobody;
// SMS_CODES keeps them; a wrong code is refused with H4002. A device with no signed-in user gets
// 401 on order/create (the app then opens sign-in).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class PayHandlers {
    private PayHandlers() {
    }

    /** Issued SMS codes, phone number -> code (sent to nobody; tests read them here). */
    public static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    /** Users by id. */
    public static final Map<String, User> USERS = new ConcurrentHashMap<>();
    /** Device token (tk) -> id of the user signed in on that device. */
    public static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
    /** Orders by id; created unpaid and never paid by this server. */
    public static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();
    /** Notices of the message centre (tests may add); read state is kept per device. */
    public static final List<Notice> NOTICES = new CopyOnWriteArrayList<>();
    static final Map<String, java.util.Set<String>> READ = new ConcurrentHashMap<>();

    private static final AtomicLong IDS = new AtomicLong(1000);
    private static final Random RANDOM = new Random();

    public static final class User {
        public String userId;
        public String phone;
        public String nickName;
        public String loginToken;
        public long vipExpireTime;
    }

    public static final class Order {
        public String orderId;
        public String userId;
        public String tk;
        public String skuId;
        public int payChannel;
        public long createTime;
        /** Only a test sets these; the server never does. */
        public boolean paid;
        public long paidTime;
        public boolean renewing;
        public boolean refunded;
    }

    public static final class Notice {
        public String id;
        public String title;
        public String msg;
        public long noticeTime;
    }

    public static void register(StandInServer s) {
        s.route("/api/v1/user/send/login/sms", PayHandlers::sendSms);
        s.route("/api/v1/user/login", PayHandlers::login);
        s.route("/api/v1/user/login/test", ex -> StandInServer.ok(ex, status(403, "H4003", null)));
        s.route("/api/v1/user/logout", PayHandlers::logout);
        s.route("/api/v1/user/info", PayHandlers::userInfo);
        s.route("/api/v1/user/register", PayHandlers::registerDevice);
        s.route("/api/v1/user/subscribe/info", PayHandlers::subscribeInfo);
        s.route("/api/v1/user/subscribe/record", PayHandlers::subscribeRecord);
        s.route("/api/v1/sku/skuAll", PayHandlers::skuAll);
        s.route("/api/v1/sku/config", PayHandlers::skuConfig);
        s.route("/api/v1/sku/order/create", PayHandlers::createOrder);
        s.route("/api/v1/sku/order/status", PayHandlers::orderStatus);
        s.route("/api/v1/sku/order/verify", PayHandlers::verify);
        s.route("/api/v1/sku/payment/unsubscribe", PayHandlers::unsubscribe);
        s.route("/api/v1/refund/refundAndFeedback", PayHandlers::refund);
        s.route("/api/v1/client/strategy/ip/belong/black/area", ex -> {
            JsonObject data = new JsonObject();
            // the caller is this machine (127.0.0.1): not in a blocked area
            data.addProperty("isBlack", !ex.getRemoteAddress().getAddress().isLoopbackAddress());
            StandInServer.ok(ex, status(200, "", data));
        });
        s.route("/api/notice/list", PayHandlers::noticeList);
        s.route("/api/notice/get", PayHandlers::noticeGet);
        s.route("/api/notice/count", PayHandlers::noticeCount);
        s.route("/api/notice/read", PayHandlers::noticeRead);
        s.route("/api/notice/umeng/bind", ex -> StandInServer.ok(ex, ret(200, null)));
        s.route("/cjsbds/cjsbds_sub.html", PayHandlers::subscriptionTerms);
    }

    /** The subscription terms page (pages.vendor.example), listing the goods this backend sells. */
    static void subscriptionTerms(HttpExchange ex) throws IOException {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Subscription terms</title></head><body>"
                + "<h1>Subscription terms</h1><p>Automatic renewal can be cancelled at any time in the app's settings.</p><ul>");
        for (JsonElement e : skus("default")) {
            JsonObject sku = e.getAsJsonObject();
            if (sku.get("payChannel").getAsInt() == 0) {
                html.append("<li>").append(sku.get("name").getAsString()).append(": ")
                        .append(sku.get("showPrice").getAsLong() / 100.0).append(" for ").append(sku.get("days").getAsInt()).append(" days</li>");
            }
        }
        StandInServer.send(ex, 200, "text/html; charset=utf-8", html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- envelopes ----

    /** {"status":{"code","message"},"message":{"code","messageInfo"},"data"}: both forms the app reads. */
    static JsonObject status(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        JsonObject st = new JsonObject();
        st.addProperty("code", code);
        st.addProperty("message", message);
        o.add("status", st);
        JsonObject msg = new JsonObject();
        msg.addProperty("code", code);
        msg.addProperty("messageInfo", message);
        msg.addProperty("serverTime", System.currentTimeMillis());
        o.add("message", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    /** The notice server's form {"ret","result","serverTime"}. */
    static JsonObject ret(int ret, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        if (result != null) {
            o.add("result", result);
        }
        o.addProperty("serverTime", System.currentTimeMillis());
        return o;
    }

    static String tk(HttpExchange ex) {
        String tk = StandInServer.query(ex).get("tk");
        if (tk == null || tk.isEmpty()) {
            tk = ex.getRequestHeaders().getFirst("tk");
        }
        return tk == null ? "" : tk;
    }

    static User currentUser(HttpExchange ex) {
        String id = SESSIONS.get(tk(ex));
        return id == null ? null : USERS.get(id);
    }

    static String digest(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 12; i++) {
                sb.append(String.format("%02x", d[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** VIP end: the latest end of the paid, unrefunded orders of the user (else of the device). */
    static long vipEnd(User u, String tk) {
        long end = u != null ? u.vipExpireTime : 0;
        for (Order o : ORDERS.values()) {
            JsonObject sku = findSku(o.skuId);
            if (o.paid && !o.refunded && sku != null && (u != null ? u.userId.equals(o.userId) : o.userId == null && tk.equals(o.tk))) {
                end = Math.max(end, o.paidTime + sku.get("days").getAsLong() * 86_400_000L);
            }
        }
        return end;
    }

    static JsonObject userJson(User u, String tk) {
        JsonObject o = new JsonObject();
        long now = System.currentTimeMillis();
        long end = vipEnd(u, tk);
        boolean vip = end > now;
        o.addProperty("userId", u != null ? u.userId : "guest-" + digest("guest" + tk));
        o.addProperty("nickName", u != null ? u.nickName : "");
        o.addProperty("avatar", "");
        o.addProperty("vip", vip);
        o.addProperty("isVip", vip);
        o.addProperty("vipExpireTime", vip ? end : 0);
        o.addProperty("foreverVip", false);
        o.addProperty("loginToken", u != null ? u.loginToken : "");
        o.addProperty("token", u != null ? u.loginToken : "");
        o.addProperty("phone", u != null ? u.phone : "");
        o.addProperty("payChannel", -1);
        return o;
    }

    // ---- sign-in ----

    static void sendSms(HttpExchange ex) throws IOException {
        String phone = phoneOf(StandInServer.json(ex));
        if (!phone.matches("\\+?\\d{6,15}")) {
            StandInServer.ok(ex, status(400, "H4001", null));
            return;
        }
        SMS_CODES.put(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
        StandInServer.ok(ex, status(200, "", null));
    }

    static String phoneOf(JsonObject body) {
        for (String k : new String[] {"phoneNumber", "phone", "mobile"}) {
            if (body.has(k) && !body.get(k).isJsonNull()) {
                return plainPhone(body.get(k).getAsString().replaceAll("[\\s-]", ""));
            }
        }
        return "";
    }

    /** The app sends the number AES/ECB/PKCS5-encrypted with its protocol key, in Base64. */
    static String plainPhone(String phone) {
        if (phone.matches("\\+?\\d{6,15}")) {
            return phone;
        }
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                    "YOUR_AES_KEY_16B".getBytes(java.nio.charset.StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(phone)),
                    java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            return phone;
        }
    }

    static void login(HttpExchange ex) throws IOException {
        Map<String, String> q = StandInServer.query(ex);
        JsonObject body = StandInServer.json(ex);
        if (q.containsKey("thirdPlatformCode")) {
            // third-party sign-in codes can't be checked here: refused
            StandInServer.ok(ex, status(300, "H3018", null));
            return;
        }
        String phone = phoneOf(body);
        String code = body.has("verifyCode") && !body.get("verifyCode").isJsonNull()
                ? body.get("verifyCode").getAsString() : "";
        String issued = SMS_CODES.get(phone);
        if (issued == null || !issued.equals(code)) {
            // a wrong (or never issued) code, also a one-key token this server can't check
            StandInServer.ok(ex, status(401, "H4002", null));
            return;
        }
        SMS_CODES.remove(phone);
        User user = null;
        for (User u : USERS.values()) {
            if (phone.equals(u.phone)) {
                user = u;
            }
        }
        if (user == null) {
            user = new User();
            user.userId = String.valueOf(IDS.incrementAndGet());
            user.phone = phone;
            user.nickName = phone.substring(0, 3) + "****" + phone.substring(Math.max(3, phone.length() - 4));
            USERS.put(user.userId, user);
        }
        user.loginToken = digest(user.userId + ":" + System.nanoTime());
        SESSIONS.put(tk(ex), user.userId);
        StandInServer.ok(ex, status(200, "", userJson(user, tk(ex))));
    }

    static void logout(HttpExchange ex) throws IOException {
        SESSIONS.remove(tk(ex));
        StandInServer.ok(ex, status(200, "", null));
    }

    static void registerDevice(HttpExchange ex) throws IOException {
        JsonObject data = new JsonObject();
        data.addProperty("deviceId", digest("device" + tk(ex)));
        StandInServer.ok(ex, status(tk(ex).isEmpty() ? 400 : 200, tk(ex).isEmpty() ? "H3015" : "", data));
    }

    static void userInfo(HttpExchange ex) throws IOException {
        StandInServer.ok(ex, status(200, "", userJson(currentUser(ex), tk(ex))));
    }

    // ---- goods and orders ----

    /** The goods of a page: week, month, year and lifetime, for WeChat (0) and Alipay (1); showPrice is paid, price is the original. */
    static JsonArray skus(String page) {
        String[][] plans = {{"7", "Weekly VIP", "1800", "2800"}, {"30", "Monthly VIP", "3800", "5800"},
            {"365", "Yearly VIP", "9800", "19800"}, {"36500", "Lifetime VIP", "19800", "39800"}};
        JsonArray list = new JsonArray();
        for (int channel = 0; channel <= 1; channel++) {
            for (int i = 0; i < plans.length; i++) {
                JsonObject sku = new JsonObject();
                sku.addProperty("id", page + "-" + channel + "-" + plans[i][0]);
                sku.addProperty("skuType", i == 3 ? 1 : 2);
                sku.addProperty("payChannel", channel);
                sku.addProperty("days", Integer.parseInt(plans[i][0]));
                sku.addProperty("name", plans[i][1]);
                sku.addProperty("detail", plans[i][1] + " (" + plans[i][0] + " days)");
                sku.addProperty("price", Long.parseLong(plans[i][3]));
                sku.addProperty("showPrice", Long.parseLong(plans[i][2]));
                sku.addProperty("subscribePrice", i == 3 ? 0 : Long.parseLong(plans[i][2]));
                sku.addProperty("defaultSelected", i == 2);
                sku.addProperty("onTrial", 0);
                list.add(sku);
            }
        }
        return list;
    }

    static JsonObject findSku(String skuId) {
        String page = skuId.contains("-") ? skuId.substring(0, skuId.indexOf('-')) : "";
        for (JsonElement e : skus(page)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(skuId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static void skuAll(HttpExchange ex) throws IOException {
        String page = StandInServer.query(ex).getOrDefault("page", "default");
        StandInServer.ok(ex, status(200, "", skus(page.isEmpty() ? "default" : page)));
    }

    static void skuConfig(HttpExchange ex) throws IOException {
        JsonObject data = new JsonObject();
        data.addProperty("agreeButton", true);
        data.addProperty("payTab", true);
        JsonObject contact = new JsonObject();
        contact.addProperty("contact", "400-000-0000");
        contact.addProperty("contact_email", "support@" + StandInServer.query(ex).getOrDefault("pkg", "app") + ".example");
        data.add("complainContact", contact);
        StandInServer.ok(ex, status(200, "", data));
    }

    static void createOrder(HttpExchange ex) throws IOException {
        JsonObject body = StandInServer.json(ex);
        String skuId = body.has("skuId") ? body.get("skuId").getAsString() : "";
        JsonObject sku = findSku(skuId);
        if (sku == null) {
            StandInServer.ok(ex, status(400, "H5001", null));
            return;
        }
        User u = currentUser(ex);
        if (u == null) {
            // a guest device: orders need a signed-in user
            StandInServer.ok(ex, status(401, "H4010", null));
            return;
        }
        Order o = new Order();
        o.orderId = "SO" + IDS.incrementAndGet();
        o.tk = tk(ex);
        o.userId = u.userId;
        o.skuId = skuId;
        o.payChannel = body.has("payChannel") ? body.get("payChannel").getAsInt() : sku.get("payChannel").getAsInt();
        o.createTime = System.currentTimeMillis();
        ORDERS.put(o.orderId, o);
        // the fields a pay channel reads; signed over the order, usable by no real wallet
        JsonObject data = new JsonObject();
        String sign = digest(o.orderId + skuId + o.payChannel);
        data.addProperty("orderId", o.orderId);
        data.addProperty("payOrderId", o.orderId);
        data.addProperty("signType", "1");
        data.addProperty("appId", "wx" + digest("app" + StandInServer.query(ex).getOrDefault("pkg", "")).substring(0, 16));
        data.addProperty("partnerId", "standin");
        data.addProperty("prepayId", "prepay_" + o.orderId);
        data.addProperty("nonceStr", sign.substring(0, 16));
        data.addProperty("timeStamp", String.valueOf(o.createTime / 1000));
        data.addProperty("extPackage", "Sign=WXPay");
        data.addProperty("sign", sign);
        data.addProperty("orderStr", "out_trade_no=" + o.orderId + "&total_amount=" + sku.get("showPrice").getAsLong() / 100.0
                + "&subject=" + sku.get("name").getAsString().replace(' ', '+') + "&sign=" + sign);
        StandInServer.ok(ex, status(200, "", data));
    }

    static JsonObject orderJson(Order o) {
        JsonObject data = new JsonObject();
        data.addProperty("orderId", o.orderId);
        data.addProperty("status", o.paid ? 1 : 0);
        data.addProperty("payChannel", o.payChannel);
        data.addProperty("skuId", o.skuId);
        return data;
    }

    static void orderStatus(HttpExchange ex) throws IOException {
        Order o = ORDERS.get(StandInServer.query(ex).getOrDefault("orderId", ""));
        if (o == null) {
            StandInServer.ok(ex, status(404, "H5002", null));
        } else {
            StandInServer.ok(ex, status(200, "", orderJson(o)));
        }
    }

    /** A store purchase (Huawei / Honor) to verify: this server can check none, so none is valid. */
    static void verify(HttpExchange ex) throws IOException {
        JsonObject data = new JsonObject();
        data.addProperty("verified", false);
        data.addProperty("status", 0);
        StandInServer.ok(ex, status(400, "H5003", data));
    }

    // ---- subscriptions, records, refunds ----

    static List<Order> paidOrders(HttpExchange ex) {
        User u = currentUser(ex);
        String tk = tk(ex);
        List<Order> list = new ArrayList<>();
        for (Order o : ORDERS.values()) {
            if (o.paid && (u != null ? u.userId.equals(o.userId) : o.userId == null && tk.equals(o.tk))) {
                list.add(o);
            }
        }
        list.sort((a, b) -> Long.compare(b.paidTime, a.paidTime));
        return list;
    }

    static void subscribeInfo(HttpExchange ex) throws IOException {
        int channel = Integer.parseInt(StandInServer.query(ex).getOrDefault("payChannel", "0"));
        JsonObject data = new JsonObject();
        data.addProperty("renewalStatus", 0);
        for (Order o : paidOrders(ex)) {
            JsonObject sku = findSku(o.skuId);
            if (o.payChannel == channel && o.renewing && !o.refunded && sku != null) {
                // the channel is named only where a renewal runs on it
                data.addProperty("payChannel", channel);
                data.addProperty("renewalStatus", 1);
                data.addProperty("amount", sku.get("subscribePrice").getAsLong());
                data.addProperty("nextTime", o.paidTime + sku.get("days").getAsLong() * 86_400_000L);
                break;
            }
        }
        StandInServer.ok(ex, status(200, "", data));
    }

    static void subscribeRecord(HttpExchange ex) throws IOException {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        JsonArray list = new JsonArray();
        for (Order o : paidOrders(ex)) {
            JsonObject sku = findSku(o.skuId);
            long days = sku == null ? 0 : sku.get("days").getAsLong();
            long end = o.paidTime + days * 86_400_000L;
            JsonObject r = new JsonObject();
            r.addProperty("title", sku == null ? o.skuId : sku.get("name").getAsString());
            r.addProperty("vipStartTimeStr", fmt.format(new Date(o.paidTime)));
            r.addProperty("vipEndTimeStr", fmt.format(new Date(end)));
            r.addProperty("appName", StandInServer.query(ex).getOrDefault("pkg", ""));
            r.addProperty("channelStr", o.payChannel == 0 ? "WeChat" : o.payChannel == 1 ? "Alipay" : "channel " + o.payChannel);
            r.addProperty("channel", o.payChannel);
            r.addProperty("payTimeStr", fmt.format(new Date(o.paidTime)));
            r.addProperty("transactionId", "T" + o.orderId);
            r.addProperty("payOrderId", o.orderId);
            // 1: the VIP of the order is in force; refund status 1 refunded, 3 a refund may be asked
            r.addProperty("vipExpireStatus", end > System.currentTimeMillis() && !o.refunded ? 1 : 0);
            r.addProperty("refundOrderStatus", o.refunded ? 1 : 3);
            r.addProperty("skuDays", days);
            list.add(r);
        }
        StandInServer.ok(ex, status(200, "", list));
    }

    static void refund(HttpExchange ex) throws IOException {
        JsonObject body = StandInServer.json(ex);
        String id = body.has("payOrderId") ? body.get("payOrderId").getAsString() : "";
        for (Order o : paidOrders(ex)) {
            if (o.orderId.equals(id)) {
                if (o.refunded) {
                    StandInServer.ok(ex, status(400, "already refunded", null));
                } else {
                    o.refunded = true;
                    o.renewing = false;
                    StandInServer.ok(ex, status(200, "", null));
                }
                return;
            }
        }
        StandInServer.ok(ex, status(404, "no paid order " + id, null));
    }

    static void unsubscribe(HttpExchange ex) throws IOException {
        int channel = Integer.parseInt(StandInServer.query(ex).getOrDefault("payChannel", "0"));
        for (Order o : paidOrders(ex)) {
            if (o.payChannel == channel && o.renewing) {
                o.renewing = false;
                StandInServer.ok(ex, status(200, "", new JsonPrimitive(true)));
                return;
            }
        }
        StandInServer.ok(ex, status(404, "no running subscription", null));
    }

    // ---- notices ----

    /** The device's notices: NOTICES, or one welcome notice made for its package when none is kept. */
    static List<Notice> notices(HttpExchange ex) {
        if (NOTICES.isEmpty()) {
            Notice n = new Notice();
            n.id = "1";
            n.title = "Welcome";
            n.msg = "Welcome to " + StandInServer.query(ex).getOrDefault("pkg", "the app") + ".";
            n.noticeTime = System.currentTimeMillis();
            NOTICES.add(n);
        }
        return NOTICES;
    }

    static JsonObject noticeJson(Notice n, String tk) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("title", n.title);
        o.addProperty("msg", n.msg);
        // the app shows this text as it comes
        o.addProperty("noticeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(n.noticeTime)));
        o.addProperty("read", READ.getOrDefault(tk, java.util.Set.of()).contains(n.id) ? 1 : 0);
        return o;
    }

    static void noticeList(HttpExchange ex) throws IOException {
        Map<String, String> q = StandInServer.query(ex);
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("curPage", "1")));
        int size = Math.max(1, Integer.parseInt(q.getOrDefault("pageSize", "20")));
        List<Notice> all = notices(ex);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            data.add(noticeJson(all.get(i), tk(ex)));
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("pageSize", size);
        result.addProperty("curPage", page);
        StandInServer.ok(ex, ret(200, result));
    }

    static void noticeGet(HttpExchange ex) throws IOException {
        String id = StandInServer.query(ex).getOrDefault("noticeId", "");
        for (Notice n : notices(ex)) {
            if (n.id.equals(id)) {
                StandInServer.ok(ex, ret(200, noticeJson(n, tk(ex))));
                return;
            }
        }
        StandInServer.ok(ex, ret(404, null));
    }

    static void noticeCount(HttpExchange ex) throws IOException {
        int unread = 0;
        for (Notice n : notices(ex)) {
            if (!READ.getOrDefault(tk(ex), java.util.Set.of()).contains(n.id)) {
                unread++;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("unread", unread);
        StandInServer.ok(ex, ret(200, result));
    }

    static void noticeRead(HttpExchange ex) throws IOException {
        JsonObject body = StandInServer.json(ex);
        String id = body.has("noticeId") ? body.get("noticeId").getAsString() : "";
        READ.computeIfAbsent(tk(ex), k -> ConcurrentHashMap.newKeySet()).add(id);
        StandInServer.ok(ex, ret(200, null));
    }
}
