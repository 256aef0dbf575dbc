/*
 * Builds TLS client sockets that skip the system DNS lookup. For a hostname it asks the supplied
 * HostResolver for an address and connects straight to that address. A host that is already an IP
 * literal is parsed by IpAddressUtil and connected without any lookup. Anything else goes to the
 * SSLContext's own factory, which resolves the name itself. Sockets this class creates are passed
 * through configureSocket to limit their protocols and cipher suites. The address each call ends
 * up using is stored per thread, so getResolvedAddress must be called on the thread that created
 * the socket.
 */
package com.app.base6.net;

import com.app.base.utils.SYLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 描 述 : 自定义Socket工厂，https连接建立，主要是DNS加固
 */
public class DnsSocketFactory extends SSLSocketFactory {

    /**
     * The context's own factory: every path builds its raw SSL sockets from it, and the
     * cipher-suite queries are passed through to it.
     */
    private SSLSocketFactory delegate = null;
    /**
     * May be null; canResolveHost then returns false and each hostname goes to the delegate.
     */
    private HostResolver resolver = null;
    private SSLContext sslContext = null;

    /**
     * Static, so it is shared by every instance, but each thread has its own value. It keeps its
     * value until a later socket creation on that thread succeeds; a failed call leaves the
     * previous address in place.
     */
    private static ThreadLocal<InetAddress> lastResolvedAddress =
            new ThreadLocal<InetAddress>();

    /**
     * newSslContext must not be null, because its factory is fetched right away.
     */
    public DnsSocketFactory(SSLContext newSslContext, HostResolver newResolver) {
        sslContext = newSslContext;
        delegate = sslContext.getSocketFactory();
        resolver = newResolver;
    }

    /** Connects the SSL socket; one created here, not the caller's socket, is closed when the connect fails. */
    private static void connectOrClose(Socket sslSocket, Socket given, InetSocketAddress remote) throws IOException {
        try {
            sslSocket.connect(remote);
        } catch (IOException e) {
            // Compared by identity: when given is null, as from createSocket(InetAddress, int),
            // the socket is always closed on failure.
            if (sslSocket != given) {
                sslSocket.close();
            }
            throw e;
        }
    }

    private void configureSocket(SSLSocket socket) {
        if (socket == null) {
            return;
        }
        // Keeps every protocol whose name does not start with "SSL": {SSLv3, TLSv1.2, TLSv1.3}
        // enables TLSv1.2 and TLSv1.3. If nothing is left, the socket's enabled list is not
        // changed.
        String[] supportedProtocols = socket.getSupportedProtocols();
        if (supportedProtocols != null && supportedProtocols.length > 0) {
            List<String> protocols = new ArrayList<String>();
            for (String protocol : supportedProtocols) {
                if (protocol != null && !protocol.startsWith("SSL")) {
                    protocols.add(protocol);
                }
            }
            if (!protocols.isEmpty()) {
                socket.setEnabledProtocols(protocols.toArray(new String[protocols.size()]));
            }
        }
        // Same filtering for cipher suites through isWeakCipherSuite; an empty result again leaves
        // the enabled suites unchanged.
        String[] supportedCipherSuites = socket.getSupportedCipherSuites();
        if (supportedCipherSuites != null && supportedCipherSuites.length > 0) {
            List<String> cipherSuites = new ArrayList<String>();
            for (String suite : supportedCipherSuites) {
                if (suite != null && !isWeakCipherSuite(suite)) {
                    cipherSuites.add(suite);
                }
            }
            if (!cipherSuites.isEmpty()) {
                socket.setEnabledCipherSuites(cipherSuites.toArray(new String[cipherSuites.size()]));
            }
        }
    }

    /**
     * Matches by name only: "TLS_RSA_WITH_NULL_SHA256" has "_NULL_",
     * "TLS_DH_anon_WITH_AES_128_CBC_SHA" has "_anon_", and "SSL_RSA_EXPORT_WITH_RC4_40_MD5" has
     * "_EXPORT", so all three are dropped.
     */
    private static boolean isWeakCipherSuite(String suite) {
        return suite.contains("_NULL_") || suite.endsWith("_NULL")
                || suite.contains("_anon_") || suite.contains("_EXPORT");
    }

