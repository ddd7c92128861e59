package com.norronia.report.sdk;

public abstract class XHReportSdk {

    @SuppressWarnings("SpellCheckingInspection")
    public static void reportEvent(String eventName) {
        // Events are sent only from the process DeviceUtils2 accepts. A null config passes null as
        // the key.
        boolean b = DeviceUtils2.isMainProcess(ReportSdkCore.application,
                ReportSdkCore.config == null ? null : ReportSdkCore.config.appKey);
        if (b) {
            ReportSdkCore.reportEvent(eventName, null, false);
        }
    }

    public enum PaymentCurrency {
        CNY, USD
    }
}
