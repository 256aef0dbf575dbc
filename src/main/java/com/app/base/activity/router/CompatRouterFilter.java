package com.app.base.activity.router;

import java.util.HashMap;
import java.util.Map;

/**
 * Paths of old app versions that now live elsewhere, old path to new. This build knows no moved
 * paths.
 */
public class CompatRouterFilter {

    public static Map<String, String> getOldUriPathMap() {
        return new HashMap<>();
    }
}
