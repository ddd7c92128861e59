package com.telrifen.cjsbds.testsupport;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.nio.file.Paths;

import stubs.server.StandInServer;

/**
 * Makes the stand-in server's trust store (the tests' javax.net.ssl.trustStore) before the first
 * test, so that tests which start no server find it too, whatever order they run in.
 */
public final class TrustStoreListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StandInServer.sslContext(Paths.get("").toAbsolutePath());
    }
}
