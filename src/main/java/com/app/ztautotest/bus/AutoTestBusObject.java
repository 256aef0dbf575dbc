/*
 * Routes auto-test requests that arrive through the bus object named autotest to the auto-test
 * managers. doDataJob takes the biz part of the action from getBiz and compares it, ignoring case,
 * against a fixed set of names. Some names start auto-test, save its state or add an account, and
 * the rest return a case id or a mode flag. Unknown names, and every branch with nothing to
 * return, give null.
 */
package com.app.ztautotest.bus;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.app.base.helper.BaseBusObject;
import com.app.ztautotest.AutoTestManager;
import com.app.ztautotest.ReplayManager;
import com.app.ztautotest.launch.AutoTestLauncher;
import com.app.ztautotest.models.AutoTestAccount;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

public class AutoTestBusObject extends BaseBusObject {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AutoTestBusObject() {
        super("autotest");
    }

    @Override
    public Object doDataJob(final Context context, String action, Object... objects) {
        // When a hot patch covers this method, its result is returned in place of the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, action, objects}, this, changeQuickRedirect, false, 35621,
                new Class[]{Context.class, String.class, Object[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }

        AppMethodBeat.i(35065);
        // Only the biz part of action, as extracted by getBiz, selects the branch below.
        String biz = getBiz(action);
        if ("initAutoTestInLaunch".equalsIgnoreCase(biz)) {
            AutoTestLauncher autoTestLauncher = new AutoTestLauncher();
            autoTestLauncher.init();
        } else if ("saveLocalVarsFile".equalsIgnoreCase(biz)) {
            // Local vars are saved only while a record case id is set; with none, nothing is
            // written.
            if (!TextUtils.isEmpty(AutoTestManager.getInstance().getRecordCaseId())) {
                AutoTestManager.getInstance().saveLocalVarsFile();
            }
        } else if ("initAutoTestInMainActivity".equalsIgnoreCase(biz)) {
            // Auto-test starts from the main activity when record mode is on or when this zues
            // file exists.
            final File zuesFile = new File("/sdcard/Android/data/com.yipiao/files/zues");
            final boolean recordMode = AutoTestManager.getInstance().isRecordMode();
            final boolean zuesFileExists = zuesFile.exists();
            if (recordMode || zuesFileExists) {
                // Handler() with no looper argument binds to the calling thread's looper, so this
                // branch must be called on a thread that has one, such as the main thread; the
                // start runs 3000 ms later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35622, new Class[0],
                                void.class).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(35700);
                        // context is cast to Activity, so this action needs an Activity context;
                        // both flags are the values read at call time, not read again after the
                        // delay.
                        AutoTestManager.getInstance().initInMainActivity((Activity) context, recordMode, zuesFileExists);
                        AppMethodBeat.o(35700);
                    }
                }, 3000);
            }
        } else if ("addAccount".equalsIgnoreCase(biz)) {
            // Expects objects[0] as the name and objects[1] as the password, both Strings; fewer
            // arguments throw ArrayIndexOutOfBoundsException and other types throw
            // ClassCastException.
            AutoTestManager.getInstance().addAccount(new AutoTestAccount((String) objects[0], (String) objects[1]));
        } else if ("getRecordCaseId".equalsIgnoreCase(biz)) {
            String recordCaseId = AutoTestManager.getInstance().getRecordCaseId();
            // Trace exit is recorded before each early return so that entry and exit stay paired.
            AppMethodBeat.o(35065);
            return recordCaseId;
        } else if ("getReplayCaseId".equalsIgnoreCase(biz)) {
            String replayCaseId = ReplayManager.getInstance().getReplayCaseId();
            AppMethodBeat.o(35065);
            return replayCaseId;
        } else if ("isRecordMode".equalsIgnoreCase(biz)) {
            Boolean isRecord = AutoTestManager.getInstance().isRecordMode();
            AppMethodBeat.o(35065);
            return isRecord;
        } else if ("isReplyMode".equalsIgnoreCase(biz)) {
            // The mode flags are boxed to Boolean so they fit the Object return type.
            Boolean isReplay = ReplayManager.getInstance().isReplayMode();
            AppMethodBeat.o(35065);
            return isReplay;
        }
        // Reached by the branches that only act and by unknown names, both of which return null.
        AppMethodBeat.o(35065);
        return null;
    }
}
