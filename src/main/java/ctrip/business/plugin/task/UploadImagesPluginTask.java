/*
 * Uploads a list of images for a web or cross-platform caller and returns the results as JSON.
 * uploadImagesWork hands the parsed options and extra config to CtripFileUploader and forwards
 * each per-file progress update to H5BaseImagePlugin. On completion,
 * uploaderResultTransToJsonObject turns the result list into an "images" array for the callback.
 */
package ctrip.business.plugin.task;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.pic.picupload.CtripFileUploader;
import ctrip.business.plugin.InvokFromPlatform;
import ctrip.business.plugin.h5.H5BaseImagePlugin;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ProguardKeep
public class UploadImagesPluginTask {

    public static void uploadImagesWork(final H5BaseImagePlugin.Params params, InvokFromPlatform platformFrom, final UploadImagesCallback callback) {
        AppMethodBeat.i(203058);
        // Null params get an empty JSONObject with no "images" key, which differs from a completed
        // upload that always has the key.
        if (params == null) {
            if (callback != null) {
                callback.uploadImagesResult(new JSONObject());
            }
            AppMethodBeat.o(203058);
            return;
        }
        CtripFileUploader uploader = new CtripFileUploader();
        uploader.uploadImageFileList(params.parseOptions(), params.parseExtraConfig(), new CtripFileUploader.UploadFileListCallBack() {
            @Override
            public void complete(ArrayList<CtripFileUploader.UploadResultInfo> uploadResultInfos) {
                AppMethodBeat.i(203053);
                if (callback != null) {
                    callback.uploadImagesResult(uploaderResultTransToJsonObject(uploadResultInfos));
                }
                AppMethodBeat.o(203053);
            }

            @Override
            public void process(CtripFileUploader.UploadResultInfo photoUploadInfo) {
                AppMethodBeat.i(203050);
                // Progress goes out through H5BaseImagePlugin's message path, not through
                // UploadImagesCallback, so the callback sees only the final result.
                H5BaseImagePlugin.sendImageUploadProcessMessage(photoUploadInfo);
                AppMethodBeat.o(203050);
            }
        });
        AppMethodBeat.o(203058);
    }

    /**
     * Each result is translated and serialized with JsonUtils, then parsed back into a JSONArray.
     * A null list is treated as empty, and a JSONException leaves the returned object without
     * "images".
     */
    public static JSONObject uploaderResultTransToJsonObject(ArrayList<CtripFileUploader.UploadResultInfo> list) {
        AppMethodBeat.i(203062);
        List<Object> resultReturns = new ArrayList<>();
        if (list != null) {
            for (CtripFileUploader.UploadResultInfo uploadResultInfo : list) {
                Object resultReturn = H5BaseImagePlugin.translateImageResult(uploadResultInfo);
                resultReturns.add(resultReturn);
            }
        }
        JSONObject returnObject = new JSONObject();
        try {
            returnObject.putOpt("images", new JSONArray(JsonUtils.toJson(resultReturns)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(203062);
        return returnObject;
    }

    public interface UploadImagesCallback {
        void uploadImagesResult(JSONObject images);
    }

}
