/*
 * Settings the host app hands to the SDK; the public fields are read directly, e.g. token for the
 * tk parameter and ignoredActivities by ActivityTracker.
 */
package report;

import androidx.annotation.Nullable;

import java.util.List;

public final class ReportConfig {

    public String appName, appVersion, channelName;
    public String token;
    public String userId;
    public UserInfoProvider pageListener;

    @Nullable
    public List<Class<?>> ignoredActivities = null;

    /**
     * Logging is on unless the host turns it off.
     */
    public boolean enableLog = true;
    public boolean enableBehavior, enableNetwork;

    public boolean enableAutoReport;

    public String secret;
    public ReportListener listener;
}
