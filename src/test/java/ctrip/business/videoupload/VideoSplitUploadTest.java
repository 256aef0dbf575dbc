/*
 * Drives the VideoSplitUpload plugin through the React Native bridge of a page opened by CRNPages,
 * calling it the way the page's script would, and checks the single answer that comes back. Both
 * tests write a file into the activity cache and pass its path through callPlugin. They then wait
 * for the callback list to fill. The upload test expects status "failed" with the create-upload-id
 * error detail. The compress test makes Robolectric's media retriever throw for the file and
 * expects the original path back as a success.
 */
package ctrip.business.videoupload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.alibaba.fastjson.JSON;
import com.app.main.CRNPages;
import com.app.main.Started;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage;
import ctrip.android.reactnative.CRNBaseActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** Chunked video upload from an RN page (plugin "VideoSplitUpload"): with no upload server, the page hears status "failed" once the retries are spent; compressing a file that is not media hands back the original. */
@RunWith(RobolectricTestRunner.class)
public class VideoSplitUploadTest {

    @Test
    public void uploadWithNoServerReportsFailureToThePage() throws Exception {
        // Each test opens its own page at the same IM bundle path, so each plugin call goes
        // through that page's own bridge.
        CRNBaseActivity activity = CRNPages.open(Started.agreed(), "/rn_im/main.js?CRNModuleName=im");
        File video = new File(activity.getCacheDir(), "trip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The file is 64 KiB of zero bytes, and only its absolute path goes into the call
            // params.
            out.write(new byte[64 * 1024]);
        }
        List<Object[]> answers = callPlugin(activity, "addVideoUploadTask", video);

        // Polls up to 300 rounds of 50 ms, about 15 s, draining the main looper each round so
        // callbacks posted to it run; the loop ends as soon as an answer arrives.
        for (int i = 0; i < 300 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // There is exactly one answer: its first argument is the bridge status map (0 here), and
        // its second is the plugin's result map, whose data field is a JSON string.
        assertEquals(1, answers.size());
        assertEquals(0, ((ReadableMap) answers.get(0)[0]).getInt("status"));
        ReadableMap result = (ReadableMap) answers.get(0)[1];
        assertEquals("failed", result.getString("status"));
        assertEquals(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CREATE_UPLOADID_FAIL.errorDetail,
                JSON.parseObject(result.getString("data")).getString("errorMessage"));
    }

    @Test
    public void compressingAFileThatIsNotMediaHandsBackTheOriginal() throws Exception {
        CRNBaseActivity activity = CRNPages.open(Started.agreed(), "/rn_im/main.js?CRNModuleName=im");
        File notVideo = new File(activity.getCacheDir(), "notes.mp4");
        try (FileOutputStream out = new FileOutputStream(notVideo)) {
            out.write("not a video".getBytes("UTF-8"));
        }
        // As on a device, the media reader refuses a file that is not media.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(notVideo.getAbsolutePath()), new IllegalArgumentException("not media"));
        List<Object[]> answers = callPlugin(activity, "compressVideo", notVideo);

        // Waits on the same condition as the loop in the upload test, through the shared helper.
        Started.waitUntil(() -> !answers.isEmpty());
        assertEquals(1, answers.size());
        assertEquals(0, ((ReadableMap) answers.get(0)[0]).getInt("status"));
        ReadableMap result = (ReadableMap) answers.get(0)[1];
        assertEquals("success", result.getString("result"));
        // data holds the path as a JSON string, so it is parsed to String before it is compared
        // with the input path.
        assertEquals(notVideo.getAbsolutePath(), JSON.parseObject(result.getString("data"), String.class));
    }

    /** Calls the VideoSplitUpload plugin's method for the file as the page would; the page's answers are collected in the list returned. */
    private static List<Object[]> callPlugin(CRNBaseActivity activity, String method, File file) {
        // Every call sends the same params: bizType and channel "im" and the file's absolute path.
        WritableNativeMap params = new WritableNativeMap();
        params.putString("bizType", "im");
        params.putString("channel", "im");
        params.putString("filePath", file.getAbsolutePath());
        List<Object[]> answers = new ArrayList<>();
        // Every invoke variant stores its argument array, so the list fills whichever one the
        // plugin uses; events are dropped.
        Callback page = new Callback() {
            @Override public void invoke(Object... args) { answers.add(args); }
            @Override public void invokeBytes(byte[] bytes, Object... args) { answers.add(args); }
            @Override public void invokeDirectly(boolean useDirectly, Object... args) { answers.add(args); }
            @Override public void invokeEvent(String eventName, WritableNativeMap nativeMap) { }
        };
        // The call goes through the CRNPlugin module's callFunction, naming the plugin and method.
        // The answer may arrive later, which is why callers poll the returned list.
        CRNPages.bridge(activity).callFunction("CRNPlugin", "callFunction", "VideoSplitUpload", method, params, page);
        return answers;
    }
}
