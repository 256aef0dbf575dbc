package ctrip.business.filedownloader;

import java.util.List;

/**
 * Keeps the snapshots of the downloads, so an interrupted one can resume and a done one can be
 * found by its key.
 */
public interface DownloadRecordProvider {

    CallSnapshot getCallByKey(String key);

    List<CallSnapshot> getCallByType(String type);

    void removeCall(String key);

    void saveCall(CallSnapshot callSnapshot);
}
