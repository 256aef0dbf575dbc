/*
 * Stores cookies under a host key, with hosts kept in insertion order and at most one cookie per
 * name under each host. Every public method is synchronized on the instance, so adds, reads and
 * removals never interleave. Lookup goes only by the key given here; a cookie's own domain and
 * path are never consulted.
 */
package com.app.base6.net;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 按host保存的cookie；host可以是域名，也可以是完整url
 */
public class HttpContext {
    private final Map<String, List<Cookie>> cookies = new LinkedHashMap<>();

    /**
     * A value containing "://" is read as a url and reduced to its host; anything else is taken as
     * the host itself.
     */
    private static String hostOf(String host) throws MalformedURLException {
        return host.contains("://") ? new URL(host).getHost() : host;
    }

    /**
     * Adding and reading fall back to the raw string when the url cannot be parsed, while both
     * removals use hostOf and throw MalformedURLException instead.
     */
    private static String hostOrSelf(String host) {
        try {
            return hostOf(host);
        } catch (MalformedURLException e) {
            return host;
        }
    }

    /**
     * 添加Set-Cookie头中的cookie，同名的替换旧值
     */
    public synchronized void addCookie(String host, String setCookie) {
        for (Cookie cookie : Cookie.parse(setCookie)) {
            addCookie(host, cookie);
        }
    }

    public synchronized void addCookie(String host, Cookie cookie) {
        List<Cookie> list = cookies.get(hostOrSelf(host));
        if (list == null) {
            list = new ArrayList<>();
            cookies.put(hostOrSelf(host), list);
        }
        for (Iterator<Cookie> it = list.iterator(); it.hasNext(); ) {
            if (it.next().getName().equals(cookie.getName())) {
                it.remove();
            }
        }
        // The stored same-name cookie is removed first. An already expired cookie, such as one
        // with Max-Age 0, therefore deletes the stored one without replacing it.
        if (!cookie.isExpired()) {
            list.add(cookie);
        }
    }

    /**
     * 该host下未过期的cookie
     */
    public synchronized List<Cookie> getCookies(String host) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> list = cookies.get(hostOrSelf(host));
        if (list != null) {
            for (Cookie cookie : list) {
                // Expired cookies are filtered out when read but stay stored until replaced or
                // removed.
                if (!cookie.isExpired()) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    public synchronized void removeCookie(String host, String key) throws MalformedURLException {
        List<Cookie> list = cookies.get(hostOf(host));
        if (list != null) {
            for (Iterator<Cookie> it = list.iterator(); it.hasNext(); ) {
                if (it.next().getName().equals(key)) {
                    it.remove();
                }
            }
        }
    }

    public synchronized void removeCookie(String host) throws MalformedURLException {
        cookies.remove(hostOf(host));
    }

    public synchronized void clearCookie() {
        cookies.clear();
    }
}
