/*
 * Shows a list of filter strings as grid cells and lets a registered listener react when a cell is
 * clicked. setData swaps in a new list and removeItem deletes the first case-insensitive match,
 * and both redraw through notifyDataSetChanged. getView reuses cells through a FilterViewHolder
 * stored as the view tag. Each click passes the value from setPosition, together with that cell's
 * string, to the OnItemDeleteListener. Each method first offers its call to PatchProxy and runs
 * its own body only when no patch handles it.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.base.utils.StringUtil;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Iterator;
import java.util.List;

public class FilterGridAdapter extends GenericListAdapter<String> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Stays 0 until setPosition is called, and is sent unchanged with every click.
   */
  private int position;
  public void setPosition(int position) {
    this.position = position;
  }

  public void setData(List<String> filters) {
    // When a loaded patch supports this method, PatchProxy reports isSupported and the patch's
    // work replaces the body below.
    if (PatchProxy.proxy(new Object[]{filters}, this, changeQuickRedirect, false, 14361, new Class[]{List.class}, Void.TYPE).isSupported) {
      return;
    }
    AppMethodBeat.i(140392);
    // The list is kept by reference, so removeItem later edits the caller's own list object.
    list = filters;
    notifyDataSetChanged();
    AppMethodBeat.o(140392);
  }
  public void removeItem(String filter) {
    if (PatchProxy.proxy(new Object[]{filter}, this, changeQuickRedirect, false, 14362, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    AppMethodBeat.i(140400);
    // An empty filter or a missing list leaves the data untouched, and each early return still
    // closes the AppMethodBeat trace opened above with the same id.
    if (StringUtil.strIsEmpty(filter)){
      AppMethodBeat.o(140400);
      return;
    }
    if (list == null){
      AppMethodBeat.o(140400);
      return;
    }
    Iterator<String> it = list.iterator();
    while (it.hasNext()){
      String item = it.next();
      // Only the first match goes. For example, [a, B, b] with filter "b" becomes [a, b], because
      // "B" matches ignoring case and the loop breaks. Empty entries are never matched.
      if (StringUtil.strIsNotEmpty(item) && item.equalsIgnoreCase(filter)){
        it.remove();
        break;
      }
    }
    // Redraws even when nothing matched.
    notifyDataSetChanged();
    AppMethodBeat.o(140400);
  }

  @Override
  public int getCount() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14363, new Class[0], Integer.TYPE);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    AppMethodBeat.i(140404);
    // A null list counts as zero rows, so the grid is empty before any data is set.
    int count = list != null ? list.size() : 0;
    AppMethodBeat.o(140404);
    return count;
  }
  private OnItemDeleteListener deleteListener;
  public FilterGridAdapter(Context context) {
    super(context);
  }
  public FilterGridAdapter(List<String> list, Context context) {
    super(list, context);
  }
  /**
   * Stores the listener that the cell click handlers call, and passing null stops the
   * notifications.
   */
  public void setOnItemClickListener(OnItemDeleteListener deleteListener) {
    this.deleteListener = deleteListener;
  }
  @Override
  public View getView(final int position, View contertView, ViewGroup parent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), contertView, parent}, this, changeQuickRedirect, false, 14364, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    AppMethodBeat.i(140407);
    FilterViewHolder holder;
    // A cell is inflated only when no recycled view is offered, and the holder set as its tag
    // saves later findViewById calls.
    if (contertView == null) {
      contertView = inflater.inflate(R.layout.bus_list_grid_filter_item, null);
      holder = new FilterViewHolder();
      holder.gridContainer = contertView.findViewById(R.id.grid_filter_con);
      holder.filterTv = contertView.findViewById(R.id.filter_tv);
      contertView.setTag(holder);
    } else {
      holder = (FilterViewHolder) contertView.getTag();
    }
    // For a position at or past the list size, the text and click handler are left as the recycled
    // view had them.
    if (list.size() > position) {
      final String filter = list.get(position);
      holder.filterTv.setText(filter);
      // A new listener replaces the one on the recycled cell, so each click captures the string
      // currently shown.
      holder.gridContainer.setOnClickListener(new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14365, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
          }
          AppMethodBeat.i(146149);
          if (FilterGridAdapter.this.deleteListener != null) {
            // reports the adapter's assigned position, not the clicked row
            FilterGridAdapter.this.deleteListener.onDeleteItem(FilterGridAdapter.this.position, filter);
          }
          AppMethodBeat.o(146149);
        }
      });
    }
    AppMethodBeat.o(140407);
    return contertView;
  }

  public class FilterViewHolder {
    public TextView filterTv;
    public RelativeLayout gridContainer;

    private FilterViewHolder() {
    }
  }

  /**
   * Receives the value set through setPosition and the clicked cell's filter text.
   */
  public interface OnItemDeleteListener {
    void onDeleteItem(int position, String filter);
  }
}