    /**
     * 可以用于获取当前线程最近一次连接的地址
     *
     * @return InetAddress
     */
    public static InetAddress getResolvedAddress() {
        // Returns null on a thread where no socket creation has completed yet.
        return lastResolvedAddress.get();
    }

    /**
     * 使用自定义方法判断能否解析域名
     */
    private boolean canResolveHost(String host) {
        // True only when the resolver returns a non-null address for a non-literal host. A
        // resolver IOException is printed and counts as false. The address is thrown away, and
        // callers call resolve again.
        if (resolver == null) {
            return false;
        }
        if (IpAddressUtil.isIpLiteral(host)) {
            return false;
        }
        InetAddress address = null;
        try {
            address = resolver.resolve(host);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (address != null) {
            return true;
        }
        return false;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException {
        // Tries the custom resolver, then an IP literal, then the delegate. Because canResolveHost
        // rejects literals, any failure in this first branch always ends in the delegate branch.
        if (canResolveHost(host)) {
            try {
                InetAddress address = resolver.resolve(host);
                if (address == null) {
                    // 未解析出地址，走后面的流程
                } else {
                    InetSocketAddress inetSocketAddressRemote = new InetSocketAddress(address, port);
                    // 第一部分，实现基础的建立连接过程
                    SSLSocket sslSocket = null;
                    // A caller's SSLSocket is used as is, without configureSocket. A null socket
                    // or a plain socket gets a new SSL socket from the delegate instead of being
                    // layered over.
                    if (socket == null) {
                        sslSocket = (SSLSocket) delegate.createSocket();
                        configureSocket(sslSocket);
                    } else if (socket instanceof SSLSocket) {
                        sslSocket = (SSLSocket) socket;
                    } else {
                        sslSocket = (SSLSocket) delegate.createSocket();
                        configureSocket(sslSocket);
                    }
                    // 第二部分，实现IP直连，DNS加固
                    if (!sslSocket.isConnected()) {
                        connectOrClose(sslSocket, socket, inetSocketAddressRemote);
                    } else {
                        if (!sslSocket.getRemoteSocketAddress().equals(inetSocketAddressRemote)) {
                            sslSocket.connect(inetSocketAddressRemote);
                        }
                    }
                    // A plain socket that was replaced is closed here. The identity check stops a
                    // reused SSLSocket from being closed.
                    if (socket != null && socket != sslSocket && !socket.isClosed()) {
                        socket.close();
                    }
                    // Here autoClose only turns keep-alive off.
                    if (autoClose) {
                        sslSocket.setKeepAlive(false);
                    }
                    // 第三部分，将创建好的socket对象返回
                    lastResolvedAddress.set(address);
                    return sslSocket;
                }
            } catch (IOException e) {
                // Connect failures land here too, after connectOrClose has closed its own socket.
                // The call then falls through to the delegate, which resolves the hostname again.
                e.printStackTrace();
            }
        }

        // host 本身是IP字面量时直接按IP连接
        if (IpAddressUtil.isIpLiteral(host)) {
            SSLSocket sslSocket = null;
            if (socket == null) {
                sslSocket = (SSLSocket) delegate.createSocket();
                configureSocket(sslSocket);
            } else if (!(socket instanceof SSLSocket)) {
                sslSocket = (SSLSocket) delegate.createSocket();
                configureSocket(sslSocket);
                if (!socket.isClosed()) {
                    socket.close();
                }
            } else {
                sslSocket = (SSLSocket) socket;
            }
            // Cannot throw here, because isIpLiteral has already accepted the same string.
            InetAddress address = IpAddressUtil.parseIpLiteral(host);
            InetSocketAddress inetSocketAddressRemote = new InetSocketAddress(address, port);
            if (!sslSocket.isConnected()) {
                connectOrClose(sslSocket, socket, inetSocketAddressRemote);
            }
            if (autoClose) {
                sslSocket.setKeepAlive(false);
            }
            //在此获取的InetAddress亦为IP
            lastResolvedAddress.set(address);
            return sslSocket;
        } else {
            // 其他情况
            Socket sslSocket = delegate.createSocket(socket, host, port, autoClose);
            // The cast relies on the delegate returning an SSLSocket.
            configureSocket((SSLSocket) sslSocket);
            // Null when the socket is not connected, and then the per-thread address is left
            // unchanged.
            SocketAddress remoteSocketAddress = sslSocket.getRemoteSocketAddress();
            if (remoteSocketAddress != null && remoteSocketAddress instanceof InetSocketAddress) {
                InetAddress address = ((InetSocketAddress) remoteSocketAddress).getAddress();
                lastResolvedAddress.set(address);
            }
            return sslSocket;
        }
    }

    /**
     * Reports the delegate's defaults, not the filtered suites that configureSocket enables.
     */
    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException,
            UnknownHostException {
        // Same order as the layered variant; a resolved address or a parsed literal is passed to
        // createSocket(InetAddress, int).
        if (canResolveHost(host)) {
            try {
                InetAddress address = resolver.resolve(host);
                if (address == null) {
                    // 未解析出地址，走后面的流程
                } else {
                    return createSocket(address, port);
                }
            } catch (IOException e) {
                // An IOException from that connect also ends up here, so the delegate retries by
                // hostname.
                e.printStackTrace();
            }
        }

        // host 本身是IP字面量时直接按IP连接
        if (IpAddressUtil.isIpLiteral(host)) {
            //在此获取的InetAddress亦为IP
            return createSocket(IpAddressUtil.parseIpLiteral(host), port);
        } else {
            // The delegate creates and connects the socket using its own name lookup.
            Socket sslSocket = delegate.createSocket(host, port);
            configureSocket((SSLSocket) sslSocket);
            SocketAddress remoteSocketAddress = sslSocket.getRemoteSocketAddress();
            if (remoteSocketAddress != null && remoteSocketAddress instanceof InetSocketAddress) {
                InetAddress address = ((InetSocketAddress) remoteSocketAddress).getAddress();
                lastResolvedAddress.set(address);
            }
            return sslSocket;
        }
    }

    @Override
    public Socket createSocket(InetAddress address, int port)
            throws IOException {
        // Created unconnected so it can be configured before the handshake, then connected. It is
        // always closed on failure because no caller socket is passed.
        Socket sslSocket = delegate.createSocket();
        configureSocket((SSLSocket) sslSocket);
        connectOrClose(sslSocket, null, new InetSocketAddress(address, port));
        lastResolvedAddress.set(address);
        return sslSocket;
    }

    @Override
    public Socket createSocket(String host, int port,
                               InetAddress localAddress, int localPort) throws IOException,
            UnknownHostException {
        // Same three-step order, now carrying the local bind address and port.
        if (canResolveHost(host)) {
            try {
                InetAddress address = resolver.resolve(host);
                if (address == null) {
                    // 未解析出地址，走后面的流程
                } else {
                    return createSocket(address, port, localAddress, localPort);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // host 本身是IP字面量时直接按IP连接
        if (IpAddressUtil.isIpLiteral(host)) {
            InetAddress address = IpAddressUtil.parseIpLiteral(host);
            return createSocket(address, port, localAddress, localPort);
        } else {
            Socket sslSocket = delegate.createSocket(host, port, localAddress, localPort);
            configureSocket((SSLSocket) sslSocket);
            SocketAddress remoteSocketAddress = sslSocket.getRemoteSocketAddress();
            if (remoteSocketAddress != null && remoteSocketAddress instanceof InetSocketAddress) {
                InetAddress address = ((InetSocketAddress) remoteSocketAddress).getAddress();
                lastResolvedAddress.set(address);
            }
            return sslSocket;
        }
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {
        Socket ssl = delegate.createSocket();
        configureSocket((SSLSocket) ssl);
        try {
            // Binding must come before connect. A null localAddress means the wildcard address,
            // and localPort 0 picks an ephemeral port.
            ssl.bind(new InetSocketAddress(localAddress, localPort));
            ssl.connect(new InetSocketAddress(address, port));
        } catch (IOException e) {
            // Closed on either a bind or a connect failure, so no half-set-up socket escapes.
            ssl.close();
            throw e;
        }
        lastResolvedAddress.set(address);
        // getHostName may do a reverse lookup when the address carries no stored name.
        SYLog.info("remoteAddress=====" + address.getHostAddress()+"/"+address.getHostName()+"/"+port);
        return ssl;
    }

}
