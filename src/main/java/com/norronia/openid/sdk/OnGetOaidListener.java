package com.norronia.openid.sdk;

public interface OnGetOaidListener {
    /** The id read, or null when no vendor service gave one. */
    void onGetOaid(String oaid);
}
