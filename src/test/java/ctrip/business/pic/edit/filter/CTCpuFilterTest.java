/*
 * Runs the CPU filter on bitmaps made in the test under a plain Application. The synchronous call
 * takes a 2x1 bitmap and returns pixels equal to the input here. The asynchronous call reads a
 * 400x100 picture file against a page whose config caps the aspect ratio at 2. It hands back an
 * original and a filtered bitmap, both 200 wide, through a callback the test waits on with a
 * latch.
 */
package ctrip.business.pic.edit.filter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import ctrip.business.pic.edit.imagesedit.ICTMultipleImagesEdit;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditConfig;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The image editor's CPU filter on bitmaps made here: pixels go to the engine and come back in place, a picture file is read within the page's aspect bounds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CTCpuFilterTest {

    @Test
    public void filtersABitmapAndAPictureCutToTheAspectBounds() throws Exception {
        // Two known pixels, so the output can be compared pixel by pixel.
        Bitmap source = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        source.setPixel(0, 0, 0xFF112233);
        source.setPixel(1, 0, 0xFFAA5500);
        // The "nature" filter at strength 0.6; here the pixels come back as they went in.
        Bitmap filtered = new CTCpuFilter().syncProduceFilter(source, "nature", 0.6f);
        assertEquals(0xFF112233, filtered.getPixel(0, 0));
        assertEquals(0xFFAA5500, filtered.getPixel(1, 0));

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 400x100 picture, aspect ratio 4.
            Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CTMultipleImagesEditConfig config = new CTMultipleImagesEditConfig();
        // Caps the aspect ratio at 2, so the 400x100 picture is read as 200x100.
        config.setMaxAspectRatio(2f);
        // A minimal page giving the filter the config; the log map and edit hook do nothing.
        ICTMultipleImagesEdit page = new ICTMultipleImagesEdit() {
            @Override public CTMultipleImagesEditConfig getImagesEditConfig() { return config; }
            @Override public Map<String, Object> getBaseLogMap() { return new HashMap<>(); }
            @Override public void hasEditAction() { }
        };
        // Slot 0 is the original, slot 1 the filtered bitmap, set from the callback's thread.
        Bitmap[] result = new Bitmap[2];
        CountDownLatch done = new CountDownLatch(1);
        // The callback's first argument is the original bitmap as read, the second the filtered
        // one.
        new CTCpuFilter().asynProduceFilter(page, picture.getAbsolutePath(), "nature", 0.6f, (original, filter) -> {
            result[0] = original;
            result[1] = filter;
            done.countDown();
        });
        // Waits up to 10 s; if the callback never comes, the slots stay null and the checks below
        // throw.
        done.await(10, TimeUnit.SECONDS);
        // The original is already cut: 400 wide becomes 200 for the ratio cap of 2.
        assertEquals(200, result[0].getWidth());
        assertEquals(200, result[1].getWidth());
        // Height is kept at 100, so 200 / 100 meets the cap of 2.
        assertEquals(100, result[1].getHeight());
    }
}
