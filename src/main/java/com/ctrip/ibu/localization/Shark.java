package com.ctrip.ibu.localization;

/**
 * Localized strings by app id and key. No translation package ships with this build, so a key
 * answers itself, which callers take as "use the default text".
 */
public class Shark {

    public static String getStringWithAppid(String appId, String key) {
        return key;
    }
}
