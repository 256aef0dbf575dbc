/*
 * Process-wide key-value facade that forwards every call to one backing IKVStorage and keeps the
 * delegate's exceptions away from callers. The backing store is picked once, on the first
 * getInstance() call: the storage set on ADContextHolder if present, otherwise a
 * SharedPreferences-backed SPKVStorage built from the holder's context. Each operation catches any
 * Exception from the delegate and logs the domain and key; reads then return the caller's default
 * value, and writes fail silently.
 */
package ctrip.android.adlib.storage;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.adlib.util.ADContextHolder;
import ctrip.android.adlib.util.AdLogUtil;

import java.util.HashSet;
import java.util.Set;

public class ADKVStorage implements IKVStorage {

    private static final  String           TAG      = "ADKVStorage";
    /**
     * volatile so another thread cannot see a reference to a partly constructed instance under
     * double-checked locking.
     */
    private static volatile ADKVStorage    instance;
    /**
     * Fixed at construction; later changes to ADContextHolder.storage do not reach it.
     */
    private final           IKVStorage     realStorage;

    private ADKVStorage() {
        AppMethodBeat.i(48304);
        // Read only here, so a custom storage must be set on the holder before the first
        // getInstance() call to take effect.
        IKVStorage storage = ADContextHolder.storage;
        if (storage != null) {
            realStorage = storage;
        } else {
            // Falls back to SharedPreferences via the holder's context when no custom storage is
            // set.
            realStorage = new SPKVStorage(ADContextHolder.context);
        }
        AppMethodBeat.o(48304);
    }

    public static ADKVStorage getInstance() {
        AppMethodBeat.i(48310);
        // The second check inside the lock stops two threads that both passed the first check from
        // building two instances.
        if (instance == null) {
            synchronized (ADKVStorage.class) {
                if (instance == null) {
                    instance = new ADKVStorage();
                }
            }
        }
        AppMethodBeat.o(48310);
        return instance;
    }

    @Override
    public void putString(String domain, String key, String value) {
        AppMethodBeat.i(48344);
        try {
            realStorage.putString(domain, key, value);
        } catch (Exception e) {
            // The failure is only logged; the caller cannot tell that the write did not happen.
            AdLogUtil.e(TAG, "domain: " + domain + " putKey " + key + " error :" + e.getMessage());
        }
        AppMethodBeat.o(48344);
    }

    @Override
    public String getString(String domain, String key, String defaultValue) {
        AppMethodBeat.i(48332);
        try {
            String value = realStorage.getString(domain, key, defaultValue);
            AppMethodBeat.o(48332);
            return value;
        } catch (Exception e) {
            AdLogUtil.e(TAG, "domain: " + domain + " getKey " + key + " error :" + e.getMessage());
            AppMethodBeat.o(48332);
            return defaultValue;
        }
    }

    @Override
    public void putInt(String domain, String key, int value) {
        AppMethodBeat.i(48369);
        try {
            realStorage.putInt(domain, key, value);
        } catch (Exception e) {
            AdLogUtil.e(TAG, "domain: " + domain + " putKey " + key + " error :" + e.getMessage());
        }
        AppMethodBeat.o(48369);
    }

    @Override
    public int getInt(String domain, String key, int defaultValue) {
        AppMethodBeat.i(48356);
        try {
            int value = realStorage.getInt(domain, key, defaultValue);
            AppMethodBeat.o(48356);
            return value;
        } catch (Exception e) {
            AdLogUtil.e(TAG, "domain: " + domain + " getKey " + key + " error :" + e.getMessage());
            AppMethodBeat.o(48356);
            return defaultValue;
        }
    }

    @Override
    public void putBoolean(String domain, String key, boolean value) {
        AppMethodBeat.i(48392);
        try {
            realStorage.putBoolean(domain, key, value);
        } catch (Exception e) {
            AdLogUtil.e(TAG, "domain: " + domain + " putKey " + key + " error :" + e.getMessage());
        }
        AppMethodBeat.o(48392);
    }

    @Override
    public void clear(String domain) {
        AppMethodBeat.i(48430);
        try {
            realStorage.clear(domain);
        } catch (Exception e) {
            AdLogUtil.e(TAG, "domain: " + domain + " clear  error :" + e.getMessage());
        }
        AppMethodBeat.o(48430);
    }

    @Override
    public Set<String> getAllKeys(String domain) {
        AppMethodBeat.i(48417);
        Set<String> allKeys = null;
        try {
            allKeys = realStorage.getAllKeys(domain);
        } catch (Exception e) {
            AdLogUtil.e(TAG, "domain: " + domain + " getAllKeys  error :" + e.getMessage());
        }
        // A null result or a failure becomes an empty HashSet, so callers never receive null.
        if (allKeys == null) {
            allKeys = new HashSet<>();
        }
        AppMethodBeat.o(48417);
        return allKeys;
    }

    @Override
    public boolean getBoolean(String domain, String key, boolean defaultValue) {
        AppMethodBeat.i(48381);
        try {
            boolean value = realStorage.getBoolean(domain, key, defaultValue);
            AppMethodBeat.o(48381);
            return value;
        } catch (Exception e) {
            AdLogUtil.e(TAG, "domain: " + domain + " getKey " + key + " error :" + e.getMessage());
            AppMethodBeat.o(48381);
            return defaultValue;
        }
    }

    @Override
    public void remove(String domain, String key) {
        AppMethodBeat.i(48404);
        try {
            realStorage.remove(domain, key);
        } catch (Exception e) {
            AdLogUtil.e(TAG, "domain: " + domain + " removeKey " + key + " error :" + e.getMessage());
        }
        AppMethodBeat.o(48404);
    }

    /**
     * Callers using this reference directly get no exception catching or logging.
     */
    public IKVStorage getRealStorage() {
        return realStorage;
    }

}
