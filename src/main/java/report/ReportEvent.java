/*
 * Immutable in-memory form of one report_event row. id is the row's _id, the value deleteEvents
 * matches, and extras is the parsed JSON map or null.
 */
package report;

import java.util.HashMap;
import java.util.Map;

public final class ReportEvent {
    /**
     * 唯一id
     */
    public final long id;
    /**
     * 事件key
     */
    public final String key;
    /**
     * 事件触发的时间戳
     */
    public final long timestamp;
    /**
     * 事件携带的参数
     */
    public final Map<String, Object> extras;

    public ReportEvent(long id, String key, long timestamp, HashMap extras) {
        this.id = id;
        this.key = key;
        this.timestamp = timestamp;
        this.extras = extras;
    }
}
