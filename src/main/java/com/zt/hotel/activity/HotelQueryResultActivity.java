/*
 * Shows the paged hotel search results for the query held by the base class, together with a
 * keyword bar, top tag filters, a tip banner and a coupon tip. onLoadData requests the list's
 * current page. bindResult then fills the adapter, the filter bar and the banner. On the first
 * bound result it also copies city, sort order and keyword metadata from the response back into
 * queryModel. A new request cancels the pending callback, so only one request is outstanding at a
 * time. Tag changes, a keyword chosen on the search screen and clearing the keyword all rewrite
 * queryModel and start a new refresh.
 */
package com.zt.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.model.ApiReturnValue;
import com.app.base.refresh.IOnLoadDataListener;
import com.zt.base.refresh.UIListRefreshView;
import com.app.base.utils.AppUtil;
import com.zt.base.utils.ThemeUtil;
import com.app.base.widget.coupon.CouponManager;
import com.zt.base.widget.coupon.CouponViewHelper;
import com.zt.hotel.R;
import com.zt.hotel.adapter.HotelResultAdapter;
import com.app.hotel.helper.HotelNavigator;
import com.zt.hotel.model.HotelFilterItemModel;
import com.zt.hotel.model.HotelKeyWordModel;
import com.app.hotel.model.HotelModel;
import com.app.hotel.model.HotelQueryResultModel;
import com.zt.hotel.uc.HotelFilterBarView;
import com.zt.hotel.uc.HotelTopFilterBarView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subcriber;

/**
 * 酒店查询结果列表
 */
public class HotelQueryResultActivity extends HotelBaseQueryResultActivity implements IOnLoadDataListener {

