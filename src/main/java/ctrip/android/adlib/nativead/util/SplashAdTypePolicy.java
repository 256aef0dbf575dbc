/*
 * Download policy for splash material that names each file from the URL's digest in the download
 * folder and leaves the pre-download hook empty.
 */
package ctrip.android.adlib.nativead.util;

import ctrip.android.adlib.filedownloader.AdFileDownloader;
import ctrip.android.adlib.filedownloader.AdFileTypePolicy;
import ctrip.android.adlib.filedownloader.CallSnapshot;
import ctrip.android.adlib.util.AdFileUtil;
import ctrip.android.adlib.util.AdStringUtil;

import java.util.List;

public class SplashAdTypePolicy extends AdFileTypePolicy {
    private static final String SPLASH_MATERIAL = "Splash_material";

    @Override
    public String getType() {
        return SPLASH_MATERIAL;
    }

    @Override
    public String generateFilePath(String url) {
        // No extension is appended, unlike the gif policy, so the name stays the same whatever the
        // material's format.
        return AdFileUtil.FOLDER_DOWN + AdStringUtil.md5(url);
    }

    /**
     * Does nothing with the queued snapshots.
     */
    @Override
    public void dealPreDownload(List<CallSnapshot> list, AdFileDownloader downloader) {
    }

}
