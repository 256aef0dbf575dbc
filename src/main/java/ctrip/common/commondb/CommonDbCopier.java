/*
 * Copies the bundled common database from a raw resource into the app's database directory once
 * for each internal app version. onInitialize asks needsCopy, whose stored flag reads true until
 * markCopied writes false under a key built from that version, so a new version copies again.
 * Before writing, the copy closes the DB_Common instance held by DbManage. A failed copy deletes
 * the partial file and leaves the flag unset, so the next start retries.
 */
package ctrip.common.commondb;

import android.content.Context;

import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.orm.DbManage;
import ctrip.common.CtripAppInitializer;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.storage.CTKVStorage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CommonDbCopier extends BaseDbHandler {
    public static final String DATABASE_NAME = "ctrip_common.db";

    public CommonDbCopier(DbManage.DBType dbType, String dbName) {
        super(dbType, dbName);
    }

    private void deleteDatabaseFile() {
        AppMethodBeat.i(105789);
        File file = FoundationContextHolder.getContext().getDatabasePath(DATABASE_NAME);
        if (file != null && file.exists()) {
            file.delete();
        }
        AppMethodBeat.o(105789);
    }

    /**
     * The version is marked as copied only after the whole file is written; on IOException the
     * partial file is removed and false is returned, so the flag stays true.
     */
    private boolean copyCommonDb() {
        boolean result;
        AppMethodBeat.i(105783);
        try {
            copyDatabaseFile();
            markCopied();
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
            deleteDatabaseFile();
        }
        AppMethodBeat.o(105783);
        return result;
    }

    // The bundled database is copied once per app version.
    private boolean needsCopy() {
        AppMethodBeat.i(105814);
        String installedVersion = "CommonDBCopy_" + CtripAppInitializer.internalVersion;
        // A missing key reads as true, so a fresh install copies; a new internal version changes
        // the key name, so a false stored for the old version no longer applies.
        boolean needCopy = CTKVStorage.getInstance().getBoolean("CommonDB", installedVersion, true);
        AppMethodBeat.o(105814);
        return needCopy;
    }

    private void markCopied() {
        AppMethodBeat.i(105820);
        String installedVersion = "CommonDBCopy_" + CtripAppInitializer.internalVersion;
        CTKVStorage.getInstance().setBoolean("CommonDB", installedVersion, false);
        AppMethodBeat.o(105820);
    }

    private void copyDatabaseFile() throws IOException {
        AppMethodBeat.i(105805);
        File file = FoundationContextHolder.getContext().getDatabasePath(DATABASE_NAME);
        if (file != null && file.exists()) {
            file.delete();
        }
        // Closes the DbManage instance for DB_Common before its file is rewritten underneath it.
        if (!file.exists()) {
            DbManage.getInstance(FoundationContextHolder.getContext(), DbManage.DBType.DB_Common).close();
            InputStream openRawResource = FoundationContextHolder.getContext().getResources().openRawResource(R.raw.ctrip_common);
            try {
                BufferedInputStream bufferedInputStream = new BufferedInputStream(openRawResource);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    // Streams the resource in 8192-byte chunks until read returns -1, writing only
                    // count bytes of each chunk, so a short final read is not padded.
                    byte[] data = new byte[8192];
                    int count;
                    while ((count = bufferedInputStream.read(data)) != -1) {
                        fileOutputStream.write(data, 0, count);
                    }
                } finally {
                    fileOutputStream.close();
                }
            } finally {
                openRawResource.close();
            }
        }
        AppMethodBeat.o(105805);
    }

    @Override
    public boolean prepare(Context context) {
        AppMethodBeat.i(105775);
        boolean prepare = super.prepare(context);
        AppMethodBeat.o(105775);
        return prepare;
    }

    @Override
    public boolean onInitialize(Context context) {
        AppMethodBeat.i(105773);
        // When this version was already copied, returns true without touching the file; otherwise
        // the result is the copy's success.
        if (needsCopy()) {
            boolean copyCommonDb = copyCommonDb();
            AppMethodBeat.o(105773);
            return copyCommonDb;
        }
        AppMethodBeat.o(105773);
        return true;
    }
}
