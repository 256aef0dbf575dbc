/*
 * Opens the cover selection page for a caller and holds the caller's callback until that page
 * finishes. openVideoCoverSelect checks the activity and asset path, and then an asynchronous
 * chain runs. It confirms the video SDK's native library exists, loads it and sets the licence,
 * moves to the UI thread and requests file-write permissions. Finally it stores the callback under
 * a fresh UUID and starts the activity with that id and the config. When any check fails the chain
 * stops quietly and the callback is never called, while the activity later reads the callback by
 * id and removes it on finishing.
 */
package ctrip.base.ui.videoeditorv2.cover;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.base.commoncomponent.config.MediaEditorConfig;
import ctrip.base.commoncomponent.util.CTComponentPermissionsUtil;
import ctrip.base.ui.videoeditorv2.util.VideoEditorTXSDKLoader;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.UUID;

public class CTVideoCoverSelectManager {
    /**
     * Intent extra keys; the activity reads both back with these same constants.
     */
    public static final String COVER_SELECT_CALLBACK_ID_KEY = "cover_select_callback_id";
    public static final String COVER_SELECT_CONFIG_KEY = "cover_select_config_key";

    /**
     * Callback objects cannot go into an Intent. Only a random key is passed, and the activity
     * looks the callback up here. The entry goes when its page finishes.
     */
    private static final HashMap<String, CTVideoCoverSelectCallback> callbacksMap = new HashMap<>();

    public static CTVideoCoverSelectCallback getCallbackByCallbackId(String callbackId) {
        AppMethodBeat.i(195317);
        // A null id, or an id already removed after its page finished, both give null, so callers
        // must check the result.
        if (callbackId != null) {
            CTVideoCoverSelectCallback callback = callbacksMap.get(callbackId);
            AppMethodBeat.o(195317);
            return callback;
        } else {
            AppMethodBeat.o(195317);
            return null;
        }
    }

    /**
     * Called when the cover page finishes, after which no result comes for this id.
     */
    public static void removeCallbackByCallbackId(String callbackId) {
        callbacksMap.remove(callbackId);
    }

    public static void openVideoCoverSelect(Activity context, CTVideoCoverSelectConfig cropConfig, CTVideoCoverSelectCallback selectCallback) {
        AppMethodBeat.i(195305);
        // AppMethodBeat.o is called on every exit path to close the trace opened at entry with the
        // same id.
        if (context != null && !context.isFinishing()) {
            // Only emptiness is checked here; the activity later finishes on its own if the file
            // is missing.
            if (cropConfig != null && !TextUtils.isEmpty(cropConfig.getAssetPath())) {
                openVideoCheckTxSDK(context, cropConfig, selectCallback);
                AppMethodBeat.o(195305);
                return;
            }
            AppMethodBeat.o(195305);
        } else {
            AppMethodBeat.o(195305);
        }
    }

    private static void openVideoCheckTxSDK(final Activity activity, final CTVideoCoverSelectConfig config, final CTVideoCoverSelectCallback coverSelectCallback) {
        AppMethodBeat.i(195308);
        if (activity != null && !activity.isFinishing()) {
            // When the listener reports the library missing, nothing else happens and no page
            // opens.
            VideoEditorTXSDKLoader.checkTXSOExit(activity, new MediaEditorConfig.checkMediaEditorSDKListener() {
                @Override
                public void onResult(boolean isExits) {
                    AppMethodBeat.i(195290);
                    if (isExits) {
                        VideoEditorTXSDKLoader.loadTXSO();
                        VideoEditorTXSDKLoader.setTXSDKLicence();
                        // The permission request is posted to the UI thread, so it starts there
                        // whichever thread delivers the SDK result.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppMethodBeat.i(195284);
                                openVideoCheckPermissions(activity, config, coverSelectCallback);
                                AppMethodBeat.o(195284);
                            }
                        });
                    }
                    AppMethodBeat.o(195290);
                }
            });
            AppMethodBeat.o(195308);
        } else {
            AppMethodBeat.o(195308);
        }
    }

    private static void openVideoCheckPermissions(final Activity activity, final CTVideoCoverSelectConfig config, final CTVideoCoverSelectCallback coverSelectCallback) {
        AppMethodBeat.i(195313);
        // The activity may have finished during the asynchronous SDK check, so its state is
        // checked again at each step of the chain.
        if (activity != null && !activity.isFinishing()) {
            final String[] filePermissions = CTComponentPermissionsUtil.getOpenWriteFilePermissions();
            CTPermissionHelper.requestPermissions(activity, filePermissions, new CTPermissionHelper.CTPermissionCallback() {
                @Override
                public void onPermissionCallback(String[] strings, CTPermissionHelper.PermissionResult[] permissionResults) {
                    AppMethodBeat.i(195296);
                    // Asks checkHasPermissions again rather than reading the callback's result
                    // arrays, and opens the page only when it reports the permissions held.
                    boolean hasPermission = CTComponentPermissionsUtil.checkHasPermissions(filePermissions);
                    if (hasPermission) {
                        openVideoCoverSelectAction(activity, config, coverSelectCallback);
                    }
                    AppMethodBeat.o(195296);
                }

                @Override
                public void onPermissionsError(String s, String[] strings, CTPermissionHelper.PermissionResult[] permissionResults) {

                }
            });
            AppMethodBeat.o(195313);
        } else {
            AppMethodBeat.o(195313);
        }
    }

    private static void openVideoCoverSelectAction(Activity activity, CTVideoCoverSelectConfig config, CTVideoCoverSelectCallback coverSelectCallback) {
        AppMethodBeat.i(195315);
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent();
            String uuid = UUID.randomUUID().toString();
            // The entry is stored before startActivity, so it exists when the activity's onCreate
            // reads the id. Each launch adds a new entry, and that page removes it when it
            // finishes.
            callbacksMap.put(uuid, coverSelectCallback);
            intent.putExtra(CTVideoCoverSelectManager.COVER_SELECT_CALLBACK_ID_KEY, uuid);
            intent.putExtra(CTVideoCoverSelectManager.COVER_SELECT_CONFIG_KEY, config);
            intent.setClass(activity, CTVideoCoverSelectActivity.class);
            activity.startActivity(intent);
            AppMethodBeat.o(195315);
        } else {
            AppMethodBeat.o(195315);
        }
    }
}
