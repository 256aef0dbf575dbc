/*
 * Decides whether a bus dialog fragment may be shown, using its priority and the time since the
 * last successful show. One lazily created instance holds the fragment on screen, its priority and
 * the last show time. showWithInterval turns away a dialog whose priority is not above the current
 * one. When nothing is current, it also turns away a dialog that comes too soon after the last
 * show. Otherwise it dismisses the current fragment, shows the new one and records it. reset
 * clears the record, and show is showWithInterval with a 3000 ms gap.
 */
package com.app.bus.home;

import androidx.fragment.app.FragmentManager;

import com.app.bus.busDialog.BusBaseDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class BusDialogManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int PRIORITY_NONE = 0;
    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_MEDIUM = 2;
    public static final int PRIORITY_HIGH = 3;
    public static final int PRIORITY_TOP = 4;
    public static final int PRIORITY_MAX = PRIORITY_TOP;

    private static BusDialogManager instance;

    private BusBaseDialogFragment currentFragment;
    /**
     * Starts at -1 rather than PRIORITY_NONE, so a dialog of priority 0 still passes the
     * `currentPriority >= priority` check.
     */
    private int currentPriority = PRIORITY_NONE - 1;
    /**
     * With -1, `now - (-1)` exceeds any practical interval, so the first show is never throttled.
     */
    private long lastShowTime = -1;

    private BusDialogManager() {

    }

    public static BusDialogManager getInstance() {
        // If the patch hook reports that it handled the call, its result is returned and the body
        // below is skipped; every method here starts this way.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16460, new Class[0], BusDialogManager.class);
        if (result.isSupported) {
            return (BusDialogManager) result.result;
        }
        AppMethodBeat.i(151413);
        // Checked a second time inside the class lock, so two threads that both pass the first
        // check do not each construct an instance.
        if (instance == null) {
            synchronized (BusDialogManager.class) {
                if (instance == null) {
                    instance = new BusDialogManager();
                }
            }
        }
        AppMethodBeat.o(151413);
        return instance;
    }

    private void setCurrent(BusBaseDialogFragment dialogFragment, int priority) {
        this.currentFragment = dialogFragment;
        this.currentPriority = priority;
    }

    /**
     * Returns to the starting state of no fragment and priority -1. lastShowTime is kept, so the
     * interval check still applies to the next show.
     */
    public void reset(int priority) {
        if (PatchProxy.proxy(new Object[]{new Integer(priority)}, this, changeQuickRedirect, false, 16463, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(151431);
        setCurrent(null, PRIORITY_NONE - 1);
        AppMethodBeat.o(151431);
    }

    public void show(FragmentManager fragmentManager, BusBaseDialogFragment dialogFragment) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, dialogFragment}, this, changeQuickRedirect, false, 16461, new Class[]{FragmentManager.class, BusBaseDialogFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(151419);
        showWithInterval(fragmentManager, dialogFragment, 3 * 1000);
        AppMethodBeat.o(151419);
    }

    public void showWithInterval(FragmentManager fragmentManager, BusBaseDialogFragment dialogFragment, long minInterval) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, dialogFragment, new Long(minInterval)}, this, changeQuickRedirect, false, 16462, new Class[]{FragmentManager.class, BusBaseDialogFragment.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(151426);
        // Equal priority is rejected too. For example, with a current priority of 2, an incoming
        // dialog of 2 is dropped and one of 3 proceeds.
        if (currentPriority >= dialogFragment.getPriority()) {
            // Each exit path calls AppMethodBeat.o with the same id as the entry call, so the
            // trace markers stay paired.
            AppMethodBeat.o(151426);
        } else if (System.currentTimeMillis() - lastShowTime <= minInterval && currentFragment == null) {
            AppMethodBeat.o(151426);
        } else {
            if (currentFragment != null) {
                // Dismisses while allowing state loss, so the replacement goes ahead even after
                // the host has saved its state.
                currentFragment.dismissAllowingStateLoss();
            }

            try {
                dialogFragment.show(fragmentManager, dialogFragment.getClass().getSimpleName());
                // The time and the current record are updated only after show returns without
                // throwing.
                lastShowTime = System.currentTimeMillis();
                setCurrent(dialogFragment, dialogFragment.getPriority());
            } catch (Exception e) {
                e.printStackTrace();
                // By this point the previous fragment is already dismissed, so the record is
                // cleared instead of left pointing at it.
                reset(dialogFragment.getPriority());
            }
            AppMethodBeat.o(151426);
        }
    }
}
