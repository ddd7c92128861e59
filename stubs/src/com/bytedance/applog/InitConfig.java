// Stand-in for ByteDance AppLog's InitConfig (com.bytedance.applog.InitConfig), plain: the
// setters the report SDK calls, keeping the values.
package com.bytedance.applog;

public class InitConfig {
    public final String appId;
    public final String channel;
    public boolean logEnable;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    /**
     * Every setter except setLogEnable ignores its argument in this stub, whereas AppLog's
     * InitConfig keeps each setting for init.
     */
    public void setUriConfig(int config) {
    }

    public void setImeiEnable(boolean enable) {
    }

    public void setMacEnable(boolean enable) {
    }

    public void setIccIdEnabled(boolean enable) {
    }

    public void setSerialNumberEnable(boolean enable) {
    }

    public void setGaidEnabled(boolean enable) {
    }

    public void setOperatorInfoEnabled(boolean enable) {
    }

    public void setAutoTrackEnabled(boolean enable) {
    }

    public void enableDeferredALink() {
    }

    public void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public void setEnablePlay(boolean enable) {
    }
}
