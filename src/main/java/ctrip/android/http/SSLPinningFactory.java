package ctrip.android.http;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;

/**
 * How HTTP clients check the servers' certificates: the socket factory and trust manager to use,
 * and an interceptor run on each call.
 */
public interface SSLPinningFactory {
    Interceptor provideInterceptor();

    SSLSocketFactory provideSSLSocketFactory();

    X509TrustManager provideTrustManager();
}
