package com.zt.hotel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.base.ZTBaseActivity;
import com.app.base.business.ZTCallbackBase;
import com.app.base.utils.PubFun;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.model.HotelQueryResultModel;
import com.zt.base.refresh.UIListRefreshView;
import com.zt.hotel.api.HotelDataService;
import com.zt.hotel.model.HotelKeyWordModel;
import com.zt.hotel.model.HotelQueryTypeModel;
import com.zt.hotel.uc.HotelFilterBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the hotel list pages: the query ("hotelQueryModel"), its keyword ("hotelKeyWordModel")
 * and a result already at hand ("queryResult") from the intent, and the bar under the list that
 * sets the query's sort order, price range and zone (each a condition of the query); a change
 * starts the list again (restartRefresh).
 */
public abstract class HotelBaseQueryResultActivity extends ZTBaseActivity {

    /** The condition kind of a price range ("min|max", max 0: no upper bound). */
    protected static final int QUERY_TYPE_PRICE = 15;
    private static final double MAX_PRICE = 600.0;
    private static final String[] SORT_NAMES = {"推荐排序", "价格 低→高", "价格 高→低", "评分 高→低", "距离 近→远"};
    private static final int[][] SORTS = {{0, 0}, {1, 0}, {1, 1}, {2, 1}, {3, 0}};
    private static final String[] PRICE_NAMES = {"不限", "¥150以下", "¥150-300", "¥300-450", "¥450-600", "¥600以上"};
    private static final double[][] PRICES = {{0, MAX_PRICE}, {0, 150}, {150, 300}, {300, 450}, {450, MAX_PRICE}, {MAX_PRICE, Double.MAX_VALUE}};

