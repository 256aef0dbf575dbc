/*
 * Backs a station filter list built on GenericListAdapter over String, where each row shows a
 * station name with a check icon. Chosen names live in a HashSet. getView marks each row by its
 * membership in the set and attaches a click handler that edits the set, requests a redraw and
 * tells the FilterChangeListener. Row 0 is an exclusive choice while other rows toggle, and
 * choosing a station removes allLabel from the set, which any row bind puts back once the set is
 * empty.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.base.BaseActivity;
import com.app.base.uc.IcoView;
import com.app.bus.listener.FilterChangeListener;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashSet;

public class StationFilterAdapter extends GenericListAdapter<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used by both binding and the click handler; rows only reflect an edit after
     * notifyDataSetChanged rebinds them.
     */
    private HashSet<String> selectedItems;
    private String allLabel;

    public static class StationViewHolder {
        IcoView checkBox;
        TextView label;
    }

    private FilterChangeListener filterChangedListener;

    public StationFilterAdapter(Context context) {
        super(context);
        AppMethodBeat.i(166969);
        this.selectedItems = new HashSet();
        // label of the "all" entry, selected by default
        this.allLabel = context.getResources().getString(2131886247);
        this.selectedItems.add(this.allLabel);
        AppMethodBeat.o(166969);
    }

    /**
     * Empties the rows directly without the base class's emptiness check, and leaves both the
     * selection and the display as they are until the next redraw.
     */
    @Override
    public void clear() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14543, new Class[0], Void.TYPE).isSupported) {
            AppMethodBeat.i(166976);
            this.list.clear();
            AppMethodBeat.o(166976);
        }
    }

    /**
     * Removes by index through the int overload of List.remove, then redraws; the removed name
     * stays in the selection if it was there.
     */
    public void removeItem(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 14544, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            AppMethodBeat.i(166987);
            this.list.remove(i);
            notifyDataSetChanged();
            AppMethodBeat.o(166987);
        }
    }

    /**
     * A null list is ignored; otherwise names are appended, and a redraw happens only when
     * isNeedRefresh is true.
     */
    public void addItems(ArrayList<String> itemList, boolean isNeedRefresh) {
        if (!PatchProxy.proxy(new Object[]{itemList, new Byte(isNeedRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14545, new Class[]{ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            AppMethodBeat.i(166998);
            if (itemList != null) {
                this.list.addAll(itemList);
                if (isNeedRefresh) {
                    notifyDataSetChanged();
                }
            }
            AppMethodBeat.o(166998);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 14546, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(167014);
        // The base getItem returns null only for a null or empty list, and throws for a position
        // past the end.
        String station = getItem(position);
        StationViewHolder holder = null;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_item_filtrate_station, null);
            StationViewHolder newHolder = new StationViewHolder();
            newHolder.label = (TextView) convertView.findViewById(R.id.txtView);
            newHolder.checkBox = (IcoView) convertView.findViewById(R.id.checkBox);
            convertView.setTag(newHolder);
            holder = newHolder;
        } else {
            holder = (StationViewHolder) convertView.getTag();
        }
        // Final copies let the anonymous click handler capture this bind's holder, station and
        // position.
        final StationViewHolder viewHolder = holder;
        final String rowStation = station;
        final int i = position;
        convertView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14549, new Class[]{View.class}, Void.TYPE).isSupported) {
                    AppMethodBeat.i(170019);
                    // Read before any change, so it tells whether the clicked row was already
                    // chosen.
                    boolean isOn = viewHolder.checkBox.isSelect();
                    // Position 0 acts only when it is unchecked, making the set hold just
                    // allLabel. Clicking it while checked changes nothing, but the listener still
                    // fires.
                    if (i == 0) {
                        if (!isOn) {
                            StationFilterAdapter.this.selectedItems.clear();
                            StationFilterAdapter.this.selectedItems.add(StationFilterAdapter.this.allLabel);
                            StationFilterAdapter.this.notifyDataSetChanged();
                        }
                    } else if (StationFilterAdapter.this.selectedItems.contains(rowStation)) {
                        StationFilterAdapter.this.selectedItems.remove(rowStation);
                        StationFilterAdapter.this.notifyDataSetChanged();
                    } else {
                        StationFilterAdapter.this.selectedItems.add(rowStation);
                        ((BaseActivity) StationFilterAdapter.this.context).addUmentEventWatch("to_station", rowStation);
                        // For example, {allLabel} plus a click on station A gives {A}; clicking A
                        // again gives an empty set, which the next bind refills with allLabel.
                        StationFilterAdapter.this.selectedItems.remove(StationFilterAdapter.this.allLabel);
                        StationFilterAdapter.this.notifyDataSetChanged();
                    }
                    if (StationFilterAdapter.this.filterChangedListener != null) {
                        StationFilterAdapter.this.filterChangedListener.onFilterChanged();
                    }
                    AppMethodBeat.o(170019);
                }
            }
        });
        // Keeps at least one entry, so with no station chosen the row whose text equals allLabel
        // shows as checked.
        if (this.selectedItems.size() == 0) {
            this.selectedItems.add(this.allLabel);
        }
        if (this.selectedItems.contains(station)) {
            viewHolder.checkBox.setSelect(true);
        } else {
            viewHolder.checkBox.setSelect(false);
        }
        viewHolder.label.setText(station);
        AppMethodBeat.o(167014);
        return convertView;
    }

    /**
     * Returns the live set rather than a copy, so the caller's edits change which rows show as
     * checked.
     */
    public HashSet<String> getSelectedItems() {
        return this.selectedItems;
    }

    /**
     * Resets to a set holding only allLabel and redraws, without telling the filter listener.
     */
    public void resetSelection() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14548, new Class[0], Void.TYPE).isSupported) {
            AppMethodBeat.i(167036);
            if (this.selectedItems != null) {
                this.selectedItems.clear();
                this.selectedItems.add(this.allLabel);
            }
            notifyDataSetChanged();
            AppMethodBeat.o(167036);
        }
    }

    /**
     * Stores a clone so the caller's set stays separate from the adapter's; a null argument throws
     * NullPointerException at clone.
     */
    public void setSelectedItems(HashSet<String> items) {
        if (!PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 14547, new Class[]{HashSet.class}, Void.TYPE).isSupported) {
            AppMethodBeat.i(167027);
            this.selectedItems = (HashSet) items.clone();
            notifyDataSetChanged();
            AppMethodBeat.o(167027);
        }
    }

    public void setFilterChangedListener(FilterChangeListener listener) {
        this.filterChangedListener = listener;
    }
}
