/*
 * Shows a multi-select station list in which row 0 represents "all", tracking chosen names in
 * selectedItems and drawing each row's check icon from that set. Rows come in through addItems,
 * and getView binds each one with a click listener that changes the set, redraws the list and then
 * notifies the FilterChangeListener. allItemLabel sits in the set whenever no specific row is
 * chosen: the constructor and resetSelection put it there, a tap on row 0 restores it, and binding
 * refills an emptied set. The set can be read live or replaced by a copy.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.base.BaseActivity;
import com.app.base.uc.IcoView;
import com.app.base.utils.StringUtil;
import com.app.bus.listener.FilterChangeListener;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashSet;

public class StationFilterAdapterV2 extends GenericListAdapter<String> {
	
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Label of the "all" entry, taken once from a string resource. Row 0 is drawn as checked only
	 * while its text equals this string and the set holds it.
	 */
	private String allItemLabel;

    /**
     * Entries are matched by text, so two rows with the same text always share a checked state.
     */
    private HashSet<String> selectedItems;

    private FilterChangeListener filterChangedListener;
    
    public StationFilterAdapterV2(Context context){
        super(context);
        AppMethodBeat.i(131672);
        selectedItems = new HashSet<>();
        allItemLabel = context.getResources().getString(2131886247);
        selectedItems.add(allItemLabel);
        AppMethodBeat.o(131672);
    }

    /**
     * Clears the rows but does not redraw or touch selectedItems, so the display updates on a
     * later notify, such as addItems with isNotified true.
     */
    @Override
    public void clear(){
    	if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14525, new Class[0], Void.TYPE).isSupported) {
			return;
		}
        AppMethodBeat.i(131677);
        list.clear();
        AppMethodBeat.o(131677);
    }
    
    /**
     * A null list is ignored. isNotified false lets the caller add several batches and then redraw
     * once.
     */
    public void addItems(ArrayList<String> station, boolean isNotified){
    	if (PatchProxy.proxy(new Object[]{station, new Byte(isNotified ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14527, new Class[]{ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
        AppMethodBeat.i(131693);
        if(station != null) {
            list.addAll(station);
            if(isNotified)
                notifyDataSetChanged();
        }
        AppMethodBeat.o(131693);
    }
    
    public void resetSelection() {
    	if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14531, new Class[0], Void.TYPE).isSupported) {
			return;
		}
        AppMethodBeat.i(131751);
        if (selectedItems != null) {
            selectedItems.clear();
            selectedItems.add(allItemLabel);
        }
        notifyDataSetChanged();
        AppMethodBeat.o(131751);
    }

    /**
     * Each bind installs a new click listener, so its captured position and item belong to the row
     * now displayed, even in a recycled view.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, viewGroup}, this, changeQuickRedirect, false, 14528, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(131724);
        final String item = getItem(position);
        ViewHolder2 viewHolder;
        if(convertView == null){
	        convertView = inflater.inflate(R.layout.list_item_filtrate_station, null);
	        viewHolder = new ViewHolder2();
	        viewHolder.titleView = (TextView)convertView.findViewById(R.id.txtView);
	        viewHolder.checkBox = (IcoView) convertView.findViewById(R.id.checkBox);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder2) convertView.getTag();
        }
        final ViewHolder2 holder = viewHolder;
		convertView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14532, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(182104);
                boolean isSelect = holder.checkBox.isSelect();
                // the first row is the "all" entry
                if (position == 0) {
                    // isSelect is the icon state from the last bind, so tapping an already checked
                    // "all" row keeps the set unchanged while the listener still fires.
                    if (!isSelect) {
                        selectedItems.clear();
                        selectedItems.add(allItemLabel);
                        notifyDataSetChanged();
                    }
                } else {
                    // Other rows toggle, and choosing one removes the label so a tap never leaves
                    // "all" checked with specific rows. From {all}, tap A gives {A}, tap B gives
                    // {A, B}, tap A gives {B}, and tap B gives an empty set.
                    if (selectedItems.contains(item)) {
                        selectedItems.remove(item);
                    } else {
                        // Only additions are reported through addUmentEventWatch, using the key
                        // "from_station" and the row text.
                        selectedItems.add(item);
                        ((BaseActivity) context).addUmentEventWatch("from_station", item);
                        selectedItems.remove(allItemLabel);
                    }
                    notifyDataSetChanged();
                }
                if (filterChangedListener != null) {
                    filterChangedListener.onFilterChanged();
                }
                AppMethodBeat.o(182104);
            }
        });
        // Restores {all} during binding when deselecting the last specific row has emptied the
        // set, so the first row shows as checked.
        if(selectedItems.size() == 0) {
            selectedItems.add(allItemLabel);
        }
        if(selectedItems.contains(item))
            viewHolder.checkBox.setSelect(true);
        else
            viewHolder.checkBox.setSelect(false);
        viewHolder.titleView.setText(item);
        AppMethodBeat.o(131724);
        return convertView;
    }
    
    /**
     * Returns the live set rather than a copy, so a caller's edits appear at the next bind.
     */
    public HashSet<String> getSelectedItems() {
        return selectedItems;
    }

    public static class ViewHolder2{
        TextView titleView;
        IcoView checkBox;
    }
    
    /**
     * Only the row is removed. Its text stays selected in selectedItems until a reset or a
     * replacement set.
     */
    public void removeItem(int position) {
    	if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14526, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
        AppMethodBeat.i(131687);
        list.remove(position);
        notifyDataSetChanged();
        AppMethodBeat.o(131687);
    }

    /**
     * Any non-empty argument drops this adapter's own label, since the argument's text is never
     * checked against it. No redraw happens here.
     */
    public void removeAllLabel(String all) {
    	if (PatchProxy.proxy(new Object[]{all}, this, changeQuickRedirect, false, 14530, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
        AppMethodBeat.i(131741);
        if (!StringUtil.emptyOrNull(all)) {
            selectedItems.remove(allItemLabel);
        }
        AppMethodBeat.o(131741);
    }
    
    /**
     * Copies the given set shallowly, so the caller's later edits stay out of the adapter, and
     * then redraws.
     */
    public void setSelectedItems(HashSet<String> selectedItems) {
    	if (PatchProxy.proxy(new Object[]{selectedItems}, this, changeQuickRedirect, false, 14529, new Class[]{HashSet.class}, Void.TYPE).isSupported) {
			return;
		}
        AppMethodBeat.i(131731);
        this.selectedItems = (HashSet<String>) selectedItems.clone();
        notifyDataSetChanged();
        AppMethodBeat.o(131731);
    }

    public void setFilterChangedListener(FilterChangeListener filterChangedListener) {
        this.filterChangedListener = filterChangedListener;
    }
}
