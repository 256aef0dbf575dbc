// Stand-in for the AMR-NB encoder stream the app bundles (under an obfuscated name) in the
// android.media package: it reads 16-bit mono 8 kHz PCM and yields AMR-NB frames. This stand-in
// hands the work to the platform's own AmrInputStream, which does the same.
package android.media;

import java.io.IOException;
import java.io.InputStream;

public final class b extends InputStream {
    private final AmrInputStream encoder;

    public b(InputStream pcm) {
        encoder = new AmrInputStream(pcm);
    }

    @Override
    public int read() throws IOException {
        return encoder.read();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return encoder.read(buffer);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return encoder.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        encoder.close();
    }
}
