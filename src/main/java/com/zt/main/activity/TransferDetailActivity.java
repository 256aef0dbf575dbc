/*
 * Shows a multi-leg transfer itinerary, each leg a train or a flight, in a pull-to-refresh list,
 * and reloads seat or cabin availability per leg through a train presenter or a flight presenter.
 * onCreate restores a TransferDataSource, hands it to both presenters and starts a refresh that
 * reaches onLoadData: the first load calls initData and builds the adapter, while later loads
 * reuse the data and only reload seats. EventBus handlers for binding, unbinding and updating
 * orders change the legs and set needRefresh, which onResume checks to start another refresh. The
 * data is saved on pause and into the instance state bundle.
 */
package com.zt.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zt.base.ZTMVPBaseActivity;
import com.zt.base.adapter.ZTBaseAdapter;
import com.zt.base.datasource.TransferDataSource;
import com.zt.base.model.flight.CabinSimpleModel;
import com.app.base.model.train6.Order;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.tranfer.TrafficModel;
import com.app.base.refresh.IOnLoadDataListener;
import com.zt.base.refresh.UIListRefreshView;
import com.app.base.utils.StringUtil;
import com.zt.main.R;
import com.zt.main.adapter.TransferDetailAdapter;
import com.zt.main.presenter.FlightTransferPresenter;
import com.zt.main.presenter.TrainTransferPresenter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * 中转信息
 *
 */
