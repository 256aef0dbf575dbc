/*
 * Reads one entry, chosen by integer id, from a map of ByteBuffers that class a builds from an APK
 * file, and returns it as bytes or as a UTF-8 string. b opens the file read-only, obtains the map
 * through a, and closes the channel and file in every case. a looks up the id, c copies the
 * buffer's bytes, and d decodes them. An I/O error, a SignatureNotFoundException or an absent id
 * all end in null.
 */
package com.meituan.android.walle;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class f {
    private f() {
    }

    /**
     * Returns null both when no map could be read and when the id has no entry, so callers cannot
     * tell the two apart.
     */
    public static byte[] a(File file, int id) {
        AppMethodBeat.i(117312);
        Map<Integer, ByteBuffer> blocks = b(file);
        if (blocks == null) {
            AppMethodBeat.o(117312);
            return null;
        }
        ByteBuffer block = blocks.get(id);
        if (block == null) {
            AppMethodBeat.o(117312);
            return null;
        }
        byte[] bytes = c(block);
        AppMethodBeat.o(117312);
        return bytes;
    }

    /**
     * Both exceptions are swallowed and leave result null. The finally block closes the channel
     * and then the file, ignoring close errors, so the file handle is released on every path.
     */
    private static Map<Integer, ByteBuffer> b(File file) {
        AppMethodBeat.i(117351);
        Map<Integer, ByteBuffer> result = null;
        RandomAccessFile apk = null;
        FileChannel apkChannel = null;
        try {
            apk = new RandomAccessFile(file, "r");
            apkChannel = apk.getChannel();
            ByteBuffer eocd = a.b(apkChannel).a();
            result = a.f(eocd);
        } catch (IOException ignored) {
        } catch (SignatureNotFoundException ignored) {
        } finally {
            if (apkChannel != null) {
                try {
                    apkChannel.close();
                } catch (IOException ignored) {
                }
            }
            if (apk != null) {
                try {
                    apk.close();
                } catch (IOException ignored) {
                }
            }
            AppMethodBeat.o(117351);
        }
        return result;
    }

    /**
     * Copies the bytes between position and limit without moving the buffer's position. For
     * example, arrayOffset 8, position 4 and limit 20 copy backing indices 12 up to 28, which is
     * 16 bytes. The buffer must be backed by an accessible array, or array() throws.
     */
    private static byte[] c(ByteBuffer buffer) {
        AppMethodBeat.i(117320);
        final byte[] bytes = buffer.array();
        final int arrayOffset = buffer.arrayOffset();
        final int position = arrayOffset + buffer.position();
        final int limit = arrayOffset + buffer.limit();
        byte[] result = Arrays.copyOfRange(bytes, position, limit);
        AppMethodBeat.o(117320);
        return result;
    }

    /**
     * Every Java platform must support UTF-8, so the catch path is not expected to run.
     */
    public static String d(File file, int id) {
        AppMethodBeat.i(117304);
        byte[] payload = a(file, id);
        if (payload == null) {
            AppMethodBeat.o(117304);
            return null;
        }
        String idString;
        try {
            idString = new String(payload, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            AppMethodBeat.o(117304);
            return null;
        }
        AppMethodBeat.o(117304);
        return idString;
    }
}
