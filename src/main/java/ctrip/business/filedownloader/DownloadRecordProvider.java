package ctrip.business.filedownloader;

import java.util.List;

/**
 * Keeps the snapshots of download calls by key, so an interrupted download resumes and a finished one
 * is found again.
 */
public interface DownloadRecordProvider {

    CallSnapshot getCallByKey(String key);

    List<CallSnapshot> getCallByType(String type);

    void removeCall(String key);

    void saveCall(CallSnapshot callSnapshot);
}
