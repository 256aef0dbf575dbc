package ctrip.foundation.filedownloader;

import java.io.File;

import ctrip.foundation.FoundationContextHolder;

/**
 * The foundation file downloader: where its files are saved (a folder of the app's cache, which
 * the cache cleaner trims).
 */
public class FileDownloaderManager {
    private static final FileDownloaderManager instance = new FileDownloaderManager();

    public static FileDownloaderManager getInstance() {
        return instance;
    }

    public String getSavePath() {
        File folder = new File(FoundationContextHolder.getContext().getCacheDir(), "filedownloader");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }
}
