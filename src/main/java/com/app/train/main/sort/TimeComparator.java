/*
 * Orders Train objects by departure or arrival time, chosen by byDeparture, using the compareTo of
 * the values the Train getters return. Both flags start true, and ascending only affects the
 * departure branch. compare casts its raw arguments to Train and delegates to compareByTime.
 */
package com.app.train.main.sort;

import com.app.base.model.train6.Train;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Comparator;

public class TimeComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean ascending;
    /**
     * True selects the departure branch; false selects the arrival branch, where ascending is
     * ignored.
     */
    private boolean byDeparture;

    public TimeComparator() {
        this.byDeparture = true;
        this.ascending = true;
    }

    public int compareByTime(Train train, Train train2) {
        int compareTo;
        Object[] args = {train, train2};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = {Train.class, Train.class};
        PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, 36318, argTypes, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        AppMethodBeat.i(5497);
        // Descending swaps receiver and argument rather than negating the result, so there the
        // second train's departure time is the one that must be non-null.
        if (this.byDeparture) {
            if (this.ascending) {
                compareTo = train.getDeparture_time().compareTo(train2.getDeparture_time());
                AppMethodBeat.o(5497);
                return compareTo;
            }
            compareTo = train2.getDeparture_time().compareTo(train.getDeparture_time());
            AppMethodBeat.o(5497);
            return compareTo;
        }
        // Arrival time is always sorted ascending
        compareTo = train.getArrival_time().compareTo(train2.getArrival_time());
        AppMethodBeat.o(5497);
        return compareTo;
    }

    public boolean getByDeparture() {
        return this.byDeparture;
    }

    public void setByDeparture(boolean byDeparture) {
        this.byDeparture = byDeparture;
    }

    @Override
    public int compare(Object first, Object second) {
        Object[] args = {first, second};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = {Object.class, Object.class};
        PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, 36319, argTypes, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        AppMethodBeat.i(5502);
        // As in LishiComparator, a non-Train argument fails this cast with ClassCastException.
        int compareByTime = compareByTime((Train) first, (Train) second);
        AppMethodBeat.o(5502);
        return compareByTime;
    }

    /**
     * Changes only the departure ordering; while byDeparture is false, this flag has no effect on
     * results.
     */
    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }
}
