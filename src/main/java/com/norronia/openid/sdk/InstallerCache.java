package com.norronia.openid.sdk;

/**
 * Process-wide cache of the installer package name: null until looked up, "" when unknown.
 */
public final class InstallerCache {
    public static String installerPackage;
}
