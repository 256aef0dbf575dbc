/*
 * Backs a single-choice list of FilterNode rows by keeping its own list of nodes, showing each
 * node's display name and marking the row at selectedPosition with a visible image. setNodes,
 * clear and removeNode change that list and call notifyDataSetChanged so the list redraws, while
 * setSelectedPosition only stores the index, so the caller must refresh the list after changing
 * it. Most methods first hand their arguments to PatchProxy.proxy and return its result when
 * isSupported is true, and wrap the body in AppMethodBeat i and o calls that carry the same
 * number.
 */
package com.app.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.hotel.filter.FilterNode;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class FilterSingleChoiceAdapter extends BaseAdapter {
    /**
     * Static, so it is shared by all instances and passed to every PatchProxy.proxy call in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private LayoutInflater inflater;
    private List<FilterNode> nodes;
    /**
     * Starts at 0, so the first row is marked until setSelectedPosition is called. A negative or
     * too-large value marks no row.
     */
    private int selectedPosition;

    public FilterSingleChoiceAdapter(Context context) {
        AppMethodBeat.i(179930);
        // Created here so setNodes, clear and removeNode can use the list without a null check.
        nodes = new ArrayList<FilterNode>();
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AppMethodBeat.o(179930);
    }

    public void setNodes(List<FilterNode> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 30062, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(179952);
        // Clearing before addAll replaces the rows instead of appending to them. A null argument
        // leaves the adapter empty.
        nodes.clear();
        if (list != null) {
            nodes.addAll(list);
        }
        notifyDataSetChanged();
        AppMethodBeat.o(179952);
    }

    /**
     * Empties the list and calls notifyDataSetChanged, so the list redraws with no rows.
     */
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(179943);
        nodes.clear();
        notifyDataSetChanged();
        AppMethodBeat.o(179943);
    }

    public FilterNode getNode(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30059, new Class[]{Integer.TYPE}, FilterNode.class);
        if (result.isSupported) {
            return (FilterNode) result.result;
        }
        AppMethodBeat.i(179935);
        // Uses ArrayList.get, so a position outside 0..getCount()-1 throws
        // IndexOutOfBoundsException.
        FilterNode node = nodes.get(position);
        AppMethodBeat.o(179935);
        return node;
    }

    public void removeNode(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30061, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(179948);
        // Removes by index, and selectedPosition is not shifted. For example, with row 2 selected,
        // removing row 1 moves the old row 3 into position 2, and that row is then marked.
        nodes.remove(position);
        notifyDataSetChanged();
        AppMethodBeat.o(179948);
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30058, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(179933);
        int size = nodes.size();
        AppMethodBeat.o(179933);
        return size;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30064, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(179963);
        // Goes through getNode, so a redirect on getNode also applies here.
        FilterNode node = getNode(position);
        AppMethodBeat.o(179963);
        return node;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 30063, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(179960);
        FilterNode node = getNode(position);
        ViewHolder2 holder;
        // A new row is inflated only when nothing is recycled. Its views are looked up once and
        // kept in a ViewHolder2 through setTag, and a recycled row gets them back from getTag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_filter_single_choice, null);
            holder = new ViewHolder2();
            holder.selectedImage = (ImageView) convertView.findViewById(R.id.selected_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.enameText = (TextView) convertView.findViewById(R.id.ename_text);
            holder.selectPercentText = (TextView) convertView.findViewById(R.id.select_percent_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        holder.nameText.setText(node.getDisplayName());
        // INVISIBLE rather than GONE keeps the image's space, so names stay aligned whether or not
        // a row is selected.
        holder.selectedImage.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        AppMethodBeat.o(179960);
        return convertView;
    }

    public static class ViewHolder2 {
        TextView enameText;
        TextView nameText;
        TextView selectPercentText;
        ImageView selectedImage;
    }
}
