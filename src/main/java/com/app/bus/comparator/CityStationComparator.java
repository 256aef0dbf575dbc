/*
 * Sorts CityStationModel entries by their gd value, largest first, for a station ranking. compare
 * casts both arguments and hands them to compareByGd, which first rewrites a missing or
 * non-integer gd to "0" in the models themselves and then subtracts. Because of that rewrite,
 * sorting a list changes its elements.
 */
package com.app.bus.comparator;

import com.app.base.model.CityStationModel;
import com.app.base.utils.PubFun;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Comparator;

/**
 * 车站排行版
 */

public class CityStationComparator implements Comparator{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Mutates its arguments, so a gd that is empty or rejected by PubFun.isInteger stays "0" after
     * the sort. The null and empty check runs first so isInteger never gets null. If either side
     * is null the result is 0, so nulls tie with everything.
     */
    public synchronized int compareByGd(CityStationModel lhs, CityStationModel rhs) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 15413,
                new Class[]{CityStationModel.class, CityStationModel.class}, int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        AppMethodBeat.i(142336);
        if (lhs != null && rhs != null) {

            if (lhs.getGd() ==null || lhs.getGd().isEmpty()){
                lhs.setGd("0");
            }
            if (rhs.getGd() ==null || rhs.getGd().isEmpty()){
                rhs.setGd("0");
            }

            if(!PubFun.isInteger(lhs.getGd())){
                lhs.setGd("0");
            }

            if(!PubFun.isInteger(rhs.getGd())){
                rhs.setGd("0");
            }
            // rhs minus lhs gives descending order: gd "12" against "5" gives 5 - 12 = -7, so lhs
            // comes first. Values far apart near the int limits overflow the subtraction and flip
            // the sign.
            int result = Integer.parseInt(rhs.getGd()) - Integer.parseInt(lhs.getGd());
            AppMethodBeat.o(142336);
            return result;
        }
        AppMethodBeat.o(142336);
        return 0;
    }

    /**
     * Raw Comparator: an argument that is not a CityStationModel throws ClassCastException at the
     * cast.
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 15414,
                new Class[]{Object.class, Object.class}, int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        AppMethodBeat.i(142345);
        int i = compareByGd((CityStationModel) lhs, (CityStationModel) rhs);
        AppMethodBeat.o(142345);
        return i;
    }
}
