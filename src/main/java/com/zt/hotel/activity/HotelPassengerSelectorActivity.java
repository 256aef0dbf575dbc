/*
 * Lets the user pick guests from the account's common passenger list and hands the chosen names
 * back to the caller. The launching intent supplies a limit, a tip and previously chosen names.
 * These go into the adapter before the list loads, and from then on the adapter holds the
 * selection. While loading, the screen switches between the loading view, the list and an empty
 * view, and tapping the empty view reloads. The title's right button returns the adapter's
 * selected names under "result" with RESULT_OK and finishes.
 */
package com.zt.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.app.base.ZTBaseActivity;
import com.app.base.api.impl.BaseApiImpl;
import com.zt.base.api.impl.UserApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.base.model.PassengerModel;
import com.app.base.uc.IButtonClickListener;
import com.app.base.utils.AppViewUtil;
import com.zt.hotel.R;
import com.zt.hotel.adapter.PassengerSelectorAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotelPassengerSelectorActivity extends ZTBaseActivity {
    /**
     * parseIntent always overwrites this before the adapter reads it, and it falls back to -1 when
     * the intent has no "limit" extra, so the initial 1 never reaches the adapter.
     */
    private int limit = 1;
    private String limitTip;
    /**
     * Holds the incoming names with empty entries dropped. The adapter receives this list in
     * initAdapter.
     */
    private List<String> selectedNames = new ArrayList<>();
    PassengerSelectorAdapter adapter;

    private IButtonClickListener rightClickListener = new IButtonClickListener() {
        @Override
        public void right(View v) {
            confirmSelection();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_passenger_selector);

        // parseIntent must run before initAdapter because the adapter is configured from the
        // parsed limit, tip and names. initAdapter must run before loadPassengers because the load
        // callback writes into the adapter.
        parseIntent(getIntent());
        initTitleBar();
        initAdapter();
        loadPassengers();
    }

    void parseIntent(Intent intent) {
        limit = intent.getIntExtra("limit", -1);
        limitTip = intent.getStringExtra("limitTip");
        List<String> selectedNames = intent.getStringArrayListExtra("selected");
        if (selectedNames != null) {
            for (String name : selectedNames) {
                // isEmpty also rejects null, so an incoming ["A", "", null] keeps only "A".
                if (!TextUtils.isEmpty(name)) {
                    this.selectedNames.add(name);
                }
            }
        }
    }

    private void initTitleBar() {
        initTitle("选择入住人", "完成").setButtonClickListener(rightClickListener);
    }

    void initAdapter() {
        adapter = new PassengerSelectorAdapter(this);
        adapter.setLimitTip(limitTip);
        adapter.setLimit(limit);
        adapter.setSelectedNames(selectedNames);

        ListView listView = (ListView) findViewById(R.id.selector_list);
        listView.setAdapter(adapter);
    }

    /** 正在加载 */
    void showLoading() {
        AppViewUtil.setVisibility(this, R.id.selector_empty, View.GONE);
        AppViewUtil.setVisibility(this, R.id.selector_loading, View.VISIBLE);
        AppViewUtil.setVisibility(this, R.id.selector_list, View.GONE);
    }

    /** 加载失败，点击重新加载 */
    void showEmpty() {
        AppViewUtil.setVisibility(this, R.id.selector_loading, View.GONE);
        AppViewUtil.setVisibility(this, R.id.selector_list, View.GONE);
        // Registering the activity as the click listener routes taps on the empty view to onClick,
        // which reloads.
        AppViewUtil.setVisibility(this, R.id.selector_empty, View.VISIBLE)
                .setOnClickListener(this);
    }

    /** 显示加载结果 */
    void showList() {
        AppViewUtil.setVisibility(this, R.id.selector_empty, View.GONE);
        AppViewUtil.setVisibility(this, R.id.selector_loading, View.GONE);
        AppViewUtil.setVisibility(this, R.id.selector_list, View.VISIBLE);
    }

    /** 加载常用旅客 */
    void loadPassengers() {
        showLoading();
        UserApiImpl userApi = new UserApiImpl();
        userApi.getCommonPassenger("", new BaseApiImpl.IPostListener() {
            @Override
            public void post(Object o) {
                // The listener delivers an untyped object, which is cast here to the passenger
                // list result.
                handleResult((ApiReturnValue<ArrayList<PassengerModel>>) o);
            }

            public void handleResult(ApiReturnValue<ArrayList<PassengerModel>> apiReturnValue) {
                // On success the list view is shown and then filled. On failure the retry view is
                // shown and the server message is toasted.
                if (apiReturnValue.isOk()) {
                    showList();
                    List<PassengerModel> passengerModels = apiReturnValue.getReturnValue();
                    adapter.setPassengers(passengerModels);
                    adapter.notifyDataSetChanged();
                } else {
                    showEmpty();
                    showToastMessage(apiReturnValue.getMessage());
                }
            }
        });
    }

    void confirmSelection() {
        List<String> selectedNames = adapter.getSelectedNames();
        // The selection is copied into a new ArrayList so it can be put into the intent as one
        // serializable extra.
        ArrayList<String> result = new ArrayList<>();
        result.addAll(selectedNames);

        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the empty view triggers a reload, and every click is still passed to the base class
        // afterwards.
        if (R.id.selector_empty == viewId) {
            loadPassengers();
        }

        super.onClick(v);
    }
}
