/*
 * compare casts the raw arguments to PassengerModel and delegates; swapping the operands of
 * compareTo reverses the natural order of the type values.
 */
package com.app.ship.compare;

import com.app.base.model.PassengerModel;

import java.util.Comparator;

/**
 * 按乘客类型倒序排列
 */

public class PassengerTypeComparator implements Comparator {
    public int comparePassengerType(PassengerModel lhs,PassengerModel rhs){

        // Both passengers and their types must be non-null here.
        int value = rhs.getPassengerType().compareTo(lhs.getPassengerType()) ;

        return   value ;
    }

    @Override
    public int compare(Object lhs, Object rhs) {

        return comparePassengerType((PassengerModel) lhs,(PassengerModel)rhs);

    }
}
