/*
 * Answers privacy lookups by passing OAID and vendor id reads to XHOpenIDSdk with the application
 * stored in ReportSdkCore.
 */
package com.norronia.report.sdk;

import com.norronia.openid.sdk.XHOpenIDSdk;

public class DefaultPrivacyProvider implements PrivacyProvider {

    @Override
    public final String getOaid() {
        return XHOpenIDSdk.getOaid(ReportSdkCore.application);
    }

    @Override
    public final String getVendorId() {
        return XHOpenIDSdk.getVendorId(ReportSdkCore.application);
    }
}
