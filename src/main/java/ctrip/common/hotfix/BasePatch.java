/*
 * Manages a downloaded hot-fix patch stored as patch.zip in its own directory and turns it into a
 * jar path and a patch info class name. The constructor saves the download. isEnabled checks that
 * the archive exists and opens as a zip. resolvePatch unpacks the archive into a fresh des
 * subdirectory and reads the jar and json descriptor there. jarFile and patchInfoName are set only
 * by resolvePatch, so it must run before they are read. uninstall removes the whole patch
 * directory, including the archive and the unpacked files.
 */
package ctrip.common.hotfix;

import android.content.Context;

import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public abstract class BasePatch implements Patch {
    private static final String JAR_SUFFIX = ".jar";
    private static final String JSON_SUFFIX = ".json";
    protected static final String PATCH_ZIP_NAME = "patch.zip";
    private static final String PATCH_CACHE_PREFIX = "patch_cache";
    protected String patchId;
    protected String patchInfoName;
    protected File patchDir;
    protected File patchZipFile;
    protected File jarFile;
    private static final String PATCH_TAG = "hot_fix_patch_v2";
    private static final int REQUIRED_FILE_COUNT = 2;

    /**
     * Creates the patch directory when needed. A given stream is written to patch.zip through
     * FileCopyUtil, which also closes it; with a null stream, the object just points at whatever
     * patch.zip is already there.
     */
    public BasePatch(String patchId, File patchDir, InputStream downloadStream) throws IOException {
        this.patchId = patchId;
        this.patchDir = patchDir;
        if (!this.patchDir.exists()) {
            this.patchDir.mkdirs();
        }
        this.patchZipFile = new File(this.patchDir, PATCH_ZIP_NAME);
        if (downloadStream != null) {
            FileCopyUtil.copyStream(downloadStream, this.patchZipFile);
        }
    }

    /**
     * Valid here means only that ZipFile can open the archive; no entry is read. Every failure
     * (not a zip, an I/O error on open, an error on close) sends an o_verifyPactch_error trace
     * with the path and message, and returns false.
     */
    private boolean verifyZip(File zipFile) {
        try {
            ZipFile file = new ZipFile(zipFile);
            try {
                file.close();
            } catch (IOException ex) {
                Map extMap = new HashMap();
                extMap.put("file", zipFile.getAbsolutePath());
                extMap.put("msg", "Failed to close zip file: " + zipFile.getAbsolutePath());
                extMap.put("error", ex.getMessage());
                MetricLogger.getInstance().logDevTrace("o_verifyPactch_error", extMap, null);
                LogUtil.e(PATCH_TAG, "Failed to close zip file: " + zipFile.getAbsolutePath() + " " + ex);
                return false;
            }
            return true;
        } catch (ZipException e) {
            Map extMap2 = new HashMap();
            extMap2.put("file", zipFile.getAbsolutePath());
            extMap2.put("msg", "File " + zipFile.getAbsolutePath() + " is not a valid zip file.");
            extMap2.put("error", e.getMessage());
            MetricLogger.getInstance().logDevTrace("o_verifyPactch_error", extMap2, null);
            LogUtil.e(PATCH_TAG, "File " + zipFile.getAbsolutePath() + " is not a valid zip file. " + e);
            return false;
        } catch (IOException ioe) {
            Map extMap3 = new HashMap();
            extMap3.put("file", zipFile.getAbsolutePath());
            extMap3.put("msg", "Got an IOException trying to open zip file: " + zipFile.getAbsolutePath());
            extMap3.put("error", ioe.getMessage());
            MetricLogger.getInstance().logDevTrace("o_verifyPactch_error", extMap3, null);
            LogUtil.e(PATCH_TAG, "Got an IOException trying to open zip file: " + zipFile.getAbsolutePath() + " " + ioe);
            return false;
        }
    }

    @Override // ctrip.common.hotfix.Patch
    public boolean isEnabled() {
        if (this.patchZipFile.exists()) {
            return verifyZip(this.patchZipFile);
        }
        return false;
    }

    @Override // ctrip.common.hotfix.Patch
    public String getName() {
        return this.patchId;
    }

    protected String resolvePatch() throws IOException {
        LogUtil.i(PATCH_TAG, "==========resolve patch file start==========");
        File destDir = new File(this.patchDir, "des");
        // des is deleted and recreated, so files from an earlier unpack are not counted again.
        if (destDir.exists()) {
            ZipUtil.deleteRecursively(destDir);
        }
        destDir.mkdirs();
        LogUtil.i(PATCH_TAG, "desDir:" + destDir.getAbsolutePath());
        ZipUtil.unzipEntries(this.patchZipFile, destDir);
        // listFiles gives null when the directory cannot be listed; that case and an empty archive
        // both return null.
        File[] files = destDir.listFiles();
        if (files == null || files.length < 1) {
            LogUtil.e(PATCH_TAG, "invalid patch zip file, no contents!");
            return null;
        }
        // A valid patch holds exactly one jar and one json descriptor
        int rightCount = 0;
        // Only top-level entries of des are examined. Each .jar or .json adds one to rightCount
        // and other files are ignored; when several jars are listed, jarFile keeps the last one.
        for (File curFile : files) {
            LogUtil.i(PATCH_TAG, "file:" + curFile.getAbsolutePath());
            if (curFile.getName().endsWith(JAR_SUFFIX)) {
                this.jarFile = curFile;
                rightCount++;
            } else if (curFile.getName().endsWith(JSON_SUFFIX)) {
                // Lines are trimmed and joined with no separator before parsing. Only packageName
                // is read: for example, packageName com.example.patch gives patchInfoName
                // com.example.patch.PatchesInfoImpl.
                BufferedReader reader = new BufferedReader(new FileReader(curFile));
                StringBuilder sb = new StringBuilder();
                try {
                    while (true) {
                        String info = reader.readLine();
                        if (info == null) {
                            break;
                        }
                        sb.append(info.trim());
                    }
                } finally {
                    reader.close();
                }
                String packageName = (String) JsonUtils.toSimpleMap(sb.toString()).get("packageName");
                this.patchInfoName = packageName + ".PatchesInfoImpl";
                rightCount++;
                LogUtil.i(PATCH_TAG, "mPatchInfoName:" + this.patchInfoName);
            }
        }
        // Any count other than 2 returns null rather than throwing; the jar's absolute path is
        // returned only on success.
        if (rightCount != 2) {
            LogUtil.i(PATCH_TAG, "invalid zip file, required files not achieved");
            return null;
        }
        LogUtil.i(PATCH_TAG, "==========resolve patch file ends==========");
        return this.jarFile.getAbsolutePath();
    }

    @Override // ctrip.common.hotfix.Patch
    public boolean uninstall() {
        // Success is judged by checking that the directory is gone afterwards.
        ZipUtil.deleteRecursively(this.patchDir);
        return !this.patchDir.exists();
    }

    /**
     * getDir with mode 0 (private) names the directory patch_cache plus the postfix; getDir
     * already creates it, so the mkdir covers only a directory that is still missing.
     */
    private File getPatchCacheDir(Context context, String postFix) {
        File cacheDir = context.getDir(PATCH_CACHE_PREFIX + postFix, 0);
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        return cacheDir;
    }
}
