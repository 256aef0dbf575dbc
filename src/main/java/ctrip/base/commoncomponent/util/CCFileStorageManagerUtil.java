package ctrip.base.commoncomponent.util;

import java.io.File;

import ctrip.foundation.filestorage.inner.CTCacheStorageUtil;

/**
 * Folders of the common components in the app's cache.
 */
public class CCFileStorageManagerUtil {
    /**
     * The folder for temporary media (camera shots, downloads on their way), ending with a
     * separator.
     */
    public static String getTempMediaPath() {
        File folder = new File(CTCacheStorageUtil.getInstance().getCacheParentFolder(), "tempMedia");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath() + File.separator;
    }
}
