/*
 * Sorts ship lines by indexKey, ignoring case, then by weight from highest to lowest within one
 * key; null arguments compare as equal.
 */
package com.app.ship.compare;

import com.app.ship.model.apiShipLine.ShipLineModel;

import java.util.Comparator;

public class ShipLineComparator implements Comparator {

    /*
     * 按 indexKey 排序, indexKey 相同时 weight 高的在前
     */
    synchronized public int compareByIndexKeyAndWeight(ShipLineModel lhs, ShipLineModel rhs){
        if(lhs == null || rhs == null){
            return 0;
        }

        if(lhs.indexKey.compareToIgnoreCase(rhs.indexKey) == 0){

            // lhs weight 7 against rhs weight 3 returns -4, so the heavier line comes first.
            return  rhs.weight - lhs.weight;
        }
        return lhs.indexKey.compareToIgnoreCase(rhs.indexKey) ;

    }


    @Override
    public int compare(Object lhs, Object rhs) {

        return compareByIndexKeyAndWeight((ShipLineModel) lhs,(ShipLineModel) rhs);

    }
}
