/*
 * Binds a list of bus trips to ListView rows and forwards taps on those rows to one
 * OnSelectItemClickListener. The host supplies the trips with setBusModels, the station chip
 * labels with setFromStationFilters and setToStationFilters, and the listener with
 * setOnSelectItemClickListener. getCount, getItem and getView then read from the adapter's own
 * copy of the trips. For each row, getView fills a ViewHolder2 kept as the view's tag and picks
 * colours, labels and visibility from the trip's fields, mainly showTicketStyle. At row positions
 * 10, 20 and 30 it also shows one inline filter bar built from the stored filter lists. Every
 * method first asks PatchProxy whether a redirect handles the call, and wraps its body in matching
 * AppMethodBeat.i/o markers.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.base.uc.ExpandableLayoutItem;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.StringUtil;
import com.app.bus.model.BusModel;
import com.app.bus.util.BusCommonUtil;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

/**
 * description:汽车列表的adapter
 */
public class BusSelectAdapter extends GenericListAdapter {
    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class. When the proxy
     * reports the call as supported, the method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives all row callbacks. The try-union, row and time-filter handlers check it for null
     * before calling it.
     */
    private OnSelectItemClickListener listener;
    /**
     * The adapter's own copy of the rows, made in setBusModels. While it is null, getCount reports
     * 0 and getBusModel returns null.
     */
    private ArrayList<BusModel> busModels;
    /**
     * Labels for the from-station filter bar. Index 0 is never displayed, and entries 1 to 3 fill
     * the chips. The list is kept by reference, so later changes by the caller show up at the next
     * bind.
     */
    private ArrayList<String> fromStationFilters;
    private ArrayList<String> toStationFilters;
    /**
     * When true, the time filter bar stays hidden at row 10, and that row then shows no bar at
     * all.
     */
    private boolean timeFilterDisabled;

    public BusSelectAdapter(Context context) {
        super(context);
    }

    /**
     * description：收缩
     */
    private void collapseAll() {
        // Each AppMethodBeat.i id must be closed by AppMethodBeat.o with the same id on every
        // return path after it, as the early returns in this class do.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14401, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(175995);
        // Walks the inherited list field, not busModels, and casts each element to BusModel, so
        // that list must hold only BusModel entries. A single notifyDataSetChanged after the loop
        // redraws all rows at once.
        for (int i = 0; i < this.list.size(); i++) {
            ((BusModel) this.list.get(i)).setExpandableOpen(false);
        }
        notifyDataSetChanged();
        AppMethodBeat.o(175995);
    }

    @Override
    public void clear() {
        // Empties only the adapter's private copy. The list passed to setBusModels was cloned and
        // is untouched. No notifyDataSetChanged is issued here, so the caller must trigger a
        // redraw.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(175924);
        ArrayList<BusModel> arrayList = this.busModels;
        if (arrayList != null) {
            arrayList.clear();
        }
        AppMethodBeat.o(175924);
    }

