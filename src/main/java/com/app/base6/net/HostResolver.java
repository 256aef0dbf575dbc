package com.app.base6.net;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Looks a host name up by the app's own means; null when it has no address for the host.
 */
public interface HostResolver {
    InetAddress resolve(String host) throws IOException;
}
