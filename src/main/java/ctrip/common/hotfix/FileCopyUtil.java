/*
 * Copies an input stream into a file through a temporary file, and renames the temporary file onto
 * the target once the stream is exhausted.
 */
package ctrip.common.hotfix;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileCopyUtil {
    private static final int BUFFER_SIZE = 65536;

    public static void copyStream(InputStream istream, File outFile) throws IOException {
        AppMethodBeat.i(90268);
        FileOutputStream fout = null;
        FileChannel channel = null;
        try {
            // Write to a temporary file first, then rename it into place
            File tmpFile = new File(outFile.getAbsolutePath() + "__tmp");
            fout = new FileOutputStream(tmpFile);
            channel = fout.getChannel();
            byte[] buff = new byte[BUFFER_SIZE];
            while (true) {
                int len = istream.read(buff);
                // A read returning 0 or -1 ends the loop and triggers the rename; only len bytes
                // of the 64 KB buffer are written each pass.
                if (len > 0) {
                    ByteBuffer byteBuffer = ByteBuffer.wrap(buff, 0, len);
                    channel.write(byteBuffer);
                } else {
                    tmpFile.renameTo(outFile);
                    break;
                }
            }
        } finally {
            // The input stream is closed here as well, so callers give up ownership of it.
            if (istream != null) {
                istream.close();
            }
            if (channel != null) {
                channel.close();
            }
            if (fout != null) {
                fout.close();
            }
            AppMethodBeat.o(90268);
        }
    }
}
