/*
 * Launches the camera for a cross-platform caller and reports the photo path back as JSON.
 * takePhoto parses a JSON string into AlbumFilterParams. startCamera turns those into an
 * AlbumFilterConfig and opens the camera on the UI thread. buildImagesResult shapes the camera
 * result as {"images":{"originImage":{...},"filterImage":{...}}}, and the same builder makes the
 * empty-object result when parameters cannot be parsed.
 */
package ctrip.business.plugin.task;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.pic.album.CameraStartManager;
import ctrip.business.pic.album.core.AlbumFilterConfig;
import ctrip.business.pic.album.core.CameraFilterCallback;
import ctrip.business.pic.album.model.TakePhotoResultInfo;
import ctrip.business.plugin.crn.module.NativePhotoModule;
import ctrip.business.plugin.model.SelectAlbumParams;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TakePhotoTask {
    /**
     * If the JSON fails to parse or is empty, the callback receives an images result holding empty
     * objects and the camera is not started.
     */
    public static void takePhoto(
            final Activity activity,
            final String AlbumFilterParamsString,
            final OnTakePhotoTaskCallback onTakePhotoTaskCallback) {
        AppMethodBeat.i(203031);
        SelectAlbumParams.AlbumFilterParams params = null;
        try {
            // A parse exception is printed and leaves params null, which the check below treats
            // the same as empty input.
            params = JSON.parseObject(AlbumFilterParamsString, SelectAlbumParams.AlbumFilterParams.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) {
            if (onTakePhotoTaskCallback != null) {
                onTakePhotoTaskCallback.onResultCallback(buildImagesResult(null));
            }
            AppMethodBeat.o(203031);
            return;
        }
        startCamera(activity, params, onTakePhotoTaskCallback);
        AppMethodBeat.o(203031);
    }

    /**
     * With a null activity or null params nothing happens and the callback is never invoked, so
     * the caller gets no answer in that case.
     */
    private static void startCamera(final Activity activity,
                                    final SelectAlbumParams.AlbumFilterParams params,
                                    final OnTakePhotoTaskCallback onTakePhotoTaskCallback) {
        AppMethodBeat.i(203035);
        if (activity != null && params != null) {
            // 开启相机
            final AlbumFilterConfig config = new AlbumFilterConfig();
            config.setBizType(params.biztype);

            // Records whether any custom camera feature was requested; the system camera is chosen
            // only when none was.
            boolean hasSetFlag = false;
            ArrayList<AlbumFilterConfig.RATIO_STATE> ratio_list = NativePhotoModule.transToRatioList(params.ratios);
            if (ratio_list != null && ratio_list.size() > 0) {
                config.setRatioState(ratio_list);
                hasSetFlag = true;
            }

            if (!TextUtils.isEmpty(params.cameraMaskImageUrl)) {
                config.setCameraMaskImageUrl(params.cameraMaskImageUrl);
                hasSetFlag = true;
            }

            // Example: no ratios and an empty mask URL leave hasSetFlag false, so
            // setSystemCamera(true) is used. Giving either a non-empty ratio list or a mask URL
            // sets it to false.
            config.setSystemCamera(!hasSetFlag);

            config.setImageTakePreConfig(params.imageTakePreConfigs);
            // The config is built on the calling thread and captured as final; only the
            // CameraStartManager.start call is posted to the UI thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(203020);
                    CameraStartManager.start(activity, config, new CameraFilterCallback() {
                        @Override
                        public void onResult(TakePhotoResultInfo cameraFilterResultInfo) {
                            AppMethodBeat.i(203013);
                            // The parent onResult runs first, before the result is converted and
                            // passed to the caller.
                            super.onResult(cameraFilterResultInfo);
                            if (onTakePhotoTaskCallback != null) {
                                onTakePhotoTaskCallback.onResultCallback(buildImagesResult(cameraFilterResultInfo));
                            }
                            AppMethodBeat.o(203013);
                        }
                    });
                    AppMethodBeat.o(203020);
                }
            });
        }
        AppMethodBeat.o(203035);
    }

    /**
     * A null result yields {"images":{"originImage":{},"filterImage":{}}}, which has the same
     * shape as a real result but no imagePath keys.
     */
    private static JSONObject buildImagesResult(TakePhotoResultInfo cameraFilterResultInfo) {
        AppMethodBeat.i(203037);
        JSONObject imagesObject = new JSONObject();
        try {
            imagesObject.put("originImage", buildOriginImageJson(cameraFilterResultInfo));
            imagesObject.put("filterImage", buildFilterImageJson(cameraFilterResultInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject resultObject = new JSONObject();
        try {
            resultObject.put("images", imagesObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(203037);
        return resultObject;
    }

    /**
     * Reads the same getCameraImagePath value as buildFilterImageJson, so originImage and
     * filterImage carry the same path.
     */
    private static JSONObject buildOriginImageJson(TakePhotoResultInfo cameraFilterResultInfo) {
        AppMethodBeat.i(203039);
        JSONObject originObject = new JSONObject();
        if (cameraFilterResultInfo != null) {
            try {
                originObject.put("imagePath", cameraFilterResultInfo.getCameraImagePath());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(203039);
        return originObject;
    }

    /**
     * Mirrors buildOriginImageJson exactly; a JSONException from put is printed and leaves the
     * object empty.
     */
    private static JSONObject buildFilterImageJson(TakePhotoResultInfo cameraFilterResultInfo) {
        AppMethodBeat.i(203041);
        JSONObject filterObject = new JSONObject();
        if (cameraFilterResultInfo != null) {
            try {
                filterObject.put("imagePath", cameraFilterResultInfo.getCameraImagePath());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(203041);
        return filterObject;
    }

    /**
     * Receives the images JSON both after a photo is taken and on parse failure; it is not called
     * when startCamera gets a null activity or params.
     */
    public interface OnTakePhotoTaskCallback {
        void onResultCallback(JSONObject resultObject);
    }
}
