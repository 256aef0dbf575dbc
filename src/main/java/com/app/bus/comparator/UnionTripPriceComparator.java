/*
 * Orders BusUnionTrip entries by price, in a direction chosen by the reversed flag. compare casts
 * both arguments and hands them to compareTrips, which reads the flag on every call, so the flag
 * must stay fixed while a sort runs. Both entry points first offer the call to the Robust patch
 * hook.
 */
package com.app.bus.comparator;

import com.app.bus.model.BusUnionTrip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Comparator;

public class UnionTripPriceComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With reversed true, prices ascend; with reversed false, the higher price comes first.
     * Example: reversed false, lhs 80.0 and rhs 120.0 gives Double.compare(120.0, 80.0) = 1, so
     * lhs sorts after rhs.
     */
    public int compareTrips(BusUnionTrip lhs, BusUnionTrip rhs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 15423,
                new Class[]{BusUnionTrip.class, BusUnionTrip.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(161691);
        if (lhs != null && rhs != null) {
            if(isReversed()) {
                // Prices are compared directly, so fractional differences keep their order.
                int i = Double.compare(lhs.getPrice(), rhs.getPrice());
                AppMethodBeat.o(161691);
                return i;
            }else{
                int i = Double.compare(rhs.getPrice(), lhs.getPrice());
                AppMethodBeat.o(161691);
            return i;
            }
        }

        // A null on either side returns -1, so compare(a, null) and compare(null, a) both claim
        // the left side comes first.
        AppMethodBeat.o(161691);
        return -1;
    }

    /**
     * 是否以顺序
     */
    private boolean reversed;

    public boolean isReversed() {
        return reversed;
    }

    /**
     * Change it only between sorts; compareTrips reads it anew on each comparison.
     */
    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    /**
     * Raw Comparator: an argument that is not a BusUnionTrip throws ClassCastException at the
     * cast.
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 15424,
                new Class[]{Object.class, Object.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        AppMethodBeat.i(161697);
        int i = compareTrips((BusUnionTrip) lhs, (BusUnionTrip) rhs);
        AppMethodBeat.o(161697);
        return i;
    }
}
