/*
 * Starts the system camera through its holder page and drives the page the way the camera app
 * would. The first test reads the output file from the camera intent and recreates the holder
 * while the camera is open. It then writes the photo and delivers RESULT_OK, expecting the caller
 * to get the photo's path. The second makes activity starts check for a handler, so no camera app
 * is found; the caller gets "error" and the holder closes. Both record each callback answer in a
 * list through startCamera.
 */
package ctrip.business.pic.album.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The system camera's holder page: the photo the camera takes reaches the caller, also when the page is recreated (e.g. the screen turns) while the camera is open. */
@RunWith(RobolectricTestRunner.class)
public class SystemCameraHoldTest {

    @Test
    public void aPhotoTakenWhileTheHolderPageIsRecreatedReachesTheCaller() throws Exception {
        MainActivity home = Started.agreed();
        List<String> results = new ArrayList<>();
        ActivityController<SystemCameraHoldActivity> holder =
                Robolectric.buildActivity(SystemCameraHoldActivity.class, startCamera(home, results)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The camera intent the holder started, with the request code its result must come back
        // under.
        ShadowActivity.IntentForResult camera = shadowOf(holder.get()).getNextStartedActivityForResult();
        // The holder names the output file in the camera intent; that is where the photo must be
        // written.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(output.getPath());

        // Recreating the holder while the camera is open means the new instance must still answer
        // for the same request and output.
        holder.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Writes the photo as the camera app would, creating its folder first.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {1, 2, 3});
        }
        // No data intent is passed: the result relies on the output file alone.
        shadowOf(holder.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        Started.waitUntil(() -> !results.isEmpty());

        // The caller gets the original path of the photo written above, and nothing else.
        assertEquals(List.of(photo.getAbsolutePath()), results);
    }

    @Test
    public void withNoCameraAppTheCallerIsToldOfTheErrorAndThePageCloses() {
        MainActivity home = Started.agreed();
        List<String> results = new ArrayList<>();
        Intent start = startCamera(home, results);
        // With this set, starting an activity that no app handles throws, so the camera cannot be
        // found.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ActivityController<SystemCameraHoldActivity> holder = Robolectric.buildActivity(SystemCameraHoldActivity.class, start).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The failed start reaches the caller as onError.
        assertEquals(List.of("error"), results);
        // The holder does not stay open after the failure.
        assertTrue(holder.get().isFinishing());
    }

    /** Asks for a photo with a callback that records each answer (the photo's path, "cancel" or "error"); the holder page's intent. */
    private static Intent startCamera(MainActivity home, List<String> results) {
        // Each answer lands in results as the original path, "cancel" or "error".
        SystemCameraHoldCall.startSystemCameraWithCallback(home, new SystemCameraHoldCall.SystemCameraCallback() {
            @Override public void onDone(String originalImgPath, String compressImgPath) { results.add(originalImgPath); }
            @Override public void onCancel() { results.add("cancel"); }
            @Override public void onError() { results.add("error"); }
        });
        // The intent the call started from home, used to build the holder page.
        return Started.nextStarted(home);
    }
}
