/*
 * Opens the video editor and video recorder screens once the needed permissions are held, and
 * keeps each caller's callback in a static map under a request id that travels to the screen in
 * the launch Intent. startVideoEdit and startVideoRecord are the public entry points. Each one
 * requests permissions and, once they are granted, calls its private action method, which stores
 * the callback and starts the activity. The callback can then be fetched by id with the getters
 * and dropped with the remove methods. Nothing in this class removes map entries on its own.
 */
package ctrip.base.ui.videoeditor;

import android.app.Activity;
import android.content.Intent;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.base.commoncomponent.util.CTComponentPermissionsUtil;
import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.config.VideoRecordConfig;
import ctrip.base.ui.videoeditor.interfaces.VideoEditCallBack;
import ctrip.base.ui.videoeditor.interfaces.VideoRecordCallBack;
import ctrip.foundation.filestorage.CTFileStorageManager;
import ctrip.foundation.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频编辑入口
 */

public class CTVideoEditStartManager {
    /**
     * This map is shared by all callers. Its keys are the request ids made in
     * startVideoEditAction, and each entry stays until removeVideoEditCallBackById is called.
     */
    public static Map<String, VideoEditCallBack> videoEditCallbacks;
    public static Map<String, VideoRecordCallBack> videoRecordCallBacks;
    /**
     * This is the Intent extra name for the request id. The action methods write the same text as
     * a literal, so both must change together.
     */
    public static final String REQUEST_ID_KEY = "requestid_key";
    public static final String VIDEO_EDIT_CONFIG_KEY = "video_edit_config_key";
    public static final String VIDEO_RECORD_CONFIG_KEY = "video_record_config_key";

    static {
        AppMethodBeat.i(187558);
        videoEditCallbacks = new HashMap<>();
        videoRecordCallBacks = new HashMap<>();
        AppMethodBeat.o(187558);
    }

    /**
     * Returns null if the id was never stored or was already removed, because HashMap.get returns
     * null for an absent key.
     */
    public static VideoEditCallBack getVideoEditCallBackById(String id) {
        AppMethodBeat.i(187507);
        VideoEditCallBack videoEditCallBack = videoEditCallbacks.get(id);
        AppMethodBeat.o(187507);
        return videoEditCallBack;
    }

    public static VideoRecordCallBack getVideoRecordCallBackById(String id) {
        AppMethodBeat.i(187532);
        VideoRecordCallBack videoRecordCallBack = videoRecordCallBacks.get(id);
        AppMethodBeat.o(187532);
        return videoRecordCallBack;
    }

    /**
     * A null id is skipped, and an unknown id changes nothing.
     */
    public static void removeVideoEditCallBackById(String id) {
        AppMethodBeat.i(187516);
        if (id != null) {
            videoEditCallbacks.remove(id);
        }
        AppMethodBeat.o(187516);
    }

    public static void removeVideoRecordCallBackById(String id) {
        AppMethodBeat.i(187538);
        if (id != null) {
            videoRecordCallBacks.remove(id);
        }
        AppMethodBeat.o(187538);
    }

