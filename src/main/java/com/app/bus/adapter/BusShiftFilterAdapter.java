/*
 * Backs a filter list of bus shift types in which each row shows a name and a check icon, and
 * keeps the chosen types in a HashSet that both binding and click handling use. Rows come in
 * through addItems. getView binds each BusTypeModel, marks the icon when its shift type is in the
 * set, and attaches a ShiftClickListener that edits the set, asks for a redraw and then tells the
 * FilterChangeListener. Row 0 acts as an exclusive choice while the other rows toggle, and binding
 * any row refills an empty set with BUS_SHIFT_TYPE.NONE.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.base.uc.IcoView;
import com.app.bus.Constants.BUS_SHIFT_TYPE;
import com.app.bus.listener.FilterChangeListener;
import com.app.bus.model.BusTypeModel;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashSet;

public class BusShiftFilterAdapter extends GenericListAdapter {
    /**
     * Hook that every PatchProxy.proxy call below reads; when a registered patch reports
     * isSupported, its result is used and the body here is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context adapterContext;
    private LayoutInflater inflater2;
    /**
     * Live selection that getView reads for every row and ShiftClickListener edits, so a change
     * only shows once notifyDataSetChanged rebinds the rows.
     */
    private HashSet<BUS_SHIFT_TYPE> selectedShiftTypes;
    private FilterChangeListener filterChangedListener;

    /**
     * A new instance is built on every getView call, so it captures the position, model and holder
     * as they are at that bind.
     */
    class ShiftClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final BusShiftViewHolder holder;
        final BusTypeModel model;
        final int position;

        ShiftClickListener(int position, BusTypeModel model, BusShiftViewHolder holder) {
            this.position = position;
            this.model = model;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14558, new Class[]{View.class}, Void.TYPE).isSupported) {
                AppMethodBeat.i(179432);
                // The icon state is read before the set changes, so it tells whether this row was
                // already chosen when clicked.
                boolean isOn = this.holder.checkBox.isSelect();
                // Row 0 acts only when it is not yet chosen: it empties the set and puts in its
                // own shift type, which unchecks every other row. Clicking it while it is chosen
                // leaves the set as is, but the listener below still fires.
                if (this.position == 0) {
                    if (!isOn) {
                        BusShiftFilterAdapter.this.selectedShiftTypes.clear();
                        BusShiftFilterAdapter.this.selectedShiftTypes.add(this.model.getShiftType());
                        BusShiftFilterAdapter.this.notifyDataSetChanged();
                    }
                } else {
                    // Other rows toggle, and adding one drops NONE. For example, {NONE} plus a
                    // click on a row of type X gives {X}, and a second click gives {} until the
                    // next getView puts NONE back.
                    if (BusShiftFilterAdapter.this.selectedShiftTypes.contains(this.model.getShiftType())) {
                        BusShiftFilterAdapter.this.selectedShiftTypes.remove(this.model.getShiftType());
                    } else {
                        BusShiftFilterAdapter.this.selectedShiftTypes.add(this.model.getShiftType());
                        BusShiftFilterAdapter.this.selectedShiftTypes.remove(BUS_SHIFT_TYPE.NONE);
                    }
                    BusShiftFilterAdapter.this.notifyDataSetChanged();
                }
                // This runs right after the redraw was only requested, so the listener can see an
                // empty set before a rebind refills it with NONE.
                if (BusShiftFilterAdapter.this.filterChangedListener != null) {
                    BusShiftFilterAdapter.this.filterChangedListener.onFilterChanged();
                }
                AppMethodBeat.o(179432);
            }
        }
    }

    public class BusShiftViewHolder {
        IcoView checkBox;
        TextView label;
    }

    /**
     * Starts with an empty row list and an empty selection; NONE enters the set on the first
     * getView.
     */
    public BusShiftFilterAdapter(Context context) {
        super(context);
        AppMethodBeat.i(184383);
        this.adapterContext = context;
        context.getResources();
        this.list = new ArrayList();
        this.selectedShiftTypes = new HashSet();
        this.inflater2 = (LayoutInflater) this.adapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AppMethodBeat.o(184383);
    }

    /**
     * Empties the rows without requesting a redraw and keeps the selection as it is.
     */
    @Override
    public void clear() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14550, new Class[0], Void.TYPE).isSupported) {
            AppMethodBeat.i(184374);
            this.list.clear();
            AppMethodBeat.o(184374);
        }
    }

    /**
     * A null list is ignored; otherwise rows are appended and a redraw is requested only when
     * isNeedRefresh is true, so several batches can be added before one redraw.
     */
    public void addItems(ArrayList<BusTypeModel> itemList, boolean isNeedRefresh) {
        if (!PatchProxy.proxy(new Object[]{itemList, new Byte(isNeedRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14551, new Class[]{ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            AppMethodBeat.i(184389);
            if (itemList != null) {
                this.list.addAll(itemList);
                if (isNeedRefresh) {
                    notifyDataSetChanged();
                }
            }
            AppMethodBeat.o(184389);
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14552, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(184393);
        if (this.list == null) {
            AppMethodBeat.o(184393);
            return 0;
        }
        int size = this.list.size();
        AppMethodBeat.o(184393);
        return size;
    }

    /**
     * Returns null only when the list itself is null; a position outside the list throws
     * IndexOutOfBoundsException from ArrayList.get.
     */
    public BusTypeModel getBusType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14553, new Class[]{Integer.TYPE}, BusTypeModel.class);
        if (result.isSupported) {
            return (BusTypeModel) result.result;
        }
        AppMethodBeat.i(184398);
        if (this.list == null) {
            AppMethodBeat.o(184398);
            return null;
        }
        BusTypeModel type = (BusTypeModel) this.list.get(position);
        AppMethodBeat.o(184398);
        return type;
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 14557, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(184435);
        BusTypeModel busType = getBusType(i);
        AppMethodBeat.o(184435);
        return busType;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Reuses convertView through the holder kept in its tag, so inflation and findViewById run
     * once per row view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BusShiftViewHolder viewHolder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 14554, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(184411);
        BusTypeModel model = getBusType(position);
        if (convertView == null) {
            convertView = this.inflater2.inflate(R.layout.list_item_filtrate_station, null);
            viewHolder = new BusShiftViewHolder();
            viewHolder.label = (TextView) convertView.findViewById(R.id.txtView);
            viewHolder.checkBox = (IcoView) convertView.findViewById(R.id.checkBox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BusShiftViewHolder) convertView.getTag();
        }
        // A new listener is set on every bind because a recycled view may now stand for another
        // position.
        convertView.setOnClickListener(new ShiftClickListener(position, model, viewHolder));
        // Keeps at least one entry in the set, so with nothing chosen the row whose shift type is
        // NONE shows as checked.
        if (this.selectedShiftTypes.size() == 0) {
            this.selectedShiftTypes.add(BUS_SHIFT_TYPE.NONE);
        }
        if (this.selectedShiftTypes.contains(model.getShiftType())) {
            viewHolder.checkBox.setSelect(true);
        } else {
            viewHolder.checkBox.setSelect(false);
        }
        viewHolder.label.setText(model.getShiftName());
        AppMethodBeat.o(184411);
        return convertView;
    }

    /**
     * Returns the field itself rather than a copy, so edits by the caller change what the rows
     * show.
     */
    public HashSet<BUS_SHIFT_TYPE> getSelectedShiftTypes() {
        return this.selectedShiftTypes;
    }

    /**
     * Goes back to a set holding only NONE and redraws; the filter listener is not told.
     */
    public void resetSelection() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14556, new Class[0], Void.TYPE).isSupported) {
            AppMethodBeat.i(184421);
            if (this.selectedShiftTypes != null) {
                this.selectedShiftTypes.clear();
                this.selectedShiftTypes.add(BUS_SHIFT_TYPE.NONE);
            }
            notifyDataSetChanged();
            AppMethodBeat.o(184421);
        }
    }

    /**
     * Stores a clone so later edits to the caller's set do not reach the adapter; a null argument
     * throws NullPointerException at clone.
     */
    public void setSelectedShiftTypes(HashSet<BUS_SHIFT_TYPE> selectedShiftTypes) {
        if (!PatchProxy.proxy(new Object[]{selectedShiftTypes}, this, changeQuickRedirect, false, 14555, new Class[]{HashSet.class}, Void.TYPE).isSupported) {
            AppMethodBeat.i(184416);
            this.selectedShiftTypes = (HashSet) selectedShiftTypes.clone();
            notifyDataSetChanged();
            AppMethodBeat.o(184416);
        }
    }

    public void setFilterChangedListener(FilterChangeListener listener) {
        this.filterChangedListener = listener;
    }
}
