// Stand-in for Walle (APK channel reader): the channel info (channel plus extra values).
package com.meituan.android.walle;

import java.util.Map;

public class c {
    private final String channel;
    private final Map<String, String> extraInfo;

    public c(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String a() {
        return channel;
    }

    public Map<String, String> b() {
        return extraInfo;
    }
}