    public static void startVideoEdit(final Activity activity, final VideoEditConfig videoEditConfig, final VideoEditCallBack videoEditCallBack) {
        AppMethodBeat.i(187492);
        boolean isPrivate = false;
        // A video already inside the app's private storage needs no write permission, so the
        // editor opens straight away.
        try {
            isPrivate = CTFileStorageManager.getInstance().appPrivatePath(videoEditConfig.getVideoPath());
        } catch (Exception e) {
            // treated as not in the app's private storage
        }
        if (isPrivate) {
            startVideoEditAction(activity, videoEditConfig, videoEditCallBack);
        } else {
            // For any other path, including one whose check threw, the write-file permissions are
            // requested first.
            final String[] permissionsRequest = CTComponentPermissionsUtil.getOpenWriteFilePermissions();
            CTPermissionHelper.requestPermissions(activity, permissionsRequest, new CTPermissionHelper.CTPermissionCallback() {

                @Override
                public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                    AppMethodBeat.i(187448);
                    // This re-checks the whole requested set rather than reading
                    // permissionResults. If any permission is missing, the editor never opens and
                    // the callback is never stored or called.
                    if (CTComponentPermissionsUtil.checkHasPermissions(permissionsRequest)) {
                        CTVideoEditStartManager.startVideoEditAction(activity, videoEditConfig, videoEditCallBack);
                    }
                    AppMethodBeat.o(187448);
                }

                @Override
                public void onPermissionsError(String message, String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                    AppMethodBeat.i(187454);
                    // Errors are only logged, and the caller gets no notice.
                    LogUtil.e("requestPermissionsByFragment error. " + message);
                    AppMethodBeat.o(187454);
                }
            });
        }
        AppMethodBeat.o(187492);
    }

    private static void startVideoEditAction(Activity activity, VideoEditConfig videoEditConfig, VideoEditCallBack videoEditCallBack) {
        AppMethodBeat.i(187503);
        // The permission dialog may return after the activity has gone. Starting from a null or
        // finishing activity is skipped, and the callback is not stored.
        if (activity == null || activity.isFinishing()) {
            AppMethodBeat.o(187503);
            return;
        }
        Intent intent = new Intent();
        // The id is the current time in milliseconds as text, so 1234 ms gives "1234".
        String requestId = System.currentTimeMillis() + "";
        // The callback is stored before startActivity so the new screen can look it up by the id
        // in its extras.
        videoEditCallbacks.put(requestId, videoEditCallBack);
        intent.putExtra("requestid_key", requestId);
        intent.putExtra(VIDEO_EDIT_CONFIG_KEY, videoEditConfig);
        intent.setClass(activity, CTVideoEditorActivity.class);
        activity.startActivity(intent);
        AppMethodBeat.o(187503);
    }

    public static void startVideoRecord(final Activity activity, final VideoRecordConfig videoRecordConfig, final VideoRecordCallBack videoRecordEditCallBack) {
        AppMethodBeat.i(187521);
        // Recording always goes through the permission request, with no private-path shortcut like
        // the one in startVideoEdit.
        final String[] permissionsRequest = CTComponentPermissionsUtil.getOpenVideoRecordPermissions();
        CTPermissionHelper.requestPermissions(activity, permissionsRequest, new CTPermissionHelper.CTPermissionCallback() {

            @Override
            public void onPermissionCallback(String[] strings, CTPermissionHelper.PermissionResult[] permissionResults) {
                AppMethodBeat.i(187466);
                // The same grant rule as editing applies: recording starts only when every
                // requested permission is held.
                if (CTComponentPermissionsUtil.checkHasPermissions(permissionsRequest)) {
                    CTVideoEditStartManager.startVideoRecordAction(activity, videoRecordConfig, videoRecordEditCallBack);
                }
                AppMethodBeat.o(187466);
            }

            @Override
            public void onPermissionsError(String message, String[] strings, CTPermissionHelper.PermissionResult[] permissionResults) {
                AppMethodBeat.i(187468);
                LogUtil.e("requestPermissionsByFragment error. " + message);
                AppMethodBeat.o(187468);
            }
        });
        AppMethodBeat.o(187521);
    }

    private static void startVideoRecordAction(Activity activity, VideoRecordConfig videoRecordConfig, VideoRecordCallBack videoRecordCallBack) {
        AppMethodBeat.i(187526);
        if (activity == null || activity.isFinishing()) {
            AppMethodBeat.o(187526);
            return;
        }
        Intent intent = new Intent();
        // Ids are made the same way as in startVideoEditAction but stored in the separate record
        // map, so lookups in the two maps are independent.
        String requestId = System.currentTimeMillis() + "";
        videoRecordCallBacks.put(requestId, videoRecordCallBack);
        intent.putExtra("requestid_key", requestId);
        intent.putExtra(VIDEO_RECORD_CONFIG_KEY, videoRecordConfig);
        intent.setClass(activity, CTVideoRecordActivity.class);
        activity.startActivity(intent);
        AppMethodBeat.o(187526);
    }
}
