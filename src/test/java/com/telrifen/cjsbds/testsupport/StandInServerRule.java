package com.telrifen.cjsbds.testsupport;

import org.junit.rules.ExternalResource;

import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Paths;

import stubs.server.StandInServer;

/**
 * The stand-in server (stubs/server) on ports 443 and 80 for each test of a class:
 * {@code @Rule public final StandInServerRule server = new StandInServerRule();}
 * It starts before the test's @Before methods and stops after its @After methods.
 */
public final class StandInServerRule extends ExternalResource {
    private static final long WAIT_MILLIS = 30_000;
    private StandInServer server;

    /** The running server (its requests list). */
    public StandInServer get() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        // The ports are the machine's: wait briefly while the previous test's server still holds them.
        long deadline = System.currentTimeMillis() + WAIT_MILLIS;
        while (true) {
            try {
                // both ports first: a start that binds 443 and then fails on 80 would keep 443
                free(443);
                free(80);
                server = StandInServer.start(Paths.get("").toAbsolutePath(), 443, 80);
                return;
            } catch (BindException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(250);
            }
        }
    }

    @Override
    protected void after() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    private static void free(int port) throws Exception {
        new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1")).close();
    }
}
