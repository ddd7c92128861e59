/*
 * Immutable row from the event tables: the _id row id, event key, timestamp, and the extras parsed
 * from JSON, or null when none were stored.
 */
package com.norronia.report.sdk;

import java.util.HashMap;
import java.util.Map;

public class EventRecord {

    /**
     * 数据库中的一条事件记录
     */
    public final long id;
    public final String key;
    public final long timestamp;
    public final Map extras;

    public EventRecord(long id, String key, long timestamp, HashMap extras) {
        this.id = id;
        this.key = key;
        this.timestamp = timestamp;
        this.extras = extras;
    }
}
