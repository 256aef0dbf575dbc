// Stand-in for the app-shipped AMR encoder stream (obfuscated android.media.b): it encodes
// 16-bit mono 8 kHz PCM read from the wrapped stream to AMR-NB frames, delegating to the
// platform's AmrInputStream.
package android.media;

import java.io.IOException;
import java.io.InputStream;

public class b extends InputStream {
    private final AmrInputStream amr;

    public b(InputStream pcm) {
        amr = new AmrInputStream(pcm);
    }

    @Override
    public int read() throws IOException {
        return amr.read();
    }

    @Override
    public int read(byte[] buf) throws IOException {
        return amr.read(buf);
    }

    @Override
    public void close() throws IOException {
        amr.close();
    }
}
