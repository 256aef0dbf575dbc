/*
 * Returns a new list of the items the filter's test accepts with the given args, keeping their
 * order.
 */
package com.app.flight.global.uc.filter;

import java.util.ArrayList;
import java.util.List;

public class ListFilter {

    public static <T,F> List<T> filter(List<T> items, ItemFilter filter, List<F> args){
        // A null filter returns the same list object, not a copy; an item whose test throws is
        // logged and left out.
        if(filter==null) return items;
        ArrayList<T> filteredItems = new ArrayList<>();
        for(T item : items){
            try{
                if(filter.test(item,args)){
                    filteredItems.add(item);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        filteredItems.trimToSize();
        return filteredItems;
    }
}
