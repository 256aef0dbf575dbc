/*
 * Sorts BusModel items by bookable value (higher first), then by getFromTime in descending natural
 * order (ascending when reversed is set), then by full price ascending, then by bus number
 * ascending. compare casts its two arguments and passes them to compareModels.
 */
package com.app.bus.util;

import com.app.bus.model.BusModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Comparator;

/**
 * 依次按可订状态、出发时间、票价、车次对巴士排序
 * <p>
 * ie1:12:00 ie2:10:00
 * ie1.compareTo(ie2)>0
 */
public class BusTimeComparator implements Comparator {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Changes only the departure-time step.
     */
    private boolean reversed = false;

    public int compareModels(BusModel s1, BusModel s2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{s1, s2}, this, changeQuickRedirect, false, 16672, new Class[]{BusModel.class, BusModel.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        AppMethodBeat.i(144354);
        // Stays 0 when all four keys tie. For any other result, a sort uses only the sign, not
        // whether it is 4 to 1 or -1 to -4.
        int result = 0;
        // This is s2 minus s1, so a positive value puts s1 after s2: a bookable value of 1 sorts
        // before 0.
        double bookableDiff = s2.getBookable() - s1.getBookable();
        if (bookableDiff != 0) {
            result = bookableDiff > 0 ? 4 : -1;
        } else {
            // Suppose times compare chronologically and reversed is false. With s1 at 10:00 and s2
            // at 12:00, s2.compareTo(s1) is positive, result is 3, and the 12:00 bus sorts first.
            double timeDiff = reversed
                    ? s1.getFromTime().compareTo(s2.getFromTime())
                    : s2.getFromTime().compareTo(s1.getFromTime());
            if (timeDiff != 0) {
                result = timeDiff > 0 ? 3 : -2;
            } else {
                // A null or non-numeric price makes parseDouble throw, which ends the sort.
                double priceDiff = Double.parseDouble(s1.getFullPrice()) - Double.parseDouble(s2.getFullPrice());
                if (priceDiff != 0) {
                    result = priceDiff > 0 ? 2 : -3;
                } else {
                    double numberDiff = s1.getBusNumber().compareTo(s2.getBusNumber());
                    if (numberDiff != 0) {
                        result = numberDiff > 0 ? 1 : -4;
                    }
                }
            }
        }
        AppMethodBeat.o(144354);
        return result;
    }


    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    @Override
    public int compare(Object o1, Object o2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 16673, new Class[]{Object.class, Object.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        AppMethodBeat.i(144360);
        // Any argument that is not a BusModel throws ClassCastException.
        int compareModels = compareModels((BusModel) o1, (BusModel) o2);
        AppMethodBeat.o(144360);
        return compareModels;
    }
}
