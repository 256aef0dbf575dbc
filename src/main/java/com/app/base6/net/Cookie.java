/*
 * Holds one cookie parsed from a Set-Cookie header, with expiryTime as an absolute time in
 * milliseconds. parse turns each cookie's relative max-age into that absolute time, and isExpired
 * compares it with the clock. HttpContext uses this to drop cookies once they run out.
 */
package com.app.base6.net;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个cookie：名称、值、所属域名、路径和过期时间（-1表示随会话结束）
 */
public class Cookie {
    private final String name;
    private final String value;
    private String domain;
    private String path;
    private long expiryTime = -1;

    public Cookie(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * 解析Set-Cookie头的值，无法解析时返回空列表
     */
    public static List<Cookie> parse(String header) {
        List<Cookie> cookies = new ArrayList<>();
        try {
            for (HttpCookie httpCookie : HttpCookie.parse(header)) {
                Cookie cookie = new Cookie(httpCookie.getName(), httpCookie.getValue());
                cookie.domain = httpCookie.getDomain();
                cookie.path = httpCookie.getPath();
                // Max-Age is given in seconds, so max-age 3600 parsed at time T expires at T +
                // 3,600,000 ms. Max-Age 0 sets expiryTime to now, so the cookie is already
                // expired.
                if (httpCookie.getMaxAge() >= 0) {
                    cookie.expiryTime = System.currentTimeMillis() + httpCookie.getMaxAge() * 1000;
                }
                cookies.add(cookie);
            }
        } catch (IllegalArgumentException e) {
            // not a cookie header
        }
        return cookies;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isExpired() {
        return expiryTime >= 0 && expiryTime <= System.currentTimeMillis();
    }
}
