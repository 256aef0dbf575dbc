package ctrip.base.ui.videoplayer.util;

/**
 * Permissions the video player asks for.
 */
public class CTVideoPlayerPermissionUtil {

    /**
     * Told whether the player may write files to the shared storage.
     */
    public interface OnCheckHasWriteFilePermission {
        void onPermissionCheck(boolean hasPermission);
    }
}
