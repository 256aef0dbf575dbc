/*
 * Small stateless helpers for the downloader. md5 hashes a string and getFileMD5String hashes a
 * file, both printing lower-case hex. Long arrays go to and from JSON text, and bad input decodes
 * to an empty array. The Wi-Fi check and the log map read only what they are given.
 */
package ctrip.business.filedownloader.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the downloader: emptiness, digests, range arrays as JSON, and the network type.
 */
public class Utils {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Two lower-case hex digits per byte; masking with 0xff stops negative bytes from
     * sign-extending, so byte -1 prints "ff".
     */
    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    public static String md5(String value) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8")));
        } catch (Exception e) {
            // If MD5 or UTF-8 is unavailable, it falls back to the decimal String hashCode, which
            // is neither hex nor 32 characters long.
            return String.valueOf(value.hashCode());
        }
    }

    /**
     * The file's MD5 in lower-case hex, or null when it cannot be read.
     */
    public static String getFileMD5String(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Hashes in 8 KB chunks, so a large file is never loaded whole.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return hex(digest.digest());
        } catch (Exception e) {
            // A missing or unreadable file gives null instead of throwing.
            return null;
        }
    }

    public static String encodeJsonFromLongArray(long[] values) {
        JSONArray array = new JSONArray();
        // A null array encodes as "[]".
        if (values != null) {
            for (long value : values) {
                array.put(value);
            }
        }
        return array.toString();
    }

    public static long[] decodeLongArrayFromJson(String json) {
        try {
            JSONArray array = new JSONArray(json);
            long[] values = new long[array.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = array.getLong(i);
            }
            return values;
        } catch (Exception e) {
            // Malformed JSON, or an element that cannot be read as a long, gives an empty array,
            // just as "[]" does.
            return new long[0];
        }
    }

    public static boolean isWifiConnect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // True only for an active, connected Wi-Fi network; a missing ConnectivityManager or no
        // active network counts as not Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The fields every download log record carries.
     */
    public static Map<String, Object> getActionLogExtraMap(boolean wifiOnly, String url) {
        // A new mutable map on each call, so callers can add their own fields.
        Map<String, Object> map = new HashMap<>();
        map.put("wifiOnly", wifiOnly);
        map.put("url", url);
        return map;
    }
}
