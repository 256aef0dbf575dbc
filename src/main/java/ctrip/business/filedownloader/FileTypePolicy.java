package ctrip.business.filedownloader;

import java.io.File;
import java.util.List;

/**
 * What kind of file a download is: the type its snapshots are grouped under, where the file goes,
 * and what to do with the earlier downloads of that type before a new one starts.
 */
public abstract class FileTypePolicy {

    /** The downloader's own folder in the app's files, ending with a separator. */
    protected static final String DOWNLOAD_DIR =
            FileDownloader.getContext().getFilesDir().getAbsolutePath() + File.separator + "download" + File.separator;

    private static final String DEFAULT_TYPE = "default";

    public String getType() {
        return DEFAULT_TYPE;
    }

    /** The file the download of url is written to. */
    public abstract String generateFilePath(String url);

    /**
     * Called with the kept snapshots of this type (the new download's own left out) before it
     * starts; by default they are kept.
     */
    public void dealPreDownload(List<CallSnapshot> snapshotList, FileDownloader downloader) {
    }
}
