// Stand-in for the share SDK's shrunk message runtime: the protobuf wire reader over a byte array.
package com.lorvodex.xhssharesdk.a;

import java.nio.charset.StandardCharsets;

public final class h {
    private final byte[] buffer;
    private int position;
    private int lastTag;
    /** End of the message being read (an absolute position). */
    public int g = Integer.MAX_VALUE;
    /** How deep the nested message being read is. */
    public int h;

    public h(byte[] buffer) {
        this.buffer = buffer;
    }

    private int end() {
        return Math.min(g, buffer.length);
    }

    /** The next tag, or 0 at the end of the message. */
    public int k() throws m {
        if (position >= end()) {
            lastTag = 0;
            return 0;
        }
        lastTag = e();
        if ((lastTag >>> 3) == 0) {
            throw new m("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    public int e() throws m {
        return (int) g();
    }

    public long g() throws m {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new m("CodedInputStream encountered a malformed varint.");
    }

    public String i() throws m {
        int length = e();
        if (length < 0 || position + length > end()) {
            throw truncated();
        }
        String value = new String(buffer, position, length, StandardCharsets.UTF_8);
        position += length;
        return value;
    }

    /** Skips a field of an unknown tag; false when the tag ends a group. */
    public boolean h(int tag) throws m {
        switch (tag & 7) {
            case 0:
                g();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                skip(e());
                return true;
            case 3:
                while (true) {
                    int next = k();
                    if (next == 0 || !h(next)) {
                        break;
                    }
                }
                b(((tag >>> 3) << 3) | 4);
                return true;
            case 4:
                return false;
            case 5:
                skip(4);
                return true;
            default:
                throw new m("Protocol message tag had invalid wire type.");
        }
    }

    /** Limits reading to the next length bytes; returns the limit before. */
    public int c(int length) throws m {
        if (length < 0) {
            throw new m("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        int limit = position + length;
        if (limit > g) {
            throw truncated();
        }
        int old = g;
        g = limit;
        return old;
    }

    public void b(int value) throws m {
        if (lastTag != value) {
            throw new m("Protocol message end-group tag did not match expected tag.");
        }
    }

    /** Nothing to recompute: every read checks the limit in g. */
    public void m() {
    }

    private byte readByte() throws m {
        if (position >= end()) {
            throw truncated();
        }
        return buffer[position++];
    }

    private void skip(int length) throws m {
        if (length < 0 || position + length > end()) {
            throw truncated();
        }
        position += length;
    }

    private static m truncated() {
        return new m("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
