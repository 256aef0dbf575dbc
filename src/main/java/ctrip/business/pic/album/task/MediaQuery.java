/*
 * Opens a cursor sorted by date_added, descending, and hands each row of the requested window to a
 * RowReader. The cursor is closed on every path. The method returns the total number of matching
 * rows, or 0 on a failure, which is logged.
 */
package ctrip.business.pic.album.task;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import ctrip.foundation.util.LogUtil;

/**
 * Reads the media store: newest first, optionally limited to one bucket (bucketId 0 means all).
 */
class MediaQuery {

    static final int PAGE_SIZE = 50;

    interface RowReader {
        void read(Cursor cursor);
    }

    /**
     * Reads rows [page * PAGE_SIZE, (page + 1) * PAGE_SIZE) (all rows when page < 0) and answers
     * the number of rows that match.
     */
    static int query(Context context, Uri uri, String[] projection, String bucketColumn, int bucketId, int page, RowReader reader) {
        String selection = null;
        String[] args = null;
        // Bucket id 0 leaves the selection and its arguments null, so the provider filters
        // nothing. Any other id is passed as a bound argument.
        if (bucketId != 0) {
            selection = bucketColumn + "=?";
            args = new String[]{String.valueOf(bucketId)};
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, args, "date_added DESC");
            if (cursor == null) {
                return 0;
            }
            int count = cursor.getCount();
            // Example: with count 120, page 2 gives start 100 and end 120, so 20 rows are read.
            // Page 3 gives start 150, which is not below 120, so no row is read but 120 is still
            // returned.
            int start = page < 0 ? 0 : page * PAGE_SIZE;
            int end = page < 0 ? count : Math.min(count, start + PAGE_SIZE);
            if (start < count && cursor.moveToPosition(start)) {
                do {
                    // The position check runs before moveToNext, so the loop stops after row end-1
                    // without moving the cursor past the page.
                    reader.read(cursor);
                } while (cursor.getPosition() + 1 < end && cursor.moveToNext());
            }
            return count;
        } catch (Exception e) {
            LogUtil.e("MediaQuery", "query " + uri + " failed", e);
            return 0;
        } finally {
            // Runs on the early return for a null cursor, on success and on failure alike.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // getColumnIndex gives -1 for a missing column; that is turned into null instead of being
        // passed to getString.
        return index < 0 ? null : cursor.getString(index);
    }

    static long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A missing column reads as 0.
        return index < 0 ? 0 : cursor.getLong(index);
    }
}
