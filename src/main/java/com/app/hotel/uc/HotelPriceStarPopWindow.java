/*
 * Shows a full-screen dimmed popup with a bottom panel where the user picks a hotel price range
 * and star grades. Each choice is written straight into the shared filter tree and the query
 * model. Construction inflates the panel and then either fetches the price and star options from
 * the network (resolving the city from coordinates first when no city id is set) or reuses an
 * already opened HotelPriceStarRoot; applyFilterData then finds the price and star groups, and
 * initViews wires the slider and grids. Slider moves are debounced through a Handler before a
 * range node is built, while taps on preset prices apply at once. Price changes, resets and
 * forwarded star-grid selections notify the OnFilterSelectListener, and closing waits for an exit
 * animation.
 */
package com.app.hotel.uc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.core.api.ApiCallback;
import com.app.base.core.api.res.ZTBaseResponse;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.model.hotel.HotelCityModel;
import com.app.base.uc.RangeSeekBar;
import com.app.base.utils.PubFun;
import com.app.hotel.adapter.HotelPriceAdapter;
import com.app.hotel.adapter.HotelStarAdapter;
import com.app.hotel.config.HotelConfig;
import com.app.hotel.filter.FilterGroup;
import com.app.hotel.filter.FilterNode;
import com.app.hotel.filter.HotelCommonAdvancedFilterRoot;
import com.app.hotel.filter.HotelCommonFilterItem;
import com.app.hotel.filter.HotelPriceStarRoot;
import com.app.hotel.model.HotelCityByLBSBaseResponse;
import com.app.hotel.model.HotelCommonFilterBaseResponse;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.net.HotelApiService;
import com.app.hotel.util.FilterUtils;
import com.app.hotel.util.OnFilterSelectListener;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店价格、星级筛选
 */
