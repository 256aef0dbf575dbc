/*
 * Drives a multi-select list whose first entry is an "all" label followed by four more labels, all
 * read from string resources in the constructor. The selection is a set of labels that starts as
 * the "all" label alone and falls back to it; choosing a specific entry drops "all", and choosing
 * "all" drops the rest. Each bound row gets a FilterClickListener that updates this set, redraws,
 * logs an event named after the row position through the hosting BaseActivity, and notifies the
 * FilterChangeListener. Callers can read the live set, replace it with a copy, or reset it to
 * "all".
 */
package com.app.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class FilterAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Label of entry 0 and the selection's fallback; the click handler, getView and clearSelection
     * put it back whenever nothing else is selected.
     */
    private String allLabel;
    private Context context;
    private FilterChangeListener filterListener;
    private ArrayList<String> items;
    private LayoutInflater inflater;
    /**
     * Stores labels rather than positions, so two entries with the same text would tick and untick
     * together.
     */
    private HashSet<String> selected;

    public static class FilterViewHolder {
        IcoView checkIcon;
        TextView label;
    }

    /* Toggles the clicked entry; the first entry ("all") clears every other selection. */
    public class FilterClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect = null;
        /**
         * Snapshot of the row at bind time: the holder exposes the checkbox state, position picks
         * the "all" branch and the event name, and label is the key into the selection set.
         */
        final FilterViewHolder holder;
        final String label;
        final int position;

        FilterClickListener(FilterViewHolder holder, int position, String label) {
            this.holder = holder;
            this.position = position;
            this.label = label;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            String umentStr;
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14542, new Class[]{View.class}, Void.TYPE).isSupported) {
                AppMethodBeat.i(144443);
                // Reads the icon's drawn state, not the set; for entry 0 only an unticked tap
                // acts, so tapping an already ticked "all" changes nothing.
                boolean isSelect = this.holder.checkIcon.isSelect();
                int i = this.position;
                // Example: with {morning, night} selected, tapping the unticked entry 0 leaves the
                // set as {all} and redraws.
                if (i == 0) {
                    if (!isSelect) {
                        FilterAdapter.this.selected.clear();
                        FilterAdapter.this.selected.add(FilterAdapter.this.allLabel);
                        FilterAdapter.this.notifyDataSetChanged();
                    }
                } else if (FilterAdapter.this.selected.contains(this.label)) {
                    FilterAdapter.this.selected.remove(this.label);
                    FilterAdapter.this.notifyDataSetChanged();
                } else {
                    // Adding a specific entry drops "all", so {all} becomes {label of entry 2}
                    // after tapping entry 2.
                    FilterAdapter.this.selected.add(this.label);
                    FilterAdapter.this.selected.remove(FilterAdapter.this.allLabel);
                    FilterAdapter.this.notifyDataSetChanged();
                }
                // Positions 0 to 4 each map to one event name in entry order; any other position,
                // such as one added by addItems, yields an empty name.
                int i2 = this.position;
                if (i2 == 0) {
                    umentStr = "start_time_nochoice";
                } else if (i2 == 1) {
                    umentStr = "start_time_morning";
                } else if (i2 == 2) {
                    umentStr = "start_time_shangwu";
                } else if (i2 == 3) {
                    umentStr = "start_time_xiawu";
                } else if (i2 != 4) {
                    umentStr = "";
                } else {
                    umentStr = "start_time_night";
                }
                // The event is logged only when the context is a BaseActivity; any other context
                // skips logging but still reaches the listener below.
                if (!(FilterAdapter.this.context == null || !(FilterAdapter.this.context instanceof BaseActivity) || FilterAdapter.this.context == null)) {
                    ((BaseActivity) FilterAdapter.this.context).addUmentEventWatch(umentStr);
                }
                // Fires after the set is updated, and also when the tap changed nothing, as when
                // an already ticked "all" is tapped.
                if (FilterAdapter.this.filterListener != null) {
                    FilterAdapter.this.filterListener.onFilterChanged();
                }
                AppMethodBeat.o(144443);
            }
        }
    }

    public FilterAdapter(Context context) {
        AppMethodBeat.i(132831);
        this.items = new ArrayList<>();
        this.selected = new HashSet<>();
        this.context = context;
        this.allLabel = context.getResources().getString(R.string.filtrate_only_start);
        // Starts with only the "all" entry selected, matching the fallback getView and
        // clearSelection use.
        this.selected.add(this.allLabel);
        // Insertion order fixes positions: "all" is 0 and the four labels below are 1 to 4, which
        // the click handler relies on for its event names.
        this.items.add(this.allLabel);
        this.items.add(context.getResources().getString(R.string.filtrate_only_stations_morning));
        this.items.add(context.getResources().getString(R.string.filtrate_only_stations_noon));
        this.items.add(context.getResources().getString(R.string.filtrate_only_stations_afternoon));
        this.items.add(context.getResources().getString(R.string.filtrate_only_stations_night));
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AppMethodBeat.o(132831);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14533, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        AppMethodBeat.i(132835);
        int size = this.items.size();
        AppMethodBeat.o(132835);
        return size;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public long getItemId(int position) {
        return (long) position;
    }

    public String getLabel(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 14534, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(132838);
        String item = this.items.get(pos);
        AppMethodBeat.o(132838);
        return item;
    }

    /**
     * Drops every entry but leaves the selection set unchanged and does not redraw.
     */
    public void clear() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14535, new Class[0], Void.TYPE).isSupported) {
            AppMethodBeat.i(132842);
            this.items.clear();
            AppMethodBeat.o(132842);
        }
    }

    /**
     * Later entries shift down one position, and the click handler chooses event names by
     * position, so a shifted row logs the name of its new position.
     */
    public void removeItem(int pos) {
        if (!PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 14536, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            AppMethodBeat.i(132846);
            this.items.remove(pos);
            notifyDataSetChanged();
            AppMethodBeat.o(132846);
        }
    }

    /**
     * Appended labels take positions after the existing ones, from 5 when the five built-in
     * entries remain, and taps on them log an empty event name.
     */
    public void addItems(ArrayList<String> labels, boolean isNotify) {
        if (!PatchProxy.proxy(new Object[]{labels, new Byte(isNotify ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14537, new Class[]{ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            AppMethodBeat.i(132854);
            if (labels != null) {
                this.items.addAll(labels);
                if (isNotify) {
                    notifyDataSetChanged();
                }
            }
            AppMethodBeat.o(132854);
        }
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public Object getItem(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 14541, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(132900);
        String label = getLabel(pos);
        AppMethodBeat.o(132900);
        return label;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder holder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 14538, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(132879);
        String label = getLabel(position);
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_item_filtrate_station, null);
            holder = new FilterViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.txtView);
            holder.checkIcon = (IcoView) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
        }
        // A new handler is attached on every bind because a recycled row may now show a different
        // position and label.
        convertView.setOnClickListener(new FilterClickListener(holder, position, label));
        // Refills an empty set while drawing, for example after the last specific entry was
        // unticked; this changes the same set getSelected returns.
        if (this.selected.size() == 0) {
            this.selected.add(this.allLabel);
        }
        // The tick is driven only by set membership, so an entry added with a label already in the
        // set shows as ticked.
        if (this.selected.contains(label)) {
            holder.checkIcon.setSelect(true);
        } else {
            holder.checkIcon.setSelect(false);
        }
        holder.label.setText(label);
        AppMethodBeat.o(132879);
        return convertView;
    }

    public void setSelected(HashSet<String> selected) {
        if (!PatchProxy.proxy(new Object[]{selected}, this, changeQuickRedirect, false, 14539, new Class[]{HashSet.class}, Void.TYPE).isSupported) {
            AppMethodBeat.i(132884);
            // Keeps a shallow copy, so later changes to the caller's set do not reach the adapter;
            // a null argument throws on clone().
            this.selected = (HashSet) selected.clone();
            notifyDataSetChanged();
            AppMethodBeat.o(132884);
        }
    }

    /**
     * Returns the live set rather than a copy, so changes made through it take effect on the next
     * redraw.
     */
    public HashSet<String> getSelected() {
        return this.selected;
    }

    public void setFilterChangedListener(FilterChangeListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Resets the selection to the "all" label alone, redraws, and does not notify the
     * FilterChangeListener.
     */
    public void clearSelection() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14540, new Class[0], Void.TYPE).isSupported) {
            AppMethodBeat.i(132892);
            if (this.selected != null) {
                this.selected.clear();
                this.selected.add(this.allLabel);
            }
            notifyDataSetChanged();
            AppMethodBeat.o(132892);
        }
    }
}
