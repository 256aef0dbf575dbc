package com.app.ztautotest;

import android.app.Activity;
import android.content.Context;

import com.app.ztautotest.models.AutoTestAccount;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ctrip.foundation.FoundationContextHolder;

/**
 * The recording side of the auto-test runner: the case being recorded, the accounts and local
 * variables the case uses, and the file they are saved to for replay.
 */
public class AutoTestManager {

    private static final AutoTestManager INSTANCE = new AutoTestManager();

    private String recordCaseId;
    private boolean recordMode;
    private final List<AutoTestAccount> accounts = new ArrayList<>();
    private final Map<String, String> localVars = new LinkedHashMap<>();
    private WeakReference<Activity> mainActivity;

    public static AutoTestManager getInstance() {
        return INSTANCE;
    }

    /** Starts recording the case (a null or empty id stops recording). */
    public synchronized void startRecord(String caseId) {
        recordCaseId = caseId;
        recordMode = caseId != null && !caseId.isEmpty();
    }

    public synchronized String getRecordCaseId() {
        return recordCaseId;
    }

    public synchronized boolean isRecordMode() {
        return recordMode;
    }

    public synchronized void addAccount(AutoTestAccount account) {
        accounts.add(account);
    }

    public synchronized void putLocalVar(String name, String value) {
        localVars.put(name, value);
    }

    /** The main page the case runs on, once the runner has been set up there. */
    public synchronized void initInMainActivity(Activity activity, boolean recordMode, boolean zuesFileExists) {
        mainActivity = new WeakReference<>(activity);
        this.recordMode = recordMode || this.recordMode;
    }

    public synchronized Activity getMainActivity() {
        return mainActivity == null ? null : mainActivity.get();
    }

    /** The local variables file of a case: files/zues/&lt;caseId&gt;_vars.json. */
    public static File localVarsFile(Context context, String caseId) {
        return new File(new File(context.getFilesDir(), "zues"), caseId + "_vars.json");
    }

    /** Writes the recorded case's accounts and local variables to its file; nothing without a case. */
    public synchronized void saveLocalVarsFile() {
        if (recordCaseId == null || recordCaseId.isEmpty()) {
            return;
        }
        try {
            JSONObject vars = new JSONObject();
            for (Map.Entry<String, String> entry : localVars.entrySet()) {
                vars.put(entry.getKey(), entry.getValue());
            }
            JSONArray accountArray = new JSONArray();
            for (AutoTestAccount account : accounts) {
                accountArray.put(new JSONObject().put("name", account.getName()).put("password", account.getPassword()));
            }
            JSONObject content = new JSONObject().put("caseId", recordCaseId).put("vars", vars).put("accounts", accountArray);
            File file = localVarsFile(FoundationContextHolder.getContext(), recordCaseId);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(content.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }
}
