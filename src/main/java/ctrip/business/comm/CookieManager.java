package ctrip.business.comm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ctrip.business.model.header.Extention;

/**
 * The cookies sent in the header of business (SOTP) requests, kept in memory for the life of the
 * process; setting a key again replaces it. A cookie is set for a list of domains or of service
 * codes; as no request of this client reaches a server, the lists are not kept.
 */
public class CookieManager {
    private static final CookieManager instance = new CookieManager();

    private final Map<String, String> cookies = new LinkedHashMap<>();

    public static CookieManager getInstance() {
        return instance;
    }

    public synchronized void setCookieForDomainList(String key, String value, List<String> domainList) {
        cookies.put(key, value);
    }

    public synchronized void setCookieForServiceCodeList(String key, String value, List<String> serviceCodeList) {
        cookies.put(key, value);
    }

    /**
     * The value of the cookie, or null when none is set under the key.
     */
    public synchronized String getCookieValue(String key) {
        return cookies.get(key);
    }

    public synchronized void removeCookie(String key) {
        cookies.remove(key);
    }

    /**
     * Every cookie as a header entry, in the order they were first set.
     */
    public synchronized List<Extention> getAllCookies() {
        List<Extention> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            list.add(new Extention(entry.getKey(), entry.getValue()));
        }
        return list;
    }
}
