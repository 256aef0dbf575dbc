// Stand-in for the Getui GS (user data) SDK: util.MetaDataReader, reads a manifest meta-data value as text.
package com.getui.gs.util;

import android.content.pm.ApplicationInfo;

public final class MetaDataReader {
    private MetaDataReader() {
    }

    public static String getMetaData(ApplicationInfo ai, String key) {
        if (ai == null || ai.metaData == null) {
            return null;
        }
        Object value = ai.metaData.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
