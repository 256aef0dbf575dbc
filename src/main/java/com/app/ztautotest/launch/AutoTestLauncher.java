package com.app.ztautotest.launch;

import android.content.Context;

import com.app.ztautotest.AutoTestManager;
import com.app.ztautotest.ReplayManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ctrip.foundation.FoundationContextHolder;

/**
 * Sets up the auto-test runner at launch from the case file the runner leaves in the app's files
 * (files/zues/case.json: {"mode": "record" or "replay", "caseId": ...}); with no file nothing
 * changes.
 */
public class AutoTestLauncher {

    public static File caseFile(Context context) {
        return new File(new File(context.getFilesDir(), "zues"), "case.json");
    }

    public void init() {
        File file = caseFile(FoundationContextHolder.getContext());
        if (!file.isFile()) {
            return;
        }
        try {
            JSONObject config = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            String caseId = config.optString("caseId", null);
            if ("replay".equals(config.optString("mode"))) {
                ReplayManager.getInstance().startReplay(caseId);
            } else {
                AutoTestManager.getInstance().startRecord(caseId);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}
