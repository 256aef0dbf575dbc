/*
 * Implements IKVStorage on Android SharedPreferences, using each domain as the name of its own
 * preferences file opened with MODE_MULTI_PROCESS. The typed get and put methods go through two
 * helpers: getValue chooses the SharedPreferences getter from a Class token, and putValue chooses
 * the Editor setter from the runtime type of the boxed value. Reads fall back to the caller's
 * default when no preferences object is returned or the stored value has another type. Writes use
 * apply(), which updates memory at once and writes to disk in the background.
 */
package ctrip.android.adlib.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.adlib.util.AdLogUtil;

import java.util.Set;

public class SPKVStorage implements IKVStorage {
    /**
     * Set by a package-private constructor, so only code in this package creates instances.
     */
    private final Context context;

    SPKVStorage(Context context) {
        this.context = context;
    }

    /**
     * Returns null only when no preferences object is obtained; the public getters treat null as
     * the default value.
     */
    private Object getValue(String domain, String key, Object defaultValue, Class<?> clz) {
        AppMethodBeat.i(48584);
        SharedPreferences sp = context.getSharedPreferences(domain, Context.MODE_MULTI_PROCESS);
        if (sp == null) {
            AppMethodBeat.o(48584);
            return null;
        }
        // Starting from the default means an exception, or a clz matching no branch, returns the
        // default.
        Object value = defaultValue;
        try {
            if (clz == String.class) {
                value = sp.getString(key, (String) defaultValue);
            } else if (clz == Integer.class) {
                value = sp.getInt(key, (Integer) defaultValue);
            } else if (clz == Boolean.class) {
                value = sp.getBoolean(key, (Boolean) defaultValue);
            } else if (clz == Float.class) {
                value = sp.getFloat(key, (Float) defaultValue);
            } else if (clz == Long.class) {
                value = sp.getLong(key, (Long) defaultValue);
            }
        } catch (Exception e) {
            AdLogUtil.e("SPKVStorage", "sp get value error " + e.getMessage());
        }
        AppMethodBeat.o(48584);
        return value;
    }

    private void putValue(String domain, String key, Object value) {
        AppMethodBeat.i(48551);
        SharedPreferences sp = context.getSharedPreferences(domain, Context.MODE_MULTI_PROCESS);
        if (sp == null) {
            AppMethodBeat.o(48551);
            return;
        }
        try {
            SharedPreferences.Editor editor = sp.edit();
            // Dispatch is by runtime type; a null or unsupported value matches no branch, so
            // apply() commits an empty edit and putString(domain, key, null) leaves any old value
            // in place.
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            }
            editor.apply();
        } catch (Exception e) {
            AdLogUtil.e("SPKVStorage", "sp put value error " + e.getMessage());
        }
        AppMethodBeat.o(48551);
    }

    @Override
    public void putString(String domain, String key, String value) {
        AppMethodBeat.i(48457);
        putValue(domain, key, value);
        AppMethodBeat.o(48457);
    }

    @Override
    public String getString(String domain, String key, String defaultValue) {
        AppMethodBeat.i(48452);
      // If the key is missing and defaultValue is null, value is null and the else branch returns
      // that same null.
      Object value = getValue(domain, key, defaultValue, String.class);
        if (value != null) {
            AppMethodBeat.o(48452);
            return (String) value;
        } else {
            AppMethodBeat.o(48452);
            return defaultValue;
        }
    }

    @Override
    public void putInt(String domain, String key, int value) {
        AppMethodBeat.i(48478);
        putValue(domain, key, value);
        AppMethodBeat.o(48478);
    }

    @Override
    public int getInt(String domain, String key, int defaultValue) {
        AppMethodBeat.i(48469);
        Object value = getValue(domain, key, defaultValue, Integer.class);
        if (value != null) {
            AppMethodBeat.o(48469);
            // Unboxing works because value is either the Integer from sp.getInt or the boxed
            // default.
            return (int) value;
        } else {
            AppMethodBeat.o(48469);
            return defaultValue;
        }
    }

    @Override
    public void putBoolean(String domain, String key, boolean value) {
        AppMethodBeat.i(48494);
        putValue(domain, key, value);
        AppMethodBeat.o(48494);
    }

    @Override
    public boolean getBoolean(String domain, String key, boolean defaultValue) {
        AppMethodBeat.i(48485);
        Object value = getValue(domain, key, defaultValue, Boolean.class);
        if (value != null) {
            AppMethodBeat.o(48485);
            return (boolean) value;
        } else {
            AppMethodBeat.o(48485);
            return defaultValue;
        }
    }

    @Override
    public void remove(String domain, String key) {
        AppMethodBeat.i(48502);
        SharedPreferences sp = context.getSharedPreferences(domain, Context.MODE_MULTI_PROCESS);
        // Removal is also applied asynchronously to disk; readers in this process see it at once.
        sp.edit().remove(key).apply();
        AppMethodBeat.o(48502);
    }

    @Override
    public void clear(String domain) {
        AppMethodBeat.i(48523);
        SharedPreferences sp = context.getSharedPreferences(domain, Context.MODE_MULTI_PROCESS);
        sp.edit().clear().apply();
        AppMethodBeat.o(48523);
    }

    @Override
    public Set<String> getAllKeys(String domain) {
        AppMethodBeat.i(48515);
        SharedPreferences sp = context.getSharedPreferences(domain, Context.MODE_MULTI_PROCESS);
        // No preferences, or no map from getAll(), gives null; ADKVStorage turns that into an
        // empty set.
        if (sp == null || sp.getAll() == null) {
            AppMethodBeat.o(48515);
            return null;
        }
        // Keys come from the map returned by getAll(), taken after the null check.
        Set<String> keySet = sp.getAll().keySet();
        AppMethodBeat.o(48515);
        return keySet;
    }
}
