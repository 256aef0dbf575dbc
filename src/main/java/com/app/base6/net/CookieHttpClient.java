/*
 * Keeps cookies per host in a shared HttpContext and gives subclasses helpers to read a response:
 * the status code (retried once on IOException), the body (error stream from 400 up, otherwise
 * gunzipped when the server says gzip) and the Set-Cookie header values. All cookie add, remove,
 * clear and get methods delegate to the httpContext field, so setHttpContext switches every later
 * cookie call to the new store. Every method except the plain getter and setter first asks the
 * patch proxy, and when it reports the call as supported its result replaces the whole method
 * body.
 */
package com.app.base6.net;

import com.app.base.utils.SYLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * 用于处理Cookie信息的HTTP客户端
 */
public abstract class CookieHttpClient extends CookieManagerBase {

    /** 热修复补丁入口 */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** cookie相关信息 */
    protected HttpContext httpContext = new HttpContext();

    /**
     * 直接返回连接的InputStream，gzip编码时自动解压，供内部实现方法调用
     */
    private InputStream getResponseStream(HttpURLConnection connection) throws IOException {
        // When a patch takes this method, its result is returned and nothing below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{connection}, this, changeQuickRedirect, false, 13633,
                new Class[]{HttpURLConnection.class}, InputStream.class);
        if (result.isSupported) {
            return (InputStream) result.result;
        }

    	String content_encode = connection.getContentEncoding();
    	// The encoding header may be absent, so null is checked first, and the value is lowercased
    	// so "GZIP" or "Gzip" also match; any other encoding, such as deflate, is returned
    	// undecoded.
    	if(content_encode != null && "gzip".equals(content_encode.toLowerCase())){
    		// The GZIPInputStream constructor reads the gzip header at once, so a body that is not
    		// really gzip fails here with an IOException.
    		return new GZIPInputStream(connection.getInputStream());
    	}else{
    		return connection.getInputStream();
    	}

    }

    /**
     * 将cookie值都加到指定host下
     */
    public void addCookies(String host, List<String> cookies) {
        if (PatchProxy.proxy(new Object[]{host, cookies}, this, changeQuickRedirect, false, 13634,
                new Class[]{String.class, List.class}, void.class).isSupported) {
            return;
        }

        // A null list adds nothing, but null entries inside a list are passed on to httpContext
        // unchanged.
        if (cookies == null) {
            return;
        }
        
        // Each string is handed over as one raw cookie, in list order.
        for (String string : cookies) {
            httpContext.addCookie(host, string);
        }

    }

    /**
     * 请求服务端http返回码，第一次读取失败时再读取一次
     */
    public int readResponseCode(HttpURLConnection connection) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{connection}, this, changeQuickRedirect, false, 13631,
                new Class[]{HttpURLConnection.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        int responseCode = 0;
        
        // The first IOException is swallowed and getResponseCode is called exactly once more; if
        // that also fails, the exception reaches the caller, so the initial 0 is never returned.
        try {
			responseCode = connection.getResponseCode();
		} catch (IOException e) {
			 responseCode = connection.getResponseCode();
		}

        return responseCode;

    }

    /**
     * 返回请求后的response信息
     */
    public InputStream getResponseBody(HttpURLConnection connection, int status) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{connection, status}, this, changeQuickRedirect, false,
                13632, new Class[]{HttpURLConnection.class, int.class}, InputStream.class);
        if (result.isSupported) {
            return (InputStream) result.result;
        }

       
        InputStream is = null;//发生错误时的错误流

        // The caller supplies the status, usually from readResponseCode; for example 404 takes the
        // error stream, which is not gunzipped and can be null when there is no error body, while
        // 302 or 200 go through getResponseStream.
        if (status >= 400) {
            is = connection.getErrorStream();
        } else {
            is = getResponseStream(connection);
        }

       

        return is;

    }

    /**
     * 获取响应头中的Set-Cookie的信息
     */
    public List<String> getSetCookieHeader(Map<String, List<String>> headers) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 13635,
                new Class[]{Map.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        if (headers == null) {
            return null;
        }

        // Header names are matched case-insensitively; the null key HttpURLConnection uses for the
        // status line is skipped, and if several keys differ only in case, the first one met in
        // iteration order wins.
        for (String key : headers.keySet()) {

            if (key != null && "set-cookie".equals(key.toLowerCase())) {

                return headers.get(key);

            }
         
        }

        return null;

    }

    /**
     * Cookies held by the previous context are not copied; every later cookie call works on the
     * new one.
     */
    public void setHttpContext(HttpContext httpContext) {
        this.httpContext = httpContext;
    }

    /**
     * 删除指定host下的某个特定key的cookie
     * 
     * @param host
     * @param key
     */
    @Override
    public void removeCookie(String host, String key) {
        if (PatchProxy.proxy(new Object[]{host, key}, this, changeQuickRedirect, false, 13640,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }

        // A MalformedURLException is logged and not rethrown, so the caller cannot tell whether
        // the removal happened.
        try {
            httpContext.removeCookie(host, key);
        } catch (MalformedURLException e) {
            SYLog.error(e);
        }

    }

    /**
     * 清除所有cookie信息
     */
    @Override
    public void clearCookies() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13630, new Class[0],
                void.class).isSupported) {
            return;
        }

        // Drops cookies for every host, not one.
        httpContext.clearCookie();

    }

    @Override
    public void addCookie(String host, String cookieValue) {
        if (PatchProxy.proxy(new Object[]{host, cookieValue}, this, changeQuickRedirect, false, 13639,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Takes one raw cookie string, the same path addCookies uses for each list entry.
        httpContext.addCookie(host, cookieValue);
    }

    /**
     * 删除指定host下的cookie
     * 
     * @param host
     */
    @Override
    public void removeCookie(String host) {
        if (PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 13637, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        try {
            // As with the keyed removal, a bad host is only logged.
            httpContext.removeCookie(host);
        } catch (MalformedURLException e) {
            SYLog.error(e);
        }

    }

    /**
     * 获取指定host下的cookie
     */
    @Override
    public List<Cookie> getCookies(String host) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 13636,
                new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Whatever list httpContext gives back is returned directly, with no copy made here.
        return httpContext.getCookies(host);
    }

    /**
     * 添加Cookie，会自动将cookie加到对应host下
     * 
     * @param host
     * @param cookie
     */
    @Override
    public void addCookie(String host, Cookie cookie) {
        if (PatchProxy.proxy(new Object[]{host, cookie}, this, changeQuickRedirect, false, 13638,
                new Class[]{String.class, Cookie.class}, void.class).isSupported) {
            return;
        }
        // Takes an already built Cookie object rather than a raw string.
        httpContext.addCookie(host, cookie);
    }

    @Override
    public HttpContext getHttpContext() {
        // Returns the live context, so changes made through it affect this client.
        return httpContext;
    }

}
