/*
 * Opens the cover-select page through its manager for a 10 s video whose faked frames are blue
 * except a red one at 3 s. The test waits for the frame strip to fill, taps the fourth frame and
 * confirms. It then checks the returned cover time, the modify flag and that the saved cover file
 * shows red. Finally it destroys the page and checks the manager no longer holds the callback.
 */
package ctrip.base.ui.videoeditorv2.cover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.base.commoncomponent.util.CTComponentPermissionsUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The video cover page, opened by its manager for a video: the frame picked on the strip comes back as the cover, saved as a picture; the closed page lets its callback go. */
@RunWith(RobolectricTestRunner.class)
public class CTVideoCoverSelectTest {

    /**
     * Waits until the list has an entry, or, when list is null, until the strip has children; up
     * to 200 tries of 25 ms, about 5 s.
     */
    private static void waitFor(List<?> list, View strip) throws InterruptedException {
        for (int i = 0; i < 200 && (list != null ? list.isEmpty() : ((ViewGroup) strip).getChildCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void handsBackTheFramePickedAsTheCover() throws Exception {
        MainActivity activity = Started.agreed();
        File video = new File(activity.getCacheDir(), "trip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[1024]);
        }
        String path = video.getAbsolutePath();
        // Duration in milliseconds, 10000 = 10 s.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        // One frame per second, 0 to 9, so strip child i holds the frame at i seconds.
        for (int second = 0; second < 10; second++) {
            Bitmap frame = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
            // Only the frame at 3 s is red, so the cover's colour shows which frame was picked.
            frame.eraseColor(second == 3 ? Color.RED : Color.BLUE);
            // Frame times are in microseconds: second 3 is 3_000_000.
            ShadowMediaMetadataRetriever.addFrame(path, second * 1_000_000L, frame);
        }
        // Grants up front the permissions the component lists for opening and writing files.
        shadowOf(activity.getApplication()).grantPermissions(CTComponentPermissionsUtil.getOpenWriteFilePermissions());
        CTVideoCoverSelectConfig config = new CTVideoCoverSelectConfig();
        config.setAssetPath(path);
        List<CTVideoCoverSelectResult> results = new ArrayList<>();

        CTVideoCoverSelectManager.openVideoCoverSelect(activity, config, results::add);
        // Lets the manager's start go through before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        ActivityController<CTVideoCoverSelectActivity> controller = Robolectric.buildActivity(CTVideoCoverSelectActivity.class, opened).setup();
        CTVideoCoverSelectActivity page = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The frame strip is the first child of the first child of the cover view.
        View strip = ((ViewGroup) ((ViewGroup) page.findViewById(R.id.cover_select_view)).getChildAt(0)).getChildAt(0);
        waitFor(null, strip);
        ((ViewGroup) strip).getChildAt(3).performClick();
        // The bottom menu's confirm button, found by its text.
        Started.withText(page.findViewById(R.id.cover_select_bottom_menu_view), "确定").performClick();
        waitFor(results, strip);

        assertEquals(1, results.size());
        // The picked frame at 3_000_000 µs comes back as 3000 ms.
        assertEquals(3000, results.get(0).getCover().getCoverTime());
        assertTrue(results.get(0).isModify());
        Bitmap cover = BitmapFactory.decodeFile(results.get(0).getCover().getCoverPath());
        // Centre of the 32x18 frame.
        int pixel = cover.getPixel(16, 9);
        // Loose bounds allow for colour shifts from saving the picture.
        assertTrue(Color.red(pixel) > 200 && Color.blue(pixel) < 60);
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
        // The callback id travels in the page's intent; after destroy it resolves to null.
        assertNull(CTVideoCoverSelectManager.getCallbackByCallbackId(opened.getStringExtra(CTVideoCoverSelectManager.COVER_SELECT_CALLBACK_ID_KEY)));
    }
}