    protected HotelQueryModel queryModel;
    protected HotelQueryResultModel queryResult;
    protected HotelKeyWordModel keyWordModel;
    protected final HotelDataService hotelApi = HotelDataService.getInstance();
    protected long callbackId;
    protected HotelFilterBarView bottomFilterBar;
    protected UIListRefreshView refreshListView;
    /** What the server says of the place searched, and the kind of keyword it took. */
    protected String positionRemark;
    protected int keyWordType;
    /** Until the first answer is bound, which may set the city, sort order and price range. */
    protected boolean isFirstLoad = true;
    /** The zones of the city, once loaded. */
    protected List<HotelQueryTypeModel> locationInfo;
    protected double minPrice = 0;
    protected double maxPrice = MAX_PRICE;
    /** The zones chosen on the bar. */
    protected final List<HotelQueryTypeModel> selectedFilters = new ArrayList<>();
    /** The conditions the map page keeps: the list's (A) and its own (B). */
    protected final ArrayList<HotelQueryTypeModel> mapFilterA = new ArrayList<>();
    protected final ArrayList<HotelQueryTypeModel> mapFilterB = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        queryModel = (HotelQueryModel) getIntent().getSerializableExtra("hotelQueryModel");
        if (queryModel == null) {
            queryModel = new HotelQueryModel();
        }
        keyWordModel = (HotelKeyWordModel) getIntent().getSerializableExtra("hotelKeyWordModel");
        queryResult = (HotelQueryResultModel) getIntent().getSerializableExtra("queryResult");
        if (keyWordModel != null) {
            queryModel.addQueryTypeModel(keyWordModel.getQueryTypeModel());
        }
    }

    /** Starts the list again from its first page. */
    protected abstract void restartRefresh();

    /** Drops the keyword and the zones chosen. */
    protected abstract void clearKeyWord();

    /** The list the page shows its hotels in. */
    protected void setupRefreshListView(UIListRefreshView listView) {
        refreshListView = listView;
    }

    public void setupListeners() {
        bottomFilterBar.setOnFilterClickListener(new HotelFilterBarView.OnFilterClickListener() {
            @Override
            public void onSortClick() {
                showSortChoice();
            }

            @Override
            public void onPriceClick() {
                showPriceChoice();
            }

            @Override
            public void onLocationClick() {
                showLocationChoice();
            }
        });
    }

    /** Shows the sort order, price range and zones as chosen. */
    protected void initBottomFilter() {
        updateSortOrder();
        updatePriceRange();
        refreshFilterState();
    }

    protected void updateSortOrder() {
        int index = sortIndex();
        bottomFilterBar.setSortText(SORT_NAMES[index], index != 0);
    }

    /** Shows the price range and makes it the query's price condition. */
    protected void updatePriceRange() {
        boolean any = minPrice <= 0 && maxPrice >= MAX_PRICE;
        queryModel.removeQueryTypeModel(QUERY_TYPE_PRICE);
        if (any) {
            bottomFilterBar.setPriceText("价格", false);
            return;
        }
        HotelQueryTypeModel price = new HotelQueryTypeModel();
        price.setItemType(QUERY_TYPE_PRICE);
        price.setItemValue(PubFun.subZeroAndDot(minPrice) + "|" + (maxPrice > MAX_PRICE ? "0" : PubFun.subZeroAndDot(maxPrice)));
        queryModel.addQueryTypeModel(price);
        String text = maxPrice > MAX_PRICE ? "¥" + PubFun.subZeroAndDot(minPrice) + "以上"
                : "¥" + PubFun.subZeroAndDot(minPrice) + "-" + PubFun.subZeroAndDot(maxPrice);
        bottomFilterBar.setPriceText(text, true);
    }

    /** Shows the zones chosen on the bar. */
    protected void refreshFilterState() {
        if (selectedFilters.isEmpty()) {
            bottomFilterBar.setLocationText("位置区域", false);
        } else {
            bottomFilterBar.setLocationText(selectedFilters.get(0).getItemName(), true);
        }
    }

    /** Loads the zones of the city (and district) for the bar. */
    protected void loadLocationInfo(String cityId, String districtId) {
        callbackIds.add(hotelApi.getLocationInfo(cityId, districtId, new ZTCallbackBase<List<HotelQueryTypeModel>>() {
            @Override
            public void onSuccess(List<HotelQueryTypeModel> zones) {
                locationInfo = zones;
                refreshFilterState();
            }
        }));
    }

    private int sortIndex() {
        for (int i = 0; i < SORTS.length; i++) {
            if (SORTS[i][0] == queryModel.getOrderBy() && SORTS[i][1] == queryModel.getDesc()) {
                return i;
            }
        }
        return 0;
    }

    private void showSortChoice() {
        new AlertDialog.Builder(this).setSingleChoiceItems(SORT_NAMES, sortIndex(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                queryModel.setOrderBy(SORTS[which][0]);
                queryModel.setDesc(SORTS[which][1]);
                updateSortOrder();
                restartRefresh();
            }
        }).show();
    }

    private void showPriceChoice() {
        new AlertDialog.Builder(this).setItems(PRICE_NAMES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                minPrice = PRICES[which][0];
                maxPrice = PRICES[which][1];
                updatePriceRange();
                restartRefresh();
            }
        }).show();
    }

    private void showLocationChoice() {
        if (locationInfo == null || locationInfo.isEmpty()) {
            showToastMessage("暂无位置区域信息");
            return;
        }
        final String[] names = new String[locationInfo.size() + 1];
        names[0] = "不限";
        for (int i = 0; i < locationInfo.size(); i++) {
            String name = locationInfo.get(i).getItemName();
            names[i + 1] = TextUtils.isEmpty(name) ? "" : name;
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                for (HotelQueryTypeModel zone : selectedFilters) {
                    queryModel.removeQueryTypeModel(zone.getItemType());
                }
                selectedFilters.clear();
                if (which > 0) {
                    HotelQueryTypeModel zone = locationInfo.get(which - 1);
                    selectedFilters.add(zone);
                    queryModel.addQueryTypeModel(zone);
                }
                refreshFilterState();
                restartRefresh();
            }
        }).show();
    }
}
