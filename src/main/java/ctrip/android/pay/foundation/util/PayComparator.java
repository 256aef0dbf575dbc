/*
 * Sorts ascending by itemSort, so the smaller server place comes first; Integer.compare keeps
 * large values from overflowing as subtraction could.
 */
package ctrip.android.pay.foundation.util;

import java.util.Comparator;

import ctrip.android.pay.foundation.server.model.ShowSortEntityModel;

/**
 * Orders pay ways by their server place.
 */
public class PayComparator implements Comparator<ShowSortEntityModel> {
    @Override
    public int compare(ShowSortEntityModel o1, ShowSortEntityModel o2) {
        return Integer.compare(o1.itemSort, o2.itemSort);
    }
}
