/*
 * Orders country codes by heat alone, highest first, and treats a null argument as equal to
 * anything.
 */
package com.app.ship.compare;

import com.app.ship.model.apiCountryCode.APICountryCode;

import java.util.Comparator;

public class CountryCodeHeatComparator implements Comparator {
    synchronized public int compareByHeat(APICountryCode.CountryCode lhs, APICountryCode.CountryCode rhs){
        if(lhs == null || rhs == null){
            return 0;
        }
       // lhs heat 5 against rhs heat 9 returns 4, placing the 9 entry ahead.
       return rhs.heat - lhs.heat;
    }

    @Override
    public int compare(Object lhs, Object rhs) {

        return compareByHeat((APICountryCode.CountryCode)lhs,(APICountryCode.CountryCode)rhs);

    }
}
