/*
 * Sends an HttpRequest2 over HttpURLConnection and returns an HttpResponse2 whose body is already
 * read into memory. Every public helper builds a request and ends in execute. execute encodes the
 * params, puts them in the URL or the form body, completes a relative URL and sets the headers and
 * the host's stored cookie. It then writes any body, reads status and body, stores the response
 * cookies and disconnects. The cookie store and the response reading are inherited, through
 * getCookieHeader, addCookies, readResponseCode and getResponseBody.
 */
package com.app.base6.net;

import com.app.base.model.NameValue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.httpv2.CTHTTPClient;

/**
 * 基于HttpURLConnection的请求器：相对路径按服务地址（设置项 http_service_base_url）补全，
 * 请求带上该host的cookie，响应中的Set-Cookie存入HttpContext
 */
public class UrlConnectionHttpClient extends CookieHttpClient {

    private static String resolve(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = CTHTTPClient.getBaseUrl();
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + (url.startsWith("/") ? url.substring(1) : url);
    }

    /**
     * Joins the pairs with '&', URL-encoding names and values in charset. A null value is sent
     * empty: (q,"a b") and (x,null) give "q=a+b&x=". A null or empty list gives "".
     */
    private static String encode(List<NameValue> params, String charset) throws Exception {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (NameValue param : params) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(param.getName(), charset)).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), charset));
            }
        }
        return query.toString();
    }

    private static HttpRequest2 request(String method, String url, List<NameValue> params, List<NameValue> headers,
            String body, int connectTimeout, int readTimeout) {
        HttpRequest2 request = new HttpRequest2(method, url, params, headers);
        request.setBody(body);
        request.setTimeouts(connectTimeout, readTimeout);
        return request;
    }

    /**
     * GET、DELETE的参数放在url上；其余方法没有请求体时，参数作为表单提交
     */
    @Override
    public HttpResponse2 execute(HttpRequest2 request) throws Exception {
        // Works on a copy, so the caller's list is not the one handed to HttpUtils.findCharset and
        // encode.
        List<NameValue> params = request.getParams() == null ? null : new ArrayList<>(request.getParams());
        // This one charset encodes the params and the body bytes, names the form Content-Type, and
        // decodes the response text later in getText.
        String charset = HttpUtils.findCharset(params);
        String query = encode(params, charset);
        String method = request.getMethod() == null ? "GET" : request.getMethod().toUpperCase();
        // Params go in the URL for GET and DELETE and for any request with its own body; only a
        // body-less POST or PUT sends them as a form. For example, POST with a=1 and body "{}"
        // goes to ...?a=1 and sends "{}".
        boolean queryInUrl = "GET".equals(method) || "DELETE".equals(method) || request.getBody() != null;
        String url = resolve(request.getUrl());
        if (queryInUrl && query.length() > 0) {
            // Uses '&' when the URL already has a query: "/s?x=1" plus "a=1" becomes "/s?x=1&a=1".
            url += (url.contains("?") ? "&" : "?") + query;
        }
        URL target = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        try {
            connection.setConnectTimeout(request.getConnectTimeout());
            connection.setReadTimeout(request.getReadTimeout());
            connection.setRequestMethod(method);
            // Set before the request's headers, so a header of the same name there replaces it.
            connection.setRequestProperty("Accept-Encoding", "gzip");
            if (request.getHeaders() != null) {
                for (NameValue header : request.getHeaders()) {
                    connection.setRequestProperty(header.getName(), header.getValue());
                }
            }
            // Cookies are looked up by host alone. When the store has any, they are set after the
            // request's headers and replace a Cookie header given there.
            String cookie = getCookieHeader(target.getHost());
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            // An explicit body wins. Otherwise the encoded params become the body only when they
            // are not in the URL. An empty query still gives "", so a body-less POST without
            // params sends an empty form.
            String body = request.getBody() != null ? request.getBody() : (queryInUrl ? null : query);
            if (body != null) {
                // The form Content-Type is set only for params sent as the body; an explicit body
                // keeps whatever Content-Type the headers set.
                if (request.getBody() == null) {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
                }
                // Output must be enabled and written before the response code is read below, or
                // the body cannot be sent.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(charset));
                }
            }
            int status = readResponseCode(connection);
            // Response cookies are stored under the requested host before the status is looked at,
            // so error responses also set cookies.
            addCookies(target.getHost(), getSetCookieHeader(connection.getHeaderFields()));
            // A 301 or 302 is only logged; the response is still returned with that status.
            if (status == HttpURLConnection.HTTP_MOVED_PERM || status == HttpURLConnection.HTTP_MOVED_TEMP) {
                HttpUtils.logConnectError(request);
            }
            InputStream in = getResponseBody(connection, status);
            ByteArrayOutputStream data = HttpUtils.readAll(in);
            // A null stream is not closed, and a null read result becomes an empty byte array
            // below.
            if (in != null) {
                in.close();
            }
            return new HttpResponse2(status, connection.getHeaderFields(), data == null ? new byte[0] : data.toByteArray(),
                    charset);
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public HttpResponse2 retry(HttpRequest2 httpRequest2) throws Exception {
        return execute(httpRequest2);
    }

    @Override
    public HttpResponse2 doRequest(String url, List<NameValue> params, List<NameValue> headers, int connectTimeout,
            int readTimeout, String body) throws Exception {
        // A body makes it a POST with the params in the URL; without one it is a GET.
        return execute(request(body == null ? "GET" : "POST", url, params, headers, body, connectTimeout, readTimeout));
    }

    @Override
    public HttpResponse2 sendRequest(String url, List<NameValue> params, List<NameValue> headers, int connectTimeout,
            int readTimeout, String encoding) throws Exception {
        // Copied so the added param does not change the caller's list. The encoding travels as a
        // "charset" query param.
        List<NameValue> all = params == null ? new ArrayList<>() : new ArrayList<>(params);
        if (encoding != null) {
            all.add(new NameValue("charset", encoding));
        }
        return execute(request("GET", url, all, headers, null, connectTimeout, readTimeout));
    }

    @Override
    public HttpResponse2 requestResponse(String method, String url, List<NameValue> param, List<NameValue> header)
            throws Exception {
        return execute(new HttpRequest2(method, url, param, header));
    }

    @Override
    public String requestText(String method, String url, List<NameValue> param, List<NameValue> header) throws Exception {
        return requestResponse(method, url, param, header).getText();
    }

    @Override
    public InputStream fetchStream(String url, List<NameValue> params) throws Exception {
        // The stream reads bytes already in memory; the connection is closed by then.
        return getResponse(url, params, null).getInputStream();
    }

    @Override
    public HttpResponse2 sendBody(String url, List<NameValue> params, String body) throws Exception {
        // A null body turns the params into a form body; otherwise they go into the URL.
        return execute(request("POST", url, params, null, body, HttpRequest2.DEFAULT_TIMEOUT, HttpRequest2.DEFAULT_TIMEOUT));
    }

    @Override
    public InputStream sendBodyForStream(String url, List<NameValue> params, String body) throws Exception {
        return sendBody(url, params, body).getInputStream();
    }

    @Override
    public String sendBodyForText(String url, List<NameValue> params, String body) throws Exception {
        return sendBody(url, params, body).getText();
    }

    @Override
    public HttpResponse2 getResponse(String url, List<NameValue> param, List<NameValue> header) throws Exception {
        return requestResponse("GET", url, param, header);
    }

    @Override
    public String getText(String url, List<NameValue> param, List<NameValue> header) throws Exception {
        return getResponse(url, param, header).getText();
    }

    @Override
    public HttpResponse2 postResponse(String url, List<NameValue> param, List<NameValue> header) throws Exception {
        return requestResponse("POST", url, param, header);
    }

    @Override
    public String postText(String url, List<NameValue> param, List<NameValue> header) throws Exception {
        return postResponse(url, param, header).getText();
    }

    @Override
    public HttpResponse2 postWithTimeouts(String url, List<NameValue> params, String body, int connectTimeout,
            int readTimeout) throws Exception {
        return execute(request("POST", url, params, null, body, connectTimeout, readTimeout));
    }

    @Override
    public HttpResponse2 putWithTimeouts(String url, List<NameValue> params, String body, int connectTimeout,
            int readTimeout) throws Exception {
        return execute(request("PUT", url, params, null, body, connectTimeout, readTimeout));
    }

    @Override
    public String fetchString(String url, List<NameValue> keyValueList) throws Exception {
        return getText(url, keyValueList, null);
    }

    @Override
    public String fetchText(String url) throws Exception {
        return getText(url, null, null);
    }

    @Override
    public InputStream get(String url) throws Exception {
        return fetchStream(url, null);
    }
}
