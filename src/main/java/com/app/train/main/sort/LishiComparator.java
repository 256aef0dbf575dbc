/*
 * Orders Train objects by their lishi_value integer, ascending by default, with setAscending
 * flipping the direction for later comparisons. compare casts both raw arguments to Train and
 * delegates to compareByLishi. Passing any other type therefore throws ClassCastException.
 */
package com.app.train.main.sort;

import com.app.base.model.train6.Train;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Comparator;

public class LishiComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True unless setAscending(false) is called; it is read again on every comparison rather than
     * fixed at construction.
     */
    private boolean ascending;

    public LishiComparator() {
        this.ascending = true;
    }

    public int compareByLishi(Train train, Train train2) {
        Object[] args = {train, train2};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = {Train.class, Train.class};
        PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, 36316, argTypes, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        AppMethodBeat.i(41265);
        // Example: values 90 and 120 give -30 ascending, so the first train sorts first, and 30
        // descending; equal values give 0 either way.
        int lishi_value = train.getLishi_value();
        int lishi_value2 = train2.getLishi_value();
        if (this.ascending) {
            AppMethodBeat.o(41265);
            return lishi_value - lishi_value2;
        }
        AppMethodBeat.o(41265);
        return lishi_value2 - lishi_value;
    }

    public boolean getAscending() {
        return this.ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(Object first, Object second) {
        Object[] args = {first, second};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = {Object.class, Object.class};
        PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, 36317, argTypes, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        AppMethodBeat.i(41272);
        // Null arguments pass the cast but throw NullPointerException inside compareByLishi when
        // getLishi_value is called on them.
        int compareByLishi = compareByLishi((Train) first, (Train) second);
        AppMethodBeat.o(41272);
        return compareByLishi;
    }
}
