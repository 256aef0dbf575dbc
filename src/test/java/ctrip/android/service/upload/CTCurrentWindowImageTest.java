/*
 * Asks the screenshot manager to keep the main activity's current window under a name generated
 * from the tag "test", then waits for the callback. It checks that exactly one SUCCESS status
 * arrived and that the file exists in the cache under screenshots/test/ with that generated name.
 */
package ctrip.android.service.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page screenshot: it is kept under the cache, and the caller is told how keeping it ended. */
@RunWith(RobolectricTestRunner.class)
public class CTCurrentWindowImageTest {

    @Test
    public void theCallerIsToldTheScreenshotWasKept() {
        MainActivity home = Started.agreed();
        CTUploadFileImageModel model = new CTUploadFileImageModel();
        model.filename = CTCurrentWindowImageManager.createFileNameWithTag("test");
        model.channel = "test";
        // Copy-on-write list, so an add from the callback's thread and the reads here do not race.
        List<CTUploadFileImageCallback.ResultStatus> results = new CopyOnWriteArrayList<>();
        CTCurrentWindowImageManager.uploadCurrentWindowImage(home, model, new CTUploadFileImageCallback() {
            @Override public void onCaptureResult(Bitmap bitmap) { }
            @Override public void onResult(ResultStatus resultStatus, JSONObject jsonObject) { results.add(resultStatus); }
        });
        Started.waitUntil(() -> !results.isEmpty());

        // Comparing against a one-element list also fails if the callback reported twice.
        assertEquals(List.of(CTUploadFileImageCallback.ResultStatus.SUCCESS), results);
        // The folder "test" matches both the tag and the channel set above; the file name is the
        // generated one.
        assertTrue(new File(home.getCacheDir(), "screenshots/test/" + model.filename).exists());
    }
}
