/*
 * An X509TrustManager that accepts a server chain only if the platform's default trust manager
 * accepts it and the leaf certificate is within its validity dates. Any failure in either step,
 * including failing to build the default manager, becomes one CertificateException with a fixed
 * message. Client certificates are not checked, and no accepted issuers are advertised.
 */
package app.pay.sdk;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ValidityTrustManager implements X509TrustManager {

	ValidityTrustManager() {
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) {
		// Ignore checkClientTrusted
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		AppMethodBeat.i(91161);
		try {
			// 先用系统默认的信任管理器校验证书链
			defaultTrustManager().checkServerTrusted(chain, authType);
			// chain[0] is the server's own certificate, and checkValidity compares its dates with
			// the current time. A null or empty chain throws here or in the default check, and the
			// catch below converts it.
			chain[0].checkValidity();
		} catch (Exception e) {
			AppMethodBeat.o(91161);
			throw new CertificateException("Certificate not valid or trusted.");
		}
		AppMethodBeat.o(91161);
	}

	/**
	 * Builds a new TrustManagerFactory on every server check. Initialising it with a null KeyStore
	 * loads the system's default trust anchors, and the first X509TrustManager it returns is used.
	 */
	private static X509TrustManager defaultTrustManager()
			throws NoSuchAlgorithmException, KeyStoreException {
		TrustManagerFactory factory = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init((KeyStore) null);
		for (TrustManager trustManager : factory.getTrustManagers()) {
			if (trustManager instanceof X509TrustManager) {
				return (X509TrustManager) trustManager;
			}
		}
		throw new KeyStoreException("No X509TrustManager available");
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}

}
