/*
 * Orders BusModel entries by bookability, then depart time in a direction chosen by the reversed
 * flag, then price and bus number. compare casts both arguments and hands them to
 * compareBusModels, which uses isComplete to split complete from incomplete entries and then walks
 * the keys. The reversed flag is the only state an instance holds, so one instance gives one
 * direction at a time. Both entry points first offer the call to the Robust patch hook.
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
 * 有票、发车时间早/晚开始、价格低、车次名字
 */

public class BusUiTimeComparator implements Comparator  {
    /**
     * Robust patch hook shared by all instances; only a supported result from PatchProxy.proxy
     * replaces a method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Order: bookable first, then depart time, lower full price, then bus number. An entry that is
     * null or has an empty full price sorts after the complete ones, and two such entries compare
     * as equal. Among complete entries results 1 to 4 show which key decided; a sort reads only
     * the sign.
     */
    public int compareBusModels(BusModel lhs, BusModel rhs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 15419,
                new Class[]{BusModel.class, BusModel.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(169529);
        boolean lhsComplete = isComplete(lhs), rhsComplete = isComplete(rhs);
        if (lhsComplete != rhsComplete) {
            AppMethodBeat.o(169529);
            return lhsComplete ? -1 : 1;
        }
        if (lhsComplete) {
            // Bookable is rhs minus lhs, so the entry with the larger value sorts first; the same
            // variable then holds each later key's difference.
            double busCompareName = (double)(rhs.getBookable()-lhs.getBookable());
            if (busCompareName != 0){
                // 1 有票
                AppMethodBeat.o(169529);
                return   busCompareName > 0 ? 4 : -1;
            }
             // With reversed false this compares rhs to lhs, so the larger getUiComparefromTime
             // value sorts first; with reversed true the smaller one does. Example: reversed
             // false, lhs "08:00", rhs "09:30" gives a positive sign, so 3 and rhs comes first.
             busCompareName = !reversed?(double)(rhs.getUiComparefromTime().compareTo(lhs.getUiComparefromTime())):(double)(lhs.getUiComparefromTime().compareTo(rhs.getUiComparefromTime()));
            if (busCompareName != 0){
                // 2 发车时间
                AppMethodBeat.o(169529);
                return   busCompareName > 0 ?  3 : -2;
            }
             // Parsed on each comparison; text that is not a number makes parseDouble throw
             // NumberFormatException out of the sort.
             busCompareName = (double)(Double.parseDouble(lhs.getFullPrice()) - Double.parseDouble(rhs.getFullPrice()));
            if (busCompareName != 0)
            {
                // 3 价格
                AppMethodBeat.o(169529);
                return busCompareName > 0? 2 : -3  ;
            }
             busCompareName = (double)(lhs.getBusNumber().compareTo(rhs.getBusNumber()));
            if (busCompareName != 0) {
                // 4 车次名字
                AppMethodBeat.o(169529);
                return busCompareName > 0 ? 1 :-4 ;

            }

        }
        // Reached when both entries are incomplete or every key ties.
        AppMethodBeat.o(169529);
        return 0;
    }

    /**
     * 是否以时间倒排
     */
    private boolean reversed=false;

    public boolean isReversed() {
        return reversed;
    }

    /**
     * Set it before a sort begins: flipping it while a sort is running gives that sort answers
     * that disagree with each other.
     */
    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    /**
     * Only the price has to be present; the depart-time key is read without a null check.
     */
    private static boolean isComplete(BusModel m) {
        return m != null && !StringUtil.strIsEmpty(m.getFullPrice());
    }

    /**
     * Raw Comparator: an argument that is not a BusModel throws ClassCastException at the cast.
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 15420,
                new Class[]{Object.class, Object.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
                                AppMethodBeat.i(169536);
        int i = compareBusModels((BusModel) lhs, (BusModel) rhs);
        AppMethodBeat.o(169536);
        return i;
    }
}
