package ctrip.business.filedownloader;

import java.io.File;
import java.util.List;

/**
 * Says where a kind of download is stored. The type groups the records of earlier downloads, which
 * dealPreDownload may clear when a new download of the type starts.
 */
public abstract class FileTypePolicy {
    protected static final String DOWNLOAD_DIR = FileDownloader.getContext().getFilesDir().getAbsolutePath()
            + File.separator + "download" + File.separator;

    public abstract String generateFilePath(String url);

    public String getType() {
        return "default";
    }

    public void dealPreDownload(List<CallSnapshot> snapshotList, FileDownloader downloader) {
    }
}
