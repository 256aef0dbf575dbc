package com.zt.train.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.base.model.Passenger;

import java.util.List;

/**
 * The rows of a PassengerListLayout: one view a passenger of the list, made by createView from the row
 * layout; refresh lays the list out again.
 */
public abstract class PassengerBaseAdapter {

    protected final Context context;
    protected final LayoutInflater inflater;
    protected final List<Passenger> dataList;
    protected final int layoutId;
    private PassengerListLayout listLayout;

    public PassengerBaseAdapter(Context context, List<Passenger> list, int resId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = list;
        this.layoutId = resId;
    }

    public abstract View createView(ViewGroup parent, int i);

    public int getCount() {
        return dataList.size();
    }

    public Passenger getPassenger(int i) {
        return dataList.get(i);
    }

    /** The last passenger of the list, or null. */
    public Passenger getLastPassenger() {
        return dataList.isEmpty() ? null : dataList.get(dataList.size() - 1);
    }

    public void refresh() {
        if (listLayout != null) {
            listLayout.refresh();
        }
    }

    void setListLayout(PassengerListLayout listLayout) {
        this.listLayout = listLayout;
    }
}
