/*
 * Keeps up to maxSize values in an LRU cache and gives each entry its own lifetime, stored beside
 * it as the insert time and a lifetime in milliseconds. Reads check that lifetime first and drop
 * an expired entry on the spot, so get returns null for both missing and expired keys. When the
 * cache is nearly full, put first clears a few expired entries before the LRU policy evicts live
 * ones. Each public method is synchronized on the instance.
 */
package ctrip.foundation.cache;

import androidx.collection.LruCache;
import androidx.core.util.Pair;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimedCache<K, V> {
    /**
     * Every removal from this cache, whether by eviction, replacement or remove, runs
     * entryRemoved, which also deletes the key's time record.
     */
    private LruCache mLruCache;
    /**
     * Maps each key to (insert time, lifetime), both in milliseconds; a lifetime of -1 means the
     * entry never expires.
     */
    private Map<K, Pair<Long, Long>> mTimeMap;
    private long mExpiryTimeInMillis;
    private int maxSize;
    private int cleanCountWhenFull = 10;

    public TimedCache(final int maxSize, long expiryTimeInMillis) {
        AppMethodBeat.i(9753);
        this.maxSize = maxSize;
        this.mExpiryTimeInMillis = expiryTimeInMillis;
        mLruCache = new LruCache<K, V>(maxSize) {
            @Override
            protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
                AppMethodBeat.i(9737);
                super.entryRemoved(evicted, key, oldValue, newValue);
                mTimeMap.remove(key);
                AppMethodBeat.o(9737);
            }
        };

        mTimeMap = new ConcurrentHashMap<>();
        this.mExpiryTimeInMillis = expiryTimeInMillis;
        AppMethodBeat.o(9753);
    }

    public synchronized void clear() {
        AppMethodBeat.i(9954);
        mLruCache.evictAll();
        mTimeMap.clear();
        AppMethodBeat.o(9954);
    }

    private synchronized int cleanExpired(int cleanCount) {
        int result = 0;
        AppMethodBeat.i(9945);
        for (K key : mTimeMap.keySet()) {
            if (!isValidKey(key)) {
                remove(key);
                result++;
            }
            if (result >= cleanCount) {
                AppMethodBeat.o(9945);
                return result;
            }
        }

        AppMethodBeat.o(9945);
        return result;
    }

    public synchronized V get(K key) {
        AppMethodBeat.i(9757);
        V value = getIfNotExpired(key);
        AppMethodBeat.o(9757);
        return value;
    }

    private synchronized V getIfNotExpired(K key) {
        AppMethodBeat.i(9787);
        if (isValidKey(key)) {
            V cacheObj = (V) mLruCache.get(key);
            AppMethodBeat.o(9787);
            return cacheObj;
        } else {
            remove(key);
        }

        AppMethodBeat.o(9787);
        return null;
    }

    private boolean isValidKey(K key) {
        AppMethodBeat.i(9784);
        Pair<Long, Long> pair = mTimeMap.get(key);
        if (pair != null) {
            Long start = pair.first;
            Long end = pair.second;
            // For an entry put at 1000 with lifetime 500, a check at 1499 passes and one at 1500
            // fails; a key with no time record is never valid.
            if (end == -1 || (System.currentTimeMillis() - start < end)) {
                AppMethodBeat.o(9784);
                return true;
            }
        }
        AppMethodBeat.o(9784);
        return false;
    }

    public synchronized Pair<Long, Long> getCacheTime(K key) {
        AppMethodBeat.i(9761);
        Pair<Long, Long> time = mTimeMap.get(key);
        AppMethodBeat.o(9761);
        return time;
    }

    public synchronized void put(K key, V value) {
        AppMethodBeat.i(9765);
        put(key, value, mExpiryTimeInMillis);
        AppMethodBeat.o(9765);
    }

    public synchronized void remove(K key) {
        AppMethodBeat.i(9951);
        if (key != null) {
            mLruCache.remove(key);
            mTimeMap.remove(key);
        }
        AppMethodBeat.o(9951);
    }

    public synchronized void put(K key, V value, long chaceTime) {
        AppMethodBeat.i(9776);
        if (key != null && value != null && chaceTime >= -1) {
            // With maxSize 100, reaching 99 entries first sweeps out up to 10 expired entries, so
            // LRU eviction has less need to drop live ones.
            if (mLruCache.size() >= maxSize - 1) {
                cleanExpired(cleanCountWhenFull);
            }
            // The value goes in before its time record because replacing an existing key runs
            // entryRemoved, which deletes the old record; the reverse order would leave the key
            // with no record.
            mLruCache.put(key, value);
            mTimeMap.put(key, new Pair<>(System.currentTimeMillis(), chaceTime));
        }
        AppMethodBeat.o(9776);
    }

}
