/*
 * Reads a stream fully into a String, writes a String to a stream, and saves a String to a file
 * under external storage through writeStream. Both directions use the platform default charset,
 * and each stream helper closes the stream it is handed when it finishes.
 */
package com.app.bus.util;

import android.os.Environment;

import com.app.base.utils.SYLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String readStream(InputStream inputStream) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inputStream}, null, changeQuickRedirect, true, 16944, new Class[]{InputStream.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(149863);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Reads 1024-byte chunks until read returns -1. An empty stream yields an empty string.
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                // Decoding happens only after every byte is collected, so a multi-byte character
                // split across two chunks still decodes correctly. If read throws, the exception
                // propagates and neither stream is closed here.
                String content = new String(byteArrayOutputStream.toByteArray());
                byteArrayOutputStream.close();
                inputStream.close();
                AppMethodBeat.o(149863);
                return content;
            }
            byteArrayOutputStream.write(buffer, 0, read);
        }
    }

    public static void writeStream(OutputStream outputStream, String content) throws Exception {
        if (!PatchProxy.proxy(new Object[]{outputStream, content}, null, changeQuickRedirect, true, 16943, new Class[]{OutputStream.class, String.class}, Void.TYPE).isSupported) {
            AppMethodBeat.i(149857);
            try {
                // The finally block closes outputStream even when write throws, and the exception
                // still reaches the caller.
                outputStream.write(content.getBytes());
            } finally {
                outputStream.close();
            }
            AppMethodBeat.o(149857);
        }
    }

    /**
     * path is relative to the external storage root. Nothing is written when
     * SYLog.isBuilder() is true. Any failure is logged and swallowed, and the caller gets no
     * signal.
     */
    public static void saveToExternalFile(String content, String path) {
        if (!PatchProxy.proxy(new Object[]{content, path}, null, changeQuickRedirect, true, 16945, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            AppMethodBeat.i(149868);
            try {
                if (!SYLog.isBuilder()) {
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), path);
                    // An existing file is deleted and a missing one is created. Either way
                    // FileOutputStream then creates or truncates it, so content replaces the file.
                    // Parent directories are not created, so a missing parent makes this throw,
                    // and the error is only logged.
                    if (file.exists()) {
                        file.delete();
                    } else {
                        file.createNewFile();
                    }
                    writeStream(new FileOutputStream(file), content);
                }
            } catch (Exception e) {
                SYLog.error(e);
            }
            AppMethodBeat.o(149868);
        }
    }
}
