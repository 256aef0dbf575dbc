/*
 * Entry point that opens the camera relay page and keeps, in a static map keyed by a string id,
 * the callback that the page reports to. startSystemCameraWithCallback stores the callback and
 * passes its id in the intent. The page looks the callback up with getCallbackByIntentId and drops
 * it with removeCameraCallback when it finishes. startSystemCamera adapts a CameraFilterCallback:
 * onDone becomes a filled TakePhotoResultInfo, onError becomes an empty one, and a cancel is not
 * reported.
 */
package ctrip.business.pic.album.camera;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.business.pic.album.core.CameraFilterCallback;
import ctrip.business.pic.album.model.TakePhotoResultInfo;

import java.util.HashMap;

/**
 * 功能：中间空页面拉起系统相机的调用入口
 */
public class SystemCameraHoldCall {

    // 用于标识中间页拉起请求的IDKey
    static final String CAMERA_HOLD_INTENT_ID_KEY = "intent_id_key";
    // 缓存中间页拉起的拍照回调 (按IntentID存储)
    private static final HashMap<String, SystemCameraCallback> systemcCameraCallbacksMap = new HashMap<>();

    /**
     * 启动系统相机，结果通过CameraFilterCallback返回
     */
    public static void startSystemCamera(Activity allayActivity, CameraFilterCallback callback) {
        AppMethodBeat.i(197087);
        startSystemCameraWithCallback(allayActivity, new SystemCameraCallback() {
            @Override
            public void onDone(String originalImgPath, String compressImgPath) {
                AppMethodBeat.i(197068);
                //组装拍照结果
                TakePhotoResultInfo resultInfo = new TakePhotoResultInfo();
                // When compression produced no path, the original path is used, so cameraImagePath
                // is set whenever originalImgPath is.
                resultInfo.setCameraImagePath(TextUtils.isEmpty(compressImgPath) ? originalImgPath : compressImgPath);
                resultInfo.setOriginalImagePath(originalImgPath);
                if (callback != null) {
                    callback.onResult(resultInfo);
                }
                AppMethodBeat.o(197068);
            }

            // A cancelled capture delivers nothing to the CameraFilterCallback, so callers get no
            // result at all in that case.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError() {
                AppMethodBeat.i(197069);
                if (callback != null) {
                    // An error is signalled by a TakePhotoResultInfo with no paths set, which
                    // callers must tell apart from a real result.
                    TakePhotoResultInfo resultInfo = new TakePhotoResultInfo();
                    callback.onResult(resultInfo);
                }
                AppMethodBeat.o(197069);
            }
        });
        AppMethodBeat.o(197087);
    }

    /**
     * 启动并带图片路径返回的系统相机
     *
     * @param allayActivity 任意Activity
     * @param callback      拍照结果回调
     */
    public static void startSystemCameraWithCallback(Activity allayActivity, SystemCameraCallback callback) {
        AppMethodBeat.i(197079);
        // With a null activity or a null callback, nothing is stored or started and no callback is
        // ever called.
        if (allayActivity == null || callback == null) {
            AppMethodBeat.o(197079);
            return;
        }
        // The id is the current time in milliseconds as a decimal string. The relay page gets it
        // from the intent extra and uses it to find this callback.
        String instId = "" + System.currentTimeMillis();
        //缓存拍照回调
        systemcCameraCallbacksMap.put(instId, callback);
        //拉起中间页拍照
        Intent intent = new Intent(allayActivity, SystemCameraHoldActivity.class);
        intent.putExtra(CAMERA_HOLD_INTENT_ID_KEY, instId);
        if (allayActivity instanceof CtripBaseActivity) {
            ((CtripBaseActivity) allayActivity).ignoreDefaultAnim(true);
        }
        // The callback stays in the map until the relay page finishes and removes it.
        allayActivity.startActivity(intent);
        AppMethodBeat.o(197079);
    }

    /**
     * 相机调用结果的回调
     */
    public interface SystemCameraCallback {

        /**
         * 拍照结束
         *
         * @param originalImgPath 原始图片的路径
         * @param compressImgPath 压缩完成之后的路径
         */
        void onDone(String originalImgPath, String compressImgPath);

        /**
         * 取消拍照
         */
        void onCancel();

        /**
         * 出现异常
         */
        void onError();
    }

    /**
     * 返回指定IntentId对应的回调
     */
    public static SystemCameraCallback getCallbackByIntentId(String intentIdKey) {
        AppMethodBeat.i(197082);
        // A null id returns null without touching the map; an id that is not in the map also
        // yields null.
        if (intentIdKey != null) {
            SystemCameraCallback callback = systemcCameraCallbacksMap.get(intentIdKey);
            AppMethodBeat.o(197082);
            return callback;
        }
        AppMethodBeat.o(197082);
        return null;
    }

    /**
     * 删除使用完毕的指定IntentID下的拍照回调实例
     */
    public static void removeCameraCallback(String intentId) {
        AppMethodBeat.i(197085);
        // Removing an id that is absent or already removed does nothing.
        if (intentId != null) {
            systemcCameraCallbacksMap.remove(intentId);
        }
        AppMethodBeat.o(197085);
    }
}
