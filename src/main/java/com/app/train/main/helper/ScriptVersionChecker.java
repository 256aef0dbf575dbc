/*
 * Detects a script service that never reports its version. checkScriptVersion resets the loaded
 * flag and posts a UI-thread check for five seconds later. It then asks BaseService for the
 * version, and a non-empty reply sets scriptLoaded. If the flag is still false when the delayed
 * check runs, that check records a "script_dead" event and sends an action log. checkScheduled
 * blocks new checks while one is pending, and the delayed task clears it.
 */
package com.app.train.main.helper;

import android.text.TextUtils;

import com.app.base.api.impl.BaseApiImpl;
import com.app.base.business.ZTCallbackBase;
import com.app.base.config.ZTConfig;
import com.app.base.model.ApiReturnValue;
import com.app.base.utils.SYLog;
import com.app.base.utils.UmengEventUtil;
import com.app.jsc.BaseService;
import com.app.train.main.actionlog.ActionLogAsyncApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.service.clientinfo.ClientID;
import ctrip.foundation.util.threadUtils.ThreadUtils;

public class ScriptVersionChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True from scheduling until the delayed task runs; any call in that window returns without
     * starting a second check.
     */
    private static boolean checkScheduled = false;
    /**
     * Set only by a non-empty version reply; the delayed task reads it to decide whether to
     * report.
     */
    private static boolean scriptLoaded = false;

    static boolean isScriptLoaded() {
        return scriptLoaded;
    }

    public static void checkScriptVersion() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36605, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(13083);
        if (checkScheduled) {
            AppMethodBeat.o(13083);
            return;
        }
        // Reset first, because a true left over from a prior check would otherwise hide a dead
        // script.
        scriptLoaded = false;
        checkScheduled = true;
        // Captured for the reply latency that onSuccess logs.
        final long startTime = System.currentTimeMillis();
        // Reports a dead script if no version has arrived within five seconds.
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36606, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(25945);
                // Cleared before the loaded test, so a later call can schedule a new check on
                // either path.
                checkScheduled = false;
                if (isScriptLoaded()) {
                    AppMethodBeat.o(25945);
                    return;
                }
                UmengEventUtil.addUmentEventWatch("script_dead");
                try {
                    // Send failures are caught and printed, so they do not escape the UI-thread
                    // task; the reply goes to handleResult, which does nothing.
                    new ActionLogAsyncApi().sendActionLogAsync("script_dead", "M", ClientID.getClientID(), "", "", "", "4444444",
                            new BaseApiImpl.IPostListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void post(Object obj) {
                                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 36607, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    AppMethodBeat.i(15395);
                                    handleResult((ApiReturnValue) obj);
                                    AppMethodBeat.o(15395);
                                }

                                public void handleResult(ApiReturnValue<String> apiReturnValue) {
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppMethodBeat.o(25945);
            }
        }, 5000);
        BaseService.getInstance().getJScriptVersion(new ZTCallbackBase<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String version) {
                if (PatchProxy.proxy(new Object[]{version}, this, changeQuickRedirect, false, 36608, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(13739);
                super.onSuccess(version);
                // A null or empty version leaves scriptLoaded false, so the delayed check still
                // reports, and the value is stored in LOCAL_SCRIPT_VERSION_VALUE either way.
                if (!TextUtils.isEmpty(version)) {
                    // A reply after the five seconds still sets the flag, but by then the report
                    // has already gone out.
                    scriptLoaded = true;
                }
                ZTConfig.LOCAL_SCRIPT_VERSION_VALUE = version;
                // Logs the elapsed milliseconds; for example, a start at 1000 and a reply at 1350
                // log "350".
                SYLog.d("sc_call", (System.currentTimeMillis() - startTime) + "");
                AppMethodBeat.o(13739);
            }
        });
        AppMethodBeat.o(13083);
    }
}
