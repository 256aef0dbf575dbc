/*
 * Gzip-compresses and decompresses whole byte arrays in memory through Okio sinks and sources,
 * passing null through unchanged; decompress returns null on an IOException.
 */
package com.ctrip.apm.lib.util;

import cn.hikyson.godeye.core.utils.IoUtil;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.GzipSink;
import okio.GzipSource;
import okio.Okio;

public class GzipUtils {
    /**
     * 压缩字节数组
     *
     * @param srcBytes 源字节数组,为 <code>null</code> 时返回 <code>null</code>
     */
    public static byte[] compress(byte[] srcBytes) {
        AppMethodBeat.i(155670);
        if (srcBytes == null) {
            AppMethodBeat.o(155670);
            return null;
        }
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        // A buffer sits over a GzipSink over the byte array stream, so written bytes are deflated
        // and collected in bao.
        BufferedSink gzb = Okio.buffer(new GzipSink(Okio.sink(bao)));
        try {
            gzb.write(srcBytes);
            gzb.flush();
        } catch (IOException e) {
        } catch (Throwable e) {
            // Any other throwable still closes the sink and records the exit marker before it is
            // rethrown.
            IoUtil.closeSilently(gzb);
            AppMethodBeat.o(155670);
            throw e;
        }
        // Closing the GzipSink finishes the deflate stream and appends the gzip trailer, so bao is
        // read only after this close.
        IoUtil.closeSilently(gzb);

        byte[] compressBytes = bao.toByteArray();
        AppMethodBeat.o(155670);
        return compressBytes;
    }

    /**
     * 解压缩字节数组
     */
    public static byte[] decompress(byte[] compressedBytes) {
        AppMethodBeat.i(155678);
        if (compressedBytes == null) {
            AppMethodBeat.o(155678);
            return null;
        }
        BufferedSource gzb = Okio.buffer(new GzipSource(Okio.source(new ByteArrayInputStream
                (compressedBytes))));
        try {
            // Reads the whole inflated payload; input that is not valid gzip surfaces as an
            // IOException and yields null.
            return gzb.readByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            IoUtil.closeSilently(gzb);
            AppMethodBeat.o(155678);
        }
    }
}
