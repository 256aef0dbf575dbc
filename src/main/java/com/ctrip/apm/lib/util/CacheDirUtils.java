/*
 * Resolves a named file inside the app's internal or external cache directory and returns it only
 * after a writability check, or null when the directory is unavailable, external storage is
 * unusable, or the check fails. Both lookups share isWritableFile; isWritableDirectory applies the
 * same test to directories.
 */
package com.ctrip.apm.lib.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

public class CacheDirUtils {
    public static File getCacheFile(Context context, String cacheName) {
        AppMethodBeat.i(155709);
        File file;
        File rootFile = context.getCacheDir();
        if (rootFile == null) {
            AppMethodBeat.o(155709);
            return null;
        }
        file = new File(rootFile, cacheName);
        // The file must pass FileUtils2.createOrExistsFile and also report canWrite; otherwise the
        // caller gets null instead of an unusable path.
        if (!isWritableFile(file)) {
            AppMethodBeat.o(155709);
            return null;
        }

        AppMethodBeat.o(155709);
        return file;
    }

    public static boolean isWritableFile(File file) {
        AppMethodBeat.i(155711);
        // Short-circuits, so canWrite is not consulted when createOrExistsFile returns false.
        boolean writable = FileUtils2.createOrExistsFile(file) && file.canWrite();
        AppMethodBeat.o(155711);
        return writable;
    }

    public static File getExternalCacheFile(Context context, String cacheName) {
        AppMethodBeat.i(155703);
        File file;
        // External storage must report the mounted state and WRITE_EXTERNAL_STORAGE must be
        // granted; failing either returns null before the external cache directory is touched.
        if (!"mounted".equals(Environment.getExternalStorageState()) || ContextCompat.checkSelfPermission
                (context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            AppMethodBeat.o(155703);
            return null;
        }
        File rootFile = context.getExternalCacheDir();
        if (rootFile == null) {
            AppMethodBeat.o(155703);
            return null;
        }
        file = new File(rootFile, cacheName);
        if (!isWritableFile(file)) {
            AppMethodBeat.o(155703);
            return null;
        }

        AppMethodBeat.o(155703);
        return file;
    }

    public static boolean isWritableDirectory(File file) {
        AppMethodBeat.i(155718);
        boolean writable = FileUtils2.createOrExistsDir(file) && file.canWrite();
        AppMethodBeat.o(155718);
        return writable;
    }

}