    private TextView keyWordText;
    private UIListRefreshView resultListView;
    private HotelTopFilterBarView topFilterBar;
    private HotelResultAdapter resultAdapter;
    private ImageView keyWordClearButton;
    private TextView topMessageText;
    private View topMessageLayout;
    /**
     * Top tags currently selected. The sum of their keys becomes the query bitmap, and the list is
     * also passed to the filter bar and to the hotel detail screen.
     */
    private final List<HotelFilterItemModel> filterItems = new ArrayList<>();
    private View couponView;
    /**
     * 标志下次加载结果后是否滚动到顶部。
     */
    private boolean scrollToTop = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_query_result);

        initViews();
        initListAndBars();
        setupListeners();
        refreshKeyWordView();

        // When a result is already present, it is bound at once as a first page. Otherwise the
        // list starts refreshing, and location info is fetched early only if the query already has
        // a city id.
        if (queryResult != null) {
            bindResult(true);
        } else {
            resultListView.startRefresh();
            if (!TextUtils.isEmpty(queryModel.getCityId())) {
                loadLocationInfo(queryModel.getCityId(), queryModel.getDistrictId());
            }
        }

        refreshFilterState();
        initBottomFilter();
        addUmentEventWatch("JDL");
    }

    private void initViews() {
        keyWordText = (TextView) findViewById(R.id.txtKeyWord);

        findViewById(R.id.flayBackLayout).setOnClickListener(this);
        findViewById(R.id.layKeyWord).setOnClickListener(this);
        findViewById(R.id.flayMapLayout).setOnClickListener(this);

        keyWordClearButton = (ImageView) findViewById(R.id.img_keyWord_clear);
        keyWordClearButton.setOnClickListener(this);
    }

    private void initListAndBars() {
        setStatusBarColor(ThemeUtil.getAttrsColor(context, R.attr.main_color), 0);

        resultListView = (UIListRefreshView) findViewById(R.id.resultListView);
        topMessageText = (TextView) findViewById(R.id.txt_top_message);
        couponView = findViewById(R.id.titleHotelCoupon);
        CouponViewHelper.showTabCouponTip(this, couponView, 300);
        topMessageLayout = findViewById(R.id.lay_top_message);

        resultListView.getRefreshListView().setDivider(null);
        resultListView.getRefreshListView().setClipToPadding(false);
        // Bottom padding with clipping turned off lets the rows scroll through the padded strip
        // instead of being cut off above it.
        resultListView.getRefreshListView().setPadding(0, 0, 0,
                getResources().getDimensionPixelSize(R.dimen.px_100));
        resultListView.getRefreshListView().setDividerHeight(AppUtil.dip2px(context, 0.5));
        resultListView.setEnableLoadMore(true);
        resultListView.setEmptyMessage("\n" + "抱歉，没有帮您找到符合条件的酒店~");
        resultListView.setOnLoadDataListener(this);

        resultAdapter = new HotelResultAdapter(this);
        resultListView.setAdapter(resultAdapter);

        bottomFilterBar = (HotelFilterBarView) findViewById(R.id.bottomSortLayout);
        topFilterBar = (HotelTopFilterBarView) findViewById(R.id.topSortLayout);

        setupRefreshListView(resultListView);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();

        resultListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                HotelModel hotelItem = resultAdapter.getHotel(position);
                // The detail screen receives the current query, the selected tags and the position
                // remark and keyword type taken from the first result.
                HotelNavigator.openHotelDetail(HotelQueryResultActivity.this, queryModel, hotelItem, filterItems,
                        positionRemark, keyWordType);
                addUmentEventWatch("JDL_JDD");
            }
        });

        topFilterBar.setOnTopFilterListener(new HotelTopFilterBarView.OnTopFilterListener() {
            @Override
            public void onFilterChanged(List<HotelFilterItemModel> selectedItems) {
                filterItems.clear();
                filterItems.addAll(selectedItems);

                // The key of each selected tag is added into the bitmap, so keys 2 and 8 give 10
                // and an empty selection gives 0.
                int queryBitMap = 0;
                for (HotelFilterItemModel filterItem : filterItems) {
                    queryBitMap += filterItem.getKey();
                }
                queryModel.setQueryBitMap(queryBitMap);

                resultListView.startRefresh();
                addUmentEventWatch("JDL_tag");
            }
        });
    }

    @Override
    public void onLoadData(final boolean isFirstTime) {
        // A callbackId of 0 means no request is pending. Otherwise the older callback is cancelled
        // so that a stale page cannot be bound after the newer one.
        if (callbackId != 0) {
            hotelApi.breakCallback(callbackId);
        }

        // The request index follows the page the refresh view is on.
        queryModel.setIndex(resultListView.getCurrentPage());
        callbackId = hotelApi.queryHotelList(this.queryModel, new ZTCallbackBase<ApiReturnValue<HotelQueryResultModel>>() {
            @Override
            public void onSuccess(ApiReturnValue<HotelQueryResultModel> apiReturnValue) {
                handleResult(apiReturnValue);
            }

            public void handleResult(ApiReturnValue<HotelQueryResultModel> apiReturnValue) {
                String msg = apiReturnValue.getMessage();
                queryResult = apiReturnValue.getReturnValue();
                // On failure or an empty payload, the message is toasted and refreshing stops with
                // the hotels the adapter already holds, so pages shown earlier stay visible.
                if (!apiReturnValue.isOk() || queryResult == null) {
                    showToastMessage(msg);
                    resultListView.stopRefresh(resultAdapter.getHotelList());
                } else {
                    bindResult(isFirstTime);
                }
            }

            @Override
            public void onError(TZError error) {
                // On a transport error refreshing stops on the current list, and the adapter shows
                // its load-error state.
                resultListView.stopRefresh(resultAdapter.getHotelList());
                resultAdapter.showLoadError();
            }
        });
    }

    private void bindResult(boolean isFirstTime) {
        // isFirstTime is passed through to the adapter along with the new page of hotels.
        resultAdapter.setHotelList(queryResult.getHotelList(), isFirstTime);
        resultListView.stopRefresh(resultAdapter.getHotelList());

        // restartRefresh sets this flag, and clearing it here makes only the next bound result
        // jump to the first row.
        if (scrollToTop) {
            scrollToTop = false;
            resultListView.getRefreshListView().setSelection(0);
        }

        // The tag bar appears only when the response carries tags, and it receives the current
        // selection so it can mark it.
        if (queryResult.getLpFilterList() != null && queryResult.getLpFilterList().size() > 0) {
            topFilterBar.setFilterData(queryResult.getLpFilterList(), filterItems);
            topFilterBar.setVisibility(View.VISIBLE);
        } else {
            topFilterBar.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(queryResult.getTipRemark())) {
            topMessageLayout.setVisibility(View.GONE);
        } else {
            topMessageLayout.setVisibility(View.VISIBLE);
            topMessageText.setText(Html.fromHtml(queryResult.getTipRemark()));
        }

        // This block runs once, on the first bound result, and adopts the server's city, position
        // remark, keyword type and sort order. With a total of 0 but 5 hotels returned, it toasts
        // "为您推荐5家酒店". With 0 and no hotels, it shows no toast.
        if (isFirstLoad) {
            isFirstLoad = false;

            queryModel.setCityId(queryResult.getCityId());
            positionRemark = queryResult.getPosrem();
            keyWordType = queryResult.getKeyWordType();

            if (queryResult.getTotalCount() > 0) {
                showToastMessage(queryResult.getTotalCount() + "家酒店");
            } else if (queryResult.getHotelList() != null && queryResult.getHotelList().size() > 0) {
                showToastMessage("为您推荐" + queryResult.getHotelList().size() + "家酒店");
            }

            queryModel.setOrderBy(queryResult.getOrderType());
            queryModel.setDesc(queryResult.getOrderDesc());
            updateSortOrder();
        }

        // Location info is fetched only while none is loaded and the response names a city.
        if (locationInfo == null && !TextUtils.isEmpty(queryResult.getCityId())) {
            loadLocationInfo(queryResult.getCityId(), queryModel.getDistrictId());
        }

        // A price bound is taken only within 0..600; otherwise the previous bound stays. An end
        // price of 0 means no upper bound. For example, start 150 and end 0 give 150 and above.
        if (0 <= queryResult.getStartPrice() && queryResult.getStartPrice() <= 600.0) {
            minPrice = queryResult.getStartPrice();
        }

        if (0 <= queryResult.getEndPrice() && queryResult.getEndPrice() <= 600.0) {
            if (queryResult.getEndPrice() == 0) {
                maxPrice = Double.MAX_VALUE;
            } else {
                maxPrice = queryResult.getEndPrice();
            }
        }

        // The price range and filter state are refreshed on every bound result, even when neither
        // price bound was taken.
        updatePriceRange();
        refreshFilterState();
    }

    private void refreshKeyWordView() {
        if (keyWordModel != null) {
            keyWordText.setText(keyWordModel.getDisPlayName());
            keyWordClearButton.setVisibility(View.VISIBLE);
        } else {
            keyWordText.setText("");
            keyWordClearButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void restartRefresh() {
        resultListView.startRefresh();
        // The flag is read when the new result reaches bindResult, which then scrolls the list
        // back to the top.
        scrollToTop = true;
    }

    @Override
    protected void clearKeyWord() {
        // The selected filters are always cleared. The keyword views and model are reset only once
        // the views exist, because keyWordText is null before initViews runs.
        selectedFilters.clear();
        if (keyWordText != null) {
            keyWordText.setText("");
            keyWordModel = null;
            keyWordClearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();

        if (id == R.id.flayBackLayout) {
            finish();
            addUmentEventWatch("JDL_return");
        } else if (id == R.id.layKeyWord) {
            HotelNavigator.openKeyWordSearch(this, queryModel, keyWordModel, null);
            addUmentEventWatch("JDL_key");
        } else if (id == R.id.flayMapLayout) {
            HotelNavigator.openHotelMap(this, queryModel, selectedFilters,
                    keyWordModel, queryResult, mapFilterA, mapFilterB);
            addUmentEventWatch("JDL_map");
        } else if (id == R.id.img_keyWord_clear) {
            keyWordClearButton.setVisibility(View.GONE);
            keyWordText.setText("");

            // The keyword's query type is removed while keyWordModel is still set, since the
            // removal reads it. The model is nulled only after the refresh has started.
            queryModel.removeQueryTypeModel(keyWordModel.getQueryTypeModel().getItemType());
            resultListView.startRefresh();

            keyWordModel = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // This request code's result carries the chosen keyword and an optional city id,
                // where 0 keeps the current city.
                case 809:
                    HotelKeyWordModel hotelKeyWordModel = (HotelKeyWordModel) data.getSerializableExtra("hotelKeyWordModel");
                    int cityId = data.getIntExtra("cityId", 0);
                    if (cityId != 0) {
                        queryModel.setCityId(String.valueOf(cityId));
                    }
                    // The old keyword's query type is removed before the new one is added, so the
                    // query keeps at most one keyword condition. A null new keyword just clears
                    // it.
                    if (keyWordModel != null) {
                        queryModel.removeQueryTypeModel(
                                keyWordModel.getQueryTypeModel().getItemType());
                    }
                    if (hotelKeyWordModel != null) {
                        queryModel.addQueryTypeModel(hotelKeyWordModel.getQueryTypeModel());
                    }
                    keyWordModel = hotelKeyWordModel;
                    // The refresh starts with scroll-to-top armed, and then the bar shows the new
                    // keyword or clears itself.
                    restartRefresh();
                    refreshKeyWordView();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Coupon tips are refreshed on resume only when the coupon manager reports that the user
        // has changed.
        if (CouponManager.getInstance().isCtripUserChanged()) {
            CouponManager.getInstance().updateCouponTips(300, false);
        }
    }

    /**
     * An event-bus handler for the coupon tips tag restarts the list refresh and redraws the
     * coupon tip. Each step is guarded in case its view is not set.
     */
    @Subcriber(tag = "event_coupon_tips")
    private void onCouponTipsEvent(int index) {
        if (resultListView != null) {
            resultListView.getRefreshListView().startRefresh();
        }
        if (couponView != null) {
            CouponViewHelper.showTabCouponTip(HotelQueryResultActivity.this, couponView, 300);
        }
    }

    @Override
    public String zxGeneratePageId() {
        return "10320661157";
    }

    @Override
    public String tyGeneratePageId() {
        return "10320661170";
    }
}