public class TransferDetailActivity extends ZTMVPBaseActivity implements ZTBaseAdapter.OnZTItemClickListener,
        IOnLoadDataListener
{

    private UIListRefreshView refreshListView;
    private TextView remindView;
    TransferDataSource dataSource;
    TrainTransferPresenter trainPresenter = new TrainTransferPresenter(this);
    FlightTransferPresenter flightPresenter = new FlightTransferPresenter(this);
    private TransferDetailAdapter adapter;
    private View backLayout;
    /**
     * Set by onNewIntent and by every EventBus handler, cleared by refreshItem, and checked in
     * onResume to decide whether to refresh again.
     */
    private boolean needRefresh = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        registerPresenter(flightPresenter);
        registerPresenter(trainPresenter);
        super.onCreate(savedInstanceState);
        addUmentEventWatch("ZZD_0415");
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_transfer_detail);
        dataSource = new TransferDataSource(this);
        // On a fresh start savedInstanceState is null; the data source is restored before the
        // presenters receive it.
        dataSource.onRestoreInstanceState(savedInstanceState);
        flightPresenter.setDataSource(dataSource);
        trainPresenter.setDataSource(dataSource);
        initViews();
        bindListeners();
        // Starts the first load; bindListeners has registered this activity as the list's
        // load-data listener.
        refreshListView.startRefresh();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        needRefresh = true;
    }

    private void initViews() {
        remindView = (TextView) findViewById(R.id.remind);
        refreshListView = (UIListRefreshView) findViewById(R.id.refreshListView);
        // Load-more is off, so onLoadData's isLoadMore flag is never acted on.
        refreshListView.setEnableLoadMore(false);
        backLayout = findViewById(R.id.backLayout);
    }

    private void bindListeners() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshListView.setOnLoadDataListener(this);
    }

    @Override
    public void onLoadData(boolean isLoadMore) {
        // Once data exists, from an earlier load or restored state, only seat info is reloaded and
        // initData is skipped.
        if (dataSource.getData() != null) {
            reloadAll();
            return;
        }
        dataSource.initData(new TransferDataSource.Callback<Void>() {
            @Override
            public void call(Void aVoid) {
                onDataLoaded(aVoid);
            }

            public void onDataLoaded(Void result) {
                // With no data the activity cannot show anything, so it shows a message and
                // closes.
                if (dataSource.isEmpty()) {
                    showToastMessage("参数不能为空!");
                    finish();
                } else {
                    // Builds an event name with one letter per leg, H for a train and J for a
                    // flight; a train leg followed by a flight leg gives "ZZD_HJ".
                    StringBuilder builder = new StringBuilder("ZZD_");
                    int transferCount = dataSource.getTransferSize();
                    for(int i = 0; i < transferCount; i++) {
                        builder.append(dataSource.getLines().get(i).isTrain() ? "H" : "J");
                    }

                    addUmentEventWatch(builder.toString());
                    // The adapter is created only here, after the data has loaded, and is then
                    // reused by every later refresh.
                    adapter = new TransferDetailAdapter(TransferDetailActivity.this, dataSource.getData());
                    adapter.setOnZTItemClickListener(TransferDetailActivity.this);
                    refreshListView.setAdapter(adapter);
                    reloadAll();
                    remindView.setVisibility(View.VISIBLE);
                    updateRemindText();
                }
            }
        });
    }

    private void updateRemindText() {
        // The conflict text is chosen whenever the loaded data reports a time conflict between
        // legs.
        if (dataSource.getData() != null && dataSource.getData().isTimeConflict()) {
            remindView.setText(R.string.tranfer_detail_remind_conflict);
        } else {
            remindView.setText(R.string.tranfer_detail_remind);
        }
    }

    @Subcriber(tag = "TRANSFER_UNBIND_ORDER")
    public void onUnbindOrder(String orderNo)
    {
        needRefresh = true;
        if (dataSource != null && dataSource.getData() != null) {
            // Clears the given order on the legs and sets needRefresh, so seats reload when the
            // activity resumes.
            dataSource.getData().cancelOrder(orderNo);
        }
    }

    @Subcriber(tag = "TRANSFER_BIND_ORDER")
    public void onBindOrder(Object extras)
    {
        if (dataSource != null && dataSource.getData() != null) {
            if (extras instanceof Order) {
                Order order = (Order) extras;
                // The Order's extras hold the index of the leg it belongs to; an index outside 0
                // to transferSize-1 is ignored, and a matching leg gets order type 1.
                int index = (Integer) order.getExtrasData();
                if (index >= 0 && index < dataSource.getTransferSize()) {
                    dataSource.getLines().get(index).setOrderNo(order.getSequence_no());
                    dataSource.getLines().get(index).setTrainOrder(order);
                    dataSource.getLines().get(index).setTrainOrderType(1);
                }
            } else if (extras instanceof String) {
                String result = (String) extras;
                if (!StringUtil.strIsEmpty(result)) {
                    // The string form is "index_orderNo": "1_X" puts order X on leg 1 with order
                    // type 2; any text without exactly two parts is ignored.
                    String[] ss = result.split("_");
                    if (ss != null && ss.length == 2) {
                        int index = Integer.parseInt(ss[0]);
                        if (index >= 0 && index < dataSource.getTransferSize()) {
                            String orderNo = ss[1];
                            dataSource.getLines().get(index).setOrderNo(orderNo);
                            dataSource.getLines().get(index).setTrainOrderType(2);
                        }
                    }
                }
            }
        }

        // Set even when nothing matched, so the next onResume still reloads.
        needRefresh = true;
    }

    @Subcriber(tag = "TRANSFER_UPDATE_ORDER")
    public void onUpdateOrder(Object extras)
    {
        if (dataSource != null && dataSource.getData() != null) {
            dataSource.getData().updateOrder(extras);
        }
        needRefresh = true;
    }

    @Subcriber(tag = "UPDATE_ORDER_LIST")
    private void onOrderListUpdated(boolean success) {
        needRefresh = true;
    }


    /**
     * Restarts the list refresh, which leads back through onLoadData to reloadAll.
     */
    @Override
    public void refresh()
    {
        refreshListView.getRefreshListView().startRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            refreshListView.getRefreshListView().startRefresh();
        }
    }

    private void reloadAll()
    {
        // -1 lies outside every leg index, so refreshItem takes its refresh-all branch.
        refreshItem(-1);
    }

    private void refreshItem(int index)
    {
        // Cleared first so the next onResume does not reload again unless another event arrives.
        needRefresh = false;
        // 刷新某一项
        if (index >= 0 && index <= dataSource.getTransferSize() - 1) {
            TrafficModel model = dataSource.getTrafficModelByIndex(index);
            if (model != null) {
                // Resets the leg's seat status to 0 and redraws before the presenter loads fresh
                // seat info.
                model.setSeatStatus(0);
                adapter.notifyDataSetChanged();
                // Train legs go to the train presenter and flight legs to the flight presenter;
                // every leg-level action in this class follows the same split.
                if (model.isTrain()) {
                    trainPresenter.loadSeatInfo(model);
                } else {
                    flightPresenter.loadSeatInfo(model);
                }
            }
        } else {
            // 刷新全部
            int size = dataSource.getLines().size();
            TrafficModel model = null;
            for (int i = 0; i < size; i++) {
                model = dataSource.getLines().get(i);
                if (model != null) {
                    model.setSeatStatus(0);
                    if (model.isTrain()) {
                        trainPresenter.loadSeatInfo(model);
                    } else {
                        flightPresenter.loadSeatInfo(model);
                    }
                }
            }
            // Ends the refresh indicator right after the loads are issued, passing the legs as the
            // list data.
            refreshListView.stopRefresh(dataSource.getLines());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter uses type for the leg index and tag to name the action; extras decide whether a
     * seat, a cabin or a whole leg was picked.
     */
    @Override
    public void onZTItemClick(View view, int type, Object extras, String tag)
    {
        //系统生单过程中选择了舱位
        if (extras instanceof Seat) {
            TrafficModel model = dataSource.getTrafficModelByIndex(type);
            if (model != null) {
                trainPresenter.selectSeat(model, (Seat) extras, tag);
            }
        } else if (extras instanceof CabinSimpleModel) {
            TrafficModel model = dataSource.getTrafficModelByIndex(type);
            if (model != null) {
                flightPresenter.selectCabin(model, (CabinSimpleModel)extras);
            }
        } else if (extras instanceof TrafficModel) {
            if ("TO_TRAIN_ORDER".equals(tag)) { // 去预订火车票
                addUmentEventWatch("ZZD_order_0415");
                trainPresenter.goToOrder((TrafficModel)extras);
            } else if ("TO_FLIGHT_ORDER".equals(tag)) { // 去预定机票
                addUmentEventWatch("ZZD_order_0415");
                flightPresenter.goToOrder((TrafficModel)extras);
            } else if ("BOOK_CHANGE_TRAIN".equals(tag)) { // 预定满足条件的火车票
                trainPresenter.bookChange((TrafficModel)extras, type);
            } else if ("BOOK_CHANGE_FLIGHT".equals(tag)) { // 预定满足条件的机票
                flightPresenter.bookChange((TrafficModel)extras, type);
            } else if ("BOOK_REPAIR_REQ".equals(tag)) { // 重新获取舱位库存信息
                // Reloads stock for that one leg only, through refreshItem's single-item branch.
                refreshItem(type);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        dataSource.onSaveInstanceState(outState);
    }

    @Override
    public void notifyDataSetChanged() {
        updateRemindText();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writes the current legs, including orders bound through events, each time the activity
        // pauses.
        dataSource.saveData();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Matches the register call in onCreate, so no events reach this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}
