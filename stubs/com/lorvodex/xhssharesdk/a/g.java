// Stand-in for the share SDK's shrunk message runtime: the protobuf wire writer and its size rules.
package com.lorvodex.xhssharesdk.a;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class g {
    private final OutputStream out;

    public g(OutputStream out) {
        this.out = out;
    }

    /** Size of a field's tag. */
    public static int n(int field) {
        return v(field << 3);
    }

    /** Size of an int32 value (negative values take ten bytes). */
    public static int b(int value) {
        return value >= 0 ? v(value) : 10;
    }

    /** Size of a string field with its tag and length. */
    public static int c(int field, String value) {
        int length = value.getBytes(StandardCharsets.UTF_8).length;
        return n(field) + v(length) + length;
    }

    /** Size of an int64 value. */
    public static int d(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    /** Size of an unsigned varint. */
    public static int v(int value) {
        return d(value & 0xFFFFFFFFL);
    }

    public void o(int field, int wireType) throws IOException {
        A((field << 3) | wireType);
    }

    public void A(int value) throws IOException {
        varint(value & 0xFFFFFFFFL);
    }

    public void j(int field, int value) throws IOException {
        o(field, 0);
        varint(value);
    }

    public void w(int field, long value) throws IOException {
        o(field, 0);
        varint(value);
    }

    public void p(int field, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        o(field, 2);
        A(bytes.length);
        out.write(bytes);
    }

    public void k(int field, s_2 message) throws IOException {
        o(field, 2);
        A(message.b());
        message.a(this);
    }

    private void varint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
