/*
 * Launches the face-liveness screen and the ID-card camera screen with settings packed into Intent
 * extras, and turns the liveness result into JSON. Results come back in one of three ways: to the
 * caller's onActivityResult under LIVE_NESS_DATA or LIVE_ID_CARD_DATA, to onActivityResult under a
 * request code the caller picks, or through ActivityResultManager to a FaceDetectListener. On the
 * listener path, handleFaceRecognitionResult builds the JSON through getFaceDetectData on a
 * background thread and delivers it on the UI thread. getFaceDetectData merges the returned result
 * string with the face images that DataHolder keeps under the same token. Each method pairs
 * AppMethodBeat.i with AppMethodBeat.o before every return.
 */
package com.app.base.liveness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.lib.foundation.activityresult.ActivityResultManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lantalio.atom.meglive.facekit.activity.LivenessActivity;
import com.lantalio.atom.meglive.facelib.util.DataHolder;
import com.lantalio.atom.meglive.qmpcamera.activity.IDCameraActivity;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe：人脸识别封装类
 */

public class LivenessManager {
    /**
     * Request code for the liveness screen launched by startLiveNess; the calling activity's
     * onActivityResult must check for it to pick up the result.
     */
    public static final int LIVE_NESS_DATA = 32771;
    /**
     * Request code for the ID-card camera launched by startIDCard, distinct from LIVE_NESS_DATA so
     * onActivityResult can tell the two results apart.
     */
    public static final int LIVE_ID_CARD_DATA = 32772;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void startLiveNess(Activity activity, StartLiveNessListener listener, final String token, final
    String actions, String customModel) {
        // When PatchProxy reports the call as supported, it was handled through
        // changeQuickRedirect and nothing below runs; the same guard opens every method and lambda
        // here.
        if (PatchProxy.proxy(new Object[]{activity, listener, token, actions, customModel}, null, changeQuickRedirect, true, 6366, new Class[]{Activity.class, StartLiveNessListener.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(203147);
        // Only a CtripBaseActivity launches anything; any other activity, or null, returns
        // silently with no toast.
        if (!(activity instanceof CtripBaseActivity)) {
            AppMethodBeat.o(203147);
            return;
        }
        try {
            JSONObject custom;
            // A null or empty customModel starts from an empty object, so the extras carry at
            // least clientId; for example {"a":1} becomes {"a":1,"clientId":<id>}.
            if (TextUtils.isEmpty(customModel)) {
                custom = new JSONObject();
            } else {
                custom = new JSONObject(customModel);
            }
            custom.put("clientId", ClientID.getClientID());
            customModel = custom.toString();
        } catch (JSONException e) {
            // If customModel is not valid JSON, the exception is swallowed and the original string
            // is sent unchanged as ext, without clientId.
            e.printStackTrace();
        }
        try {
            Bundle bundle = new Bundle();
            // Test builds point the liveness screen at the QA face-check endpoint and all others
            // at the production one; both startFaceDetect methods make the same choice.
            bundle.putString("checkFaceUrl", Env.isTestEnv() ? "http://faceid.qa.example:8080" : "https://api.example/restapi/cf");
            bundle.putString("actions", actions);
            bundle.putString("token", token);
            bundle.putString("ext", customModel);
            Intent intent = new Intent(activity, LivenessActivity.class);
            intent.putExtras(bundle);
            // The result arrives in the activity's onActivityResult under LIVE_NESS_DATA; any
            // exception while building or starting the intent only shows a failure toast.
            activity.startActivityForResult(intent, LIVE_NESS_DATA);
            LogUtil.e("Live", "start");
        } catch (Exception e) {
            CommonUtil.showToast("调用人脸识别失败");
        }
        AppMethodBeat.o(203147);
    }

    /**
     * Same launch pattern for the ID-card camera: imageType, pageType and tipMsg are passed
     * through as extras unchecked, and the result returns under LIVE_ID_CARD_DATA.
     */
    public static void startIDCard(Activity activity, String imageType, String pageType, String tipMsg) {
        if (PatchProxy.proxy(new Object[]{activity, imageType, pageType, tipMsg}, null, changeQuickRedirect, true, 6367, new Class[]{Activity.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(203148);
        if (!(activity instanceof CtripBaseActivity)) {
            AppMethodBeat.o(203148);
            return;
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putString("imageType", imageType);
            bundle.putString("pageType", pageType);
            bundle.putString("tipMsg", tipMsg);
            Intent intent = new Intent(activity, IDCameraActivity.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, LIVE_ID_CARD_DATA);
            LogUtil.e("Live", "start");
        } catch (Exception e) {
            CommonUtil.showToast("调用身份证识别失败");
        }
        AppMethodBeat.o(203148);
    }
    /**
     * 根据token 获取人脸照片信息
     */
    public static void startFaceDetect(Activity activity, String token, String actions,
                                       String ext, String skipVerify, FaceDetectListener faceDetectListener) {
        if (PatchProxy.proxy(new Object[]{activity, token, actions, ext, skipVerify, faceDetectListener}, null, changeQuickRedirect, true, 6368, new Class[]{Activity.class, String.class, String.class, String.class, String.class, FaceDetectListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(203150);
        // Unlike startLiveNess, no CtripBaseActivity check is made and ext is passed as given,
        // without clientId; ActivityResultManager routes the result to the lambda instead of using
        // a request code.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("checkFaceUrl", Env.isTestEnv() ? "http://faceid.qa.example:8080" : "https://api.example/restapi/cf");
            bundle.putString("actions", actions);
            bundle.putString("token", token);
            bundle.putString("ext", ext);
            bundle.putString("skipVerify", skipVerify);
            Intent intent = new Intent(activity, LivenessActivity.class);
            intent.putExtras(bundle);
            ActivityResultManager.startActivityForResult(activity, intent,
                    (resultCode, data) -> {
                if (PatchProxy.proxy(new Object[]{token, faceDetectListener, new Integer(resultCode), data}, null, changeQuickRedirect, true, 6374, new Class[]{String.class, FaceDetectListener.class, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(203160);
                // resultCode is not consulted, so the outcome is judged only by the returned
                // Intent; a null Intent ends in onError.
                handleFaceRecognitionResult(token, data, faceDetectListener);
                AppMethodBeat.o(203160);
            });
            LogUtil.d("Live", "start");
        } catch (Exception e) {
            CommonUtil.showToast("调用人脸识别失败");
        }
        AppMethodBeat.o(203150);
    }

    /**
     * A null listener drops the result. A null data calls onError at once on the current thread.
     * Otherwise the JSON is built off the main thread, and one of onResult or onError is posted to
     * the UI thread.
     */
    private static void handleFaceRecognitionResult(String token, Intent data, FaceDetectListener faceDetectListener) {
        if (PatchProxy.proxy(new Object[]{token, data, faceDetectListener}, null, changeQuickRedirect, true, 6370, new Class[]{String.class, Intent.class, FaceDetectListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(203153);
        if (faceDetectListener == null) {
            AppMethodBeat.o(203153);
            return;
        }
        if (data == null) {
            faceDetectListener.onError();
            AppMethodBeat.o(203153);
            return;
        }
        // getFaceDetectData parses JSON and reads DataHolder, so it runs on a background thread,
        // and both listener calls are posted back to the UI thread.
        ThreadUtils.runOnBackgroundThread(() -> {
            if (PatchProxy.proxy(new Object[]{token, data, faceDetectListener}, null, changeQuickRedirect, true, 6372, new Class[]{String.class, Intent.class, FaceDetectListener.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(203156);
            JSONObject faceDetectData = getFaceDetectData(token, data);
            // A null here comes from a missing or empty "result" extra or from that extra failing
            // to parse, and it becomes onError.
            if (faceDetectData != null) {
                ThreadUtils.runOnUiThread(() -> {
                    if (PatchProxy.proxy(new Object[]{faceDetectListener, faceDetectData}, null, changeQuickRedirect, true, 6373, new Class[]{FaceDetectListener.class, JSONObject.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(203158);
                    faceDetectListener.onResult(faceDetectData);
                    AppMethodBeat.o(203158);
                });
            } else {
                ThreadUtils.runOnUiThread(faceDetectListener::onError);
            }
            AppMethodBeat.o(203156);
        });
        AppMethodBeat.o(203153);
    }

    /**
     * Returns null when data is null, when the "result" extra is missing or empty, or when that
     * extra is not valid JSON. Otherwise it returns the parsed object, with faceData added when
     * DataHolder holds images for the token.
     */
    public static JSONObject getFaceDetectData(String token, Intent data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{token, data}, null, changeQuickRedirect, true, 6371, new Class[]{String.class, Intent.class}, JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        AppMethodBeat.i(203155);
        if (data == null) {
            AppMethodBeat.o(203155);
            return null;
        }
        JSONObject jsonObject = null;
        String faceDataStr = data.getStringExtra("result");
        if (TextUtils.isEmpty(faceDataStr)) {
            AppMethodBeat.o(203155);
            return null;
        }
        try {
            jsonObject = new JSONObject(faceDataStr);
            // Images are looked up by token, so this token must be the one the liveness screen was
            // started with.
            String faceImageBase64Json = DataHolder.getInstance().getFaceImage(token);
            if (!TextUtils.isEmpty(faceImageBase64Json)) {
                JSONArray faceDataArray = new JSONArray(faceImageBase64Json);
                // Each element's "image" value moves to "base64Data", and putOpt skips a null, so
                // an element without "image" gets neither key; for example [{"image":"abc"}]
                // becomes [{"base64Data":"abc"}].
                for (int i = 0; i < faceDataArray.length(); i++) {
                    JSONObject faceObject = (JSONObject) faceDataArray.get(i);
                    Object object = faceObject.remove("image");
                    faceObject.putOpt("base64Data", object);
                }
                jsonObject.putOpt("faceData", faceDataArray);
            }
        } catch (JSONException e) {
            // If the result string failed to parse, null is returned; if only the image array
            // failed, the parsed result is returned without faceData.
            e.printStackTrace();
        }
        AppMethodBeat.o(203155);
        return jsonObject;
    }

    /**
     * 启动人脸识别，结果按 requestCode 回传
     */
    public static void startFaceDetect(Activity activity, String token, String actions,
                                       String ext, String skipVerify, boolean hideTips,
                                       int requestCode) {
        // hideTips is boxed for PatchProxy as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{activity, token, actions, ext, skipVerify, new Byte(hideTips ? (byte) 1 : (byte) 0), new Integer(requestCode)}, null, changeQuickRedirect, true, 6369, new Class[]{Activity.class, String.class, String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(203152);
        // Same extras as the listener variant plus hideTips, but the result goes to the activity's
        // onActivityResult under the caller's requestCode, and the caller can pass the returned
        // Intent to getFaceDetectData with the same token.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("checkFaceUrl", Env.isTestEnv() ? "http://faceid.qa.example:8080" : "https://api.example/restapi/cf");
            bundle.putString("actions", actions);
            bundle.putString("token", token);
            bundle.putString("ext", ext);
            bundle.putBoolean("hideTips", hideTips);
            bundle.putString("skipVerify", skipVerify);
            Intent intent = new Intent(activity, LivenessActivity.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, requestCode);
            LogUtil.d("Live", "start");
        } catch (Exception e) {
            CommonUtil.showToast("调用人脸识别失败");
        }
        AppMethodBeat.o(203152);
    }
}
