// Stand-in for Walle (APK channel reader): the channel reader; the channel block holds a JSON object whose "channel" key is the channel.
package com.meituan.android.walle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class d {
    static final int APK_CHANNEL_BLOCK_ID = 0x71777777;
    static final String CHANNEL_KEY = "channel";

    private d() {
    }

    public static c a(File apkFile) {
        Map<String, String> result = b(apkFile);
        if (result == null) {
            return null;
        }
        String channel = result.remove(CHANNEL_KEY);
        return new c(channel, result);
    }

    public static Map<String, String> b(File apkFile) {
        String raw = f.d(apkFile, APK_CHANNEL_BLOCK_ID);
        if (raw == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(raw);
            Map<String, String> result = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.put(key, json.getString(key));
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
