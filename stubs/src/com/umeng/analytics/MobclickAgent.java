// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): called members only.
// No Umeng server is reachable here; events are kept in memory so a run can inspect them.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    /** Names of the events received, in order. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        events.add(eventId);
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
