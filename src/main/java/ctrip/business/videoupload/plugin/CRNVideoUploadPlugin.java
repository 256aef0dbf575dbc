/*
 * Bridges React Native calls into native video upload and compression. Each plugin method turns
 * the JS argument map into a VideoUploadParam, takes out bizType, channel and file path, and hands
 * them to a singleton manager together with a listener. Progress and status updates go to JS as
 * events through VideoEventSender, each tagged with that same triple. The jsCallback receives the
 * final outcome. A null or unconvertible argument map gets an immediate failure map, and nothing
 * is started.
 */
package ctrip.business.videoupload.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.business.videoupload.bean.VideoEditorCancelResult;
import ctrip.business.videoupload.bean.VideoEditorResult;
import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.bean.VideoUploadCancelResult;
import ctrip.business.videoupload.bean.VideoUploadParam;
import ctrip.business.videoupload.manager.VideoEditorManager;
import ctrip.business.videoupload.manager.VideoEventSender;
import ctrip.business.videoupload.manager.VideoUploadManager;
import ctrip.business.videoupload.manager.UploadTaskManager;
import ctrip.crn.utils.ReactNativeJson;

import org.json.JSONObject;

public class CRNVideoUploadPlugin implements CRNPlugin {

    @Override
    public String getPluginName() {
        // Name under which the plugin is registered; JS callers must use the same string.
        return "VideoSplitUpload";
    }

