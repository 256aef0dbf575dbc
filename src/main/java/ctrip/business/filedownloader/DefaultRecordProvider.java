/*
 * Stores the resume state of downloads as JSON strings in a SharedPreferences file named
 * download.info, one entry per call key. saveCall turns a CallSnapshot into JSON, and getCallByKey
 * and getCallByType parse entries back. An entry that fails to parse is deleted when it is read.
 * Each public operation holds the static DB_LOCK and first reopens the preferences through
 * FileDownloader.getContext(), so FileDownloader must have a context before these methods run.
 */
package ctrip.business.filedownloader;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import ctrip.business.filedownloader.utils.Precondition;
import ctrip.business.filedownloader.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Default download record provider is based on {@link SharedPreferences}
 */

public final class DefaultRecordProvider implements DownloadRecordProvider {
    private static final String NAME = "download.info";
    private static final String FILE_PATH = "file_path";
    private static final String REMOTE_SIZE = "remote_size";
    private static final String RANGE_LOCAL = "range_local";
    private static final String RANGE_START = "range_start";
    private static final String RANGE_END = "range_end";
    private static final String URL = "url";
    private static final String TYPE = "type";
    private static final String KEY = "key";
    private static final String TAG = "tag";
    /**
     * Static, so it orders access across every provider instance in the process, not just this
     * one.
     */
    private static final Object DB_LOCK = new Object();
    private SharedPreferences mSp;

    /**
     * Later operations reopen the same file through FileDownloader's context instead of reusing
     * this handle.
     */
    DefaultRecordProvider(Context context) {
        mSp = context.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS);
    }

    /**
     * The three range arrays are first encoded to JSON text and stored as string values, not as
     * nested arrays, so convertJsonToCallSnapshot reads them with getString and then decodes them.
     */
    private static String convertCallSnapshotToJson(CallSnapshot callSnapshot) throws JSONException {
        Precondition.checkNotNull(callSnapshot);
        JSONObject object = new JSONObject();
        object.put(KEY, callSnapshot.getKey());
        object.put(URL, callSnapshot.getUrl());
        object.put(TYPE, callSnapshot.getType());
        object.put(TAG, callSnapshot.getTag());
        String rangeEnd;
        String rangeStart;
        String rangeLocal;
        rangeEnd = Utils.encodeJsonFromLongArray(callSnapshot.getRangeEnds());
        rangeStart = Utils.encodeJsonFromLongArray(callSnapshot.getRangeStarts());
        rangeLocal = Utils.encodeJsonFromLongArray(callSnapshot.getRangeLocals());
        object.put(RANGE_END, rangeEnd);
        object.put(RANGE_START, rangeStart);
        object.put(RANGE_LOCAL, rangeLocal);
        object.put(REMOTE_SIZE, callSnapshot.getRemoteSize());
        object.put(FILE_PATH, callSnapshot.getFilePath());
        return object.toString();
    }

    /**
     * Returns null instead of throwing when a field is missing or has the wrong type; callers
     * treat null as a corrupt record. The CallSnapshot constructor takes type before url and
     * starts before ends, which differs from the order of the puts above.
     */
    private static CallSnapshot convertJsonToCallSnapshot(String json) {
        JSONObject object;
        try {
            object = new JSONObject(json);
            String key = object.getString(KEY);
            String url = object.getString(URL);
            String type = object.getString(TYPE);
            String tag = object.getString(TAG);
            String rangeEnd = object.getString(RANGE_END);
            String rangeStart = object.getString(RANGE_START);
            String rangeLocal = object.getString(RANGE_LOCAL);
            long[] rangeEnds = Utils.decodeLongArrayFromJson(rangeEnd);
            long[] rangeStarts = Utils.decodeLongArrayFromJson(rangeStart);
            long[] rangeLocals = Utils.decodeLongArrayFromJson(rangeLocal);
            String filePath = object.getString(FILE_PATH);
            long remoteSize = object.getLong(REMOTE_SIZE);
            return new CallSnapshot(key, type, url, rangeStarts, rangeEnds, rangeLocals, filePath, remoteSize, tag);
        } catch (JSONException e) {
            return null;
        }
    }

    @VisibleForTesting
    void deleteAllData() {
        SharedPreferences.Editor editor = mSp.edit();
        editor.clear();
        editor.commit();
    }

    @Nullable
    @Override
    public CallSnapshot getCallByKey(String key) {
        synchronized (DB_LOCK) {
            Precondition.checkNotNull(key);
            mSp = FileDownloader.getContext().getSharedPreferences(NAME,
                    Context.MODE_MULTI_PROCESS);
            String json = mSp.getString(key, null);
            CallSnapshot callSnapshot = null;
            if (json != null) {
                callSnapshot = convertJsonToCallSnapshot(json);
                // The corrupt entry is removed so later lookups stop hitting it; removeCall takes
                // DB_LOCK again on the same thread, which Java monitors allow.
                if (callSnapshot == null) {
                    removeCall(key);
                }
            }
            return callSnapshot;
        }
    }

    @Override
    public List<CallSnapshot> getCallByType(String type) {
        synchronized (DB_LOCK) {
            Precondition.checkNotNull(type);
            mSp = FileDownloader.getContext().getSharedPreferences(NAME,
                    Context.MODE_MULTI_PROCESS);
            // Every stored entry is parsed just to read its type, so the cost grows with the
            // number of saved calls of all types.
            Set<String> keys = mSp.getAll().keySet();
            List<CallSnapshot> callSnapshotList = new ArrayList<>();
            for (String key : keys) {
                String json = mSp.getString(key, null);
                if (json != null) {
                    CallSnapshot callSnapshot = convertJsonToCallSnapshot(json);
                    if (callSnapshot == null) {
                        removeCall(key);
                        continue;
                    }
                    if (type.equals(callSnapshot.getType())) {
                        callSnapshotList.add(callSnapshot);
                    }
                }
            }
            return callSnapshotList;
        }
    }

    @Override
    public void removeCall(String key) {
        synchronized (DB_LOCK) {
            mSp = FileDownloader.getContext().getSharedPreferences(NAME,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = mSp.edit();
            editor.remove(key);
            editor.commit();
        }
    }

    @Override
    public void saveCall(CallSnapshot callSnapshot) {
        synchronized (DB_LOCK) {
            mSp = FileDownloader.getContext().getSharedPreferences(NAME,
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = mSp.edit();
            // If serialization fails, the stored entry is left unchanged: the exception is only
            // printed, and an edit with no changes is still committed.
            try {
                String json = convertCallSnapshotToJson(callSnapshot);
                editor.putString(callSnapshot.getKey(), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // commit writes synchronously while DB_LOCK is still held.
            editor.commit();
        }
    }
}
