package ctrip.android.apkchannelreader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The channel the package was built for, read from the manifest's meta-data (the entries channel,
 * channelName, channelId, channelCode and version).
 */
public class CtripChannelReader {

    /**
     * The channel entries, or null when the package has none.
     */
    public static Map<String, String> getChannelInfoMap(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return null;
            }
            Map<String, String> channel = new HashMap<>();
            for (String key : new String[]{"channel", "channelName", "channelId", "channelCode", "version"}) {
                if (metaData.containsKey(key)) {
                    channel.put(key, String.valueOf(metaData.get(key)));
                }
            }
            return channel.isEmpty() ? null : channel;
        } catch (Exception e) {
            return null;
        }
    }
}
