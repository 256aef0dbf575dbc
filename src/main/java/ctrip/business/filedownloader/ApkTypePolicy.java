/*
 * File-type policy for APK downloads: the target path is the MD5 of the URL plus ".apk" under the
 * shared download directory, so one URL always maps to one file, and before a download starts
 * every existing snapshot's call is cleared from the downloader by its key.
 */
package ctrip.business.filedownloader;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.filedownloader.utils.Utils;

import java.util.List;

public class ApkTypePolicy extends FileTypePolicy {

    private static final String APK = "apk";


    @Override
    public String getType() {
        return APK;
    }

    @Override
    public String generateFilePath(String url) {
        AppMethodBeat.i(177);
        String path = DOWNLOAD_DIR + Utils.md5(url) + ".apk";
        AppMethodBeat.o(177);
        return path;
    }

    @Override
    public void dealPreDownload(List<CallSnapshot> snapshotList, FileDownloader downloader) {
        AppMethodBeat.i(190);
        for (CallSnapshot snapshot : snapshotList) {
            downloader.clearCall(snapshot.getKey());
        }
        AppMethodBeat.o(190);
    }
}
