// Stand-in for the renamed mini-app SDK: bridge.JsBridgeRegistry, the table of JS API handlers by name.
package com.sylara.dxmpay.miniapp.bridge;

import java.util.HashMap;
import java.util.Map;

public final class JsBridgeRegistry {
    private static final Map<String, Object> HANDLERS = new HashMap<>();

    private JsBridgeRegistry() {
    }

    public static synchronized void register(String name, Object handler) {
        HANDLERS.put(name, handler);
    }
}
