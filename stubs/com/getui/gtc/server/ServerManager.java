// Stand-in for the Getui GTC base SDK: server.ServerManager, the table of built-in server addresses.
package com.getui.gtc.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ServerManager {
    private static final Map<String, List<String>> BUILD_IN_SERVERS = new HashMap<>();

    private ServerManager() {
    }

    public static synchronized void addBuildInServerMap(Map<String, List<String>> servers) {
        BUILD_IN_SERVERS.putAll(servers);
    }
}
