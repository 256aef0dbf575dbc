/*
 * Asks the dynamic task manager to load the LiveStream SDK in front, with a callback that records
 * each result. It then watches the dialog that appears until its retry button shows. The result
 * list must stay empty while the dialog waits and hold exactly one failure after cancel.
 */
package ctrip.android.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.android.dynamic.bean.DyLoadResult;
import ctrip.android.dynamic.manager.inner.DynamicTaskManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A remote SDK that is not on the device: loading it in front shows the loading dialog, which with no package server ends in retry, and the caller hears failure only when the user cancels. */
@RunWith(RobolectricTestRunner.class)
public class RemoteSdkLoadTest {

    @Test
    public void missingSdkShowsLoadingThenRetryAndNeverProceeds() throws InterruptedException {
        MainActivity activity = Started.agreed();
        List<DyLoadResult> results = new ArrayList<>();

        DynamicTaskManager.getInstance().sdkLoadFront(activity, "LiveStream", true, (result, sdkName, data) -> results.add(result));

        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View retry = dialog.findViewById(R.id.retry_button);
        // Polls up to 100 times. Each round sleeps 50 ms of real time and advances the looper's
        // clock by 50 ms, so both background work and delayed UI posts progress, about 5 seconds
        // at most.
        for (int i = 0; i < 100 && !retry.isShown(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(retry.isShown());
        // Once retry shows, the progress text is hidden and no result has been delivered yet.
        assertFalse(dialog.findViewById(R.id.tv_progress).isShown());
        assertTrue(results.isEmpty());

        // Only this cancel delivers a result, and it is a single RESULT_FAILED.
        dialog.findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(DyLoadResult.RESULT_FAILED), results);
    }
}
