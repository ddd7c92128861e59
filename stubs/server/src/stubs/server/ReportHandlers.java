// Stand-in for the report backends (report.example / track.example: /adtrack, /einit, /ibu,
// /abevent, /jinit, /jevent, /v/v, behaviour events on /; report-gateway.example /video): not the real service. Stores
// what it receives (EVENTS, BEHAVIOR_EVENTS, APPLOG_EVENTS, VIDEO_REPORTS, for tests) and answers from it: a device
// is a paid user (ibu) only when it holds a paid order of the pay stand-in; the app status type
// comes from APP_STATUS_TYPE, which a test may set (e.g. 3); ADTRACK_FAILURES refuses the next posts.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ReportHandlers {
    private ReportHandlers() {
    }

    /** Events posted to /adtrack, each its JSON object (key, ts, ext, ...) plus "tk" of the query. */
    public static final List<JsonObject> EVENTS = new CopyOnWriteArrayList<>();
    /** Behaviour events posted to / (each its JSON object: eventId, attributes, device fields). */
    public static final List<JsonObject> BEHAVIOR_EVENTS = new CopyOnWriteArrayList<>();
    /** Events posted to /jevent. */
    public static final List<JsonObject> APPLOG_EVENTS = new CopyOnWriteArrayList<>();
    /** Bodies posted to /video. */
    public static final List<String> VIDEO_REPORTS = new CopyOnWriteArrayList<>();
    /** data.type of /v/v: 0 nothing, 1 exit, 2 not supported, 3 interrupt (status screen). */
    public static volatile int APP_STATUS_TYPE = 0;
    /** data.content of /v/v (shown by the status screen), null for none. */
    public static volatile String APP_STATUS_CONTENT = null;
    /** cid of /abevent; 0 = no promotion plan. */
    public static volatile int PROMOTION_PLAN_ID = 0;
    /** How many of the next /adtrack posts to refuse with HTTP 503 (a test sets it to try a failed send). */
    public static volatile int ADTRACK_FAILURES = 0;

    public static void register(StandInServer s) {
        s.route("/adtrack", ReportHandlers::adtrack);
        s.route("/einit", ReportHandlers::einit);
        s.route("/ibu", ReportHandlers::ibu);
        s.route("/abevent", ReportHandlers::abevent);
        s.route("/jinit", ReportHandlers::jinit);
        s.route("/jevent", ReportHandlers::jevent);
        s.route("/v/v", ReportHandlers::appStatus);
        s.route("/video", ReportHandlers::video);
        s.route("/", ReportHandlers::behavior);
    }

    /** {"ret":ret,"serverTime":now,key:value} - the report, content and pulse backends' envelope. */
    static JsonObject ret(int ret, String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("serverTime", System.currentTimeMillis());
        if (value != null) {
            o.add(key, value);
        }
        return o;
    }

    static void adtrack(HttpExchange ex) throws IOException {
        if (ADTRACK_FAILURES > 0) {
            ADTRACK_FAILURES--;
            StandInServer.text(ex);
            StandInServer.send(ex, 503, "{\"code\":503,\"msg\":\"unavailable\"}");
            return;
        }
        String tk = PayHandlers.tk(ex);
        JsonElement body;
        try {
            body = JsonParser.parseString(StandInServer.text(ex));
        } catch (RuntimeException e) {
            body = null;
        }
        JsonArray list = new JsonArray();
        if (body != null && body.isJsonArray()) {
            list = body.getAsJsonArray();
        } else if (body != null && body.isJsonObject()) {
            list.add(body);
        }
        int stored = 0;
        for (JsonElement e : list) {
            if (e.isJsonObject() && e.getAsJsonObject().has("key")) {
                JsonObject event = e.getAsJsonObject().deepCopy();
                event.addProperty("tk", tk);
                EVENTS.add(event);
                stored++;
            }
        }
        if (stored == 0) {
            StandInServer.ok(ex, ret(400, "data", null));
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", stored);
        JsonObject o = ret(200, "data", data);
        o.addProperty("code", 200);
        StandInServer.ok(ex, o);
    }

    /** The install's attribution config: its channel as given, no AppLog (jkey "0"). */
    static void einit(HttpExchange ex) throws IOException {
        StandInServer.text(ex);
        Map<String, String> q = StandInServer.query(ex);
        JsonObject d = new JsonObject();
        d.addProperty("ma", "");
        d.addProperty("channel", q.getOrDefault("channel", ""));
        d.addProperty("cpid", "");
        d.addProperty("aid", "");
        d.addProperty("cid", String.valueOf(PROMOTION_PLAN_ID));
        d.addProperty("content", "");
        d.addProperty("jkey", "0");
        d.addProperty("jappkey", "");
        StandInServer.ok(ex, ret(200, "data", d));
    }

    /** result 1 only for a device that holds a paid order. */
    static void ibu(HttpExchange ex) throws IOException {
        StandInServer.text(ex);
        boolean paid = !PayHandlers.paidOrders(ex).isEmpty();
        JsonObject d = new JsonObject();
        d.addProperty("result", paid ? 1 : 0);
        d.addProperty("iss", paid ? 1 : 0);
        StandInServer.ok(ex, ret(200, "data", d));
    }

    static void abevent(HttpExchange ex) throws IOException {
        StandInServer.text(ex);
        JsonObject d = new JsonObject();
        d.addProperty("cid", PROMOTION_PLAN_ID);
        StandInServer.ok(ex, ret(200, "data", d));
    }

    /** code 0: AppLog is not to be started. */
    static void jinit(HttpExchange ex) throws IOException {
        StandInServer.text(ex);
        JsonObject d = new JsonObject();
        d.addProperty("code", 0);
        d.addProperty("jappkey", "");
        StandInServer.ok(ex, ret(200, "data", d));
    }

    static void jevent(HttpExchange ex) throws IOException {
        JsonObject body = StandInServer.json(ex);
        if (!body.has("key")) {
            StandInServer.ok(ex, ret(400, "data", null));
            return;
        }
        APPLOG_EVENTS.add(body);
        StandInServer.ok(ex, ret(200, "data", new JsonObject()));
    }

    static void appStatus(HttpExchange ex) throws IOException {
        StandInServer.text(ex);
        JsonObject d = new JsonObject();
        d.addProperty("type", APP_STATUS_TYPE);
        if (APP_STATUS_CONTENT != null) {
            d.addProperty("content", APP_STATUS_CONTENT);
        }
        StandInServer.ok(ex, ret(200, "data", d));
    }

    /** The behaviour upload (a JSON array of events with eventId): each one is stored. */
    static void behavior(HttpExchange ex) throws IOException {
        JsonElement body;
        try {
            body = JsonParser.parseString(StandInServer.text(ex));
        } catch (RuntimeException e) {
            body = null;
        }
        int stored = 0;
        if (body != null && body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                if (e.isJsonObject() && e.getAsJsonObject().has("eventId")) {
                    BEHAVIOR_EVENTS.add(e.getAsJsonObject());
                    stored++;
                }
            }
        }
        if (stored == 0) {
            StandInServer.send(ex, 400, "{\"code\":400,\"msg\":\"no events\"}");
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", stored);
        StandInServer.ok(ex, ret(200, "data", data));
    }

    static void video(HttpExchange ex) throws IOException {
        VIDEO_REPORTS.add(StandInServer.text(ex));
        StandInServer.ok(ex, ret(200, "data", null));
    }
}
