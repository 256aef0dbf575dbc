/*
 * Stores each string in its own file named by the MD5 of its key, so equal keys share one file and
 * a later put overwrites it. After every successful write the folder is trimmed by last-modified
 * time. All three public methods synchronize on the instance, so a trim never runs beside a read
 * or delete on the same helper.
 */
package ctrip.android.adlib.imageloader.disk;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

import ctrip.android.adlib.util.AdStringUtil;

/**
 * Keeps text entries as files in one folder, at most maxCount of them; the oldest go first.
 */
public class DiskLruCacheHelper {
    private final File directory;
    private final int maxCount;

    public DiskLruCacheHelper(String directory, int maxCount) throws IOException {
        this.directory = new File(directory);
        this.maxCount = maxCount;
        // An existing directory is reused; otherwise mkdirs must succeed or construction fails.
        if (!this.directory.isDirectory() && !this.directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
    }

    private File fileOf(String key) {
        return new File(directory, AdStringUtil.md5(key));
    }

    public synchronized void put(String key, String value) {
        try {
            Files.write(fileOf(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write skips the trim and is not reported to the caller.
            return;
        }
        File[] files = directory.listFiles();
        // Every file in the folder counts, not only those this helper wrote. With maxCount 3 and 5
        // files, the 2 oldest are deleted. A rewritten key gets a fresh modification time and so
        // survives.
        if (files != null && files.length > maxCount) {
            Arrays.sort(files, Comparator.comparingLong(File::lastModified));
            for (int i = 0; i < files.length - maxCount; i++) {
                files[i].delete();
            }
        }
    }

    /** The stored text, or null when there is none. */
    public synchronized String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void remove(String key) {
        fileOf(key).delete();
    }
}
