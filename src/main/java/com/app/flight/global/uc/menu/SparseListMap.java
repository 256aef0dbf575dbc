/*
 * Groups items into lists keyed by int and stored in a SparseArray. A key's list is created by its
 * first add or addAll and then grows in insertion order.
 */
package com.app.flight.global.uc.menu;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class SparseListMap<T> {

    private SparseArray<List<T>> items;
    public SparseListMap(){
        items = new SparseArray<>();
    }

    public void add(Integer key, T item){
        List<T> list = items.get(key);
        if(list==null){
            list = new ArrayList<>();
            list.add(item);
            // SparseArray.append also accepts a key smaller than the existing ones and inserts it
            // at its sorted position.
            items.append(key, list);
        }else{
            list.add(item);
        }
    }

    public void addAll(Integer key, List<T> items2){
        if(items2==null) return;

        List<T> list = items.get(key);
        if(list==null){
            list = new ArrayList<>(items2);
            items.append(key, list);
        }else{
            list.addAll(items2);
        }
    }

    /**
     * Empties each list but keeps its key, so keyCount is unchanged and sizeOf then returns 0 for
     * every key.
     */
    public void clear2(){
        int size = items.size();
        List<T> tClear=null;
        for (int i=0;i<size;i++){
            tClear=items.valueAt(i);
            if(tClear!=null){
                tClear.clear();
            }
        }
    }

    /** Adds every item of the list under the key (nothing when it is null); the list is copied. */
    public void add(Integer key, List<T> items2){
        addAll(key, items2);
    }

    public void append(Integer key, T item){
        add(key, item);
    }

    /** Removes every key with its list. */
    public void clearAll(){
        items.clear();
    }

    /**
     * Returns the backing array itself, so changes made through it affect this map.
     */
    public SparseArray<List<T>> getItems(){
        return items;
    }

    public List<T> get(Integer key){
        return items.get(key);
    }

    public int sizeOf(Integer key){
        List<T> list = items.get(key);
        return list!=null?list.size():0;
    }

    public boolean remove(Integer key, T item){
        List<T> list = items.get(key);
        if(list!=null){
            // Returns true whenever the key has a list, whether or not the item was found in it.
            list.remove(item);
            return true;
        }else{
            return false;
        }
    }

    public int keyCount(){
        return items.size();
    }
}
