/*
 * Archive helpers for patch packages. unzipAuto checks the first two bytes and hands the file to
 * the 7z extractor or to unzipEntries. Both zip extractors map every entry through
 * resolveEntryFile, which rejects any path resolving outside the target folder. Extraction methods
 * print and swallow their exceptions, so callers get no failure signal; writeStreamToFile rethrows
 * instead.
 */
package ctrip.common.hotfix;

import ctrip.android.pkg.util.Un7zUtil;
import ctrip.foundation.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {

    private static final int BUFFER_SIZE = 65536;

    /**
     * Extracts a zip and keeps its folder structure; an entry that fails is printed and skipped,
     * and the loop goes on with the next entry.
     */
    public static void unzipEntries(File patchZipFile, File destdir) {
        FileInputStream fileInputStream = null;
        ZipInputStream zipInputStream = null;
        try {
            fileInputStream = new FileInputStream(patchZipFile);
            zipInputStream = new ZipInputStream(new BufferedInputStream(fileInputStream));
            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                try {
                    String fileName = "= " + entry;
                    byte[] buffer = new byte[4096];
                    int length;
                    File file = resolveEntryFile(destdir, entry);

                    if (entry.isDirectory()) {
                        // Creation is attempted only when the folder is missing; a failure throws
                        // into the per-entry catch, skipping only this entry.
                        if (!file.isDirectory() && !file.mkdirs()) {
                            throw new IOException("Failed to create directory " + file);
                        }
                    } else {
                        File parentFile = file.getParentFile();
                        if (!parentFile.isDirectory() && !parentFile.mkdirs()) {
                            throw new IOException("Failed to create directory " + parentFile);
                        }
                        FileOutputStream fout = new FileOutputStream(file);
                        try {
                            BufferedOutputStream out = new BufferedOutputStream(fout, 4096);
                            // The zip stream returns -1 at the end of the current entry, so this
                            // loop copies exactly one entry's bytes.
                            while ((length = zipInputStream.read(buffer, 0, 4096)) != -1) {
                                out.write(buffer, 0, length);
                            }
                            out.flush();
                            out.close();
                        } finally {
                            closeQuietly(fout);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            zipInputStream.closeEntry();
            zipInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(zipInputStream);
            closeQuietly(fileInputStream);
        }
    }

    /**
     * Writes every entry as a file at its resolved path, replacing any existing file; only destdir
     * itself is created, so an entry whose parent folder is missing fails in createNewFile and is
     * skipped.
     */
    public static void unzipSimple(File patchZipFile, File destdir) {
        FileInputStream fileInputStream = null;
        ZipInputStream zipInputStream = null;
        try {
            fileInputStream = new FileInputStream(patchZipFile);
            zipInputStream = new ZipInputStream(new BufferedInputStream(fileInputStream));
            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                try {
                    String fileName = "= " + entry;
                    byte[] buffer = new byte[4096];

                    int length;
                    String name = entry.getName();

                    if (!destdir.exists()) {
                        destdir.mkdirs();
                    }

                    File rawFile = resolveEntryFile(destdir, entry);
                    if (rawFile.exists()) {
                        rawFile.delete();
                    }
                    rawFile.createNewFile();

                    FileOutputStream fout = new FileOutputStream(rawFile);
                    try {
                        BufferedOutputStream out = new BufferedOutputStream(fout, 4096);
                        while ((length = zipInputStream.read(buffer, 0, 4096)) != -1) {
                            out.write(buffer, 0, length);
                        }
                        out.flush();
                        out.close();
                    } finally {
                        closeQuietly(fout);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            zipInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(zipInputStream);
            closeQuietly(fileInputStream);
        }
    }

    /**
     * Copies the stream in 64 KiB chunks through a file channel, overwriting rawFile; the caller's
     * input stream is closed here too, even when an IOException is rethrown.
     */
    public static void writeStreamToFile(InputStream inputStream, File rawFile) throws IOException {
        FileOutputStream fos = null;
        FileChannel ch = null;

        try {
            fos = new FileOutputStream(rawFile);
            ch = fos.getChannel();
            byte[] buffer = new byte[BUFFER_SIZE];
            int size;
            while ((size = inputStream.read(buffer)) > 0) {
                ByteBuffer byteBuffer = ByteBuffer.wrap(buffer, 0, size);
                ch.write(byteBuffer);
            }
        } catch (IOException e) {
            throw e;
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (ch != null) {
                ch.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * Deletes children depth first, then the root; when listFiles gives null, as for a plain file,
     * it returns without deleting anything. Each delete result is ignored, so a locked file leaves
     * its parents in place.
     */
    public static void deleteRecursively(File root) {
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                deleteRecursively(files[i]);
            } else {
                files[i].delete();
            }
        }
        root.delete();
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * The appended separator keeps a sibling such as "/out2/x" from passing a check against
     * "/out"; an entry resolving to the target folder itself also fails.
     */
    private static File resolveEntryFile(File targetDir, ZipEntry zipEntry) throws IOException {
        File file = new File(targetDir, zipEntry.getName());
        String canonicalPath = targetDir.getCanonicalPath();
        if (!file.getCanonicalPath().startsWith(canonicalPath + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + zipEntry.getName());
        }
        return file;
    }

    /**
     * Does nothing when the file is missing, is shorter than two bytes or starts with neither
     * signature; a one-byte file leaves the second buffer byte at zero, so neither branch matches.
     */
    public static void unzipAuto(File patchZipFile, File destdir) {
        if (patchZipFile.exists()) {
            try {
                InputStream inputStream = new FileInputStream(patchZipFile);
                byte[] buffer = new byte[2];
                if (inputStream.read(buffer) != -1) {
                    if (buffer[0] == 0x37 && buffer[1] == 0x7A) {
                        // 7z解压缩
                        LogUtil.i("Unzip", "File zip tpe: 7z");
                        if (Un7zUtil.extract7z(patchZipFile.getAbsolutePath(), destdir.getAbsolutePath())) {
                            LogUtil.i("Unzip", "7z upZip success");
                        } else {
                            LogUtil.e("Unzip", "7z upZip failed");
                        }
                    } else if (buffer[0] == 0x50 && buffer[1] == 0x4B) {
                        // zip解压缩
                        LogUtil.i("Unzip", "File zip tpe: zip");
                        unzipEntries(patchZipFile, destdir);
                    }
                }
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
