/*
 * Stores string values per domain either in a process-wide map (memory-only) or in one
 * SharedPreferences file per domain, where each value is saved as JSON holding the value and an
 * absolute expiry time in milliseconds. get checks memory first, so a persistent write drops any
 * memory copy under the same key. get, remove and multiRemove touch both stores, and reads drop
 * entries found expired. The async methods do the same work on a background thread, and
 * getAllKeysAsync reports back on the UI thread.
 */
package ctrip.android.basebusiness.db;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Key-value storage by domain where each value may expire. expires is in seconds; zero or less
 * keeps the value until it is removed. A value kept "memory only" lives until the process ends.
 */
public class CTStorage {
    private static final CTStorage instance = new CTStorage();
    /**
     * Domain to key to a two-element array: the value, and its expiry time in milliseconds as a
     * string, where "0" means it never expires.
     */
    private final Map<String, Map<String, String[]>> memory = new ConcurrentHashMap<>();

    public interface AllKeysCallback {
        /**
         * The domain mapped to its keys and values.
         */
        void onResult(Map<String, Map<String, String>> keysMap);
    }

    public static CTStorage getInstance() {
        return instance;
    }

    private SharedPreferences prefs(String domain) {
        // Each domain gets its own private preferences file, for example domain "user" maps to
        // file "ctstorage_user".
        return FoundationContextHolder.getContext().getSharedPreferences("ctstorage_" + domain, Context.MODE_PRIVATE);
    }

    private static long expireAt(long expires) {
        // Turns seconds from now into an absolute time in milliseconds, or 0 for no expiry:
        // expires 60 at time T gives T + 60000, while expires 0 or -5 gives 0.
        return expires > 0 ? System.currentTimeMillis() + expires * 1000L : 0L;
    }

    public boolean set(String domain, String key, String value, long expires) {
        return set(domain, key, value, expires, false, false);
    }

    private boolean set(String domain, String key, String value, long expires, boolean isSecret, boolean memoryOnly) {
        if (domain == null || key == null) {
            return false;
        }
        long at = expireAt(expires);
        if (memoryOnly) {
            Map<String, String[]> values;
            // The check-and-create is locked so two threads adding the first key of a domain share
            // one inner map rather than one replacing the other's.
            synchronized (memory) {
                values = memory.get(domain);
                if (values == null) {
                    values = new ConcurrentHashMap<>();
                    memory.put(domain, values);
                }
            }
            values.put(key, new String[]{value, String.valueOf(at)});
            return true;
        }
        // Without this removal, get would keep returning the older memory-only copy ahead of the
        // newly persisted value.
        Map<String, String[]> cached = memory.get(domain);
        if (cached != null) {
            cached.remove(key);
        }
        try {
            JSONObject item = new JSONObject();
            item.put("value", value);
            item.put("expireAt", at);
            // commit writes synchronously and returns whether the write succeeded, which becomes
            // this method's result.
            return prefs(domain).edit().putString(key, item.toString()).commit();
        } catch (Exception e) {
            return false;
        }
    }

    public void setAsync(final String domain, final String key, final String value, final long expires, final boolean isSecret, final boolean memoryOnly) {
        ThreadUtils.runOnBackgroundThread(() -> set(domain, key, value, expires, isSecret, memoryOnly));
    }

    public String get(String domain, String key, String defaultValue) {
        return get(domain, key, defaultValue, false);
    }

    /**
     * The value, or defaultValue when there is none or it has expired (an expired one is removed).
     */
    public String get(String domain, String key, String defaultValue, boolean isSecret) {
        if (domain == null || key == null) {
            return defaultValue;
        }
        Map<String, String[]> values = memory.get(domain);
        String[] inMemory = values == null ? null : values.get(key);
        if (inMemory != null) {
            long at = Long.parseLong(inMemory[1]);
            // A stored time of 0 never expires; any other time earlier than now counts as expired,
            // and the entry is dropped on this read.
            if (at > 0 && at < System.currentTimeMillis()) {
                values.remove(key);
                return defaultValue;
            }
            return inMemory[0];
        }
        String saved = prefs(domain).getString(key, null);
        if (saved == null) {
            return defaultValue;
        }
        try {
            JSONObject item = new JSONObject(saved);
            long at = item.optLong("expireAt", 0L);
            if (at > 0 && at < System.currentTimeMillis()) {
                remove(domain, key);
                return defaultValue;
            }
            // JSONObject.put leaves the key out when the value is null, so a stored null comes
            // back as the default.
            return item.isNull("value") ? defaultValue : item.optString("value");
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public boolean remove(String domain, String key) {
        Map<String, String[]> values = memory.get(domain);
        if (values != null) {
            values.remove(key);
        }
        return prefs(domain).edit().remove(key).commit();
    }

    public void multiRemove(List<String> keys, String domain) {
        SharedPreferences.Editor editor = prefs(domain).edit();
        Map<String, String[]> values = memory.get(domain);
        for (String key : keys) {
            editor.remove(key);
            if (values != null) {
                values.remove(key);
            }
        }
        // All listed keys are removed from the file in a single commit.
        editor.commit();
    }

    public void getAllKeysAsync(final String domain, final AllKeysCallback callback) {
        ThreadUtils.runOnBackgroundThread(() -> {
            Map<String, String> entries = new HashMap<>();
            // Reading each key through get drops entries that have expired, so they are not
            // reported.
            for (String key : prefs(domain).getAll().keySet()) {
                String value = get(domain, key, null);
                if (value != null) {
                    entries.put(key, value);
                }
            }
            Map<String, String[]> values = memory.get(domain);
            if (values != null) {
                // Memory-only keys are added afterwards and replace a persistent value under the
                // same key.
                for (String key : values.keySet()) {
                    entries.put(key, get(domain, key, null));
                }
            }
            Map<String, Map<String, String>> result = new HashMap<>();
            result.put(domain, entries);
            // The callback runs on the UI thread with a map holding just this one domain.
            ThreadUtils.runOnUiThread(() -> callback.onResult(result));
        });
    }
}
