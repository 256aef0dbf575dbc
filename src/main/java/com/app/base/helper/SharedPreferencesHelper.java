/*
 * Reads and writes small values in one private preferences file, looked up again on each call.
 * Typed getters and setters pass straight through, and commitData picks the typed put from the
 * value's runtime class. setObject Java-serializes an object to bytes, encodes them as Base64 text
 * and stores that as a string, and getObject reverses both steps. All writes use apply(), so a
 * read straight after a write sees the new value.
 */
package com.app.base.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.app.base.utils.ExecutorTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import ctrip.foundation.FoundationContextHolder;

/**
 * Small values kept across launches in one preferences file. Objects are stored Java-serialized
 * (so they must be Serializable) as Base64 text.
 */
public class SharedPreferencesHelper {

    /**
     * Every method reads and writes this one file, so renaming it leaves values already saved
     * under the old name unread.
     */
    private static final String FILE_NAME = "zt_shared_prefs";

    private static SharedPreferences prefs() {
        return FoundationContextHolder.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void setLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** Stores by the value's type: Boolean, Integer, Long, Float, String; anything else as text. */
    public static void commitData(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString text, e.g. a Double 2.5 becomes "2.5" and
            // must be read back with getString. A null value passes null, which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /** Stores a Serializable object; null removes the key. */
    public static void setObject(String key, Object value) {
        // Null cannot be serialized, so the key is removed and a later getObject returns null.
        if (value == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A value that is not Serializable fails this cast, and the catch below leaves the
            // stored value unchanged.
            out.writeObject((Serializable) value);
            out.close();
            // NO_WRAP keeps the text on one line, and getObject decodes with the same flag.
            setString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** setObject on a background thread. */
    public static void setObjectAsync(final String key, final Object value) {
        ExecutorTool.execute(new Runnable() {
            @Override
            public void run() {
                setObject(key, value);
            }
        });
    }

    /** The object stored by setObject, or null when missing or unreadable. */
    public static Object getObject(String key) {
        String text = getString(key, null);
        // Both a missing key and empty text count as nothing stored.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Text that did not come from setObject fails in the Base64 decode or the stream
            // header check, and then getObject returns null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
