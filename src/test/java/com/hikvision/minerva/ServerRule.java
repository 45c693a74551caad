package com.hikvision.minerva;

import com.hikvision.minerva.server.MinervaServer;

import org.junit.rules.ExternalResource;

/**
 * Runs the replacement server (stubs/com/hikvision/minerva/server) for one test and points the app
 * at it through the setting minerva.server.
 */
public class ServerRule extends ExternalResource {
    private MinervaServer server;

    @Override
    protected void before() throws Throwable {
        server = new MinervaServer();
        System.setProperty("minerva.server", server.start());
    }

    @Override
    protected void after() {
        System.clearProperty("minerva.server");
        server.stop();
    }

    public MinervaServer server() {
        return server;
    }
}
