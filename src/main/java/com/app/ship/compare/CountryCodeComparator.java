/*
 * Sorts country codes by indexKey, ignoring case, and within one key by heat from highest to
 * lowest; compare casts the raw arguments and delegates.
 */
package com.app.ship.compare;

import com.app.ship.model.apiCountryCode.APICountryCode;

import java.util.Comparator;

public class CountryCodeComparator implements Comparator {

    /*
     * 按 indexKey 排序, indexKey 相同时 heat 高的在前
     */
    synchronized public int compareByIndexKeyAndHeat(APICountryCode.CountryCode lhs, APICountryCode.CountryCode rhs){
        if(lhs == null || rhs == null){
            return 0;
        }

        if(lhs.indexKey.compareToIgnoreCase(rhs.indexKey) == 0){
            // The reversed subtraction gives descending heat: lhs heat 80 against rhs heat 50
            // returns -30, so the 80 entry comes first.
            return  rhs.heat - lhs.heat;
        }
        return lhs.indexKey.compareToIgnoreCase(rhs.indexKey) ;

    }


    @Override
    public int compare(Object lhs, Object rhs) {

        return compareByIndexKeyAndHeat((APICountryCode.CountryCode)lhs,(APICountryCode.CountryCode)rhs);

    }
}
