/*
 * Lists NoResultRecommend.PlanA entries as rows showing a bus icon, origin, destination and
 * description. The constructor and setPlans both put an empty list in place of null, so getCount
 * and getView never see a null items field. getItem delegates to getPlan, which indexes items
 * directly. getView reuses rows through a NearbyTransferViewHolder kept as the view tag. setPlans,
 * getCount, getPlan, getItem and getView first offer the call to PatchProxy and skip their own
 * body when a patch handles it.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.utils.ImageLoader;
import com.app.bus.model.NoResultRecommend;
import com.app.bus.util.BusCommonUtil;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class NearbyTransferAdapter extends BaseAdapter {
  public static ChangeQuickRedirect changeQuickRedirect;
  private Context context;
  /**
   * Holds the caller's list object itself, not a copy, so outside edits show up after the next
   * notifyDataSetChanged.
   */
  private ArrayList<NoResultRecommend.PlanA> items;
  private LayoutInflater inflater;
  private ImageLoader imageLoader;
  public NearbyTransferAdapter(Context context, ArrayList<NoResultRecommend.PlanA> plans) {
    AppMethodBeat.i(130612);
    // Starts as an empty list so that a null plans argument still leaves something getCount can
    // size.
    this.items = new ArrayList<>();
    this.context = context;
    if (plans != null) {
      this.items = plans;
    }
    this.inflater = LayoutInflater.from(context);
    this.imageLoader = ImageLoader.getInstance(context);
    AppMethodBeat.o(130612);
  }
  public void setPlans(ArrayList<NoResultRecommend.PlanA> plans) {
    // A patch that supports this method takes over and the body below is skipped.
    if (PatchProxy.proxy(new Object[]{plans}, this, changeQuickRedirect, false, 14366, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
      return;
    }
    AppMethodBeat.i(130620);
    if (plans == null) {
      plans = new ArrayList<>();
    }
    // Passing null clears the rows. For example, setPlans(null) makes getCount return 0.
    this.items = plans;
    notifyDataSetChanged();
    AppMethodBeat.o(130620);
  }
  @Override
  public int getCount() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14367, new Class[0], Integer.TYPE);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    AppMethodBeat.i(130623);
    int size = this.items.size();
    AppMethodBeat.o(130623);
    return size;
  }
  public NoResultRecommend.PlanA getPlan(int position) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14368, new Class[]{Integer.TYPE}, NoResultRecommend.PlanA.class);
    if (result.isSupported) {
      return (NoResultRecommend.PlanA) result.result;
    }
    AppMethodBeat.i(130625);
    // There is no bounds check, so a position outside 0..size-1 throws IndexOutOfBoundsException
    // from ArrayList.get.
    NoResultRecommend.PlanA planA = this.items.get(position);
    AppMethodBeat.o(130625);
    return planA;
  }
  @Override
  public Object getItem(int position) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14370, new Class[]{Integer.TYPE}, Object.class);
    if (result.isSupported) {
      return result.result;
    }
    AppMethodBeat.i(130651);
    NoResultRecommend.PlanA plan = getPlan(position);
    AppMethodBeat.o(130651);
    return plan;
  }
  @Override
  public long getItemId(int position) {
    // Returns 0 for every row, so callers get no per-row id from here.
    return 0L;
  }
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    NearbyTransferViewHolder nearbyTransferViewHolder;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 14369, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    AppMethodBeat.i(130649);
    // Views are looked up only when a row is first inflated, and recycled rows take them from the
    // tag.
    if (convertView == null) {
      nearbyTransferViewHolder = new NearbyTransferViewHolder();
      convertView = this.inflater.inflate(R.layout.bus_transfer_nearby_item, null);
      nearbyTransferViewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.type_icon);
      nearbyTransferViewHolder.fromText = (TextView) convertView.findViewById(R.id.from_tv);
      nearbyTransferViewHolder.toText = (TextView) convertView.findViewById(R.id.to_tv);
      nearbyTransferViewHolder.fromToDesc = (TextView) convertView.findViewById(R.id.from_to_desc);
      nearbyTransferViewHolder.transferPriceContainer = (LinearLayout) convertView.findViewById(R.id.transfer_price_container);
      convertView.setTag(nearbyTransferViewHolder);
    } else {
      nearbyTransferViewHolder = (NearbyTransferViewHolder) convertView.getTag();
    }
    // Hidden on every bind, so no row from this adapter ever shows the price container.
    nearbyTransferViewHolder.transferPriceContainer.setVisibility(View.GONE);
    NoResultRecommend.PlanA plan = this.items.get(position);
    // Every row gets the same bus drawable as its icon background, whatever the plan.
    BusCommonUtil.setBackgroundCompat(nearbyTransferViewHolder.typeIcon, this.context.getResources().getDrawable(R.drawable.bus_icon_bus));
    nearbyTransferViewHolder.fromText.setText(plan.from);
    nearbyTransferViewHolder.toText.setText(plan.to);
    nearbyTransferViewHolder.fromToDesc.setText(plan.desc);
    AppMethodBeat.o(130649);
    return convertView;
  }

  /**
   * Caches the five row views so that rebinding a recycled row does no lookups.
   */
  public class NearbyTransferViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView typeIcon;
    private TextView fromText;
    private TextView toText;
    private TextView fromToDesc;
    private LinearLayout transferPriceContainer;

    NearbyTransferViewHolder() {
    }
  }
}
