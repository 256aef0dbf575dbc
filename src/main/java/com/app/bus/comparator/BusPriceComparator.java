/*
 * Orders BusModel entries for a price-first bus list sort by a chain of keys, each tried only when
 * all earlier keys tie. compare casts both arguments and hands them to compareBusModels, which
 * uses isComplete to split complete from incomplete entries and then walks the keys. Both entry
 * points first offer the call to the Robust patch hook and return the patch result when it is
 * supported.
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
 *有票 、价格低、发车时间早、车次名字
 */

public class BusPriceComparator implements Comparator  {
    /**
     * Robust patch hook shared by all instances; only a supported result from PatchProxy.proxy
     * replaces a method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Order: bookable first, then lower full price, earlier fromTime, then bus number. An entry
     * that is null or has an empty full price sorts after the complete ones, and two such entries
     * compare as equal. Among complete entries results 1 to 4 show which key decided; a sort reads
     * only the sign.
     */
    public int compareBusModels(BusModel lhs, BusModel rhs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 15421,
                new Class[]{BusModel.class, BusModel.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Every return below first calls AppMethodBeat.o with this id, matching the i call that
        // starts the trace.
        AppMethodBeat.i(159190);
        boolean lhsComplete = isComplete(lhs), rhsComplete = isComplete(rhs);
        if (lhsComplete != rhsComplete) {
            AppMethodBeat.o(159190);
            return lhsComplete ? -1 : 1;
        }
        if (lhsComplete) {
            // One variable holds each key's difference in turn; only its sign is read. Bookable is
            // rhs minus lhs, so the entry with the larger value sorts first.
            double busCompareName = (double)(rhs.getBookable()-lhs.getBookable());
            if (busCompareName != 0){
                // 1 有票
                AppMethodBeat.o(159190);
                return   busCompareName > 0 ? 4 : -1;
            }

             // A non-numeric price makes parseDouble throw NumberFormatException out of the sort.
             // Example: "45" against "60" gives -15, so -2 and the cheaper lhs comes first.
             busCompareName = (double)(Double.parseDouble(lhs.getFullPrice()) - Double.parseDouble(rhs.getFullPrice()));
            if (busCompareName != 0)
            {
                // 2 价格
                AppMethodBeat.o(159190);
                return busCompareName > 0? 3 : -2;
            }
            busCompareName = (double)(lhs.getFromTime().compareTo(rhs.getFromTime()));
            if (busCompareName != 0){
                // 3 发车时间
                AppMethodBeat.o(159190);
                return   busCompareName > 0 ?  2 : -3;
            }

             busCompareName = (double)(lhs.getBusNumber().compareTo(rhs.getBusNumber()));
            if (busCompareName != 0) {
                // 4 车次名字
                AppMethodBeat.o(159190);
                return busCompareName > 0 ? 1 :-4 ;

            }

        }
        AppMethodBeat.o(159190);
        return 0;
    }
    /**
     * Only the price has to be present, since distance is no key in this order.
     */
    private static boolean isComplete(BusModel m) {
        return m != null && !StringUtil.strIsEmpty(m.getFullPrice());
    }

    /**
     * Raw Comparator: an argument that is not a BusModel throws ClassCastException at the cast.
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 15422,
                new Class[]{Object.class, Object.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
                                AppMethodBeat.i(159196);
        int i = compareBusModels((BusModel) lhs, (BusModel) rhs);
        AppMethodBeat.o(159196);
        return i;
    }
}
