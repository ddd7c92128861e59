/*
 * Posts the "xh_heartbeat" event at most once per calendar day, comparing the stored trigger time
 * with now by era, year and day of year in the default time zone.
 */
package com.norronia.report.sdk;

import java.util.Calendar;

/**
 * 心跳发送器
 */
public abstract class HeartbeatReporter {

    public static void sendHeartbeat() {
        long lastTime = ReportPrefs.getPrefs().getLong("key_heartbeat_trigger_time", 0);
        long id = System.currentTimeMillis();

        ReportLog.log("check heartbeat");
        // Zero means no heartbeat was ever recorded, so the day check is skipped and one is
        // reported.
        if (lastTime != 0) {
            Calendar lastCal = Calendar.getInstance();
            lastCal.setTimeInMillis(lastTime);
            Calendar thisCal = Calendar.getInstance();
            thisCal.setTimeInMillis(id);
            // 本次启动跟上次启动时间不一样才会上报
            if (lastCal.get(Calendar.ERA) == thisCal.get(Calendar.ERA)
                    && lastCal.get(Calendar.YEAR) == thisCal.get(Calendar.YEAR)
                    && lastCal.get(Calendar.DAY_OF_YEAR) == thisCal.get(Calendar.DAY_OF_YEAR)) {
                return;
            }
        }
        // The new time is stored before posting, so a later call on the same day returns early
        // even if the event has not been flushed yet.
        ReportPrefs.getPrefs().edit().putLong("key_heartbeat_trigger_time", id).apply();
        ReportLog.log("report heartbeat");
        EventDispatcher.postEvent("xh_heartbeat", id, null);
    }
}
