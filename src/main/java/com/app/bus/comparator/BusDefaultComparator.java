/*
 * Orders BusModel entries for the default bus list sort by a chain of keys, where each key is
 * tried only when all earlier keys tie. compare casts both arguments and hands them to
 * compareBusModels, which uses isComplete to split complete from incomplete entries and then walks
 * the keys. Both entry points first offer the call to the Robust patch hook and return the patch
 * result when it is supported.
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
 *
 *有票、距离近、发车时间早、价格低、车次名字
 */

public class BusDefaultComparator implements Comparator  {
    /**
     * Robust patch hook shared by all instances; PatchProxy.proxy consults it, and only a
     * supported result replaces a method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Order: bookable first, then nearer uiDistance, earlier fromTime, lower full price, then bus
     * number. A sort reads only the sign; among complete entries the sizes 1 to 5 just show which
     * key decided. An entry that is null or has an empty uiDistance or full price sorts after the
     * complete ones, and two such entries compare as equal.
     */
    public int compareBusModels(BusModel lhs, BusModel rhs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 15415,
                new Class[]{BusModel.class, BusModel.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // AppMethodBeat.i and o bracket the body for method tracing; every return below first
        // calls o with the same id, so a new exit path needs its own o call.
        AppMethodBeat.i(146094);
        boolean lhsComplete = isComplete(lhs), rhsComplete = isComplete(rhs);
        if (lhsComplete != rhsComplete) {
            AppMethodBeat.o(146094);
            return lhsComplete ? -1 : 1;
        }
        if (lhsComplete) {
            // Subtracts lhs from rhs, so when rhs has the larger bookable value the result is 5
            // and lhs sorts after it. Example: lhs 0, rhs 1 gives 1, so 5.
            double isBookable = (double)(rhs.getBookable()-lhs.getBookable());
            if (isBookable != 0){
                // 1 有票
                AppMethodBeat.o(146094);
                return   isBookable > 0 ? 5 : -1;
            }

            // Distances are parsed on every comparison, and text that is not a number makes
            // parseDouble throw NumberFormatException out of the sort. Example: "3.5" against
            // "2.0" gives 1.5, so 4 and the nearer rhs comes first.
            double uiDistance = (double)(Double.parseDouble(lhs.uiDistance)-Double.parseDouble(rhs.uiDistance));
            if (uiDistance != 0){
                // 3 距离
                AppMethodBeat.o(146094);
                return uiDistance > 0 ? 4 :  -2;
            }
            double isDepartTime = (double)(lhs.getFromTime().compareTo(rhs.getFromTime()));
            if (isDepartTime != 0){
                // 4 发车时间
                AppMethodBeat.o(146094);
                return isDepartTime > 0 ?  3 : -3;
            }

            // Example: price "120" against "98.5" gives 21.5, so 2 and the cheaper rhs comes
            // first.
            double priceF = (double)(Double.parseDouble(lhs.getFullPrice()) - Double.parseDouble(rhs.getFullPrice()));
            if (priceF != 0)
            {
                // 5 价格
                AppMethodBeat.o(146094);
                return priceF > 0 ? 2 : -4  ;
            }
            double busCompareName = (double)(lhs.getBusNumber().compareTo(rhs.getBusNumber()));
            if (busCompareName != 0) {
                // 6 车次名字
                AppMethodBeat.o(146094);
            return busCompareName > 0 ? 1 :-5 ;

            }

        }
        // Reached when both entries are incomplete or every key ties.
        AppMethodBeat.o(146094);
        return 0;
    }

    private static boolean isComplete(BusModel m) {
        return m != null && !StringUtil.strIsEmpty(m.uiDistance) && !StringUtil.strIsEmpty(m.getFullPrice());
    }

    /**
     * Raw Comparator: an argument that is not a BusModel throws ClassCastException here.
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 15416,
                new Class[]{Object.class, Object.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(146101);
        int i = compareBusModels((BusModel) lhs, (BusModel) rhs);
        AppMethodBeat.o(146101);
        return i;
    }
}
