package com.norronia.report.sdk;

import java.util.List;

/**
 * Read by ActivityLifecycleTracker. A null config or a null resumedActivityClasses means no
 * pending app-status task runs on resume.
 */
public class XHReportConfig {
    public String appId;
    public String channelName;
    public String appKey;
    public String deviceId;
    public String userId;
    public String extra;
    public boolean autoTrack;
    public boolean autoStart;
    public boolean paidTracking;
    public boolean enabledFlag;
    /** Starts BDConvert together with AppLog. */
    public boolean bdConvertEnabled;

    public PrivacyProvider privacyProvider;
    /* Activity classes on whose resume a pending app-status task runs */
    public List resumedActivityClasses;
    /* Report callback */
    public XHReportCallback callback;

    public static class Builder {
        public String appId;
        public PrivacyProvider privacyProvider;
        public XHReportCallback callback;
        public boolean autoTrack;
        public boolean autoStart;
    }
}
