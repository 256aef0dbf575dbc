/*
 * Installs a hot-fix patch jar by loading it in its own DexClassLoader and pointing each listed
 * class's static ChangeQuickRedirect field at a new instance of its patch class. install() asks
 * the inherited resolvePatch() for the jar path, instantiates the PatchesInfo class named by the
 * inherited patchInfoName, and walks its class pairs in order. The result is an int code: 0 when
 * the walk ends with no target class missing, 9 when some target class could not be loaded, and 2,
 * 6, 7 or 10 for the failures below. On 0 the patch id is reported as an effective package.
 */
package ctrip.common.hotfix;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchedClassInfo;
import com.meituan.robust.PatchesInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.remote.RemotePackageEffectiveTraceManager;
import ctrip.foundation.util.LogUtil;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;

public class JarPatchInstaller extends BasePatch {
    private static final String TAG = "hot_fix_patch_v2";

    public JarPatchInstaller(final String patchId,
                             final File patchDir,
                             final InputStream patchStream) throws IOException {
        super(patchId, patchDir, patchStream);
    }

    /**
     * Builds <patchDir>/odex, creating patchDir and odex when absent, and returns its absolute
     * path without a trailing separator, e.g. patchDir /data/p gives /data/p/odex, the
     * DexClassLoader output directory.
     */
    private String getOdexDir() {
        AppMethodBeat.i(105261);
        String path = patchDir.getAbsolutePath() + File.separator + "odex" + File.separator;
        File file = new File(path);
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        if (!file.exists())
            file.mkdir();
        String result = file.getAbsolutePath();
        AppMethodBeat.o(105261);
        return result;
    }

    /**
     * Splits patchId at its first "__" into business id and version and reports them, e.g.
     * "abc__7" gives business id "abc" and version "7"; an empty id, an id with no "__", or one
     * starting with "__" (index 0) reports nothing.
     */
    private void traceEffectivePackage() {
        AppMethodBeat.i(105246);
        if (TextUtils.isEmpty(patchId)) {
            AppMethodBeat.o(105246);
            return;
        }

        int index = patchId.indexOf("__");
        if (index > 0) {
            String effectPackageBussinessId = patchId.substring(0, index);
            String effectPackageVersion = patchId.substring(index + 2);
            RemotePackageEffectiveTraceManager.traceHotfixRemotePackageEffectiveSuccess(
                    effectPackageVersion, effectPackageBussinessId);
        }
        AppMethodBeat.o(105246);
    }

    /**
     * Every return is preceded by AppMethodBeat.o with the id given to AppMethodBeat.i at entry,
     * so any new exit must keep that pairing. Checked exceptions from loading or instantiating the
     * PatchesInfo class reach the caller instead of becoming a code.
     */
    @Override
    public int install() throws IOException, ClassNotFoundException,
            InstantiationException, IllegalAccessException {
        AppMethodBeat.i(105236);
        String patchJarFilePath = resolvePatch();
        // A null path from resolvePatch() means no usable jar; code 2.
        if (patchJarFilePath == null) {
            AppMethodBeat.o(105236);
            return 2;
        }
        LogUtil.i(TAG, "patchJarFilePath:" + patchJarFilePath);
        ClassLoader patchClassLoader = null;
        try {
            String mOptDir = getOdexDir();
            LogUtil.i(TAG, "optimizedDir:" + mOptDir);
            // The parent is this class's own loader, so under normal parent-first delegation names
            // already in the app resolve to the app's classes. A failure here leaves the loader
            // null and ends in code 10.
            patchClassLoader = new DexClassLoader(patchJarFilePath, mOptDir, null,
                    getClass().getClassLoader());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (patchClassLoader != null) {
            LogUtil.d(TAG, "patch patch_info_name:" + patchInfoName);
            PatchesInfo info =
                    (PatchesInfo) patchClassLoader.loadClass(patchInfoName).newInstance();
            if (info == null) {
                AppMethodBeat.o(105236);
                return 6;
            }
            List<PatchedClassInfo> patchedClasses = info.getPatchedClassesInfo();
            // A patch listing no classes still counts as applied and is reported as effective.
            if (patchedClasses == null || patchedClasses.isEmpty()) {
                traceEffectivePackage();
                AppMethodBeat.o(105236);
                return 0;
            }

            // Set when a listed target class cannot be loaded; the loop continues with the rest
            // and the final code becomes 9 instead of 0.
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
                    // Picks the first declared field whose type is ChangeQuickRedirect;
                    // getDeclaredFields lists only this class's own fields, so the declaring-class
                    // check holds for each of them.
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
                    // A class without the field cannot be redirected; it is skipped and does not
                    // change the result code.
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
                        // set(null, ...) writes a static field, so the found field must be static;
                        // any failure creating or assigning the patch instance returns 7 at once,
                        // leaving classes earlier in the list already redirected.
                        Object patchObject = patchClassLoader.loadClass(patchClassName).newInstance();
                        changeQuickRedirectField.setAccessible(true);
                        changeQuickRedirectField.set(null, patchObject);
                        LogUtil.d(TAG,
                                "changeQuickRedirectField set success " + patchClassName);
                    } catch (Throwable t) {
                        LogUtil.e(TAG, "patch failed! ");
                        AppMethodBeat.o(105236);
                        return 7;
                    }
                } catch (Throwable throwable) {
                    LogUtil.e(TAG, "patch failed! " + throwable);
                    AppMethodBeat.o(105236);
                    return 10;
                }
            }
            LogUtil.d(TAG, "patch finished ");
            // A missing target class means a partial patch, so the id is not traced.
            if (patchClassNotFound) {
                AppMethodBeat.o(105236);
                return 9;
            } else {
                traceEffectivePackage();
                AppMethodBeat.o(105236);
                return 0;
            }
        }
        // Reached only when the DexClassLoader could not be created.
        AppMethodBeat.o(105236);
        return 10;
    }

}
