/*
 * Download policy for gif files that names each file from the URL's digest plus a ".gif" extension
 * in the download folder, with no pre-download handling.
 */
package ctrip.android.adlib.nativead.util;

import ctrip.android.adlib.filedownloader.AdFileDownloader;
import ctrip.android.adlib.filedownloader.AdFileTypePolicy;
import ctrip.android.adlib.filedownloader.CallSnapshot;
import ctrip.android.adlib.util.AdFileUtil;
import ctrip.android.adlib.util.AdStringUtil;

import java.util.List;

public class AdGifTypePolicyUtil extends AdFileTypePolicy {
    private static final String GIF = "gif";

    @Override
    public String getType() {
        return GIF;
    }

    @Override
    public String generateFilePath(String url) {
        // The path depends only on the URL, so repeated downloads of the same URL map to the same
        // file name.
        return AdFileUtil.FOLDER_DOWN + AdStringUtil.md5(url)
                + "." + GIF;
    }

    /**
     * Does nothing with the queued snapshots.
     */
    @Override
    public void dealPreDownload(List<CallSnapshot> list, AdFileDownloader downloader) {
    }

}
