package com.app.base6.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

/**
 * Common methods for manipulating IP addresses in{@link String} and
 * {@link InetAddress} form.
 *
 */
public final class IpAddressUtil {
    private static final int IPV4_BYTES = 4;
    private static final int IPV6_GROUPS = 8;

    private static String convertIpv4Tail(String ipString) {
        final int colonIndex = ipString.lastIndexOf(':') + 1;
        final String prefix = ipString.substring(0, colonIndex);

        final String ipv4Tail = ipString.substring(colonIndex);
        final byte[] ipv4 = parseIpv4Bytes(ipv4Tail);
        if (ipv4 == null) {
            return null;
        }
        return prefix //
                + Integer.toHexString(((ipv4[0] & 0xff) << 8) | (ipv4[1] & 0xff))//
                + ":" + Integer.toHexString(((ipv4[2] & 0xff) << 8) | (ipv4[3] & 0xff));
    }

    /**
     * UnknownHostException is rethrown as an unchecked IllegalArgumentException that keeps the
     * cause.
     */
    public static InetAddress[] resolveAllByName(String hostname) {
        try {
            return InetAddress.getAllByName(hostname);
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(String.format("'%s' is extremely broken.", hostname), e);
        }
    }

    /**
     * Returns the address only when a TCP connect succeeds within 1000 ms; name lookup time comes
     * on top. Unknown hosts and refused or timed-out connects all yield null. The probe socket is
     * closed in every case.
     */
    public static InetAddress resolveReachable(String hostName, int port) {
        InetAddress address = null;
        Socket socket = null;
        try {
            address = InetAddress.getByName(hostName);
            socket = new Socket();
            socket.connect(new InetSocketAddress(address, port), 1000);
            if (socket.isConnected()) {
                return address;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (socket != null) {
                    if (!socket.isClosed()) {
                        socket.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Throws IllegalArgumentException for any string that is not an IPv4 or IPv6 literal.
     * getByAddress does no DNS lookup.
     */
    public static InetAddress parseIpLiteral(String hostString) {
        byte[] bytes = parseIpBytes(hostString);
        if (bytes == null) {
            throw new IllegalArgumentException(
                    String.format("'%s' is not an IP string literal.", hostString));
        }

        InetAddress retval;
        try {
            retval = InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(String.format("'%s' is extremely broken.", hostString), e);
        }
        return retval;
    }

    /**
     * A quick filter: only hex digits, '.' and ':' may appear, and no colon may follow a dot. A
     * string with neither separator, including "", returns null, and a null string throws
     * NullPointerException. Any non-null result is 4 or 16 bytes.
     */
    private static byte[] parseIpBytes(String ipString) {
        // Check if this could be an IPv4/IPv6 literal first for a quick fail
        boolean sawColon = false;
        boolean sawDot = false;

        for (int index = 0; index < ipString.length(); index++) {
            final char c = ipString.charAt(index);
            if (c == '.') {
                sawDot = true;
            } else if (c == ':') {
                if (sawDot) {
                    // Colons must come before dots.
                    return null;
                }
                sawColon = true;
            } else if (Character.digit(c, 16) == -1) {
                // Neither a colon nor dot and not a hex digit -- fail.
                return null;
            }
        }

        if (sawColon) {
            String ipString2 = ipString;
            if (sawDot) {
                ipString2 = convertIpv4Tail(ipString2);
                if (ipString2 == null) {
                    // The embedded IPv4 tail could not be parsed.
                    return null;
                }
            }
            return parseIpv6Bytes(ipString2);
        } else if (sawDot) {
            return parseIpv4Bytes(ipString);
        }

        return null;
    }

    /**
     * Uses the same acceptance rules as parseIpLiteral but builds no InetAddress.
     */
    public static boolean isIpLiteral(String hostString) {
        byte[] rawBytes = parseIpBytes(hostString);
        if (rawBytes == null) {
            return Boolean.FALSE.booleanValue();
        }
        return Boolean.TRUE.booleanValue();
    }

    /**
     * An empty group throws from parseInt. "10000" exceeds 0xffff and fails, while "00001" is
     * accepted as 1.
     */
    private static short parseHextet(String ipPart) {
        final int hextet = Integer.parseInt(ipPart, 16);
        if (hextet > 0xffff) {
            throw new NumberFormatException();
        }
        return (short) hextet;
    }

    /**
     * Decimal only. Values above 255 and leading zeros are rejected, so "01" fails while "0"
     * passes. An empty part throws from parseInt, and the caller returns null.
     */
    private static byte parseOctet(String ipPart) {
        final int octet = Integer.parseInt(ipPart);
        if (octet > 255 || (ipPart.startsWith("0") && ipPart.length() > 1)) {
            throw new NumberFormatException();
        }
        return (byte) octet;
    }

    private static byte[] parseIpv4Bytes(String ipString) {
        // Limit 5 keeps extra and trailing fields, so "1.2.3.4.5" and "1.2.3.4." both split into 5
        // parts and fail.
        final String[] address = ipString.split("\\.", IPV4_BYTES + 1);
        if (address.length != IPV4_BYTES) {
            // Invalid number of octets...
            return null;
        }
        byte[] rawBytes = new byte[IPV4_BYTES];
        try {
            for (int i = 0; i < rawBytes.length; i++) {
                rawBytes[i] = parseOctet(address[i]);
            }
        } catch (NumberFormatException ex) {
            return null;
        }
        return rawBytes;
    }

    /**
     * Parses a IPv6 literal. Returns {@code null} if {@code ipString} is not
     * a valid IPv6 address. It is used internally by
     * {@link #parseIpBytes(String)}.
     */
    private static byte[] parseIpv6Bytes(String ipString) {
        // Limit 10 keeps trailing empty parts and lets a tenth part show that there are too many
        // groups.
        final String[] parts = ipString.split(":", IPV6_GROUPS + 2);

        // An IPv6 address must contain at least 2 colons but no more than 8.
        if (parts.length < 3 || parts.length > IPV6_GROUPS + 1) {
            return null;
        }

        // Disregarding the endpoints, find "::" with nothing in between.
        // This indicates that a run of zeroes has been skipped.
        int skipIndex = -1;
        for (int i = 1; i < parts.length - 1; i++) {
            if (parts[i].length() == 0) {
                if (skipIndex >= 0) {
                    // Can't have more than one ::
                    return null;
                }
                skipIndex = i;
            }
        }

        int partsHi; // Number of parts to copy from above/before the "::"
        int partsLo; // Number of parts to copy from below/after the "::"
        // Example "::1": the parts are "", "" and "1". skipIndex 1 gives partsHi 1, which the
        // leading empty part reduces to 0. partsLo is 1, leaving 7 zero groups to skip.
        if (skipIndex >= 0) {
            // If we found a "::", then check if it also covers the endpoints.
            partsHi = skipIndex;
            partsLo = parts.length - skipIndex - 1;
            if (parts[0].length() == 0 && --partsHi != 0) {
                return null; // ^: requires ^::
            }
            if (parts[parts.length - 1].length() == 0 && --partsLo != 0) {
                return null; // :$ requires ::$
            }
        } else {
            // Otherwise, allocate the entire address to partsHi.
            partsHi = parts.length;
            partsLo = 0;
        }

        // If we found a ::, then we must have skipped at least one part.
        // Otherwise, we must have exactly the right number of parts.
        int partsSkipped = IPV6_GROUPS - (partsHi + partsLo);
        if (!(skipIndex >= 0 ? partsSkipped >= 1 : partsSkipped == 0)) {
            return null;
        }

        // Now parse the hextets into a byte array.
        ByteBuffer rawBytes = ByteBuffer.allocate(2 * IPV6_GROUPS);
        try {
            // partsHi, partsSkipped and partsLo sum to 8, so exactly 16 bytes are written.
            for (int i = 0; i < partsHi; i++) {
                rawBytes.putShort(parseHextet(parts[i]));
            }
            for (int i = 0; i < partsSkipped; i++) {
                rawBytes.putShort((short) 0);
            }
            for (int i = partsLo; i > 0; i--) {
                rawBytes.putShort(parseHextet(parts[parts.length - i]));
            }
        } catch (NumberFormatException ex) {
            return null;
        }
        return rawBytes.array();
    }


}
