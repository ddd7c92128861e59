/*
 * Initialises the BDConvert library on the thread it is posted to, when the library is present and
 * ReportSdk.config has enableLog set. Each unmet condition is logged on its own, and init runs
 * only when both hold.
 */
package report;

import android.app.Application;

import app.tasks.StringUtils;

import com.bytedance.ads.convert.BDConvert;

import convert.MessageReadEvent;
import logging.StringBuilderFactory;

/**
 * 初始化巨量商业化sdk
 */
public final class BDConvertInitTask implements Runnable {
    public final AppLogLoader loader;

    public BDConvertInitTask(AppLogLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        boolean bdReady = AppLogLoader.bdConvertReady;
        if (!bdReady) {
            StringBuilderFactory.logWithTag("AppLogLoader.startBDConvert", "BDConvert not implementation. ignore");
        }
        ReportConfig config = ReportSdk.config;
        // A null config counts as disabled.
        boolean enabled = config != null && config.enableLog;
        if (!enabled) {
            StringBuilderFactory.logWithTag("AppLogLoader.startBDConvert", "AppLog and BDConvert not enable. ignore");
        }
        if (AppLogLoader.bdConvertReady && enabled) {
            MessageReadEvent converConfig = new MessageReadEvent();
            converConfig.monitorSwitch = true;
            // enable follows ReportSdk.isEnabled, the same setting initAppLog passes to AppLog's
            // log switch.
            converConfig.enable = ReportSdk.isEnabled();
            converConfig.fdpaScene = true;
            converConfig.hotFix = true;
            converConfig.encrypt = new StringUtils();
            BDConvert instance = BDConvert.INSTANCE;
            Application appContext = ReportSdk.appContext;
            instance.init(appContext, converConfig);
            StringBuilderFactory.log("AppLogLoader.startBDConvert 初始化巨量商业化sdk结束");
        }
    }
}
