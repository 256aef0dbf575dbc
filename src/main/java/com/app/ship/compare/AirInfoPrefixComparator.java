/*
 * Orders AirInfo entries alphabetically by prefix, ignoring case; compare casts the raw arguments
 * and delegates to compareByPrefix.
 */
package com.app.ship.compare;

import com.app.ship.model.apiAirLinesInfo.APIAirLine;

import java.util.Comparator;

public class AirInfoPrefixComparator implements Comparator {

    synchronized public int compareByPrefix(APIAirLine.AirInfo lhs, APIAirLine.AirInfo rhs){
        // A null on either side is reported as equal instead of throwing.
        if(lhs == null || rhs == null){
            return 0;
        }
        return lhs.prefix.compareToIgnoreCase(rhs.prefix);
    }

    @Override
    public int compare(Object lhs, Object rhs) {

        return compareByPrefix((APIAirLine.AirInfo)lhs,(APIAirLine.AirInfo)rhs);

    }
}
