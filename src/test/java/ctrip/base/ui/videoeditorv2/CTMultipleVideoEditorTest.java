/*
 * Opens the multiple-video editor through its manager for one prepared video and drives the opened
 * page. The helper fakes the file's metadata through the shadow retriever, builds a config with
 * one clipped asset and a time limit, and turns the started intent into a live activity. The tests
 * cover three paths: a clip within the limit is handed back, one over the limit raises a dialog,
 * and a closed page is dropped from the manager's callback map. Results reach the shared list
 * through the callback passed to the manager.
 */
package ctrip.base.ui.videoeditorv2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.base.commoncomponent.config.MediaEditorConfig;
import ctrip.base.commoncomponent.util.CTComponentPermissionsUtil;
import ctrip.base.ui.videoeditorv2.callback.CTMultipleVideoEditorResultCallbackModel;
import ctrip.base.ui.videoeditorv2.configs.CTMultipleVideoEditorClipConfig;
import ctrip.base.ui.videoeditorv2.model.CTMultipleVideoEditorAssetItem;
import ctrip.base.ui.videoeditorv2.model.CTMultipleVideoEditorClipData;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The video editor page, opened by its manager with a video: "next" hands back the generated video with the asset's cover time, place and file info; a clip over the time limit is stopped with a dialog. */
@RunWith(RobolectricTestRunner.class)
public class CTMultipleVideoEditorTest {

    /**
     * Every result the editor delivers, filled by results::add, the callback handed to the manager
     * in open.
     */
    private final List<CTMultipleVideoEditorResultCallbackModel> results = new ArrayList<>();
    /**
     * Controller of the most recently opened editor, kept so a test can drive its pause, stop and
     * destroy.
     */
    private ActivityController<CTMultipleVideoEditorActivity> editor;

    /** Opens the editor through its manager for a 10 s 640x360 video cut to 2-8 s, with the given time limit in seconds. */
    private CTMultipleVideoEditorActivity open(MainActivity activity, File video, long maxTimeLimit) throws Exception {
        // Five bytes of content; the metadata comes from the shadow retriever, and the 5 reappears
        // as the asset's fileSize.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{1, 2, 3, 4, 5});
        }
        String path = video.getAbsolutePath();
        // Duration is given in milliseconds (10000 = 10 s); width and height make the 640x360
        // frame.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        // Location in ISO 6709 form, read back as latitude 31.2304 and longitude 121.4737.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_LOCATION, "+31.2304+121.4737/");
        shadowOf(activity.getApplication()).grantPermissions(CTComponentPermissionsUtil.getOpenWriteFilePermissions());
        // An anonymous implementation that overrides nothing, so every config answer comes from
        // the interface's own defaults.
        MediaEditorConfig.getInstance().setMediaEditorConfig(new MediaEditorConfig.IMediaEditorConfig() {
        });
        CTMultipleVideoEditorClipData clipData = new CTMultipleVideoEditorClipData();
        // Clip runs 2000 to 8000 ms, so it is 6 s long: within a limit of 6, over a limit of 5.
        clipData.setStartTime(2000);
        clipData.setEndTime(8000);
        CTMultipleVideoEditorAssetItem asset = new CTMultipleVideoEditorAssetItem();
        asset.setAssetPath(path);
        asset.setClipData(clipData);
        ArrayList<CTMultipleVideoEditorAssetItem> assets = new ArrayList<>();
        assets.add(asset);
        CTMultipleVideoEditorClipConfig clip = new CTMultipleVideoEditorClipConfig();
        clip.setMaxTimeLimit(maxTimeLimit);
        CTMultipleVideoEditorConfig config = new CTMultipleVideoEditorConfig();
        config.setAssets(assets);
        config.setClip(clip);

        CTMultipleVideoEditorManager.openVideoEditor(activity, config, results::add);
        // The manager only starts the editor from the activity; the started intent is built into a
        // real activity here.
        Intent opened = Started.nextStarted(activity);
        editor = Robolectric.buildActivity(CTMultipleVideoEditorActivity.class, opened).setup();
        CTMultipleVideoEditorActivity page = editor.get();
        // Runs whatever the page posted to the main looper during setup before the page is handed
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void handsBackTheGeneratedVideo() throws Exception {
        MainActivity activity = Started.agreed();
        File video = new File(activity.getCacheDir(), "trip.mp4");
        CTMultipleVideoEditorActivity page = open(activity, video, 6);

        page.findViewById(R.id.video_editor_next).performClick();
        // Polls up to 400 times at 25 ms (about 10 s), idling the main looper each time so posted
        // results can arrive.
        for (int i = 0; i < 400 && results.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, results.size());
        CTMultipleVideoEditorResultCallbackModel result = results.get(0);
        // The handed-back path points at a new file, not the input video.
        assertNotEquals(video.getAbsolutePath(), result.getVideoPath());
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(result.getVideoPath()).toPath()));
        // Cover time equals the clip start, 2000 ms.
        assertEquals(2000, result.getCover().getCoverTime());
        CTMultipleVideoEditorAssetItem asset = result.getAssets().get(0);
        assertEquals(31.2304, asset.getCoordinate().getLatitude(), 1e-6);
        assertEquals(121.4737, asset.getCoordinate().getLongitude(), 1e-6);
        assertEquals(640, asset.getVideoMetadata().width);
        // Length is in seconds: the 10000 ms duration becomes 10.
        assertEquals(10f, asset.getVideoMetadata().length, 1e-6);
        // The five bytes written in open.
        assertEquals(5, asset.getVideoMetadata().fileSize);
        assertTrue(page.isFinishing());
    }

    @Test
    public void clipOverTheTimeLimitIsStoppedWithADialog() throws Exception {
        MainActivity activity = Started.agreed();
        // A 5 s limit against the 6 s clip, so "next" must refuse.
        CTMultipleVideoEditorActivity page = open(activity, new File(activity.getCacheDir(), "long.mp4"), 5);

        page.findViewById(R.id.video_editor_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message names the limit as 00:05, the 5 s passed in.
        assertNotNull(Started.withText(dialog.getWindow().getDecorView(), "视频已超出上限时间，请调整到00:05以内"));
        // Nothing is handed back and the page stays open for the user to adjust the clip.
        assertTrue(results.isEmpty());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aClosedEditorNoLongerHoldsItsCallback() throws Exception {
        MainActivity activity = Started.agreed();
        CTMultipleVideoEditorActivity page = open(activity, new File(activity.getCacheDir(), "back.mp4"), 6);
        // The key under which the manager stores this page's callback; it must resolve while the
        // page is open.
        String callbackId = page.mCallbackId;
        assertNotNull(CTMultipleVideoEditorManager.getCallbackByCallbackId(callbackId));

        page.findViewById(R.id.video_editor_back).performClick();
        // Takes the page through the rest of its lifecycle before the manager's map is checked.
        editor.pause().stop().destroy();

        assertTrue(page.isFinishing());
        assertNull(CTMultipleVideoEditorManager.getCallbackByCallbackId(callbackId));
    }
}
