/*
 * Orders BusModel entries for a duration sort by bookability, use minutes, depart time, price and
 * bus number, each key tried only when all earlier keys tie. compare casts both arguments and
 * hands them to compareBusModels, which uses isComplete to split complete from incomplete entries
 * and then walks the keys. Both entry points first offer the call to the Robust patch hook and
 * return its result when it is supported.
 */
package com.app.bus.comparator;

import com.app.base.utils.StringUtil;
import com.app.bus.model.BusModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Comparator;

/**
 * 耗时排序
 */
public class BusUseMinutesComparator implements Comparator {
    /**
     * Robust patch hook shared by all instances; only a supported result from PatchProxy.proxy
     * replaces a method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Same as the default order with use minutes in place of distance: bookable first, then fewer
     * minutes, earlier fromTime, lower full price, then bus number. An entry that is null or has an
     * empty full price sorts after the complete ones, and two such entries compare as equal.
     * Distance is not required.
     */
    public int compareBusModels(BusModel lhs, BusModel rhs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 15417,
                new Class[]{BusModel.class, BusModel.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Every return below first calls AppMethodBeat.o with this id, closing the trace that i
        // opens.
        AppMethodBeat.i(157880);
        boolean lhsComplete = isComplete(lhs), rhsComplete = isComplete(rhs);
        if (lhsComplete != rhsComplete) {
            AppMethodBeat.o(157880);
            return lhsComplete ? -1 : 1;
        }
        if (lhsComplete) {
            // Bookable is rhs minus lhs, so the entry with the larger value sorts first; example
            // lhs 1, rhs 0 gives -1, so -1 and lhs comes first.
            double isBookable = rhs.getBookable() - lhs.getBookable();
            if (isBookable != 0) {
                // 1 有票
                AppMethodBeat.o(157880);
                return isBookable > 0 ? 5 : -1;
            }

            // Holds the difference in use minutes despite its name. Example: 90 against 120 gives
            // -30, so -2 and the quicker lhs comes first.
            double uiDistance = lhs.getUse_minutes() - rhs.getUse_minutes();
            if (uiDistance != 0) {
                // 3 耗时
                AppMethodBeat.o(157880);
                return uiDistance > 0 ? 4 : -2;
            }
            // Only the sign of compareTo is kept, and a positive sign puts the later lhs after
            // rhs.
            double isDepartTime = lhs.getFromTime().compareTo(rhs.getFromTime());
            if (isDepartTime != 0) {
                // 4 发车时间
                AppMethodBeat.o(157880);
                return isDepartTime > 0 ? 3 : -3;
            }

            // A non-numeric price makes parseDouble throw NumberFormatException out of the sort.
            double priceF = Double.parseDouble(lhs.getFullPrice()) - Double.parseDouble(rhs.getFullPrice());
            if (priceF != 0) {
                // 5 价格
                AppMethodBeat.o(157880);
                return priceF > 0 ? 2 : -4;
            }
            double busCompareName = lhs.getBusNumber().compareTo(rhs.getBusNumber());
            if (busCompareName != 0) {
                // 6 车次名字
                AppMethodBeat.o(157880);
                return busCompareName > 0 ? 1 : -5;

            }

        }
        // Reached when both entries are incomplete or every key ties.
        AppMethodBeat.o(157880);
        return 0;
    }

    private static boolean isComplete(BusModel m) {
        return m != null && !StringUtil.strIsEmpty(m.getFullPrice());
    }

    /**
     * Raw Comparator: an argument that is not a BusModel throws ClassCastException at the cast.
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 15418,
                new Class[]{Object.class, Object.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        AppMethodBeat.i(157885);
        int i = compareBusModels((BusModel) lhs, (BusModel) rhs);
        AppMethodBeat.o(157885);
        return i;
    }

}