    @CRNPluginMethod("addVideoUploadTask")
    public void addVideoUploadTask(Activity activity, final String callbackId, final ReadableMap data, final Callback jsCallback) {
        if(null != data) {
            // convertToPOJO can yield null when the map does not fit the bean; that case is
            // answered as invalid params instead of starting a task with empty fields.
            final VideoUploadParam videoUploadParam = ReactNativeJson.convertToPOJO(data,VideoUploadParam.class);
            if (videoUploadParam == null) {
                if (jsCallback != null) {
                    jsCallback.invoke(CRNPluginManager.buildFailedMap(callbackId, "Params Invalid!"));
                }
                return;
            }
            final String bizType=videoUploadParam.getBizType();
            final String channel=videoUploadParam.getChannel();
            // The file path serves as the task key; with bizType and channel it names the task for
            // the cancel calls and tags every event sent for it.
            final String key=videoUploadParam.getFilePath();
            final long maxUploadSize=videoUploadParam.getMaxUploadSize();
            // The manager calls this listener back later. The captured final triple lets every
            // event carry its task identity, so JS can tell concurrent uploads apart.
            UploadTaskManager.getInstance().addUploadTask(bizType, channel, key, maxUploadSize, new VideoUploadManager.UploadListener() {
                @Override
                public void onUploadProgressChange(long uploadedBytes, long contentLength, boolean complete) {
                    try{
                        JSONObject jsonObject=new JSONObject();
                        jsonObject.put("bytesWritten",uploadedBytes);
                        jsonObject.put("contentLength",contentLength);
                        // complete is sent as the string "1" or "0", not a boolean, so JS code
                        // must compare strings.
                        jsonObject.put("complete",complete?"1":"0");
                        VideoEventSender.sendVideoEvent("crn", "onVideoUploadProgressChange",jsonObject,bizType,channel,key);
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onSingleBlockUploadProgressChange(int position, long uploadedBytes, long contentLength, boolean complete) {
                    try{
                        JSONObject jsonObject=new JSONObject();
                        // position is the index of the block within the split upload, so JS can
                        // track each block's progress separately from the overall total.
                        jsonObject.put("blockIndex",position);
                        jsonObject.put("bytesWritten",uploadedBytes);
                        jsonObject.put("contentLength",contentLength);
                        jsonObject.put("complete",complete?"1":"0");
                        VideoEventSender.sendVideoEvent("crn", "onSingleBlockUploadProgressChange",jsonObject,bizType,channel,key);
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public <T> void onUploadStatusChange(VideoFileUploadStatus uploadStatus, T data) {
                    try{
                        JSONObject jsonObject=new JSONObject();
                        if(null!=uploadStatus) {
                            // The enum's message text is sent, not its constant name.
                            jsonObject.put("status", uploadStatus.message);
                        }
                        if(null!=data){
                            // The payload is serialized with fastjson into a string, so JS
                            // receives a JSON string nested inside the object, not a nested
                            // object.
                            jsonObject.put("data", JSON.toJSONString(data));
                        }
                        // Only the two terminal statuses answer the callback, and both use
                        // buildSuccessMap. JS must read "status" to tell success from failure.
                        // Other statuses reach JS only as events.
                        if(uploadStatus==VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_SUCCESS||uploadStatus==VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED) {
                            CRNPluginManager.gotoCallback(jsCallback, CRNPluginManager.buildSuccessMap(callbackId), ReactNativeJson.convertJsonToMap(jsonObject));
                        }
                        // Sent for every status, terminal ones included, so event listeners also
                        // see the final state alongside the callback.
                        VideoEventSender.sendVideoEvent("crn", "onVideoUploadStatusChange",jsonObject,bizType,channel,key);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoEditorProgressChange(float progress, boolean complete) {
                    try{
                        JSONObject jsonObject=new JSONObject();
                        // put with a float becomes put(double), which throws for NaN or infinite
                        // progress; the catch below then drops that event.
                        jsonObject.put("progress",progress);
                        jsonObject.put("complete",complete?"1":"0");
                        // Uses the same event name as compressVideo's progress, so one JS listener
                        // receives editor progress from both paths.
                        VideoEventSender.sendVideoEvent("crn", "onVideoEditorProgressChange",jsonObject,bizType,channel,key);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }else{
            // With no argument map there is no task identity, so the call fails at once.
            if (jsCallback != null) {
                jsCallback.invoke(CRNPluginManager.buildFailedMap(callbackId, "Params Cant be Null!"));
            }
        }

    }

    @CRNPluginMethod("cancelCurrentVideoUpload")
    public void cancelCurrentVideoUpload(Activity activity, final String callbackId, final ReadableMap data, final Callback jsCallback) {
        if(null != data) {
            VideoUploadParam videoUploadParam = ReactNativeJson.convertToPOJO(data,VideoUploadParam.class);
            if (videoUploadParam == null) {
                if (jsCallback != null) {
                    jsCallback.invoke(CRNPluginManager.buildFailedMap(callbackId, "Params Invalid!"));
                }
                return;
            }
            final String bizType=videoUploadParam.getBizType();
            final String channel=videoUploadParam.getChannel();
            final String key=videoUploadParam.getFilePath();
            // The triple mirrors the one passed to addVideoUploadTask, so the caller names the
            // task the same way.
            UploadTaskManager.getInstance().cancelUpload(bizType, channel, key, new VideoUploadManager.UploadCancelCallback() {
                @Override
                public void onCancel(VideoUploadCancelResult result, String msg) {
                    try{
                        JSONObject jsonObject=new JSONObject();
                        if(null!=result) {
                            jsonObject.put("result", result.message);
                        }
                        // An empty or null msg is left out, so JS sees no "data" key rather than
                        // an empty string.
                        if(!TextUtils.isEmpty(msg)){
                            jsonObject.put("data", msg);
                        }
                        // Every cancel outcome is reported through the success map; the "result"
                        // field carries whether the cancel actually took effect.
                        CRNPluginManager.gotoCallback(jsCallback, CRNPluginManager.buildSuccessMap(callbackId), ReactNativeJson.convertJsonToMap(jsonObject));
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }
            });
        }else{
            if (jsCallback != null) {
                jsCallback.invoke(CRNPluginManager.buildFailedMap(callbackId, "Params Cant be Null!"));
            }
        }
    }

    @CRNPluginMethod("cancelCurrentVideoCompress")
    public void cancelCurrentVideoCompress(Activity activity, final String callbackId, final ReadableMap data, final Callback jsCallback) {
        if(null != data) {
            final VideoUploadParam videoUploadParam = ReactNativeJson.convertToPOJO(data,VideoUploadParam.class);
            if (videoUploadParam == null) {
                if (jsCallback != null) {
                    jsCallback.invoke(CRNPluginManager.buildFailedMap(callbackId, "Params Invalid!"));
                }
                return;
            }
            final String bizType=videoUploadParam.getBizType();
            final String channel=videoUploadParam.getChannel();
            final String key=videoUploadParam.getFilePath();
            // Same lookup triple as compressVideo, which identifies the compression job to stop.
            VideoEditorManager.getInstance().cancelCompress(bizType, channel, key, new VideoEditorManager.EditorCancelCallback() {
                @Override
                public void onCancel(VideoEditorCancelResult result, String msg) {
                    try{
                        JSONObject jsonObject=new JSONObject();
                        if(null!=result) {
                            jsonObject.put("result", result.message);
                        }
                        if(!TextUtils.isEmpty(msg)){
                            jsonObject.put("data", msg);
                        }
                        CRNPluginManager.gotoCallback(jsCallback, CRNPluginManager.buildSuccessMap(callbackId), ReactNativeJson.convertJsonToMap(jsonObject));
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }else{
            if (jsCallback != null) {
                jsCallback.invoke(CRNPluginManager.buildFailedMap(callbackId, "Params Cant be Null!"));
            }

        }
    }

    @CRNPluginMethod("compressVideo")
    public void compressVideo(Activity activity, final String callbackId, final ReadableMap data, final Callback jsCallback) {
        if(null != data) {
            final VideoUploadParam videoUploadParam = ReactNativeJson.convertToPOJO(data,VideoUploadParam.class);
            if (videoUploadParam == null) {
                if (jsCallback != null) {
                    jsCallback.invoke(CRNPluginManager.buildFailedMap(callbackId, "Params Invalid!"));
                }
                return;
            }
            final String bizType=videoUploadParam.getBizType();
            final String channel=videoUploadParam.getChannel();
            final String key=videoUploadParam.getFilePath();
            // Unlike upload, compression answers the callback only from onComplete; start and
            // progress go out solely as events.
            VideoEditorManager.getInstance().compress(bizType, channel, key, new VideoEditorManager.EditorListener() {
                @Override
                public void onStart() {
                    // The start event has an empty body; the tagged triple alone tells JS which
                    // job began.
                    VideoEventSender.sendVideoEvent("crn","onVideoEditorStart",new JSONObject(),bizType,channel,key);
                }

                @Override
                public void onProgress(float progress, boolean complete) {
                    try{
                        JSONObject jsonObject=new JSONObject();
                        jsonObject.put("progress",progress);
                        jsonObject.put("complete",complete?"1":"0");
                        VideoEventSender.sendVideoEvent("crn", "onVideoEditorProgressChange",jsonObject,bizType,channel,key);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public <T> void onComplete(VideoEditorResult result, T data) {
                    try{
                        JSONObject jsonObject=new JSONObject();
                        if(null!=result) {
                            jsonObject.put("result", result.message);
                        }
                        if(null!=data) {
                            // As with upload status, the payload reaches JS as a JSON string
                            // inside the object.
                            jsonObject.put("data", JSON.toJSONString(data));
                        }
                        // Answered with a success map whatever the result value; JS reads "result"
                        // to learn whether compression succeeded.
                        CRNPluginManager.gotoCallback(jsCallback, CRNPluginManager.buildSuccessMap(callbackId), ReactNativeJson.convertJsonToMap(jsonObject));
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }else{
            if (jsCallback != null) {
                jsCallback.invoke(CRNPluginManager.buildFailedMap(callbackId, "Params Cant be Null!"));
            }
        }
    }

}