    public BusModel getBusModel(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 14397, new Class[]{Integer.TYPE}, BusModel.class);
        if (proxy.isSupported) {
            return (BusModel) proxy.result;
        }
        AppMethodBeat.i(175934);
        // Returns null both before any data is set and for an index at or past the end. Only the
        // upper bound is checked, so callers pass adapter positions from 0 to getCount()-1.
        if (this.busModels == null) {
            AppMethodBeat.o(175934);
            return null;
        } else if (i >= this.busModels.size()) {
            AppMethodBeat.o(175934);
            return null;
        } else {
            BusModel busModel = this.busModels.get(i);
            AppMethodBeat.o(175934);
            return busModel;
        }
    }

    public void setTimeFilterDisabled(boolean disabled) {
        this.timeFilterDisabled = disabled;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14398, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        AppMethodBeat.i(175941);
        // With no data set yet, the list reports zero rows rather than reading a null list.
        if (this.busModels == null) {
            AppMethodBeat.o(175941);
            return 0;
        }
        int size = this.busModels.size();
        AppMethodBeat.o(175941);
        return size;
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 14402, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        AppMethodBeat.i(176003);
        // Delegates to getBusModel, so an out-of-range position yields null instead of an
        // exception.
        BusModel busModel = getBusModel(i);
        AppMethodBeat.o(176003);
        return busModel;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 14399, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppMethodBeat.i(175984);
        // Rows are recycled. Every visibility, text, color and listener below must be set on both
        // branches, or a row keeps the state of the item it showed before.
        final BusModel busModel = getBusModel(i);
        // The first use of a row inflates the layout with no parent, looks up every child view
        // once and stores the holder as the view's tag. Recycled rows recover the same holder with
        // getTag and skip the lookups.
        ViewHolder2 viewHolder2;
        if (view == null) {
            view = this.inflater.inflate(R.layout.list_item_bus_select, null);
            viewHolder2 = new ViewHolder2();
            viewHolder2.ivBusCouponIcon = (ImageView) view.findViewById(R.id.ivBusCouponIcon);
            viewHolder2.layoutItem = (ExpandableLayoutItem) view.findViewById(R.id.layoutItem);
            viewHolder2.txtFromTime = (TextView) view.findViewById(R.id.txtFromTime);
            viewHolder2.layStartTime = view.findViewById(R.id.layStartTime);
            viewHolder2.layFromTime = view.findViewById(R.id.layFromTime);
            viewHolder2.txtStartTime = (TextView) view.findViewById(R.id.txtStartTime);
            viewHolder2.txtSign = (TextView) view.findViewById(R.id.txtSign);
            viewHolder2.txtTotalPrice = (TextView) view.findViewById(R.id.txtTotalPrice);
            viewHolder2.txtFromStation = (TextView) view.findViewById(R.id.txtFromStation);
            viewHolder2.txtToStation = (TextView) view.findViewById(R.id.txtToStation);
            viewHolder2.txtTicketStatus = (TextView) view.findViewById(R.id.txtTicketStatus);
            viewHolder2.txtBusType = (TextView) view.findViewById(R.id.txtBusType);
            viewHolder2.ivBusType = (ImageView) view.findViewById(R.id.ivBusType);
            viewHolder2.txtStart = (TextView) view.findViewById(R.id.txtStart);
            viewHolder2.ivComfort = (ImageView) view.findViewById(R.id.ivComfort);
            viewHolder2.layHeader = (LinearLayout) view.findViewById(R.id.layHeader);
            viewHolder2.btnBusBook = (Button) view.findViewById(R.id.btnBusBook);
            viewHolder2.layPackageList = (LinearLayout) view.findViewById(R.id.layPackageList);
            viewHolder2.txtBusPrice = (TextView) view.findViewById(R.id.txtBusPrice);
            viewHolder2.tvToStation = (TextView) view.findViewById(R.id.tvToStation);
            viewHolder2.tvFromStation = (TextView) view.findViewById(R.id.tvFromStation);
            viewHolder2.tvExtraDesc = (TextView) view.findViewById(R.id.tvExtraDesc);
            viewHolder2.txtTimeCost = (TextView) view.findViewById(R.id.txtTimeCost);
            viewHolder2.tvGuoluche = (TextView) view.findViewById(R.id.tvGuoluche);
            viewHolder2.layStationIcon = (LinearLayout) view.findViewById(R.id.layStationIcon);
            viewHolder2.tvTryUnion = (TextView) view.findViewById(R.id.tv_try_union);
            viewHolder2.tvHaveOtherStations = (TextView) view.findViewById(R.id.tv_have_other_stations);
            viewHolder2.layTimeFilter = view.findViewById(R.id.layTimeFilter);
            viewHolder2.tvTimeFilter00_06 = (TextView) view.findViewById(R.id.tvTimeFilter00_06);
            viewHolder2.tvTimeFilter06_12 = (TextView) view.findViewById(R.id.tvTimeFilter06_12);
            viewHolder2.tvTimeFilter12_18 = (TextView) view.findViewById(R.id.tvTimeFilter12_18);
            viewHolder2.tvTimeFilter18_24 = (TextView) view.findViewById(R.id.tvTimeFilter18_24);
            viewHolder2.layFromStationFilter = view.findViewById(R.id.layFromStationFilter);
            viewHolder2.tvFromStationFilter0 = (TextView) view.findViewById(R.id.tvFromStationFilter0);
            viewHolder2.tvFromStationFilter1 = (TextView) view.findViewById(R.id.tvFromStationFilter1);
            viewHolder2.tvFromStationFilter2 = (TextView) view.findViewById(R.id.tvFromStationFilter2);
            viewHolder2.tvFromStationFilter3 = (TextView) view.findViewById(R.id.tvFromStationFilter3);
            viewHolder2.layToStationFilter = view.findViewById(R.id.layToStationFilter);
            viewHolder2.tvToStationFilter0 = (TextView) view.findViewById(R.id.tvToStationFilter0);
            viewHolder2.tvToStationFilter1 = (TextView) view.findViewById(R.id.tvToStationFilter1);
            viewHolder2.tvToStationFilter2 = (TextView) view.findViewById(R.id.tvToStationFilter2);
            viewHolder2.tvToStationFilter3 = (TextView) view.findViewById(R.id.tvToStationFilter3);
            viewHolder2.txtStartTimeTitle = (TextView) view.findViewById(R.id.txtStartTimeTitle);
            viewHolder2.txtFromTimeTitle = (TextView) view.findViewById(R.id.txtFromTimeTitle);
            view.setTag(viewHolder2);
        } else {
            viewHolder2 = (ViewHolder2) view.getTag();
        }
        // Try-union rows hide the header and show the try-union prompt. The coupon icon set here
        // is later overridden by the market-price check below.
        if (busModel != null && busModel.isTryUnion()) {
            viewHolder2.layHeader.setVisibility(View.GONE);
            viewHolder2.tvTryUnion.setVisibility(View.VISIBLE);
            viewHolder2.ivBusCouponIcon.setVisibility(View.GONE);
        } else {
            viewHolder2.layHeader.setVisibility(View.VISIBLE);
            viewHolder2.tvTryUnion.setVisibility(View.GONE);
            viewHolder2.ivBusCouponIcon.setVisibility(View.VISIBLE);
        }
        // Shows the prompt only when the trip says other stations exist. The text joins the
        // from-city name, "其他车站出发，前往", the to-city name and "的车次".
        if (busModel == null || !busModel.isHaveOtherStations()) {
            viewHolder2.tvHaveOtherStations.setVisibility(View.GONE);
        } else {
            viewHolder2.tvHaveOtherStations.setVisibility(View.VISIBLE);
            viewHolder2.tvHaveOtherStations.setText(busModel.getFromCityName() + "其他车站出发，前往" + busModel.getToCityName() + "的车次");
        }
        // The listener is set again on every bind, as are all listeners below. A recycled row
        // therefore calls back with the current position i and trip, not those of an earlier bind.
        viewHolder2.tvTryUnion.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14404, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(170528);
                if (BusSelectAdapter.this.listener != null) {
                    BusSelectAdapter.this.listener.onTryUnionClick();
                }
                AppMethodBeat.o(170528);
            }
        });
        // Runs after the try-union branch, so the market price decides the final state of
        // ivBusCouponIcon. A try-union row with a market price shows the icon again.
        // showTicketStyle 0 picks one drawable, and any other style picks the other.
        if (busModel == null || StringUtil.emptyOrNull(busModel.getMarketPrice())) {
            viewHolder2.ivBusCouponIcon.setVisibility(View.GONE);
        } else {
            if (busModel.getShowTicketStyle() == 0) {
                viewHolder2.ivBusCouponIcon.setImageResource(R.drawable.bus_list_coupon_icon);
            } else {
                viewHolder2.ivBusCouponIcon.setImageResource(R.drawable.bus_list_coupon_icon_n);
            }
            viewHolder2.ivBusCouponIcon.setVisibility(View.VISIBLE);
        }
        // txtBusPrice gets the full price prefixed with "¥", while txtTotalPrice below gets the
        // bare value.
        viewHolder2.txtBusPrice.setText("¥" + busModel.getFullPrice());
        viewHolder2.layHeader.setBackgroundResource(R.drawable.btn_white_gray_four_oval);
        viewHolder2.btnBusBook.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14411, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(137968);
                // Passes the tapped button and the bound position, so the host can map the tap
                // back to a row through getBusModel.
                BusSelectAdapter.this.listener.onBookClick(v, i);
                AppMethodBeat.o(137968);
            }
        });
        viewHolder2.layoutItem.enableOntouchHide(true);
        // Trips with bookable == 0 get a disabled row view. isEnabled applies the same test, and
        // ListView consults isEnabled to decide whether a row can be clicked.
        if (busModel.getBookable() == 0) {
            isEnabled(i);
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
        }
        String startTime = busModel.getStartTime();
        // Both titles and txtStart are first reset to INVISIBLE so that each branch below only
        // switches on what applies to this trip. Without the reset, a recycled row keeps labels
        // from its previous trip.
        viewHolder2.txtFromTimeTitle.setVisibility(View.INVISIBLE);
        viewHolder2.txtStartTimeTitle.setVisibility(View.INVISIBLE);
        viewHolder2.txtStart.setVisibility(View.INVISIBLE);
        // A trip with a start time shows the start-time block. The from-time title is shown only
        // when a from time also exists.
        if (startTime != null && !startTime.isEmpty()) {
            viewHolder2.layStartTime.setVisibility(View.VISIBLE);
            viewHolder2.txtStartTime.setText(busModel.getStartTime());
            viewHolder2.txtStartTimeTitle.setVisibility(View.INVISIBLE);
            String fromTime = busModel.getFromTime();
            if (!StringUtil.strIsEmpty(fromTime)) {
                viewHolder2.txtFromTime.setText(fromTime);
                viewHolder2.txtFromTimeTitle.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a start time, the from time is shown in txtFromTime and a validity hint may
            // be added. For example, "18:00前" has "前" at index 5, so the text becomes "18:00" and
            // txtStart reads "18:00前有效". When "前" is missing or is the first character, no hint is
            // shown and the text is used unchanged.
            String fromTime2 = busModel.getFromTime();
            if (!StringUtil.strIsEmpty(fromTime2)) {
                int indexOf = fromTime2.indexOf("前");
                if (indexOf > 0) {
                    fromTime2 = fromTime2.substring(0, indexOf) + fromTime2.substring(indexOf + 1);
                    viewHolder2.txtStart.setVisibility(View.VISIBLE);
                    viewHolder2.txtStart.setText(fromTime2 + "前有效");
                } else {
                    viewHolder2.layStartTime.setVisibility(View.INVISIBLE);
                }
            }
            viewHolder2.layStartTime.setVisibility(View.INVISIBLE);
            viewHolder2.txtFromTime.setText(fromTime2);
        }
        viewHolder2.txtTotalPrice.setText(busModel.getFullPrice());
        viewHolder2.txtFromStation.setText(busModel.getFromStationName());
        // The display name for the destination wins when present. A null or empty value falls back
        // to the plain destination station name.
        String toStationShow = busModel.getToStationShow();
        if (toStationShow == null || toStationShow.isEmpty()) {
            toStationShow = busModel.getToStationName();
        }
        viewHolder2.txtToStation.setText(toStationShow);
        viewHolder2.txtBusType.setText(busModel.getBusType());
        viewHolder2.ivBusType.setVisibility(View.VISIBLE);
        viewHolder2.txtBusType.setVisibility(View.VISIBLE);
        // The bus type text defaults to "大巴" when empty, and shift_type 2 appends " | 加班车". For
        // example, an empty type with shift_type 2 renders "大巴 | 加班车".
        String busTypeText = StringUtil.strIsEmpty(busModel.getBusType()) ? "大巴" : busModel.getBusType();
        if (busModel.getShift_type() == 2) {
            busTypeText = busTypeText + " | 加班车";
        }
        viewHolder2.txtBusType.setText(busTypeText);
        // showTicketStyle chooses the colour scheme of the row, and only the values 0 to 3 change
        // these views. Style 0 uses the grey oval badge with 20/1 px padding and greys the price,
        // stations and bus type. Styles 1 and 2 remove the badge background and padding. Style 3
        // uses the main-colour oval and prefixes the ticket info with "仅".
        int showTicketStyle = busModel.getShowTicketStyle();
        if (showTicketStyle == 0) {
            viewHolder2.txtTicketStatus.setBackgroundResource(R.drawable.bg_gray_oval);
            viewHolder2.txtTicketStatus.setPadding(20, 1, 20, 1);
            viewHolder2.txtTicketStatus.setTextColor(context.getResources().getColor(2131101231));
            viewHolder2.txtSign.setTextColor(context.getResources().getColor(2131100298));
            viewHolder2.txtTotalPrice.setTextColor(context.getResources().getColor(2131100298));
            viewHolder2.txtFromStation.setTextColor(context.getResources().getColor(2131100298));
            viewHolder2.txtToStation.setTextColor(context.getResources().getColor(2131100298));
            viewHolder2.txtBusType.setTextColor(context.getResources().getColor(2131100298));
            viewHolder2.ivComfort.setImageResource(R.drawable.bus_tag_comfort_gray);
            viewHolder2.txtTicketStatus.setText(busModel.getShowTicketInfo());
        } else if (showTicketStyle == 1) {
            // Resource id 0 clears the background left by a recycled style 0 or style 3 row, and
            // the padding is reset for the same reason.
            viewHolder2.txtTicketStatus.setBackgroundResource(0);
            viewHolder2.txtTicketStatus.setPadding(0, 0, 0, 0);
            viewHolder2.txtTicketStatus.setTextColor(context.getResources().getColor(2131100282));
            viewHolder2.txtSign.setTextColor(Color.parseColor("#FF5858"));
            viewHolder2.txtTotalPrice.setTextColor(Color.parseColor("#FF5858"));
            viewHolder2.txtFromStation.setTextColor(context.getResources().getColor(2131099742));
            viewHolder2.txtToStation.setTextColor(context.getResources().getColor(2131099742));
            viewHolder2.txtBusType.setTextColor(context.getResources().getColor(2131100282));
            viewHolder2.ivComfort.setImageResource(R.drawable.bus_tag_comfort_orange);
            viewHolder2.txtTicketStatus.setText(busModel.getShowTicketInfo());
        } else if (showTicketStyle == 2) {
            viewHolder2.txtTicketStatus.setTextColor(AppViewUtil.getColorById(context, cn.suanya.ticket.R.color.main_color));
            viewHolder2.txtTicketStatus.setBackgroundResource(0);
            viewHolder2.txtTicketStatus.setPadding(0, 0, 0, 0);
            viewHolder2.txtSign.setTextColor(Color.parseColor("#FF5858"));
            viewHolder2.txtTotalPrice.setTextColor(Color.parseColor("#FF5858"));
            viewHolder2.txtFromStation.setTextColor(context.getResources().getColor(2131099742));
            viewHolder2.txtToStation.setTextColor(context.getResources().getColor(2131099742));
            viewHolder2.txtBusType.setTextColor(context.getResources().getColor(2131100282));
            viewHolder2.ivComfort.setImageResource(R.drawable.bus_tag_comfort_orange);
            viewHolder2.txtTicketStatus.setText(busModel.getShowTicketInfo());
        } else if (showTicketStyle == 3) {
            viewHolder2.txtTicketStatus.setBackgroundResource(R.drawable.bg_maincolor_oval);
            viewHolder2.txtTicketStatus.setPadding(20, 1, 20, 1);
            viewHolder2.txtTicketStatus.setTextColor(context.getResources().getColor(2131101231));
            viewHolder2.txtSign.setTextColor(Color.parseColor("#FF5858"));
            viewHolder2.txtTotalPrice.setTextColor(Color.parseColor("#FF5858"));
            viewHolder2.txtFromStation.setTextColor(context.getResources().getColor(2131099742));
            viewHolder2.txtToStation.setTextColor(context.getResources().getColor(2131099742));
            viewHolder2.txtBusType.setTextColor(context.getResources().getColor(2131100282));
            viewHolder2.ivComfort.setImageResource(R.drawable.bus_tag_comfort_orange);
            viewHolder2.txtTicketStatus.setText("仅" + busModel.getShowTicketInfo());
        }
        // The label reads "过" for a trip that passes through the destination and "终" otherwise.
        // tvGuoluche is hidden in both cases.
        if (busModel.isIsWayStation()) {
            viewHolder2.tvToStation.setText("过");
            viewHolder2.tvGuoluche.setVisibility(View.GONE);
        } else {
            viewHolder2.tvGuoluche.setVisibility(View.GONE);
            viewHolder2.tvToStation.setText("终");
        }
        // Also reflects style 0 in the station icons. The layout must place RelativeLayouts at
        // child indexes 0 and 2 of layStationIcon, because the casts depend on it. Child 1 gets a
        // grey or main-colour background.
        if (busModel.getShowTicketStyle() == 0) {
            viewHolder2.txtFromTime.setTextColor(context.getResources().getColor(2131100298));
            ((RelativeLayout) viewHolder2.layStationIcon.getChildAt(2)).setEnabled(false);
            viewHolder2.layStationIcon.getChildAt(1).setBackgroundColor(context.getResources().getColor(2131100298));
            ((RelativeLayout) viewHolder2.layStationIcon.getChildAt(0)).setEnabled(false);
        } else {
            viewHolder2.txtFromTime.setTextColor(context.getResources().getColor(2131099742));
            ((RelativeLayout) viewHolder2.layStationIcon.getChildAt(2)).setEnabled(true);
            viewHolder2.layStationIcon.getChildAt(1).setBackgroundColor(AppViewUtil.getColorById(context, cn.suanya.ticket.R.color.main_color));
            ((RelativeLayout) viewHolder2.layStationIcon.getChildAt(0)).setEnabled(true);
        }
        // Hiding the parent removes the whole extra-description block, not just its text, when
        // checkTicketRule is empty.
        if (StringUtil.strIsNotEmpty(busModel.checkTicketRule)) {
            ((View) viewHolder2.tvExtraDesc.getParent()).setVisibility(View.VISIBLE);
            viewHolder2.tvExtraDesc.setText(busModel.checkTicketRule);
        } else {
            ((View) viewHolder2.tvExtraDesc.getParent()).setVisibility(View.GONE);
        }
        // The comfort tag is shown only when getNewCar is non-null. Its image was already chosen
        // by the style branch above.
        if (busModel.getNewCar() == null) {
            viewHolder2.ivComfort.setVisibility(View.GONE);
        } else {
            viewHolder2.ivComfort.setVisibility(View.VISIBLE);
        }
        // The duration text comes from BusCommonUtil, using the trip's minutes, the prefix "约" and
        // an empty suffix.
        viewHolder2.txtTimeCost.setText(BusCommonUtil.formatHoursApprox(busModel.getUse_minutes(), "约", ""));
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14412, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(169848);
                // Collapses every expanded row before reporting the click, so at most the host's
                // next action reopens one.
                BusSelectAdapter.this.collapseAll();
                // hasProductPackage is true only when the package list exists and holds at least
                // one entry. An empty list counts the same as none.
                boolean hasProductPackage = busModel.getProductPackage() != null && busModel.getProductPackage().size() > 0;
                if (BusSelectAdapter.this.listener != null) {
                    BusSelectAdapter.this.listener.onItemClick(v, i, hasProductPackage);
                }
                AppMethodBeat.o(169848);
            }
        });
        // The four time-filter views report indexes 0 to 3, in the order 00_06, 06_12, 12_18 and
        // 18_24.
        viewHolder2.tvTimeFilter00_06.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14413, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(175011);
                if (BusSelectAdapter.this.listener != null) {
                    BusSelectAdapter.this.listener.onTimeFilterClick(0);
                }
                AppMethodBeat.o(175011);
            }
        });
        viewHolder2.tvTimeFilter06_12.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14414, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(129619);
                if (BusSelectAdapter.this.listener != null) {
                    BusSelectAdapter.this.listener.onTimeFilterClick(1);
                }
                AppMethodBeat.o(129619);
            }
        });
        viewHolder2.tvTimeFilter12_18.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14415, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(158089);
                if (BusSelectAdapter.this.listener != null) {
                    BusSelectAdapter.this.listener.onTimeFilterClick(2);
                }
                AppMethodBeat.o(158089);
            }
        });
        viewHolder2.tvTimeFilter18_24.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14416, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(133144);
                if (BusSelectAdapter.this.listener != null) {
                    BusSelectAdapter.this.listener.onTimeFilterClick(3);
                }
                AppMethodBeat.o(133144);
            }
        });
        // All three bars are hidden first on every bind, so at most one of them is made visible
        // below.
        viewHolder2.layTimeFilter.setVisibility(View.GONE);
        viewHolder2.layFromStationFilter.setVisibility(View.GONE);
        viewHolder2.layToStationFilter.setVisibility(View.GONE);
        // every tenth row below 40 shows a filter bar, cycling time / from-station / to-station
        if (i < 40 && i % 10 == 0 && i != 0) {
            // For example, i = 10 gives 1, the time bar. i = 20 gives 2, the from-station bar. i =
            // 30 gives 0, the to-station bar.
            int filterBar = (i / 10) % 3;
            if (filterBar == 1) {
                if (!this.timeFilterDisabled) {
                    viewHolder2.layTimeFilter.setVisibility(View.VISIBLE);
                }
            } else if (filterBar == 2) {
                ArrayList<String> fromFilters = this.fromStationFilters;
                // A bar needs at least three entries, because index 0 is skipped. With three
                // entries, chips 0 and 1 get entries 1 and 2 and chip 2 is hidden. With four or
                // more, chip 2 also shows entry 3. With fewer than three, the bar stays hidden.
                if (fromFilters != null && fromFilters.size() > 2) {
                    viewHolder2.tvFromStationFilter0.setText(this.fromStationFilters.get(1));
                    viewHolder2.tvFromStationFilter1.setText(this.fromStationFilters.get(2));
                    if (this.fromStationFilters.size() > 3) {
                        viewHolder2.tvFromStationFilter2.setVisibility(View.VISIBLE);
                        viewHolder2.tvFromStationFilter2.setText(this.fromStationFilters.get(3));
                    } else {
                        viewHolder2.tvFromStationFilter2.setVisibility(View.GONE);
                    }
                    viewHolder2.layFromStationFilter.setVisibility(View.VISIBLE);
                }
            } else {
                ArrayList<String> toFilters = this.toStationFilters;
                if (toFilters != null && toFilters.size() > 2) {
                    viewHolder2.tvToStationFilter0.setText(this.toStationFilters.get(1));
                    viewHolder2.tvToStationFilter1.setText(this.toStationFilters.get(2));
                    if (this.toStationFilters.size() > 3) {
                        viewHolder2.tvToStationFilter2.setVisibility(View.VISIBLE);
                        viewHolder2.tvToStationFilter2.setText(this.toStationFilters.get(3));
                    } else {
                        viewHolder2.tvToStationFilter2.setVisibility(View.GONE);
                    }
                    viewHolder2.layToStationFilter.setVisibility(View.VISIBLE);
                }
            }
        }
        // Each chip listener reads the chip's text at click time. The host therefore receives
        // whatever label the most recent bind put on that chip, not a stored value.
        viewHolder2.tvFromStationFilter0.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14417, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(167404);
                if (v != null && (v instanceof TextView)) {
                    CharSequence text = ((TextView) v).getText();
                    if (text != null) {
                        BusSelectAdapter.this.listener.onFromStationClick(text.toString());
                    }
                }
                AppMethodBeat.o(167404);
            }
        });
        viewHolder2.tvFromStationFilter1.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14418, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(175531);
                if (v != null && (v instanceof TextView)) {
                    CharSequence text = ((TextView) v).getText();
                    if (text != null) {
                        BusSelectAdapter.this.listener.onFromStationClick(text.toString());
                    }
                }
                AppMethodBeat.o(175531);
            }
        });
        viewHolder2.tvFromStationFilter2.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14405, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(140816);
                if (v != null && (v instanceof TextView)) {
                    CharSequence text = ((TextView) v).getText();
                    if (text != null) {
                        BusSelectAdapter.this.listener.onFromStationClick(text.toString());
                    }
                }
                AppMethodBeat.o(140816);
            }
        });
        viewHolder2.tvFromStationFilter3.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14406, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(128907);
                if (v != null && (v instanceof TextView)) {
                    CharSequence text = ((TextView) v).getText();
                    if (text != null) {
                        BusSelectAdapter.this.listener.onFromStationClick(text.toString());
                    }
                }
                AppMethodBeat.o(128907);
            }
        });
        // The to-station chips mirror the from-station chips but call onToStationClick.
        viewHolder2.tvToStationFilter0.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14407, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(157810);
                if (v != null && (v instanceof TextView)) {
                    CharSequence text = ((TextView) v).getText();
                    if (text != null) {
                        BusSelectAdapter.this.listener.onToStationClick(text.toString());
                    }
                }
                AppMethodBeat.o(157810);
            }
        });
        viewHolder2.tvToStationFilter1.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14408, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(131875);
                if (v != null && (v instanceof TextView)) {
                    CharSequence text = ((TextView) v).getText();
                    if (text != null) {
                        BusSelectAdapter.this.listener.onToStationClick(text.toString());
                    }
                }
                AppMethodBeat.o(131875);
            }
        });
        viewHolder2.tvToStationFilter2.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14409, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(168417);
                if (v != null && (v instanceof TextView)) {
                    CharSequence text = ((TextView) v).getText();
                    if (text != null) {
                        BusSelectAdapter.this.listener.onToStationClick(text.toString());
                    }
                }
                AppMethodBeat.o(168417);
            }
        });
        viewHolder2.tvToStationFilter3.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14410, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(141485);
                if (v != null && (v instanceof TextView)) {
                    CharSequence text = ((TextView) v).getText();
                    if (text != null) {
                        BusSelectAdapter.this.listener.onToStationClick(text.toString());
                    }
                }
                AppMethodBeat.o(141485);
            }
        });
        AppMethodBeat.o(175984);
        // The same view is returned whether it was inflated or recycled, now bound to position i.
        return view;
    }

    public void setBusModels(ArrayList<BusModel> arrayList) {
        // Stores a shallow clone. Later adds or removals on the caller's list do not change the
        // rows, but the BusModel objects are shared. A null argument becomes an empty list. No
        // redraw is triggered here, so the caller must call notifyDataSetChanged.
        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 14396, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(175931);
        if (arrayList != null) {
            this.busModels = (ArrayList) arrayList.clone();
        } else {
            this.busModels = new ArrayList<>();
        }
        AppMethodBeat.o(175931);
    }

    /**
     * Kept by reference, like setToStationFilters. The contents are read only when rows 20 or 30
     * are bound.
     */
    public void setFromStationFilters(ArrayList<String> arrayList) {
        this.fromStationFilters = arrayList;
    }

    /**
     * Returns false only when bookable is 0, and true for every other value. The position must be
     * in range, because a null from getBusModel would be dereferenced here.
     */
    @Override
    public boolean isEnabled(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 14400, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(175991);
        if (getBusModel(i).getBookable() == 0) {
            AppMethodBeat.o(175991);
            return false;
        }
        AppMethodBeat.o(175991);
        return true;
    }

    public void setToStationFilters(ArrayList<String> arrayList) {
        this.toStationFilters = arrayList;
    }

    /**
     * Replaces any earlier listener. Passing null stops the callbacks that check for null.
     */
    public void setOnSelectItemClickListener(OnSelectItemClickListener onSelectItemClickListener) {
        this.listener = onSelectItemClickListener;
    }

    /**
     * Callbacks raised from row views. Positions match getBusModel indexes. Station callbacks
     * carry the chip's displayed text, and onTimeFilterClick carries an index from 0 to 3.
     */
    public interface OnSelectItemClickListener {
        void onBookClick(View view, int position);

        void onExtraAction(View view, int i, int i2);

        void onFromStationClick(String station);

        void onItemClick(View view, int position, boolean hasProductPackage);

        void onTimeFilterClick(int index);

        void onToStationClick(String station);

        void onTryUnionClick();
    }

    /**
     * Caches the child views of one row so recycled rows skip findViewById. The fields are filled
     * once, when getView inflates the row. As an inner class, it keeps a reference to its adapter.
     */
    public class ViewHolder2 {
        ImageView ivBusCouponIcon;
        View layFromTime;
        View layStartTime;
        TextView txtFromTime;
        TextView txtStartTime;
        TextView txtSign;
        TextView txtTotalPrice;
        TextView txtFromStation;
        TextView txtToStation;
        TextView txtTicketStatus;
        TextView txtBusType;
        TextView tvExtraDesc;
        ImageView ivBusType;
        TextView txtStart;
        ImageView ivComfort;
        ExpandableLayoutItem layoutItem;
        Button btnBusBook;
        LinearLayout layHeader;
        LinearLayout layPackageList;
        TextView txtBusPrice;
        View extraView;
        TextView tvFromStation;
        TextView tvToStation;
        TextView txtTimeCost;
        TextView tvGuoluche;
        LinearLayout layStationIcon;
        TextView tvTryUnion;
        TextView tvHaveOtherStations;
        View layTimeFilter;
        TextView tvTimeFilter00_06;
        TextView tvTimeFilter06_12;
        TextView tvTimeFilter12_18;
        TextView tvTimeFilter18_24;
        View layFromStationFilter;
        View layToStationFilter;
        TextView tvFromStationFilter0;
        TextView tvFromStationFilter1;
        TextView tvFromStationFilter2;
        TextView tvFromStationFilter3;
        TextView tvToStationFilter0;
        TextView tvToStationFilter1;
        TextView tvToStationFilter2;
        TextView tvToStationFilter3;
        TextView txtFromTimeTitle;
        TextView txtStartTimeTitle;
    }
}
