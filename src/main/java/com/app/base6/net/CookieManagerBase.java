/*
 * Turns a host's cookies into a Cookie request header. getCookies supplies the cookies, and
 * getCookieHeader joins each one as name=value with "; " in between, so a=1 and b=2 give "a=1;
 * b=2". Domain, path and expiry are left out of the header.
 */
package com.app.base6.net;

import java.util.List;

/**
 * 管理cookie的请求器基类：请求前取出该host的cookie拼成Cookie请求头
 */
public abstract class CookieManagerBase implements HttpRequester {

    public abstract HttpContext getHttpContext();

    /**
     * 该host下的cookie拼成的Cookie头，没有cookie时返回null
     */
    public String getCookieHeader(String host) {
        List<Cookie> cookies = getCookies(host);
        if (cookies == null || cookies.isEmpty()) {
            return null;
        }
        StringBuilder header = new StringBuilder();
        for (Cookie cookie : cookies) {
            if (header.length() > 0) {
                header.append("; ");
            }
            header.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        return header.toString();
    }
}
