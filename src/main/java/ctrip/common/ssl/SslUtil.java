/*
 * Supplies TLS helpers: a trust manager that accepts a server chain only when its leaf certificate
 * is within its validity dates and the platform's default trust store also accepts the chain, and
 * a WebView SSL-error handler that decides whether to cancel the load. The AppMethodBeat.i and o
 * calls are paired trace markers, and each exit path closes its pair.
 */
package ctrip.common.ssl;

import android.webkit.SslErrorHandler;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.market.CTMarketManager;
import ctrip.foundation.util.LogUtil;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtil {
    private static final String TAG = "SSLUtil";

    /**
     * Builds a new stateless trust manager on each call; the default trust manager it consults is
     * looked up again on every server check.
     */
    public static X509TrustManager createTrustManager() {
        AppMethodBeat.i(90641);
        X509TrustManager x509TrustManager = new X509TrustManager() {
            @Override // javax.net.ssl.X509TrustManager
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            }

            @Override // javax.net.ssl.X509TrustManager
            public X509Certificate[] getAcceptedIssuers() {
                // Returns an empty array, so this manager advertises no accepted issuers.
                return new X509Certificate[0];
            }

            @Override // javax.net.ssl.X509TrustManager
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                AppMethodBeat.i(93488);
                try {
                    // Only the leaf, chain[0], is date-checked here; an empty or null chain throws
                    // a runtime exception that the catch below also turns into a
                    // CertificateException.
                    chain[0].checkValidity();
                    // The chain must also be trusted by the platform's default trust store.
                    getDefaultTrustManager().checkServerTrusted(chain, authType);
                } catch (Exception unused) {
                    // Expiry, distrust by the default store and a failed default lookup all
                    // surface as this one generic exception, so the original cause is dropped.
                    CertificateException certificateException = new CertificateException("Certificate not valid or trusted.");
                    // Closes the trace pair before throwing so the markers stay balanced.
                    AppMethodBeat.o(93488);
                    throw certificateException;
                }
                AppMethodBeat.o(93488);
            }
        };
        AppMethodBeat.o(90641);
        return x509TrustManager;
    }

    private static X509TrustManager getDefaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the system's default trusted CA set.
        trustManagerFactory.init((KeyStore) null);
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new KeyStoreException("No default X509TrustManager available.");
    }

    /**
     * Cancels the load and returns true when either the Google channel check or canHandleSslError
     * holds; both branches do the same thing. Otherwise it leaves the handler untouched and
     * returns false so the caller deals with the error.
     */
    public static boolean handleSslError(SslErrorHandler sslErrorHandler, boolean canHandleSslError) {
        AppMethodBeat.i(90637);
        if (CTMarketManager.INSTANCE.isGoogleChannel()) {
            LogUtil.d(TAG, "handleWebViewSSLError=====cancel");
            sslErrorHandler.cancel();
            AppMethodBeat.o(90637);
            return true;
        } else if (canHandleSslError) {
            LogUtil.d(TAG, "handleWebViewSSLError=====cancel");
            sslErrorHandler.cancel();
            AppMethodBeat.o(90637);
            return true;
        } else {
            AppMethodBeat.o(90637);
            return false;
        }
    }
}
