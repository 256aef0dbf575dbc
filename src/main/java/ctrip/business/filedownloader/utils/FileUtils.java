/*
 * Sizes a download's target file up front and closes streams quietly. Storage failures become
 * LocalFileException, whose type tells whether the folder or the file could not be made.
 */
package ctrip.business.filedownloader.utils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import ctrip.business.filedownloader.DownloadException;
import ctrip.business.filedownloader.LocalFileException;

/**
 * File helpers of the downloader.
 */
public class FileUtils {

    /**
     * Creates the file (and its folder) with the given length, so ranges can be written into it.
     */
    public static void createFixedLengthFile(File file, long length) throws LocalFileException {
        File parent = file.getParentFile();
        // An existing folder is fine; only a failed mkdirs of a missing one throws.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new LocalFileException(DownloadException.MKDIRS_FAILED, parent.getPath() + " mkdirs failed");
        }
        try (RandomAccessFile access = new RandomAccessFile(file, "rw")) {
            // "rw" creates a missing file. setLength grows or truncates it to length, and the
            // bytes of a grown part are undefined.
            access.setLength(length);
        } catch (IOException e) {
            throw new LocalFileException(DownloadException.CREATE_FILE_FAILED, e.getMessage());
        }
    }

    /**
     * Ignores null and swallows an IOException from close, so it can be used in finally blocks.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
