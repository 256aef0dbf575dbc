package ctrip.base.ui.videoplayer.externalapi;

import ctrip.base.commoncomponent.util.CCFileStorageManagerUtil;

/**
 * The video player's folders.
 */
public class VideoPlayerStorageApiProvider {
    /**
     * The app's folder for temporary media, ending with a separator.
     */
    public static String getTempMediaPath() {
        return CCFileStorageManagerUtil.getTempMediaPath();
    }
}
