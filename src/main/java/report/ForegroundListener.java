package report;

/**
 * ActivityTracker calls this with true on the first activity start and false on the last stop.
 */
public interface ForegroundListener {
    /**
     * App 前后台状态变化回调
     * @param isForeground true=前台，false=后台
     */
    void onForegroundChanged(boolean isForeground);
}
