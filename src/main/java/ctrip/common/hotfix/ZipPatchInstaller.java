/*
 * Installs a hot-fix patch delivered as a zip that holds one jar and one JSON descriptor. A
 * constructor stores the zip as patch.zip in the patch directory or expects it already there;
 * isPatchValid() checks that it opens as a zip; installPatch() unpacks it into a des subdirectory,
 * reads the patch info class name from the JSON, loads the jar in a DexClassLoader and points each
 * listed class's static ChangeQuickRedirect field at a new patch instance. mJarFile and
 * mPatchInfoName are set only by resolvePatchFile, which installPatch runs first. deletePatchDir()
 * removes the whole directory.
 */
package ctrip.common.hotfix;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.PatchedClassInfo;
import com.meituan.robust.PatchesInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;

import dalvik.system.DexClassLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipPatchInstaller {
    private static final String TAG = "hot_fix_patch_v2";
    private static final String PATCH_ZIP_NAME = "patch.zip";

    /**
     * Fixed at construction; only read back by getPatchName().
     */
    private String mPatchingName;
    private File mPatchDirectory;
    /**
     * Always <mPatchDirectory>/patch.zip; the first constructor writes it, the second assumes it
     * is already on disk.
     */
    private File mPatchZip;
    /**
     * Set by resolvePatchFile to the last .jar found at the top level of the unpacked zip.
     */
    private File mJarFile;
    /**
     * Set by resolvePatchFile from the JSON descriptor's packageName; null until then.
     */
    private String mPatchInfoName;

    private static final String PATCH_CACHE_DIR = "patch_cache";
    private static final String JAR_SUFFIX = ".jar";
    private static final String JSON_SUFFIX = ".json";
    /**
     * resolvePatchFile accepts the zip only when exactly this many top-level .jar and .json files
     * are found.
     */
    private static final int REQUIRED_FILE_COUNT = 2;

    /**
     * Creates patchDirectory when absent, then copies the stream into patch.zip through ZipUtil.
     */
    public ZipPatchInstaller(final String patchingName,
                             final File patchDirectory,
                             final InputStream patchZipfileStream) throws IOException {
        AppMethodBeat.i(96390);
        mPatchingName = patchingName;
        mPatchDirectory = patchDirectory;
        if (!patchDirectory.exists())
            mPatchDirectory.mkdirs();

        mPatchZip = new File(mPatchDirectory, PATCH_ZIP_NAME);
        ZipUtil.writeStreamToFile(patchZipfileStream, mPatchZip);
        AppMethodBeat.o(96390);
    }

    /**
     * Used when patch.zip already sits in patchDirectory; nothing is written.
     */
    public ZipPatchInstaller(final String patchingName,
                             final File patchDirectory) throws IOException {
        AppMethodBeat.i(96404);
        mPatchingName = patchingName;
        mPatchDirectory = patchDirectory;
        if (!patchDirectory.exists())
            mPatchDirectory.mkdirs();

        mPatchZip = new File(mPatchDirectory, PATCH_ZIP_NAME);
        AppMethodBeat.o(96404);
    }

    /**
     * Returns an app-private directory named patch_cache followed by the MD5 text, e.g. "a1b2"
     * gives patch_cachea1b2; Context.getDir already creates it when needed.
     */
    private File getPatchCacheDir(Context context, String patchZipMD5) {
        AppMethodBeat.i(96417);
        File file = context.getDir(PATCH_CACHE_DIR + patchZipMD5, Context.MODE_PRIVATE);
        if (!file.exists())
            file.mkdir();
        AppMethodBeat.o(96417);
        return file;
    }

    /**
     * Ensures <mPatchDirectory>/odex exists and returns its absolute path, e.g. /data/p gives
     * /data/p/odex, for the DexClassLoader output.
     */
    private String getOdexDir() {
        AppMethodBeat.i(96595);
        String path = mPatchDirectory.getAbsolutePath() + File.separator + "odex" + File.separator;
        File file = new File(path);
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        if (!file.exists())
            file.mkdir();
        String result = file.getAbsolutePath();
        AppMethodBeat.o(96595);
        return result;
    }

    /**
     * Returns the jar's absolute path, or null when the unpacked zip is empty or the count of
     * top-level .jar and .json files is not exactly two.
     */
    private String resolvePatchFile() throws IOException {
        AppMethodBeat.i(96577);
        LogUtil.i(TAG, "==========resolve patch file start==========");
        // des is wiped and recreated first so files left by an earlier unpack are not counted
        // again.
        File desDir = new File(mPatchDirectory, "des");
        if (desDir.exists()) {
            ZipUtil.deleteRecursively(desDir);
        }
        desDir.mkdirs();
        LogUtil.i(TAG, "desDir:" + desDir.getAbsolutePath());
        ZipUtil.unzipEntries(mPatchZip, desDir);
        // listFiles sees only the top level, so a jar or JSON inside a folder of the zip is not
        // counted.
        File[] files = desDir.listFiles();

        if (files == null || files.length < 1) {
            LogUtil.e(TAG, "invalid patch zip file, no contents!");
            AppMethodBeat.o(96577);
            return null;
        }

        int foundFiles = 0;
        for (File file : files) {
            LogUtil.i(TAG, "file:" + file.getAbsolutePath());
            if (file.getName().endsWith(JAR_SUFFIX)) {
                mJarFile = file;
                foundFiles++;
            } else if (file.getName().endsWith(JSON_SUFFIX)) {
                // Lines are trimmed and joined with no separator before parsing, so the JSON must
                // not rely on line breaks or edge spaces inside values.
                BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                StringBuilder sb = new StringBuilder();
                try {
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line.trim());
                    }
                } finally {
                    bufferedReader.close();
                }
                Map<String, Object> jsonResult = JsonUtils.toSimpleMap(sb.toString());
                // e.g. packageName "com.a.patch" gives "com.a.patch.PatchesInfoImpl"; when the key
                // is absent, string concatenation yields "null.PatchesInfoImpl".
                mPatchInfoName = (String) jsonResult.get("packageName") + ".PatchesInfoImpl";
                foundFiles++;
                LogUtil.i(TAG, "mPatchInfoName:" + mPatchInfoName);
            }
        }
        // Only the total is checked; one .jar plus one .json is the case that sets both mJarFile
        // and mPatchInfoName.
        if (foundFiles != REQUIRED_FILE_COUNT) {
            LogUtil.i(TAG, "invalid zip file, required files not achieved");
            AppMethodBeat.o(96577);
            return null;
        }
        LogUtil.i(TAG, "==========resolve patch file ends==========");
        String patchJarFilePath = mJarFile.getAbsolutePath();
        AppMethodBeat.o(96577);
        return patchJarFilePath;
    }

    /**
     * Opens and closes the file as a ZipFile only to prove it parses; each failure logs an
     * o_verifyPactch_error trace with file, msg and error entries and returns false.
     */
    private boolean verifyZipFile(File file) {
        AppMethodBeat.i(96636);
        try {
            ZipFile zf = new ZipFile(file);
            try {
                zf.close();
            } catch (IOException ioexception) {
                Map<String, String> monitor = new HashMap<>();
                monitor.put("file", file.getAbsolutePath());
                monitor.put("msg", "Failed to close zip file: " + file.getAbsolutePath());
                monitor.put("error", ioexception.getMessage());
                LogUtil.logTrace("o_verifyPactch_error", monitor, null);
                AppMethodBeat.o(96636);
                return false;
            }
        } catch (ZipException zipexception) {
            Map<String, String> monitor = new HashMap<>();
            monitor.put("file", file.getAbsolutePath());
            monitor.put("msg", "File " + file.getAbsolutePath() + " is not a valid zip file.");
            monitor.put("error", zipexception.getMessage());
            LogUtil.logTrace("o_verifyPactch_error", monitor, null);
            AppMethodBeat.o(96636);
            return false;
        } catch (IOException ioexception) {
            Map<String, String> monitor = new HashMap<>();
            monitor.put("file", file.getAbsolutePath());
            monitor.put("msg", "Got an IOException trying to open zip file: " + file.getAbsolutePath());
            monitor.put("error", ioexception.getMessage());
            LogUtil.logTrace("o_verifyPactch_error", monitor, null);
            AppMethodBeat.o(96636);
            return false;
        }
        AppMethodBeat.o(96636);
        return true;
    }

    public String getPatchName() {
        return mPatchingName;
    }

    /**
     * A missing patch.zip is invalid without trying to open it.
     */
    boolean isPatchValid() {
        AppMethodBeat.i(96600);
        if (mPatchZip.exists()) {
            boolean result = verifyZipFile(mPatchZip);
            AppMethodBeat.o(96600);
            return result;
        }

        AppMethodBeat.o(96600);
        return false;
    }

    /**
     * Same flow and codes as the jar installer's install(), except that a failed resolvePatchFile
     * returns 7 (also the code for a failed patch instance), the parent loader is the one that
     * loaded PatchExecutor, and nothing is traced on success. Each return pairs AppMethodBeat.o
     * with the entry id.
     */
    protected int installPatch() throws IOException, ClassNotFoundException,
            InstantiationException, IllegalAccessException {
        AppMethodBeat.i(96515);
        String patchJarFilePath = resolvePatchFile();
        if (patchJarFilePath == null) {
            AppMethodBeat.o(96515);
            return 7;
        }
        LogUtil.i(TAG, "patchJarFilePath:" + patchJarFilePath);
        ClassLoader patchClassLoader = null;
        try {
            String mOptDir = getOdexDir();
            LogUtil.i(TAG, "optimizedDir:" + mOptDir);
            // Under normal parent-first delegation, names visible to PatchExecutor's loader
            // resolve there before the jar is searched; a failure leaves the loader null and ends
            // in code 10.
            patchClassLoader = new DexClassLoader(patchJarFilePath, mOptDir, null,
                    PatchExecutor.class.getClassLoader());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (patchClassLoader != null) {
            LogUtil.d(TAG, "patch patch_info_name:" + mPatchInfoName);
            PatchesInfo info =
                    (PatchesInfo) patchClassLoader.loadClass(mPatchInfoName).newInstance();
            if (info == null) {
                AppMethodBeat.o(96515);
                return 6;
            }
            List<PatchedClassInfo> patchedClasses = info.getPatchedClassesInfo();
            // An empty or null class list is treated as success.
            if (patchedClasses == null || patchedClasses.isEmpty()) {
                AppMethodBeat.o(96515);
                return 0;
            }

            // Set when a target class is missing; the loop continues and the result becomes 9.
            boolean patchClassNotFound = false;
            //pcInfo :patch class info
            for (final PatchedClassInfo pcInfo : patchedClasses) {
                String patchedClassName = pcInfo.patchedClassName;
                String patchClassName = pcInfo.patchClassName;

                // Entries missing either name are skipped without changing the result.
                if (TextUtils.isEmpty(patchedClassName) || TextUtils.isEmpty(patchClassName)) {
                    continue;
                }
                LogUtil.d(TAG, "current path:" + patchedClassName);
                try {
                    Class oldClazz = null;
                    try {
                        oldClazz = patchClassLoader.loadClass(patchedClassName.trim());
                    } catch (ClassNotFoundException e) {
                        //class not found ex; run on cur version;
                        //mark this fix patch did not take effect totally
                        patchClassNotFound = true;
                        continue;
                    }

                    //find the ChangeQuickRedirect field;
                    Field[] oldFields = oldClazz.getDeclaredFields();
                    LogUtil.d(TAG, "oldClass :" + oldClazz + "     fields " + oldFields.length);
                    Field changeQuickRedirectField = null;
                    // Takes the first own field of type ChangeQuickRedirect; classes without one
                    // are skipped below and do not change the code.
                    for (Field field : oldFields) {
                        if (TextUtils.equals(field.getType().getCanonicalName(),
                                ChangeQuickRedirect.class.getCanonicalName())
                                &&
                                TextUtils.equals(field.getDeclaringClass().getCanonicalName(),
                                        oldClazz.getCanonicalName())
                                ) {
                            changeQuickRedirectField = field;
                            break;
                        }
                    }
                    if (changeQuickRedirectField == null) {
                        LogUtil.d(TAG,
                                "current path:" + patchedClassName +
                                        " something wrong !! can  not find:ChangeQuickRedirect in" +
                                        patchClassName);
                        continue;
                    } else {
                        LogUtil.d(TAG,
                                "current path:" + patchedClassName +
                                        " find:ChangeQuickRedirect " + patchClassName);
                    }
                    //point the field at a new patch instance
                    try {
                        // The field is written with a null target, so it must be static; any
                        // failure here returns 7 immediately, leaving earlier classes redirected.
                        Object patchObject = patchClassLoader.loadClass(patchClassName).newInstance();
                        changeQuickRedirectField.setAccessible(true);
                        changeQuickRedirectField.set(null, patchObject);
                        LogUtil.d(TAG,
                                "changeQuickRedirectField set success " + patchClassName);
                    } catch (Throwable t) {
                        LogUtil.e(TAG, "patch failed! ");
                        AppMethodBeat.o(96515);
                        return 7;
                    }
                } catch (Throwable throwable) {
                    LogUtil.e(TAG, "patch failed! " + throwable);
                    AppMethodBeat.o(96515);
                    return 10;
                }
            }
            LogUtil.d(TAG, "patch finished ");
            if (patchClassNotFound) {
                AppMethodBeat.o(96515);
                return 9;
            } else {
                AppMethodBeat.o(96515);
                return 0;
            }

        }
        // Reached only when the DexClassLoader could not be created.
        AppMethodBeat.o(96515);
        return 10;
    }

    /**
     * Deletes the patch directory and everything under it, returning true only if the directory no
     * longer exists afterwards.
     */
    boolean deletePatchDir() {
        AppMethodBeat.i(96643);
        ZipUtil.deleteRecursively(mPatchDirectory);
        boolean result = !mPatchDirectory.exists();
        AppMethodBeat.o(96643);
        return result;
    }
}
