package com.norronia.report.sdk;

/**
 * Supplies the device ids the SDK may send; the app can replace the default through
 * XHReportConfig.privacyProvider.
 */
public interface PrivacyProvider {
    String getOaid();

    String getVendorId();

    /** The operator code sent as opcode; none by default. */
    default String getOpcode() {
        return "";
    }

    /** The id that a_code is derived from: the vendor id by default. */
    default String getRawACode() {
        return getVendorId();
    }
}
