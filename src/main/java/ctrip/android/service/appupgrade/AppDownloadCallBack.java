package ctrip.android.service.appupgrade;

import java.util.Map;

/**
 * Progress and outcome of a package download, and the log records it produces.
 */
public interface AppDownloadCallBack {
    void onDownloadingSize(int downloadedSize, int totalSize);

    void onDownloadFinish(String filepath);

    void onDownloadFail();

    void onLogUbt(String identifier, Map<String, String> keyAndValue);
}
