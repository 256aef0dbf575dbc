/*
 * Launches the video editor page and holds result callbacks between the caller and that page.
 * openVideoEditor checks the activity and the global media editor config, then asks asynchronously
 * whether the native video SDK is available. If it is, the SDK is loaded and its licence set, and
 * the flow continues on the UI thread. There the config must contain at least one asset and
 * write-file permissions are requested. Only when they are then held is the callback stored under
 * a fresh key and the page started, with that key and the config as intent extras.
 */
package ctrip.base.ui.videoeditorv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.base.commoncomponent.config.MediaEditorConfig;
import ctrip.base.commoncomponent.util.CTComponentPermissionsUtil;
import ctrip.base.ui.videoeditorv2.callback.CTMultipleVideoEditorCallback;
import ctrip.base.ui.videoeditorv2.util.VideoEditorTXSDKLoader;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;

public class CTMultipleVideoEditorManager {
    /**
     * Intent extra names that carry the callback key and the config to the editor page.
     */
    public static final String CALLBACK_ID_KEY = "video_content_editor_callback_id";
    public static final String CONFIG_KEY = "video_content_editor_config_key";
    /**
     * Static and shared across every editor opening. Only the string id travels in the intent, and
     * the activity resolves it through getCallbackByCallbackId. The entry goes when its page
     * finishes.
     */
    private static HashMap<String, CTMultipleVideoEditorCallback> callbacksMap = new HashMap<>();

    /**
     * True only for a non-null context that holds the given permission.
     */
    private static boolean checkHasPermissions(Context context, String permission) {
        if (context == null) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * A null id returns null without querying the map; an unknown id also yields null.
     */
    public static CTMultipleVideoEditorCallback getCallbackByCallbackId(String callbackId) {
        if (callbackId != null) {
            return callbacksMap.get(callbackId);
        }
        return null;
    }

    /**
     * Called when the editor page finishes, after which no result comes for this id.
     */
    public static void removeCallbackByCallbackId(String callbackId) {
        callbacksMap.remove(callbackId);
    }

    public static void openVideoEditor(final Activity activity, final CTMultipleVideoEditorConfig config,
                                       final CTMultipleVideoEditorCallback callback) {
        // Like the config check below, this returns silently, so the callback never fires.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (MediaEditorConfig.getInstance().getMediaEditorConfig() == null) {
            return;
        }

        VideoEditorTXSDKLoader.checkTXSOExit(activity, new MediaEditorConfig.checkMediaEditorSDKListener() {
            @Override
            public void onResult(boolean result) {
                // A false result ends the flow with no callback and no message.
                if (result) {
                    VideoEditorTXSDKLoader.loadTXSO();
                    VideoEditorTXSDKLoader.setTXSDKLicence();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openVideoEditorAction(activity, config, callback);
                        }
                    });
                }
            }
        });
    }

    private static void openVideoEditorAction(Activity activity, CTMultipleVideoEditorConfig config,
                                              CTMultipleVideoEditorCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A missing or empty asset list stops the launch before any permission is requested.
        if (config == null || config.getAssets() == null || config.getAssets().size() == 0) {
            return;
        }
        //动态权限管理
        final String[] filePermissions = CTComponentPermissionsUtil.getOpenWriteFilePermissions();
        CTPermissionHelper.requestPermissions(activity, filePermissions,
                new CTPermissionHelper.CTPermissionCallback() {
                    @Override
                    public void onPermissionCallback(String[] permissionList, CTPermissionHelper.PermissionResult[] permissionResultList) {
                        // The permission state is checked again rather than read from the result
                        // arrays; if it is still missing, the page is not opened.
                        if (CTComponentPermissionsUtil.checkHasPermissions(filePermissions)) {
                            startIntent(activity, config, callback);
                        }
                    }

                    @Override
                    public void onPermissionsError(String permission, String[] authorizedPermissions,
                                                   CTPermissionHelper.PermissionResult[] resultList) {

                    }
                });
    }

    /**
     * @param context  传入当前可获取的activity
     * @param config   主要用于视频内容数据配置
     * @param callback 编辑结果回调
     */
    private static void startIntent(Activity context, CTMultipleVideoEditorConfig config,
                                    CTMultipleVideoEditorCallback callback) {
        if (context == null || context.isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        if (callback != null) {
            // The key is the current time in milliseconds, so two launches in the same millisecond
            // share a key and the later callback replaces the earlier one. Without a callback, no
            // id is put in the intent.
            String key = System.currentTimeMillis() + "";
            callbacksMap.put(key, callback);
            intent.putExtra(CALLBACK_ID_KEY, key);
        }
        intent.putExtra(CONFIG_KEY, config);
        intent.setClass(context, CTMultipleVideoEditorActivity.class);
        context.startActivity(intent);
    }


}
