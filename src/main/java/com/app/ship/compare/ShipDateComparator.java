/*
 * Orders ship dates by price in the direction of the ascending flag, which defaults to true and
 * can be switched with setAscending before a sort.
 */
package com.app.ship.compare;

import com.app.ship.model.apiDateInfo.ShipDateInfo;

import java.util.Comparator;

public class ShipDateComparator implements Comparator {


    private boolean ascending = true;



    public int compareByPrice(ShipDateInfo lhs, ShipDateInfo rhs){
        /*
         * 1. 价格为 -1 (无票) 时按 999999 处理
         * 2. ascending 从低到高
         */
        double lPrice = lhs.price == -1 ? 999999 : lhs.price;
        double rPrice = rhs.price == -1 ? 999999 : rhs.price;

        // Equal prices, including two no-ticket dates, return 0, so a stable sort keeps their
        // order.
        if(lPrice == rPrice){
            return 0;
        }

        if(ascending){
            // Only the sign matters: ascending, 120 against no-ticket 999999 gives -1, so sold-out
            // dates sort last, and first when descending.
            return (lPrice - rPrice) > 0 ? 1 : -1;
        }else{
            return (rPrice - lPrice) > 0 ? 1 : -1;
        }

    }

    public boolean isAscending() {
        return ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(Object lhs, Object rhs) {

       return compareByPrice((ShipDateInfo) lhs,(ShipDateInfo)rhs);

    }
}
