/*
 * Records one download call's state: key, type, URL, tag, target file path, remote size, and three
 * parallel per-range arrays for start, end and bytes already downloaded locally. One constructor
 * takes stored values directly; the other reads a live DefaultDownloadCall and its download tasks.
 * Snapshots compare by value over every field except the tag, and equals and hashCode stay in step
 * on that rule. The identifying fields have public getters, while the range data and remote size
 * are package-private.
 */
package ctrip.business.filedownloader;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.filedownloader.utils.Precondition;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public final class CallSnapshot {

    private final String mKey;
    private final String mType;
    private final String mUrl;
    private final String mTag;

    private final String mFilePath;

    /**
     * Index i of mRangeStarts, mRangeEnds and mRangeLocals describes the same range; the second
     * constructor fills all three to the same length, while the first takes them as given.
     */
    private final long[] mRangeStarts;
    private final long[] mRangeEnds;
    private final long[] mRangeLocals;
    private final long mRemoteSize;


    /**
     * Every argument except tag and remoteSize goes through Precondition.checkNotNull. The arrays
     * are stored as passed, without copying, so the caller and this snapshot share them.
     */
    CallSnapshot(String key,
                 String type,
                 String url,
                 long[] rangeStarts,
                 long[] rangeEnds,
                 long[] rangeLocals,
                 String filePath,
                 long remoteSize,
                 String tag) {
        AppMethodBeat.i(274);
        Precondition.checkNotNull(key);
        Precondition.checkNotNull(type);
        Precondition.checkNotNull(url);
        Precondition.checkNotNull(rangeStarts);
        Precondition.checkNotNull(rangeEnds);
        Precondition.checkNotNull(rangeLocals);
        Precondition.checkNotNull(filePath);
        mKey = key;
        mType = type;
        mUrl = url;
        mTag = tag;
        mRangeStarts = rangeStarts;
        mRangeEnds = rangeEnds;
        mRangeLocals = rangeLocals;
        mFilePath = filePath;
        mRemoteSize = remoteSize;
        AppMethodBeat.o(274);
    }


    CallSnapshot(DefaultDownloadCall call, String path) {
        AppMethodBeat.i(255);
        mUrl = call.getRequest().getUrl();
        mKey = call.getKey();
        mType = call.getType();
        mFilePath = path;
        mTag = call.getTag();
        mRemoteSize = call.getRemoteSize();

        // The arrays are sized to the task count and filled in the map's iteration order, and the
        // entry keys are not kept. For example, tasks reporting start 0, end 499, size 200 and
        // start 500, end 999, size 0 give starts [0, 500], ends [499, 999] and locals [200, 0]. An
        // empty map gives three empty arrays.
        Map<String, DownloadTask> tasks = call.getDownloadTasks();
        int tasksSize = tasks.size();
        mRangeStarts = new long[tasksSize];
        mRangeEnds = new long[tasksSize];
        mRangeLocals = new long[tasksSize];
        Iterator<Map.Entry<String, DownloadTask>> ite = tasks.entrySet().iterator();
        int index = 0;
        while (ite.hasNext()) {
            Map.Entry<String, DownloadTask> entry = ite.next();
            DownloadTask task = entry.getValue();
            mRangeStarts[index] = task.getStart();
            mRangeEnds[index] = task.getEnd();
            mRangeLocals[index] = task.getDownloadSize();
            index++;
        }
        AppMethodBeat.o(255);
    }


    public String getKey() {
        return mKey;
    }

    public String getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Returns the internal array itself, so writing into it changes this snapshot and its equals
     * and hashCode results.
     */
    long[] getRangeStarts() {
        return mRangeStarts;
    }

    long[] getRangeEnds() {
        return mRangeEnds;
    }

    long[] getRangeLocals() {
        return mRangeLocals;
    }

    long getRemoteSize() {
        return mRemoteSize;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getTag() {
        return mTag;
    }


    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(363);
        if (this == obj) {
            AppMethodBeat.o(363);
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            AppMethodBeat.o(363);
            return false;
        }

        CallSnapshot snapshot = (CallSnapshot) obj;
        if(mRemoteSize != snapshot.mRemoteSize) {
            AppMethodBeat.o(363);
            return false;
        }

        // Fields are compared in a null-safe way because the second constructor does not
        // null-check the values it reads from the call.
        if (mKey != null ? !mKey.equals(snapshot.mKey) : snapshot.mKey != null) {
            AppMethodBeat.o(363);
            return false;
        }
        if (mType != null ? !mType.equals(snapshot.mType) : snapshot.mType != null) {
            AppMethodBeat.o(363);
            return false;
        }
        if (mUrl != null ? !mUrl.equals(snapshot.mUrl) : snapshot.mUrl != null) {
            AppMethodBeat.o(363);
            return false;
        }

        // Arrays.equals compares contents in order, so the same ranges recorded in a different
        // order make two snapshots unequal.
        if (!Arrays.equals(mRangeStarts, snapshot.mRangeStarts)) {
            AppMethodBeat.o(363);
            return false;
        }
        if (!Arrays.equals(mRangeEnds, snapshot.mRangeEnds)) {
            AppMethodBeat.o(363);
            return false;
        }
        if (!Arrays.equals(mRangeLocals, snapshot.mRangeLocals)) {
            AppMethodBeat.o(363);
            return false;
        }
        boolean result = mFilePath != null ? mFilePath.equals(snapshot.mFilePath) : snapshot.mFilePath == null;
        AppMethodBeat.o(363);
        return result;

    }


    @Override
    public int hashCode() {
        AppMethodBeat.i(385);
        // mTag is left out here, as in equals, so equal snapshots always get equal hashes.
        int result = mKey != null ? mKey.hashCode() : 0;
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mUrl != null ? mUrl.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(mRangeStarts);
        result = 31 * result + Arrays.hashCode(mRangeEnds);
        result = 31 * result + Arrays.hashCode(mRangeLocals);
        result = 31 * result + (mFilePath != null ? mFilePath.hashCode() : 0);
        // The long is folded into an int by XOR of its high and low halves: a size of 2^32 + 5
        // gives (2^32 + 5) ^ 1, whose low 32 bits are 4.
        result = 31 *result + (int) (mRemoteSize ^ (mRemoteSize >>> 32));
        AppMethodBeat.o(385);
        return result;
    }


    @Override
    public String toString() {
        AppMethodBeat.i(327);
        String result = "CallSnapshot{" +
                "mKey='" + mKey + '\'' +
                ", mType='" + mType + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mTag='" + mTag + '\'' +
                ", mFilePath='" + mFilePath + '\'' +
                ", mRangeStarts=" + Arrays.toString(mRangeStarts) +
                ", mRangeEnds=" + Arrays.toString(mRangeEnds) +
                ", mRangeLocals=" + Arrays.toString(mRangeLocals) +
                ", mRemoteSize=" + mRemoteSize +
                '}';
        AppMethodBeat.o(327);
        return result;
    }
}
