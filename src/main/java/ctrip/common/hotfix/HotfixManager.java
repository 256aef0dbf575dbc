/*
 * Keeps hot patches on disk, one subdirectory per patch under a folder named after the current
 * build ID, and tracks the loaded ones in memory. runAllPatches rebuilds that map from disk
 * through the supplier, uninstalls patches flagged for rollback in shared preferences, then
 * installs the enabled ones. runPatch handles one incoming package: a name with "_rst" after its
 * first character flags an installed patch for rollback, and any other name is created, stored and
 * installed. setSupplier must run before any patch is created, because the default supplier
 * throws.
 */
package ctrip.common.hotfix;

import androidx.annotation.NonNull;

import ctrip.foundation.filestorage.CTFileStorageManager;
import ctrip.foundation.remote.RemotePackageEffectiveTraceManager;
import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class HotfixManager {

    /**
     * Builds a Patch from its directory name and folder; initPatches passes a null stream for
     * patches already on disk, while runPatch passes the incoming archive stream.
     */
    public interface PatchSupplier {
        public Patch createPatch(String name, File patchDir,
                                 InputStream patchZipIS) throws IOException;
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile HotfixManager instance;
    /**
     * Joins package id and patch name in runPatchWithPackage; stripPrefix removes everything up to
     * and including its first occurrence.
     */
    public static final String SEPARATOR = "__";
    private final String LOG_TAG = "hot_fix_v2";
    private static final String PATCH_DIR_NAME = "hotfixV2";
    /**
     * Appended to the prefix-stripped patch name to form the shared-preference key that marks a
     * patch for uninstall on the next initPatches.
     */
    private static final String ROLLBACK_SUFFIX = "_has_rollback";
    private final String buildId;
    private final File patchRootDir;
    private final File patchBuildDir;
    /**
     * Keyed by the hashCode of the patch directory name and sorted by that key, so runAllPatches
     * installs in hash order, not by name or arrival.
     */
    private final TreeMap<Integer, Patch> patchMap;
    /**
     * Throws for any creation request, so until setSupplier is called, initPatches stops at its
     * first directory and runPatch returns 2.
     */
    private final PatchSupplier defaultSupplier = new PatchSupplier() {
        @Override
        public Patch createPatch(String name, File patchDir, InputStream patchZipIS) throws IOException {
            throw new IllegalArgumentException("patchSupplier must be setup!!");
        }
    };
    private PatchSupplier supplier = defaultSupplier;


    private HotfixManager() {
        buildId = ctrip.android.basebusiness.env.Package.getPackageBuildID();
        patchRootDir = new File(CTFileStorageManager.getInstance().getFolder(), PATCH_DIR_NAME);
        // Scoping the patch folder by build ID lets clearObsoletePatches drop every other build's
        // patches in one pass.
        patchBuildDir = new File(patchRootDir, buildId);
        LogUtil.i(LOG_TAG, "patchRootDir>" + patchRootDir);
        LogUtil.i(LOG_TAG, "patchBuildFile>" + patchBuildDir);
        patchMap = new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1.compareTo(o2);
            }
        });
    }

    public static HotfixManager getInstance() {
        if (instance == null) {
            synchronized (HotfixManager.class) {
                if (instance == null) {
                    instance = new HotfixManager();
                }
            }
        }
        return instance;
    }

    @NonNull
    private String stripPrefix(@NonNull String name) {
        int sp = name.indexOf(SEPARATOR);
        if (sp > 0) {
            name = name.substring(sp + SEPARATOR.length());
        }
        return name;
    }

    /**
     * Loads every patch subdirectory of the build folder; a name whose rollback flag is set is
     * uninstalled and its flag reset instead of being loaded.
     */
    private void initPatches() {
        LogUtil.i(LOG_TAG, "================init patches start================");
        if (!patchBuildDir.exists()) {
            patchBuildDir.mkdirs();
        }
        try {
            File[] patchRoots = patchBuildDir.listFiles();
            if (patchRoots != null && patchRoots.length > 0) {
                for (File root : patchRoots) {
                    if (!(root.exists() && root.isDirectory())) {
                        continue;
                    }
                    String name = root.getName();
                    Patch patch = supplier.createPatch(name, root, null);
                    String originName = stripPrefix(name);
                    // The key uses the stripped name because rollbackPatch stores the flag under a
                    // stripped name; the flag is cleared whatever uninstall returns.
                    if (SharedPreferenceUtil.getBoolean(originName + ROLLBACK_SUFFIX, false)) {
                        boolean result = patch.uninstall();
                        LogUtil.i(LOG_TAG, "删除一个回滚的patch>" + originName + "result>" + result);
                        SharedPreferenceUtil.putBoolean(originName + ROLLBACK_SUFFIX, false);
                    } else {
                        // A rescan puts an equal key again, replacing the earlier Patch object for
                        // the same directory.
                        patchMap.put(name.hashCode(), patch);
                        LogUtil.i(LOG_TAG, "initPatch>" + name);
                    }
                }
            }
        } catch (Exception e) {
            // An exception from any directory ends the whole scan, so later directories are not
            // loaded on this run.
            e.printStackTrace();
        }
        LogUtil.i(LOG_TAG, "================init patches ends=================patch size>" + patchMap.size());
    }

    /**
     * Returns the last index of "_rst", or -1 for null or empty names; runPatch treats only a
     * result above 0 as a rollback.
     */
    private int findRstIndex(String name) {
        if (!StringUtil.emptyOrNull(name)) {
            return name.lastIndexOf("_rst");
        }
        return -1;
    }

    /**
     * Finds the first loaded patch, in key order, whose name contains patchName ignoring case,
     * removes it from the map and sets its rollback flag; the actual uninstall happens in the next
     * initPatches. Returns 0 on a match, -1 when none is found or the map is empty.
     */
    private int rollbackPatch(String patchName) {
        LogUtil.i(LOG_TAG, "================rollback patch start================" + patchName);
        if (!patchMap.isEmpty()) {
            for (Map.Entry<Integer, Patch> item : patchMap.entrySet()) {
                Patch patch = item.getValue();
                LogUtil.i(LOG_TAG, "安装了的patch 名字：" + (patch != null ? patch.getName() : "item null"));
                if (patch != null && patch.getName().toLowerCase().contains(patchName.toLowerCase())) {
                    LogUtil.i(LOG_TAG, "mPatchMap patch name key>" + item.getKey());
                    // Returning right after the removal ends the iteration, since advancing a
                    // TreeMap iterator after a structural change throws
                    // ConcurrentModificationException.
                    if ((patch = patchMap.remove(item.getKey())) != null) {
                        SharedPreferenceUtil.putBoolean(patchName + ROLLBACK_SUFFIX, true);
                        LogUtil.i(LOG_TAG, "================rollback patch end success================" + patchName);
                        return 0;
                    }
                }
            }
        }
        LogUtil.i(LOG_TAG, "================rollback patch end fail================" + patchName);
        return -1;
    }

    /**
     * Deletes each entry in the root folder whose name differs from the current build ID; plain
     * files stay, because deleteRecursively returns early when listFiles gives null.
     */
    public void clearObsoletePatches() {
        LogUtil.i(LOG_TAG, "================clearObsoletePatches start================");
        if (patchRootDir != null && patchRootDir.exists()) {
            File[] obsoletePatchRoots = patchRootDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    if (name == null) {
                        return false;
                    }
                    return !name.equals(buildId);
                }
            });
            if (obsoletePatchRoots != null) {
                for (File obsoleteRoot : obsoletePatchRoots) {
                    LogUtil.i(LOG_TAG, "clearObsoletePatches delete>" + obsoleteRoot);
                    ZipUtil.deleteRecursively(obsoleteRoot);
                }
            }
        }
        LogUtil.i(LOG_TAG, "================clearObsoletePatches end================");
    }

    /**
     * Reloads patches from disk, then installs each enabled one in key order; the first exception
     * stops the remaining installs and is sent as a dev trace with its message.
     */
    public void runAllPatches() {
        LogUtil.i(LOG_TAG, "================run all patches start================");
        RemotePackageEffectiveTraceManager.traceHotfixRemotePackageLoadStart();
        initPatches();
        try {
            if (!patchMap.isEmpty()) {
                for (Map.Entry<Integer, Patch> entry : patchMap.entrySet()) {
                    Patch patch = entry.getValue();
                    if (patch != null && patch.isEnabled()) {
                        patch.install();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, String> diagnosisMap = new HashMap<>();
            diagnosisMap.put("error", e.getMessage());
            MetricLogger.getInstance().logDevTrace("o_hotpatch_run_error", diagnosisMap, null);
        }
        LogUtil.i(LOG_TAG, "================run all patches ends=================");
    }

    /**
     * Return codes: 2 for empty name, null stream, disabled patch or any failure outside install;
     * 4, 5, 6 or 10 for install exceptions by type; 0 or -1 from a rollback; otherwise whatever
     * install returns.
     */
    public int runPatch(String patchName, InputStream patchZipIS) {
        LogUtil.i(LOG_TAG, "================run patch start================");
        LogUtil.i(LOG_TAG, "patchName:" + patchName);
        if (StringUtil.emptyOrNull(patchName) || patchZipIS == null) {
            return 2;
        }
        if (!patchBuildDir.exists()) {
            patchBuildDir.mkdirs();
        }
        int installResult;
        try {
            LogUtil.i(LOG_TAG, "patchRootFile:" + patchBuildDir.getAbsolutePath());
            int rstIndex = findRstIndex(patchName);
            if (rstIndex > 0) {
                // E.g. "p1__fix_rst" gives index 7, then "p1__fix", then "fix" is looked up; the
                // stream is not read on this path.
                String originalPatchName = patchName.substring(0, rstIndex);
                return rollbackPatch(stripPrefix(originalPatchName));
            } else {
                File patchDir = new File(patchBuildDir, patchName);
                if (!patchDir.exists()) {
                    patchDir.mkdirs();
                }
                LogUtil.i(LOG_TAG, "patchParentFile:" + patchDir.getAbsolutePath());
                // create patch
                Patch patch = supplier.createPatch(patchName, patchDir, patchZipIS);
                // The patch is stored before the enabled check, so a disabled patch still stays in
                // the map.
                patchMap.put(patchName.hashCode(), patch);
                if (!patch.isEnabled()) {
                    return 2;
                }
                try {
                    installResult = patch.install();
                } catch (Exception e) {
                    e.printStackTrace();
                    // map the install failure to a result code
                    if (e instanceof ClassNotFoundException) {
                        return 4;
                    }
                    if (e instanceof InstantiationException || e instanceof IllegalAccessException) {
                        return 5;
                    }
                    if (e instanceof IOException) {
                        return 6;
                    }
                    return 10;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, String> diagnosisMap = new HashMap<>();
            diagnosisMap.put("hotpatchFile", patchName);
            diagnosisMap.put("error", e.getMessage());
            MetricLogger.getInstance().logDevTrace("o_hotpatch_error", diagnosisMap, null);
            // Covers supplier failures, including the default supplier's exception, and directory
            // errors; the dev trace records the patch name.
            return 2;
        }
        LogUtil.i(LOG_TAG, "================run patch ends=================");
        return installResult;
    }

    /**
     * Prefixes the package id, e.g. pkgId "p1" and name "fix" give "p1__fix"; if either is empty
     * the name is passed unchanged, and an empty name then yields 2.
     */
    public int runPatchWithPackage(String patchName, String pkgId, InputStream patchZipIS) {
        LogUtil.i(LOG_TAG, "patchName:" + patchName + " pkgId：" + pkgId);
        if (StringUtil.emptyOrNull(patchName) || StringUtil.emptyOrNull(pkgId)) {
            return runPatch(patchName, patchZipIS);
        }
        String fullPatchName = pkgId + SEPARATOR + patchName;
        return runPatch(fullPatchName, patchZipIS);
    }


    /**
     * Rejects null so the manager never loses a usable supplier once one is set.
     */
    public void setSupplier(PatchSupplier supplier) {
        LogUtil.i(LOG_TAG, "================setup================" + supplier);
        if (supplier == null) {
            throw new IllegalArgumentException("patchSupplier must not be null!");
        }
        this.supplier = supplier;
    }
}
