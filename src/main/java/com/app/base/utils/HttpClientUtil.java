package com.app.base.utils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain HTTP calls made on the caller's thread.
 */
public class HttpClientUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * GETs the url with the params as query arguments and answers the body read in the charset;
     * empty when the server cannot be reached or the url is not valid.
     */
    public static String get(String url, Map<String, String> params, String charset) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return "";
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(builder.build()).get().build()).execute()) {
            if (response.body() == null) {
                return "";
            }
            return new String(response.body().bytes(), charset);
        } catch (IOException e) {
            return "";
        }
    }
}
