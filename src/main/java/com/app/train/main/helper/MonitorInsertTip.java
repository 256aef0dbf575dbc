/*
 * Keeps persisted boolean flags in shared preferences: one recording whether a monitor insert has
 * been marked, and one recording whether a rob tip should still show. The mark and clear methods
 * write true or false under one key, and the check reads that key with false as the default; the
 * rob tip flag defaults to true until it is hidden. Each method first hands the call to the Robust
 * patch proxy and returns its result when the patch supports it. Otherwise the body runs between
 * the Matrix AppMethodBeat entry and exit marks.
 */
package com.app.train.main.helper;

import android.text.TextUtils;

import com.app.base.helper.ZTSharePrefs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class MonitorInsertTip {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key shared by the mark, check and clear methods, so all three must keep using the same
     * string for stored values to stay visible.
     */
    private static final String monitorInsertKey = "key_new_monitor_insert";
    private static final String robShowTipKey = "rob_need_show_tip";

    public static void markMonitorInserted() {
        // When a patch handles the call, the method returns at once without writing anything.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36630, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(25878);
        ZTSharePrefs.getInstance().commitData(monitorInsertKey, Boolean.TRUE);
        AppMethodBeat.o(25878);
    }

    public static boolean isMonitorInserted() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36631, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        AppMethodBeat.i(25881);
        // False is only the default for a key that was never written; after clearMonitorInsert the
        // stored false is read instead.
        boolean b = ZTSharePrefs.getInstance().getBoolean(monitorInsertKey, false);
        AppMethodBeat.o(25881);
        return b;
    }

    // True when text is empty or misses any comma-separated item of items.
    private static boolean lacksAnyItem(String items, String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{items, text}, null, changeQuickRedirect, true, 36633, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        AppMethodBeat.i(25900);
        // Null or empty text counts as missing everything, even when items is empty.
        if (TextUtils.isEmpty(text)) {
            AppMethodBeat.o(25900);
            return true;
        }
        // Items match as substrings, so "ab" counts as present in "xabx". An empty items splits into
        // one empty item, which every string contains, so the result is false whenever text is
        // non-empty.
        for (String item : items.split(",")) {
            // For example, with items "a,b" and text "xa", "a" is found but "b" is not, so the
            // method returns true at the second item.
            if (!text.contains(item)) {
                AppMethodBeat.o(25900);
                return true;
            }
        }
        AppMethodBeat.o(25900);
        return false;
    }

    private static void hideRobTip() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36629, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(25873);
        ZTSharePrefs.getInstance().commitData(robShowTipKey, Boolean.FALSE);
        AppMethodBeat.o(25873);
    }

    private static boolean shouldShowRobTip() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36628, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        AppMethodBeat.i(25866);
        // The default is true, so the tip counts as due until hideRobTip stores false.
        boolean b = ZTSharePrefs.getInstance().getBoolean(robShowTipKey, true);
        AppMethodBeat.o(25866);
        return b;
    }

    public static void clearMonitorInsert() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36632, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(25885);
        // Stores false rather than removing the key, so isMonitorInserted returns false either
        // way.
        ZTSharePrefs.getInstance().commitData(monitorInsertKey, Boolean.FALSE);
        AppMethodBeat.o(25885);
    }
}
