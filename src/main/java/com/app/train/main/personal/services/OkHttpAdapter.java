/*
 * Adapts the file downloader's HttpAdapter interface to OkHttp. performRequest turns the
 * downloader's request into an OkHttp request and executes it synchronously on the calling thread.
 * It then turns the reply back into the downloader's status line, header map and streaming body.
 * Any failure leaves as an HttpException: I/O errors keep their cause, and other exceptions become
 * code -1 with their message. One client is held for the adapter's lifetime and shared by every
 * call.
 */
package com.app.train.main.personal.services;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.filedownloader.HttpAdapter;
import ctrip.business.filedownloader.HttpException;
import ctrip.business.filedownloader.http.HttpRequest;
import ctrip.business.filedownloader.http.HttpResponse;
import ctrip.business.filedownloader.http.StatusLine;
import ctrip.business.filedownloader.utils.Precondition;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpAdapter implements HttpAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OkHttpClient client;

    public OkHttpAdapter() {
        AppMethodBeat.i(5838);
        // The default client uses 30-second connect, read and write timeouts and OkHttp defaults
        // for everything else.
        this.client = new OkHttpClient.Builder()
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .build();
        AppMethodBeat.o(5838);
    }

    public OkHttpAdapter(OkHttpClient client) {
        AppMethodBeat.i(5845);
        Precondition.checkNotNull(client);
        // Builds a new client from the given client's configuration. OkHttp clients derived this
        // way share the original's connection pool and dispatcher.
        this.client = client.newBuilder().build();
        AppMethodBeat.o(5845);
    }

    private static Request toOkHttpRequest(HttpRequest request) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{request}, null, changeQuickRedirect, true, 37317,
                new Class[]{HttpRequest.class}, Request.class);
        if (patchResult.isSupported) {
            return (Request) patchResult.result;
        }
        AppMethodBeat.i(5874);
        Headers headers = Headers.of(request.getHeaders());
        Request okHttpRequest = new Request.Builder()
                .url(request.getUrl())
                .headers(headers)
                .method(request.getMethod(), null)
                .build();
        AppMethodBeat.o(5874);
        return okHttpRequest;
    }

    private static HttpResponse toHttpResponse(Response response) throws IOException {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 37318,
                new Class[]{Response.class}, HttpResponse.class);
        if (patchResult.isSupported) {
            return (HttpResponse) patchResult.result;
        }
        AppMethodBeat.i(5892);
        final int statusCode = response.code();
        final String reasonPhrase = response.message();
        final String protocolVersion = response.protocol().toString();
        final StatusLine statusLine = new StatusLine(statusCode, reasonPhrase, protocolVersion);

        final Map<String, List<String>> headers = response.headers().toMultimap();
        // Overwrites the Content-Type entry with application/octet-stream whatever the server
        // sent.
        headers.put("Content-Type", Collections.singletonList("application/octet-stream"));

        final okhttp3.ResponseBody body = response.body();
        // A missing body is reported as an IOException, which performRequest wraps in
        // HttpException with this exception as its cause.
        if (body == null) {
            IOException exception = new IOException("okhttp response body is null");
            AppMethodBeat.o(5892);
            throw exception;
        }

        // The body stream is passed on unread and the OkHttp response is not closed here. Whoever
        // reads the returned body holds the connection until that stream is consumed or closed.
        final ctrip.business.filedownloader.http.ResponseBody responseBody =
                new ctrip.business.filedownloader.http.ResponseBody(body.byteStream());
        HttpResponse httpResponse = new HttpResponse(statusLine, headers, responseBody);
        AppMethodBeat.o(5892);
        return httpResponse;
    }

    @Override
    public HttpResponse performRequest(HttpRequest request) throws HttpException {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 37316,
                new Class[]{HttpRequest.class}, HttpResponse.class);
        if (patchResult.isSupported) {
            return (HttpResponse) patchResult.result;
        }
        AppMethodBeat.i(5861);
        Precondition.checkNotNull(request);
        HttpResponse httpResponse;
        try {
            Request okHttpRequest = toOkHttpRequest(request);
            Response okResponse = client.newCall(okHttpRequest).execute();
            httpResponse = toHttpResponse(okResponse);
        } catch (IOException e) {
            HttpException exception = new HttpException(e);
            AppMethodBeat.o(5861);
            throw exception;
        } catch (Exception e) {
            HttpException exception = new HttpException(-1, e.getMessage());
            AppMethodBeat.o(5861);
            throw exception;
        }
        AppMethodBeat.o(5861);
        return httpResponse;
    }
}
