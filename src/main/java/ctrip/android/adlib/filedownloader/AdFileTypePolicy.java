package ctrip.android.adlib.filedownloader;

import java.util.List;

/**
 * Where a downloaded file of one kind is kept, and what to do with the downloads waiting when a
 * file of this kind is asked for.
 */
public abstract class AdFileTypePolicy {
    public abstract String getType();

    public abstract String generateFilePath(String url);

    public abstract void dealPreDownload(List<CallSnapshot> list, AdFileDownloader downloader);
}
