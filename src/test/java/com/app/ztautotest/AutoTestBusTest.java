/*
 * Writes a record-mode case file where the launcher looks for it, asks the "autotest" bus to
 * initialise, and reads the mode and case id back through bus calls. The init call comes first
 * because the later queries read what it loads from the file. An end-request broadcast carrying a
 * request code is then sent to the app's own package. After the looper runs the receiver, the
 * case's local variables file must exist and the last broadcast sent must be the end response
 * echoing the code.
 */
package com.app.ztautotest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.app.ztautotest.launch.AutoTestLauncher;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import ctrip.android.bus.Bus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The auto-test bus ("autotest"): set up from the runner's case file at launch, it answers the case being recorded; the
 * runner's end request saves the case's variables and is answered with its request code.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoTestBusTest {

    @Test
    public void busAnswersTheRecordedCase() throws Exception {
        MainActivity activity = Started.agreed();
        File caseFile = AutoTestLauncher.caseFile(activity);
        // The parent directories may not exist in a fresh test file system, and the write would
        // fail without them.
        caseFile.getParentFile().mkdirs();
        Files.write(caseFile.toPath(), "{\"mode\": \"record\", \"caseId\": \"case-42\"}".getBytes(StandardCharsets.UTF_8));

        Bus.callData(activity, "autotest/initAutoTestInLaunch");
        assertEquals("case-42", Bus.callData(activity, "autotest/getRecordCaseId"));
        assertEquals(Boolean.TRUE, Bus.callData(activity, "autotest/isRecordMode"));
        assertEquals(Boolean.FALSE, Bus.callData(activity, "autotest/isReplyMode"));

        // setPackage limits delivery to this app's own receivers.
        activity.sendBroadcast(new Intent("zues.intent.action.NOTIFY_END_REQUEST").setPackage(activity.getPackageName())
                .putExtra("request_code", 7L));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(AutoTestManager.localVarsFile(activity, "case-42").isFile());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the newest broadcast is checked, because the request broadcast sent above is also
        // in this list.
        Intent response = sent.get(sent.size() - 1);
        assertEquals("zues.intent.action.NOTIFY_END_RESPONSE", response.getAction());
        // The code goes out as a long and is read with getLongExtra; a response without it would
        // read as -1.
        assertEquals(7L, response.getLongExtra("request_code", -1));
    }
}