public class HotelPriceStarPopWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Read by every PatchProxy.proxy guard in this class; when the proxy reports isSupported, the
     * method returns at once, or returns the proxy's result, without running its own body. Each
     * nested class declares its own field of this name for its own guards.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The what code posted by the slider listener and handled by handler; only this value is acted
     * on.
     */
    private static final int MSG_UPDATE_PRICE = 1;
    private View rootView;
    private View anchorView;
    private TextView priceText;
    private TextView endPriceText;
    private TextView priceNumText;
    private TextView starDesText;
    private RangeSeekBar priceSeekBar;

    private Context context;
    /**
     * minPrice and maxPrice are prices in steps of 50 when set from the slider; the default range
     * is 0 to HotelConfig.searchDistance + 50.
     */
    private double minPrice = 0;
    /**
     * A maxPrice of searchDistance + 50 stands for no upper limit, and the "max" token in filter
     * values is mapped to it. The initializer reads the static searchDistance at construction
     * time, and applyFilterData may change that field later.
     */
    private double maxPrice = HotelConfig.searchDistance + 50;

    private FilterGroup starGroup;
    private FilterGroup superStarGroup;
    private FilterGroup priceGroup;

    private HotelStarAdapter starAdapter;
    private HotelStarAdapter superStarAdapter;
    private HotelPriceAdapter priceAdapter;

    /**
     * Replaced by the constructor's argument through setFilterRoot, so the default root only
     * exists until then.
     */
    private HotelCommonAdvancedFilterRoot filterRoot = HotelCommonAdvancedFilterRoot.getDefaultFilterRoot();
    private HotelQueryModel queryModel;
    private OnFilterSelectListener filterListener;
    /**
     * Fetched from filterRoot under the key "filter_root_price_star" in loadFilterRoot; it is the
     * parent of the price and star groups, and resetPriceFilter clears selections under it.
     */
    private HotelPriceStarRoot priceStarRoot;

    private boolean hideStars = false;
    /**
     * The preset price options shown in the price grid. The same list instance is handed to
     * priceAdapter, so applyFilterData clears and refills it in place instead of replacing it.
     */
    private final List<FilterNode> priceNodes = new ArrayList<>();

    /**
     * Only the value 2 switches the section title to "钻级"; any other value shows "星级".
     */
    private int starLevel;
    private View loadingView;

    /**
     * Uses the default Handler constructor, so it is bound to the looper of the thread that builds
     * the popup. It receives MSG_UPDATE_PRICE only after the slider has been still for 300 ms.
     */
    private final Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 31395, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(188126);
            // Other message codes fall through and do nothing.
            switch (msg.what) {
                case MSG_UPDATE_PRICE: {
                    // Builds a range item whose filterID "15|Range" is the same character code
                    // that applyFilterData keeps out of priceNodes and getSelectedPriceNode looks
                    // for.
                    HotelCommonFilterItem filterItem = new HotelCommonFilterItem();
                    filterItem.data.type = "15";
                    filterItem.data.subType = "2";
                    filterItem.data.filterID = "15|Range";

                    // These are the same three no-limit cases as in updatePriceLabel, encoded as
                    // "0|max" with an empty title. With searchDistance 1000: 0 to 1050 is the full
                    // span, 1050 to 1050 has both bounds above 1000, and 0 to 0 has both below 50.
                    if((minPrice > HotelConfig.searchDistance && maxPrice > HotelConfig.searchDistance)
                            || (minPrice < 50 && maxPrice > HotelConfig.searchDistance)
                            || (minPrice < 50 && maxPrice < 50)) {
                        filterItem.data.title = "";
                        filterItem.data.value = "0|max";
                    } else {
                        // An upper bound above searchDistance makes the range open-ended. With
                        // searchDistance 1000, min 200 and max 1050 give the value "200|max" and
                        // the title "¥200以上"; min 200 and max 400 give "200|400" and "¥200-400".
                        // Each number is formatted by PubFun.subZeroAndDot.
                        if (maxPrice > HotelConfig.searchDistance) {
                            filterItem.data.title = "¥" + PubFun.subZeroAndDot(minPrice) + "以上";
                            filterItem.data.value = PubFun.subZeroAndDot(minPrice) + "|max";
                        }else{
                            filterItem.data.title = "¥" + PubFun.subZeroAndDot(minPrice) + "-" + PubFun.subZeroAndDot(maxPrice);
                            filterItem.data.value = PubFun.subZeroAndDot(minPrice) + "|" + PubFun.subZeroAndDot(maxPrice);
                        }
                    }
                    filterItem.operation.mode = 1;
                    filterItem.extra.addScenario("4");
                    filterItem.operation.isRoomFilter = true;

                    if (priceGroup != null) {

                        // createFilterNode wraps the item under priceGroup. If findNode finds a
                        // matching node already in the group, its display name and data are
                        // overwritten so it carries the new bounds.
                        FilterNode targetFilterNode = FilterUtils.createFilterNode(priceGroup, filterItem);

                        FilterNode resultNode = priceGroup.findNode(targetFilterNode, false);
                        if (resultNode != null) {
                            resultNode.setDisplayName(targetFilterNode.getDisplayName());
                            resultNode.setData(targetFilterNode.getData());
                        }

                        // A no-limit value clears the group's selection instead of selecting a
                        // node; any other value is added as a selected node.
                        if("0|max".equals(targetFilterNode.getCommonFilterDataFilterValue())) {
                            priceGroup.resetSelectedNode();
                        } else {
                            priceGroup.addSelectNode(targetFilterNode);
                        }

                        if(priceAdapter != null) {
                            priceAdapter.notifyDataSetChanged();
                        }
                        // Writes the node into queryModel through FilterUtils.updateQueryFilter.
                        // The listener below is notified even when priceGroup is null.
                        FilterUtils.updateQueryFilter(targetFilterNode, 10023, true, queryModel);
                    }

                    if(filterListener != null) {
                        filterListener.onFilterSelect(null);
                    }
                }
                break;
            }
            AppMethodBeat.o(188126);
        }
    };

    /**
     * The order matters. context, queryModel and filterRoot must be set before createContentView,
     * because it inflates with context, and its loadFilterRoot call reads queryModel and
     * filterRoot and may build the views at once.
     */
    public HotelPriceStarPopWindow(Context context, HotelQueryModel queryModel,
                                   HotelCommonAdvancedFilterRoot filterRoot) {
        AppMethodBeat.i(184125);
        this.context = context;
        setQueryModel(queryModel);
        setFilterRoot(filterRoot);
        setContentView(this.createContentView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The translucent black fills the window around the bottom panel. Outside touches and
        // focus are enabled so the popup receives taps and key input.
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B0000000")));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        AppMethodBeat.o(184125);
    }

    /**
     * Writes the readable price range into priceNumText, or an empty string when the bounds set no
     * limit.
     */
    private void updatePriceLabel(double minPrice, double maxPrice) {
        if (PatchProxy.proxy(new Object[]{new Double(minPrice), new Double(maxPrice)}, this, changeQuickRedirect, false, 31378, new Class[]{Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(184218);
        // Example with searchDistance 1000: (0, 1050) gives "", (300, 1050) gives "¥300以上", (100,
        // 500) gives "¥100~500", and (0, 0) gives "" because both bounds are below 50.
        if((minPrice > HotelConfig.searchDistance && maxPrice > HotelConfig.searchDistance)
                || (minPrice < 50 && maxPrice > HotelConfig.searchDistance)
                || (minPrice < 50 && maxPrice < 50)) {
            setPriceText("");
        } else {
            if (maxPrice > HotelConfig.searchDistance) {
                setPriceText("¥" + PubFun.subZeroAndDot(minPrice)
                        + "以上");
            } else {
                setPriceText("¥" + PubFun.subZeroAndDot(minPrice)
                        + "~" + PubFun.subZeroAndDot(maxPrice));
            }
        }
        AppMethodBeat.o(184218);
    }

    //恢复默认的价格和星级筛选
    private void resetPriceFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31377, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(184212);
        // Returns to the full span; the label then comes out empty because 0 is below 50 and the
        // maximum is above searchDistance.
        minPrice = 0;
        maxPrice = HotelConfig.searchDistance + 50;
        updatePriceLabel(minPrice, maxPrice);
        // Converts prices to 0..1 fractions of the slider span: 0 / 1050 = 0 and 1050 / 1050 = 1
        // when searchDistance is 1000.
        double min = minPrice / (HotelConfig.searchDistance + 50);
        double max = maxPrice / (HotelConfig.searchDistance + 50);

        if(priceSeekBar != null) {
            priceSeekBar.setNormalizedValue(min, max);
        }

        // One call clears the price and star selections together under priceStarRoot, so all three
        // adapters are refreshed afterwards to redraw.
        FilterUtils.clearSelection(priceStarRoot, true);
        if(priceAdapter != null) {
            priceAdapter.notifyDataSetChanged();
        }
        if (starAdapter != null) {
            starAdapter.notifyDataSetChanged();
        }
        if (superStarAdapter != null) {
            superStarAdapter.notifyDataSetChanged();
        }

        // Passes a null city, as the other price paths do.
        if(filterListener != null) {
            filterListener.onFilterSelect(null);
        }
        AppMethodBeat.o(184212);
    }

    private void setFilterRoot(HotelCommonAdvancedFilterRoot filterRoot) {
        this.filterRoot = filterRoot;
    }

    /**
     * The null check covers calls made before createContentView has looked up priceNumText.
     */
    private void setPriceText(String priceText) {
        if (PatchProxy.proxy(new Object[]{priceText}, this, changeQuickRedirect, false, 31379, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(184225);
        if (priceNumText != null)
            priceNumText.setText(priceText);
        AppMethodBeat.o(184225);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31375, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(184198);
        // Without a context no views are built and the grids and slider stay unset.
        if(context == null) {
            AppMethodBeat.o(184198);
            return;
        }

        // The slider's right-end label shows searchDistance as the open-ended ceiling.
        endPriceText.setText("¥" + PubFun.subZeroAndDot(HotelConfig.searchDistance) + "以上");
        // The slider has integer steps from 0 to (searchDistance + 50) / 50, each worth 50, with
        // the result truncated to int. With searchDistance 1000 that is 21; the top step, 1050,
        // lies above searchDistance and so means no upper bound.
        priceSeekBar = new RangeSeekBar<>(0, (int) ((HotelConfig.searchDistance + 50) / 50), context, 1);
        // Places the thumbs at the restored minPrice and maxPrice, as fractions of the full span.
        priceSeekBar.setNormalizedValue(minPrice / (HotelConfig.searchDistance + 50),
                maxPrice / (HotelConfig.searchDistance + 50));
        priceSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener()
        {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar,
                    Object minValue, Object maxValue) {
                if (PatchProxy.proxy(new Object[]{bar, minValue, maxValue}, this, changeQuickRedirect, false, 31397, new Class[]{RangeSeekBar.class, Object.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(179283);
                // The values arrive as Objects and are cast to Integer step indices.
                applyRange(bar, (Integer) minValue, (Integer) maxValue);
                AppMethodBeat.o(179283);
            }

            public void applyRange(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                if (PatchProxy.proxy(new Object[]{bar, minValue, maxValue}, this, changeQuickRedirect, false, 31396, new Class[]{RangeSeekBar.class, Integer.class, Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(179281);
                // A step index times 50 gives the price: index 4 becomes 200.
                minPrice = minValue * 50.0;
                maxPrice = maxValue * 50.0;
                updatePriceLabel(minPrice, maxPrice);
                // The label changes at once, but the filter update is debounced. Each move removes
                // the pending message and posts a new one 300 ms out, so only a position held for
                // 300 ms reaches the handler.
                if(handler != null) {
                    handler.removeMessages(MSG_UPDATE_PRICE);
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_PRICE, 300);
                }
                AppMethodBeat.o(179281);
            }
        });
        // Shows the label for the restored range before any slider move.
        updatePriceLabel(minPrice, maxPrice);
        LinearLayout priceBarLayout = rootView.findViewById(R.id.price_bar_layout);
        // initViews runs again on each applyFilterData call, so the old slider is removed before
        // the new one is added.
        priceBarLayout.removeAllViews();
        priceBarLayout.addView(priceSeekBar);

        GridView starGrid = rootView.findViewById(R.id.filter_star_grid);
        GridView superStarGrid = rootView.findViewById(R.id.filter_super_star_grid);
        TextView starText = rootView.findViewById(R.id.star_text);
        if(starLevel == 2) {
            starText.setText("钻级");
        } else {
            starText.setText("星级");
        }
        // Hiding only changes visibility; the star adapters below are still created and filled.
        if(hideStars) {
            starGrid.setVisibility(View.GONE);
            superStarGrid.setVisibility(View.GONE);
            starText.setVisibility(View.GONE);
        }

        starAdapter = new HotelStarAdapter(context);
        superStarAdapter = new HotelStarAdapter(context);
        starGrid.setAdapter(starAdapter);
        superStarGrid.setAdapter(superStarAdapter);

        // Either star group may be absent from the data; its grid is then left without nodes.
        if (starGroup != null)
            starAdapter.setFilterNodes(starGroup.getAllChildren());
        if (superStarGroup != null)
            superStarAdapter.setFilterNodes(superStarGroup.getAllChildren());

        // Both star adapters forward selections to the popup's listener. filterListener is read at
        // call time, so a listener set later still receives them.
        starAdapter.setOnFilterSelectListener(new OnFilterSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onFilterSelect(HotelCityModel cityModel) {
                if (PatchProxy.proxy(new Object[]{cityModel}, this, changeQuickRedirect, false, 31398, new Class[]{HotelCityModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(177977);
                if (filterListener != null) {
                    filterListener.onFilterSelect(cityModel);
                }
                AppMethodBeat.o(177977);
            }
        });

        superStarAdapter.setOnFilterSelectListener(new OnFilterSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onFilterSelect(HotelCityModel cityModel) {
                if (PatchProxy.proxy(new Object[]{cityModel}, this, changeQuickRedirect, false, 31399, new Class[]{HotelCityModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(189183);
                if (filterListener != null) {
                    filterListener.onFilterSelect(cityModel);
                }
                AppMethodBeat.o(189183);
            }
        });

        GridView priceGrid = rootView.findViewById(R.id.filter_price_grid);
        priceAdapter = new HotelPriceAdapter(context);
        priceAdapter.setFilterNodes(priceNodes);
        priceGrid.setAdapter(priceAdapter);
        // A tap on a preset price toggles its selection, turns its "min|max" value into slider
        // bounds, and syncs the node into the query model.
        priceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 31400, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(172718);
                FilterNode rootNode = priceAdapter.getFilterNode(position);
                // The toggle is applied first, so the isSelected call below reads the new state.
                rootNode.requestSelect(!rootNode.isSelected());

                priceAdapter.notifyDataSetChanged();
                if(rootNode.isSelected()) {
                    String filterId = rootNode.getCommonFilterDataFilterValue();
                    // Example: "200|400" gives min 200 and max 400; "1000|max" gives min 1000 and
                    // max searchDistance + 50. A value with no "|" leaves minPrice and maxPrice as
                    // they were.
                    String[] values = filterId.split("\\|");
                    if (values != null && values.length > 1) {
                        minPrice = Double.parseDouble(values[0]);
                        if ("max".equals(values[1])) {
                            maxPrice = HotelConfig.searchDistance + 50;
                        } else {
                            maxPrice = Double.parseDouble(values[1]);
                        }
                    }
                } else {
                    // Deselecting a preset returns to the full span.
                    minPrice = 0;
                    maxPrice = HotelConfig.searchDistance + 50;
                }

                // Example with searchDistance 1000: bounds 200 and 400 become fractions 200/1050 ≈
                // 0.19 and 400/1050 ≈ 0.38.
                if(priceSeekBar != null) {
                    priceSeekBar.setNormalizedValue(minPrice / (HotelConfig.searchDistance + 50), maxPrice / (HotelConfig.searchDistance + 50));
                }
                updatePriceLabel(minPrice, maxPrice);
                if(filterListener != null) {
                    filterListener.onFilterSelect(null);
                }
                // This path uses FilterUtils.syncQueryFilter; the slider path goes through
                // updateQueryFilter in the handler.
                FilterUtils.syncQueryFilter(rootNode, 10023, queryModel);
                AppMethodBeat.o(172718);
            }
        });
        AppMethodBeat.o(184198);
    }

    private View createContentView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31369, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(184135);
        // The root fills the window. Taps on it, outside the bottom panel, reach its click
        // listener and dismiss the popup.
        FrameLayout rootLayout = new FrameLayout(context);
        rootLayout.setFocusable(true);
        rootLayout.setFocusableInTouchMode(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        // These views must be looked up before loadFilterRoot, because that call may reach
        // initViews at once, which uses rootView, endPriceText and priceNumText.
        rootView = inflater.inflate(R.layout.pop_hotel_price_star, null, false);
        loadingView = rootView.findViewById(R.id.lay_loading_view);
        priceText = rootView.findViewById(R.id.price_text);
        endPriceText = rootView.findViewById(R.id.txt_end_price);
        priceNumText = rootView.findViewById(R.id.price_num_text);
        starDesText = rootView.findViewById(R.id.txt_star_des);
        rootView.findViewById(R.id.filter_select_ok_button).setOnClickListener(this);
        rootView.findViewById(R.id.cancel_btn).setOnClickListener(this);
        rootView.findViewById(R.id.flay_close).setOnClickListener(this);
        // Either starts a fetch or, for an already opened root, builds the grids and slider right
        // here.
        loadFilterRoot();

        // The panel spans the full width at the bottom with its own height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        starDesText.setOnClickListener(this);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31388, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(182514);
                dismiss();
                AppMethodBeat.o(182514);
            }
        });
        rootLayout.addView(rootView, params);
        AppMethodBeat.o(184135);
        return rootLayout;
    }

    /**
     * 获取酒店筛选数据
     */
    private void requestFilterData() {
        // Precondition: queryModel is non-null; both callers check this before getting here. It
        // requests filters for the model's city, district and stay dates.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(184177);
        HotelApiService apiService = new HotelApiService(null);
        apiService.queryCommonFilters(queryModel.getCityId(), queryModel.getDistrictId(), queryModel.getCheckInDate(), queryModel.getCheckOutDate(),
                "4", queryModel.getHotelType(),
                new ApiCallback<HotelCommonFilterBaseResponse>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onSuccess(@NonNull HotelCommonFilterBaseResponse response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 31392, new Class[]{HotelCommonFilterBaseResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(174561);
                        loadingView.setVisibility(View.GONE);
                        // A missing or empty filter list only hides the loading view, and the
                        // panel stays without slider or grids.
                        if(response != null && response.getData() != null && response.getData().getFilters() != null
                                && response.getData().getFilters().size() > 0) {
                            // Only the first filter's subItems are used as the price and star
                            // items.
                            ArrayList<HotelCommonFilterItem> commonFilterItems = response.getData().getFilters().get(0).subItems;
                            // The tree is built under priceStarRoot and opened before
                            // applyFilterData reads its children.
                            filterRoot.buildFilterDataTree(priceStarRoot, commonFilterItems);
                            priceStarRoot.open(null);
                            applyFilterData();
                        }
                        AppMethodBeat.o(174561);
                    }

                    @Override
                    public void onError(int i, @Nullable String s) {
                        if (PatchProxy.proxy(new Object[]{new Integer(i), s}, this, changeQuickRedirect, false, 31393, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(174568);
                        // On failure only the loading view is hidden; no views are built.
                        loadingView.setVisibility(View.GONE);
                        AppMethodBeat.o(174568);
                    }
                });
        AppMethodBeat.o(184177);
    }

    private void requestCityByLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(184163);
        // Needs both coordinates. Without them no request is sent and the loading view is hidden.
        if (queryModel != null && !TextUtils.isEmpty(queryModel.getLon())
                && !TextUtils.isEmpty(queryModel.getLat())) {
            HotelApiService hotelApiService = new HotelApiService(null);
            hotelApiService.queryCityByLbs(queryModel.getLat(), queryModel.getLon(), queryModel.getCityType(),
                    new ApiCallback<HotelCityByLBSBaseResponse>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void onSuccess(@NonNull HotelCityByLBSBaseResponse response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 31389, new Class[]{HotelCityByLBSBaseResponse.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(186526);
                            // On success the resolved city id, city type, district and time zone
                            // are written into the same queryModel object passed to the popup, and
                            // the filter request follows. A response without a city id ends the
                            // chain and hides the loading view.
                            if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getCityId())) {
                                if (queryModel != null) {
                                    queryModel.setCityId(response.getData().getCityId());
                                    queryModel.setCityType(response.getData().getType());
                                    queryModel.setDistrictId(response.getData().getDistrictId());
                                    queryModel.setTimeZone(response.getData().getTimeZone());
                                    requestFilterData();
                                }
                            } else if (loadingView != null) {
                                loadingView.setVisibility(View.GONE);
                            }
                            AppMethodBeat.o(186526);
                        }

                        @Override
                        public void onError(int i, @Nullable String s) {
                            if (PatchProxy.proxy(new Object[]{new Integer(i), s}, this, changeQuickRedirect, false, 31390, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(186533);
                            if(loadingView != null) {
                                loadingView.setVisibility(View.GONE);
                            }
                            AppMethodBeat.o(186533);
                        }
                    });
        } else if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(184163);
    }

    private void loadFilterRoot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(184171);
        // Without a query model nothing is loaded, and initViews never runs.
        if (queryModel == null) {
            AppMethodBeat.o(184171);
            return;
        }

        // The cast expects the virtual root stored under this key to be a HotelPriceStarRoot.
        priceStarRoot = (HotelPriceStarRoot) filterRoot.getVirtualFilterRoot("filter_root_price_star");
        // Fetches only when the root can open and has not opened yet; otherwise the children
        // already in the tree are reused with no request.
        if (priceStarRoot.canOpen() && !priceStarRoot.hasOpened()) {
            loadData();
        } else {
            applyFilterData();
        }
        AppMethodBeat.o(184171);
    }

    private void applyFilterData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31374, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(184190);
        // A null child list skips everything below, including initViews.
        List<FilterNode> priceAndStarChilds = priceStarRoot.getAllChildren();
        if (priceAndStarChilds != null) {
            for (FilterNode node : priceAndStarChilds) {
                // Groups are picked by filter type: "16" feeds the star grid, "99" the second star
                // grid, and "15" the price section. Children that are not FilterGroups are
                // ignored.
                if ("16".equals(node.getCommonFilterDataFilterType())) {
                    if (node instanceof FilterGroup) {
                        starGroup = (FilterGroup) node;
                    }
                } else if ("99"
                        .equals(node.getCommonFilterDataFilterType())) {
                    if (node instanceof FilterGroup) {
                        superStarGroup = (FilterGroup) node;
                    }
                } else if ("15".equals(node
                        .getCommonFilterDataFilterType())) {
                    if (node instanceof FilterGroup) {
                        priceGroup = (FilterGroup) node;
                        // Cleared before refilling so repeated calls don't duplicate the options.
                        priceNodes.clear();
                        if (priceGroup != null && priceGroup.getAllChildren() != null) {
                            for (FilterNode filterNode : priceGroup.getAllChildren()) {
                                // The "15|Range" node holds the slider range, not a preset, so it
                                // is kept out of the grid.
                                if (!"15|Range"
                                        .equals(filterNode.getCharacterCode())) {
                                    priceNodes.add(filterNode);
                                    // The open-ended preset's lower bound becomes
                                    // HotelConfig.searchDistance: "1000|max" sets 1000. That value
                                    // then fixes the slider span and ceiling, and since the field
                                    // is static, it also affects every other reader.
                                    if (filterNode.getCommonFilterDataFilterValue()
                                            .endsWith("|max")) {
                                        String[] values = filterNode.getCommonFilterDataFilterValue()
                                                .split("\\|");
                                        if (values != null && values.length > 0) {
                                            HotelConfig.searchDistance = Double.parseDouble(values[0]);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            //回显选中的价格
            FilterNode selectedPriceNode = getSelectedPriceNode();

            // getSelectedPriceNode can change the tree, since it copies range data. A selected
            // value is parsed as in the price grid; for example "300|max" gives min 300 and max
            // searchDistance + 50. No selection, or a value with no "|", gives the full span.
            if(selectedPriceNode != null && !TextUtils.isEmpty(selectedPriceNode.getCommonFilterDataFilterValue())) {
                String filterId = selectedPriceNode.getCommonFilterDataFilterValue();
                String[] values = filterId.split("\\|");
                if (values != null && values.length > 1) {
                    minPrice = Double.parseDouble(values[0]);
                    if ("max".equals(values[1])) {
                        maxPrice = HotelConfig.searchDistance + 50;
                    } else {
                        maxPrice = Double.parseDouble(values[1]);
                    }
                } else {
                    minPrice = 0;
                    maxPrice = HotelConfig.searchDistance + 50;
                }
            } else {
                minPrice = 0;
                maxPrice = HotelConfig.searchDistance + 50;
            }
            // initViews runs only after searchDistance and the bounds are settled, because the
            // slider is built from them.
            initViews();
        }
        AppMethodBeat.o(184190);
    }

    /**
     * fillAfter keeps the last frame, so the panel stays in its final pose until the window
     * closes. Only the dismiss path attaches the listener that closes the window.
     */
    private void animateView(View rootView, int animId, boolean isDismiss) {
        if(PatchProxy.proxy(new Object[]{rootView, new Integer(animId), new Byte(isDismiss ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31383, new Class[]{View.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(184258);
        Animation animation = AnimationUtils.loadAnimation(context, animId);
        animation.setFillAfter(true);
        if(isDismiss) {
            animation.setAnimationListener(new DismissAnimationListener());
        }
        rootView.startAnimation(animation);
        AppMethodBeat.o(184258);
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setHideStars(boolean isHide) {
        this.hideStars = isHide;
    }

    public void setQueryModel(HotelQueryModel queryModel) {
        this.queryModel = queryModel;
    }

    /**
     * setAnchorView must be called first, because anchorView is the parent given to
     * showAtLocation. The window is made full screen, placed at the bottom, and the enter
     * animation plays.
     */
    public void showPopup() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31381, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(184248);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        // enter animation resource
        animateView(rootView, R.anim.query_result_bottom_in, false);
        AppMethodBeat.o(184248);
    }

    /**
     * Does not close the window at once. The exit animation plays, and DismissAnimationListener
     * closes the window when it ends. The outside tap and both close buttons all go through here.
     */
    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31382, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(184252);
        // exit animation resource; the window is dismissed when it ends
        animateView(rootView, R.anim.query_result_bottom_out, true);
        AppMethodBeat.o(184252);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31376, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(184204);
        int id = v.getId();
        // OK and close only dismiss, because choices are applied as they are made. Cancel resets
        // the choices without closing.
        if (id == R.id.filter_select_ok_button) {
            dismiss();
        } else if (id == R.id.cancel_btn) {
            resetPriceFilter();
        } else if (id == R.id.flay_close) {
            dismiss();
        } else if (id == R.id.txt_star_des) {
            // A city type of 2 sends isDomestic as "0"; any other type, or a null model, sends
            // "1".
            boolean isDomestic = true;
            if(queryModel != null && 2 == queryModel.getCityType()) {
                isDomestic = false;
            }
            String url = "https://m.hotel.example/webapp/train/activity/hotel-star-intruduction/?isHideNavBar=YES&isDomestic="
                    + (isDomestic ? "1" : "0");

            BaseActivityHelper.ShowBrowseActivity(context, "星级/钻级说明", url);

            ZTUBTLogUtil.logTrace("hotel_home_pricedesc");
        }
        AppMethodBeat.o(184204);
    }

    /**
     * The listener gets a null city for price changes and resets; the star adapters forward
     * whatever they pass.
     */
    public void setOnFilterSelectListener(OnFilterSelectListener listener) {
        filterListener = listener;
    }

    /**
     * Public entry that does nothing without a query model. It shows the loading view, then
     * fetches filters at once when a city id is known, or first resolves the city from the model's
     * coordinates. Whichever callback ends the chain hides the loading view.
     */
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(184155);
        if (queryModel != null) {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(queryModel.getCityId())) {
                requestFilterData();
            } else {
                requestCityByLocation();
            }
        }
        AppMethodBeat.o(184155);
    }

    /**
     * 获取已选的价格
     */
    public FilterNode getSelectedPriceNode() {
        // The first pass finds any selected "15|Range" leaf, copies data onto it from the matching
        // node under "filter_invisible_group", and removes that node from the group, so each
        // stored copy is used only once. The second pass returns the first selected leaf whose
        // filter type starts with "15", or null when there is none or priceStarRoot is unset.
        // Calling it therefore changes the tree.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31380, new Class[0], FilterNode.class);
        if (proxyResult.isSupported) {
            return (FilterNode) proxyResult.result;
        }
        AppMethodBeat.i(184232);
        if(priceStarRoot != null) {
            List<FilterNode> list = priceStarRoot.getSelectedLeafNodes();
            if(list != null && !list.isEmpty()) {
                for (FilterNode node : list) {
                    if("15|Range".equals(node.getCharacterCode())) {
                        FilterGroup group = filterRoot.getVirtualFilterRoot("filter_invisible_group");
                        if(group != null) {
                            FilterNode tempNode = FilterUtils.findNodeByCharacterCode("15|Range", group);
                            if(tempNode != null) {
                                node.setData(tempNode.getData());
                                group.remove(tempNode);
                            }
                        }
                    }
                }

                for (FilterNode tempNode : list) {
                    if(tempNode != null && tempNode.getCommonFilterDataFilterType() != null
                            && tempNode.getCommonFilterDataFilterType().startsWith("15")) {
                        AppMethodBeat.o(184232);
                        return tempNode;
                    }
                }
            }
        }
        AppMethodBeat.o(184232);
        return null;
    }

    /**
     * Its constructor is private; it is only created in animateView for the exit animation.
     */
    public class DismissAnimationListener implements Animation.AnimationListener {

        public static ChangeQuickRedirect changeQuickRedirect;
        private DismissAnimationListener() {

        }

        /**
         * Posts the close to a new Handler on the current thread's looper, so it runs in a later
         * message, after this animation callback has returned.
         */
        public void onAnimationEnd(Animation animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 31401, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(173638);
            (new Handler()).post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31402, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(173851);
                    // The isShowing check skips windows that are already closed. super.dismiss
                    // bypasses the overridden dismiss, which would only start another exit
                    // animation.
                    if (isShowing()) {
                        HotelPriceStarPopWindow.super.dismiss();
                    }
                    AppMethodBeat.o(173851);
                }
            });
            AppMethodBeat.o(173638);
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }
    }
}
