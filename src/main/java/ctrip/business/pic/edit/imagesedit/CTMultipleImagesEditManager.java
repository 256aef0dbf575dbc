/*
 * Opens the multi-image edit page and keeps each caller's result callback in a static map under a
 * random id. Only the id travels in the Intent, and the page looks up the callback with
 * getCallbackByCallbackId and removes it when it finishes.
 */
package ctrip.business.pic.edit.imagesedit;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditConfig;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditImageModel;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditResult;

/**
 * 打开多图编辑页。回调不能放进Intent，只传一个随机id，页面按id取回调
 */
public class CTMultipleImagesEditManager {
    public static final String CALLBACK_ID_KEY = "multiple_images_edit_callback_id";
    public static final String IMAGES_KEY = "multiple_images_edit_images";
    public static final String CONFIG_KEY = "multiple_images_edit_config";

    public interface CTMultipleImagesEditCallback {
        void onResultCallback(CTMultipleImagesEditResult result);
    }

    /**
     * Entries live in a static map until removeCallbackByCallbackId is called, so a callback stays
     * reachable for as long as its page is open.
     */
    private static final HashMap<String, CTMultipleImagesEditCallback> callbacksMap = new HashMap<>();

    public static CTMultipleImagesEditCallback getCallbackByCallbackId(String callbackId) {
        // A null id returns null without touching the map, and so does an id that has already been
        // removed.
        return callbackId == null ? null : callbacksMap.get(callbackId);
    }

    /**
     * 页面结束时调用，之后这个id不会再有结果
     */
    public static void removeCallbackByCallbackId(String callbackId) {
        callbacksMap.remove(callbackId);
    }

    /**
     * 页面已关闭或没有图片时不打开，也不回调
     */
    public static void openMultipleImagesEdit(Activity activity, ArrayList<CTMultipleImagesEditImageModel> images, CTMultipleImagesEditConfig config, CTMultipleImagesEditCallback callback) {
        if (activity == null || activity.isFinishing() || images == null || images.isEmpty()) {
            return;
        }
        String uuid = UUID.randomUUID().toString();
        // The callback is stored before the page starts, so it is already there when the page's
        // onCreate reads the id. A null callback is stored as well.
        callbacksMap.put(uuid, callback);
        Intent intent = new Intent(activity, CTMultipleImagesEditActivity.class);
        intent.putExtra(CALLBACK_ID_KEY, uuid);
        // The list and the config travel as Serializable extras, so the page works on deserialized
        // copies and not on the caller's objects.
        intent.putExtra(IMAGES_KEY, images);
        // A missing config is replaced with a default one, whose zero ratio limits mean no limit,
        // so the page never finishes for lack of a config.
        intent.putExtra(CONFIG_KEY, config != null ? config : new CTMultipleImagesEditConfig());
        activity.startActivity(intent);
    }
}
