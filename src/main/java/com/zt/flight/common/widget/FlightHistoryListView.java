/*
 * Builds a panel listing past flight searches. The constructor inflates the layout and loads the
 * stored history from TrainDBUtil, keeping only entries whose two cities resolve to usable
 * non-global cities. It then binds that list to the adapter and sends the same list to
 * FlightPriceService for prices. The order matters: historyList must be filled before initListView
 * hands it to the adapter and before queryPrices reads it. Clicks on an item, the search area and
 * the close button are passed to the HistoryActionListener. When prices arrive, a non-empty result
 * replaces the list contents, and the adapter is refreshed only when the reply code is 1.
 */
package com.zt.flight.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zt.base.business.ZTCallbackBase;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.FlightAirportModel;
import com.zt.base.model.flight.FlightSearchHistoryModel;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.flight.common.service.FlightPriceService;
import com.zt.flight.main.adapter.FlightSearchHistoryAdapter;
import com.zt.main.R;

import e.g.a.a;

import java.util.ArrayList;
import java.util.List;

public class FlightHistoryListView extends LinearLayout {

    private View rootView;
    private ListView listView;

    /**
     * One list object is shared by the click handler, the adapter and the price callback; the
     * callback clears and refills it rather than assigning a new list, so the others keep seeing
     * the same instance.
     */
    private ArrayList<FlightSearchHistoryModel> historyList = new ArrayList<>();
    private FlightSearchHistoryAdapter adapter;
    private HistoryActionListener listener;

    public FlightHistoryListView(Context context, HistoryActionListener listener, boolean isShowCloseBtn) {
        super(context);
        this.listener = listener;
        rootView = LayoutInflater.from(context).inflate(R.layout.history_service_layout, this);
        getBaseHistoryList();
        initListView(context, isShowCloseBtn);
        getHistoryListPrice();
    }

    /**
     * True only when both the depart and arrive names resolve through TrainDBUtil to non-null
     * models with a non-empty code and name that are not global cities; for example a pair whose
     * arrival lookup returns null, or is flagged global, is rejected.
     */
    private boolean isCityPairValid(FlightSearchHistoryModel model) {
        if (a.a("", 2) != null) {
            return (boolean) a.a("", 2).b(2, new Object[]{model}, this);
        }

        FlightAirportModel dAirportModel = TrainDBUtil.getInstance().getFlightCityByName(model.getDepartCityName());
        FlightAirportModel aAirportModel = TrainDBUtil.getInstance().getFlightCityByName(model.getArriveCityName());
        return null != dAirportModel && null != aAirportModel
                && !StringUtil.strIsEmpty(dAirportModel.getCityCode()) && !StringUtil.strIsEmpty(dAirportModel.getCityName())
                && !dAirportModel.isGlobalCity()
                && !StringUtil.strIsEmpty(aAirportModel.getCityCode()) && !StringUtil.strIsEmpty(aAirportModel.getCityName())
                && !aAirportModel.isGlobalCity();
    }

    private void initListView(Context context, boolean isShowCloseBtn) {
        if (a.a("", 3) != null) {
            a.a("", 3).b(3, new Object[]{context, new Byte(isShowCloseBtn ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        adapter = new FlightSearchHistoryAdapter(context);
        listView = (ListView) findViewById(R.id.lv_history);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long arg3) {
                if (a.a("", 1) != null) {
                    a.a("", 1).b(1, new Object[]{adapterView, view, position, arg3}, this);
                    return;
                }

                // A position that is not an index of historyList is ignored, so the get below
                // cannot throw even if the adapter shows more rows than the list holds.
                if (position >= historyList.size()) {
                    return;
                }

                // 选择了历史纪录
                FlightSearchHistoryModel model = historyList.get(position);
                if (null != model && null != listener) {
                    listener.onHistoryItemClick(model);
                }
            }
        });

        // The list given here was already filtered by getBaseHistoryList, which the constructor
        // runs before this method.
        adapter.setData(historyList);

        AppViewUtil.setClickListener(rootView, R.id.layout_search, new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (a.a("", 1) != null) {
                    a.a("", 1).b(1, new Object[]{v}, this);
                    return;
                }
                if (null != listener) {
                    listener.onSearchClick();
                }
            }
        });

        AppViewUtil.setClickListener(rootView, R.id.txt_close, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a.a("", 1) != null) {
                    a.a("", 1).b(1, new Object[]{v}, this);
                    return;
                }
                if (null != listener) {
                    listener.onCloseClick();
                }
            }
        });

        // The title bar holding the close button appears only when requested; when it is hidden,
        // the list padding is cleared so the list starts at the top edge.
        if (isShowCloseBtn) {
            AppViewUtil.setVisibility(rootView, R.id.layout_title, VISIBLE);
        } else {
            AppViewUtil.setVisibility(rootView, R.id.layout_title, GONE);
            listView.setPadding(0, 0, 0, 0);
        }

    }

    /**
     * Walks the stored history in its stored order and appends each entry that passes
     * isCityPairValid; a result that PubFun.isEmpty treats as empty leaves historyList empty.
     */
    private void getBaseHistoryList() {
        if (a.a("", 1) != null) {
            a.a("", 1).b(1, new Object[]{}, this);
            return;
        }
        List<FlightSearchHistoryModel> searchHisList = TrainDBUtil.getInstance().getSearchHisList2();
        if (!PubFun.isEmpty(searchHisList)) {
            for (int i = 0; i < searchHisList.size(); i++) {
                if (!isCityPairValid(searchHisList.get(i))) {
                    continue;
                }
                historyList.add(searchHisList.get(i));
            }
        }
    }

    /**
     * The request is built from historyList as it stands after filtering; the reply can arrive
     * later and then rewrites that same list.
     */
    private void getHistoryListPrice() {
        if (a.a("", 4) != null) {
            a.a("", 4).b(4, new Object[]{}, this);
            return;
        }
        FlightPriceService.getInstance().queryPrices(historyList, new ZTCallbackBase<ApiReturnValue<List<FlightSearchHistoryModel>>>() {
            @Override
            public void onSuccess(ApiReturnValue<List<FlightSearchHistoryModel>> returnValue) {
                if (a.a("", 1) != null) {
                    a.a("", 1).b(1, new Object[]{returnValue}, this);
                    return;
                }
                if (null == adapter || null == rootView) {
                    return;
                }
                int code = returnValue.getCode();
                // An empty result keeps the locally loaded entries, while a non-empty one replaces
                // them all.
                if (!PubFun.isEmpty(returnValue.getReturnValue())) {
                    historyList.clear();
                    historyList.addAll(returnValue.getReturnValue());
                }
                // Only code 1 refreshes the adapter; with any other code the list may already hold
                // the new entries, but the adapter is not told.
                if (code == 1) {
                    adapter.setData(historyList);
                }
            }
        });
    }


    /**
     * Implemented by the host; each handler above checks listener for null before calling it.
     */
    public interface HistoryActionListener {
        void onSearchClick();

        void onCloseClick();

        void onHistoryItemClick(FlightSearchHistoryModel historyItem);
    }

}
