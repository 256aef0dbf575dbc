package ctrip.business.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;

/**
 * Business answers kept in memory under the key of their request, until they expire or are
 * removed.
 */
public class DefaultMemCachePolicy {
    private final Map<String, Entry> cache = new ConcurrentHashMap<>();

    private static class Entry {
        final BusinessResponseEntity response;
        final long expireAt;

        Entry(BusinessResponseEntity response, long expireAt) {
            this.response = response;
            this.expireAt = expireAt;
        }
    }

    /**
     * The key of a request: the one its cache settings name, else its bean's class and content.
     * Null for a request without a bean, or whose bean cannot be written out.
     */
    public static String cacheKeyWrap(BusinessRequestEntity request) {
        if (request == null || request.getRequestBean() == null) {
            return null;
        }
        String cacheKey = request.getCacheConfig().cacheKey;
        if (!TextUtils.isEmpty(cacheKey)) {
            return cacheKey;
        }
        try {
            return request.getRequestBean().getClass().getName() + ":" + JSON.toJSONString(request.getRequestBean());
        } catch (Exception e) {
            return null;
        }
    }

    public void putCache(String cacheKey, BusinessResponseEntity response, long expireTime) {
        if (!TextUtils.isEmpty(cacheKey) && response != null) {
            cache.put(cacheKey, new Entry(response, System.currentTimeMillis() + expireTime));
        }
    }

    /**
     * The kept answer, or null when there is none or it has expired.
     */
    public BusinessResponseEntity getCache(String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }
        Entry entry = cache.get(cacheKey);
        if (entry == null) {
            return null;
        }
        if (entry.expireAt < System.currentTimeMillis()) {
            cache.remove(cacheKey);
            return null;
        }
        return entry.response;
    }

    public void removeCache(String cacheKey) {
        if (!TextUtils.isEmpty(cacheKey)) {
            cache.remove(cacheKey);
        }
    }
}
