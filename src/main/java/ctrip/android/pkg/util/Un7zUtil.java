package ctrip.android.pkg.util;

import ctrip.foundation.util.LogUtil;

/**
 * Unpacks 7z archives. This build has no 7z decoder, so every archive is refused (false) and the
 * caller keeps its fallback.
 */
public class Un7zUtil {

    public static boolean extract7z(String archivePath, String destDir) {
        LogUtil.e("Un7zUtil", "7z archives are not supported: " + archivePath);
        return false;
    }
}
