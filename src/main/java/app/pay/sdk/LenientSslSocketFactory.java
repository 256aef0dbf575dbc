/*
 * An Apache HttpClient SSLSocketFactory whose sockets come from its own TLS SSLContext,
 * initialised with a ValidityTrustManager, instead of from the truststore given to the
 * constructor. That truststore only reaches the superclass constructor. Both createSocket
 * overrides delegate to sslContext's socket factory, so the context must be initialised before any
 * socket is made.
 */
package app.pay.sdk;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class LenientSslSocketFactory extends SSLSocketFactory {

	private SSLContext sslContext;

	public LenientSslSocketFactory(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);

		AppMethodBeat.i(90855);
		this.sslContext = SSLContext.getInstance("TLS");

		// HTTPS信任管理器
		TrustManager trustManager = new ValidityTrustManager();

		// HTTPS SSL上下文
		try {
			// Null key managers and a null SecureRandom make the context use its defaults. A
			// KeyManagementException is only printed here, which leaves the context uninitialised.
			sslContext.init(null, new TrustManager[] { trustManager }, null);
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}

		AppMethodBeat.o(90855);
	}

	@Override
	public final Socket createSocket(Socket socket, String host, int port,
							   boolean autoClose) throws IOException {
		AppMethodBeat.i(90857);
		// Layers TLS over an already connected socket for host and port. autoClose decides whether
		// closing the TLS socket also closes the underlying one.
		Socket socket2 = sslContext.getSocketFactory().createSocket(socket,
				host, port, autoClose);
		AppMethodBeat.o(90857);
		return socket2;
	}

	@Override
	public final Socket createSocket() throws IOException {
		AppMethodBeat.i(90861);
		Socket socket = sslContext.getSocketFactory().createSocket();
		AppMethodBeat.o(90861);
		return socket;
	}
}
