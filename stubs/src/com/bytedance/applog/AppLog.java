// Stand-in for ByteDance AppLog (com.bytedance.applog.AppLog), plain: called members only.
// Nothing is sent; it records that it was started and the events it received.
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppLog {
    public static boolean started;
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static void setEncryptAndCompress(boolean enabled) {
    }

    public static void init(Context context, InitConfig config) {
        started = true;
    }

    public static void onEventV3(String event, JSONObject params, int eventType) {
        events.add(event);
    }
}
