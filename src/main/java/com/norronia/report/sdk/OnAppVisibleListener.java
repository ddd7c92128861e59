package com.norronia.report.sdk;

/**
 * Notified when the app switches between foreground and background.
 */
public interface OnAppVisibleListener {
}
