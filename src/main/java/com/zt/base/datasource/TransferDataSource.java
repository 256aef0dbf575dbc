/*
 * Keeps the user's saved transfer itineraries (TransferModel lists of TrafficModel legs) and the
 * plan shown by one Activity. A list is read from a file once and then held in a static
 * soft-reference cache that all instances share, and it is written back to the file on a
 * background thread. initData must finish, signalled through its callback, before the instance
 * getters return a plan. The static bind, unbind and update methods first post an EventBus event
 * so open screens can react, then change the cached list in the background and save it.
 */
package com.zt.base.datasource;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import com.app.base.helper.ZTSharePrefs;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightOrderDetailModel;
import com.zt.base.model.train.DGOrderDetailModel;
import com.app.base.model.train6.Order;
import com.app.base.model.train6.Train;
import com.zt.base.model.tranfer.TrafficModel;
import com.app.base.model.tranfer.TransferModel;
import com.app.base.utils.DateUtil;
import com.app.base.utils.ExecutorTool;
import com.zt.base.utils.FileRWerUtil;
import com.app.base.utils.JsonTools;
import com.app.base.utils.StringUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class TransferDataSource {
    /**
     * Plan shown by this screen; it stays null until initData's background work picks one.
     */
    private TransferModel mData;
    private static final String FILE_NAME = "Transfer_Model";
    /**
     * Cap on stored plans; getDataList trims the oldest entries when a loaded list reaches it.
     */
    private static final int FILE_MAX_COUNT = 30;
    private static SoftReference<List<TransferModel>> softReferenceData;//内存缓存
    /**
     * List this instance loaded in initData; saveData() writes it back, including a plan taken
     * from the intent.
     */
    private List<TransferModel> mDataList;
    /**
     * Order number from the intent, used to look up a stored plan when the intent carries none.
     */
    private String orderNo;
    /**
     * Plan restored by onRestoreInstanceState, used by initData only as a last fallback.
     */
    private TransferModel lsData;
    private Activity mActivity;

    public TransferDataSource(Activity activity) {
        mActivity = activity;
    }

    /**
     * Result hook run on the main thread from onPostExecute; initData and the order-saving task
     * pass null, and findTransferModellAsyn passes the found plan or null.
     */
    public interface Callback<V> {
        void call(V v);
    }

    public void initData(final Callback callback) {

        // Sources are tried in order: a Serializable extra, then a JSON string extra, then the
        // stored list in the background task.
        if (mData == null && mActivity.getIntent().getExtras().getSerializable("transferModel") instanceof TransferModel) {
            mData = (TransferModel) mActivity.getIntent().getExtras().getSerializable("transferModel");
        }

        if (mData == null) {
            String modelStr = mActivity.getIntent().getStringExtra("transferModelStr");
            if (!StringUtil.emptyOrNull(modelStr)) {
                mData = JsonTools.getBean(modelStr, TransferModel.class);
            }

        }
        // Read on the calling thread, before the task starts, so the background code only touches
        // fields.
        orderNo = mActivity.getIntent().getStringExtra("orderNo");
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                mDataList = getDataList();
                cancelOrders(mDataList);

                // Plan not given by the intent: match on orderNo, else take the newest (last)
                // stored plan.
                if (mData == null) {
                    mData = findTransferModel(mDataList, orderNo);
                    if (mData == null && mDataList.size() > 0)
                        mData = mDataList.get(mDataList.size() - 1);
                } else {
                    // A plan passed in is appended so a later saveData() keeps it with the stored
                    // plans.
                    mDataList.add(mData);
                }
                // Set only if the intent and the stored list gave nothing.
                if (mData == null)
                    mData = lsData;

                // Resets each leg's display state and links it to the next leg. For three legs,
                // positions become 0, 1, 2, and legs 0 and 1 get the departure name of legs 1 and
                // 2 as their next transfer station.
                if (mData != null && mData.getLines() != null) {
                    String lineDes = mData.getTransferLineShortDes();
                    int size = mData.getLines().size();
                    for (int i = 0; i < size; i++) {
                        TrafficModel model = mData.getLines().get(i);
                        model.setPosition(i);
                        model.setSeatStatus(0);
                        model.recoveryTrainOrder();
                        model.setTransferLineShortDes(lineDes);
                        model.setShowSeatIndex(0);
                        // The last leg has no next leg, so its next-station name is left as it is.
                        if (i < size - 1) {
                            TrafficModel nextMode = mData.getLines().get(i + 1);
                            model.setNextTransferStationName(nextMode.getDepartureName());
                        }

                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the main thread after the background work, so the caller can read
                // getData() and the other getters safely from here on.
                if (callback != null) {
                    callback.call(aVoid);
                }
            }
        }.execute();

    }

    /**
     * 先从内存缓存获取,再从文件中读取
     */
    private static synchronized List<TransferModel> getDataList() {
        List<TransferModel> list;
        // Holds the class lock so concurrent background tasks share one list and read the file
        // only once while the cache lives. The soft reference may be cleared under memory
        // pressure, which forces a fresh file read.
        if (softReferenceData != null && softReferenceData.get() != null) {
            list = softReferenceData.get();
        }
        //再从文件中获取
        else {
            list = (List<TransferModel>) FileRWerUtil.readFileToObject(FILE_NAME);
            if (list == null)
                list = new ArrayList<>();
            else if (list.size() >= FILE_MAX_COUNT) {//达到上限时删除最早的记录
                // Leaves FILE_MAX_COUNT - 1 entries so one more plan can be added. With 32 stored,
                // 32 - 30 + 1 = 3 oldest are removed, leaving 29.
                int size = list.size() - FILE_MAX_COUNT + 1;
                for (int i = 0; i < size; i++) {
                    list.remove(0);
                }
            }
            // The cache holds this exact list, so later changes made by any caller are seen by all
            // of them before saving.
            softReferenceData = new SoftReference<>(list);
        }
        return list;
    }

    private static TransferModel findTransferModel(List<TransferModel> list, String orderNo) {
        // An empty order number or a null list gives null; otherwise the first (oldest) plan
        // containing the order wins.
        if (!StringUtil.strIsEmpty(orderNo) && list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (list.get(i).containsOrderNo(orderNo)) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    public boolean isEmpty() {
        return mData == null ? true : false;
    }

    public TransferModel getData() {
        return mData;
    }

    public List<TrafficModel> getLines() {
        return mData != null ? mData.getLines() : null;
    }

    public TrafficModel getTrafficModelByIndex(int index) {
        // Returns null rather than throwing when index is outside 0 to size - 1 or there are no
        // legs.
        return getLines() != null && getTransferSize() - 1 >= index && index >= 0 ? getLines().get(index) : null;
    }

    public int getTransferSize() {
        // Zero when there is no plan or the plan has no legs.
        boolean isEmpty = mData == null | getLines() == null;
        return isEmpty ? 0 : getLines().size();
    }

    /**
     * 更新火车信息
     *
     * @param train
     * @param index
     */
    public TrafficModel updateTrain(Train train, int index) {
        // Taken before the update so the next-leg check at the end uses the current leg count.
        int size = getTransferSize();
        TrafficModel model = null;

        if (getLines() != null) {
            model = getLines().get(index);
        }

        // Only a train leg is updated; for a flight leg or a null entry the method returns null
        // and touches no neighbour.
        if (model != null && model.isTrain()) {
            TrafficModel.updateTrafficModel(model, train);
            model.setSeatStatus(1);
        } else {
            return null;
        }

        // After the train details change, the previous leg's link is rebuilt. It becomes an
        // in-station transfer only if that leg is also a train arriving at this leg's departure
        // station. Its transfer minutes come from DateUtil.compareMins on its arrival time and
        // this leg's departure time, using the pattern "yyyy-MM-dd HH:mm".
        if (index > 0) {
            TrafficModel preModel = getLines().get(index - 1);
            preModel.setNextTransferStationName(model.getDepartureName());
            if (preModel.isTrain() && model.getDepartureStation().equals(preModel.getArrivalStation())) {
                preModel.setIsInStationTransfer(true);
            } else {
                preModel.setIsInStationTransfer(false);
            }

            preModel.setTransferMinutes(DateUtil.compareMins(preModel.getArrivalTime(), model.getDepartureTime(), "yyyy-MM-dd HH:mm"));


        }

        // The same link is rebuilt from this leg to the following one, unless this is the last
        // leg.
        if (index < size - 1) {
            TrafficModel nextModel = getLines().get(index + 1);
            model.setNextTransferStationName(nextModel.getDepartureName());
            if (nextModel.isTrain() && model.getArrivalStation().equals(nextModel.getDepartureStation())) {
                model.setIsInStationTransfer(true);
            } else {
                model.setIsInStationTransfer(false);
            }
            model.setTransferMinutes(DateUtil.compareMins(model.getArrivalTime(), nextModel.getDepartureTime(), "yyyy-MM-dd HH:mm"));
        }
        return model;

    }

    public TrafficModel updateFlight(FlightModel flight, int index) {
        int size = getTransferSize();
        TrafficModel model = getLines().get(index);

        // Mirror of updateTrain for flights. Only a non-train leg is updated, and neighbours count
        // as same-place transfers when they are flights with matching airport names.
        if (model != null && !model.isTrain()) {
            TrafficModel.updateTrafficModel(model, flight);
            model.setSeatStatus(1);
        } else {
            return null;
        }

        if (index > 0) {
            TrafficModel preModel = getLines().get(index - 1);
            preModel.setNextTransferStationName(model.getDepartureName());

            if (!preModel.isTrain() && model.getDepartAirportName().equals(preModel.getArrivalAirportName())) {
                preModel.setIsInStationTransfer(true);
            } else {
                preModel.setIsInStationTransfer(false);
            }

            preModel.setTransferMinutes(DateUtil.compareMins(preModel.getArrivalTime(), model.getDepartureTime(), "yyyy-MM-dd HH:mm"));

        }

        if (index < size - 1) {
            TrafficModel nextModel = getLines().get(index + 1);
            model.setNextTransferStationName(nextModel.getDepartureName());
            if (!nextModel.isTrain() && model.getArrivalAirportName().equals(nextModel.getDepartAirportName())) {
                model.setIsInStationTransfer(true);
            } else {
                model.setIsInStationTransfer(false);
            }
            model.setTransferMinutes(DateUtil.compareMins(model.getArrivalTime(), nextModel.getDepartureTime(), "yyyy-MM-dd HH:mm"));
        }
        return model;
    }

    public String getPreArriveTime(int position) {
        // The first leg has no earlier leg, so it gets an empty string.
        if (position > 0) {
            TrafficModel preModel = getLines().get(position - 1);
            return preModel.getArrivalTime();
        } else {
            return "";
        }
    }

    public String getNextDepartureTime(int position) {
        // The last leg has no later leg, so it gets an empty string.
        if (position < getTransferSize() - 1) {
            TrafficModel nextModel = getLines().get(position + 1);
            return nextModel.getDepartureTime();
        } else {
            return "";
        }
    }

    public void saveData() {
        saveData(mDataList);
    }

    //保存数据
    public static void saveData(List<TransferModel> list) {
        // The cache is replaced first so reads that follow see the new list before the file write
        // finishes.
        softReferenceData = new SoftReference<>(list);
        saveDataInFile(list);
    }

    /**
     * 保存数据到文件
     */
    public static void saveDataInFile(final List<TransferModel> dataList) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Serializes the given list object on a worker thread; writes run one after
                // another through AsyncTask's default executor.
                FileRWerUtil.writeObjectToFile(FILE_NAME, dataList);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
            }
        }.execute();
    }

    /**
     * 把订单号更新到最后一个中转方案的对应行程里面
     *
     * @param orderNo
     */
    public static void saveOrderNoInLastTransferModel(final String orderNo, final Order order, final int orderType, final int bottomIndex, final Callback callback) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                List<TransferModel> list = getDataList();
                // Only the newest stored plan is changed, and only when bottomIndex is a valid leg
                // index. The list is saved even when nothing was changed.
                if (list.size() > 0) {
                    TransferModel model = list.get(list.size() - 1);
                    if (model.getLines() != null && bottomIndex >= 0 && bottomIndex < model.getLines().size()) {
                        TrafficModel bottom = model.getLines().get(bottomIndex);
                        // A flight order (type 0) sets only the order number on a flight leg. Any
                        // train leg takes the Order object and its type, and its order number
                        // comes from order.getSequence_no() for type 1 or from the orderNo
                        // argument otherwise.
                        if (orderType == 0 && !bottom.isTrain()) {//机票下单
                            bottom.setOrderNo(orderNo);
                        } else if (bottom.isTrain()) {//火车票下单
                            bottom.setTrainOrder(order);
                            bottom.setTrainOrderType(orderType);
                            if (orderType == 1) {
                                bottom.setOrderNo(order.getSequence_no());
                            } else {
                                bottom.setOrderNo(orderNo);
                            }
                        }
                    }
                }
                saveData(list);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (callback != null) {
                    callback.call(aVoid);
                }
            }
        }.execute();
    }

    /************************
     * 先发送事件更新UI,然后再修改本地数据
     *************************/
    public static void bindTrainOrderInLastTransfer(String orderNo, int bottomIndex) {
        bindOrderInLastTransfer(orderNo, null, 2, bottomIndex);
    }

    public static void bindTrainOrderInLastTransfer(final Order order, int bottomIndex) {
        bindOrderInLastTransfer("", order, 1, bottomIndex);
    }

    public static void bindFlightOrderInLastTransfer(String orderNo, int bottomIndex) {
        bindOrderInLastTransfer(orderNo, null, 0, bottomIndex);
    }

    public static void bindOrderInLastTransfer(String orderNo, final Order order, int orderType, int bottomIndex) {

        // A negative leg index does nothing: no event is posted and nothing is saved.
        if (bottomIndex < 0)
            return;

        if (orderType == 0) {//机票
            if (!StringUtil.strIsEmpty(orderNo)) {
                // The event carries the leg index and order number joined by an underscore, so
                // index 2 with order "X9" posts "2_X9".
                String eventData = bottomIndex + "_" + orderNo;
                EventBus.getDefault().post(eventData, "TRANSFER_BIND_ORDER");
                saveOrderNoInLastTransferModel(orderNo, null, 0, bottomIndex, null);
            }
        } else if (orderType == 1) {//火车票订单
            if (order != null) {
                // Type 1 sends the Order object itself, with the leg index stored in it as extras
                // data for whoever receives the event.
                order.setExtrasData(bottomIndex);
                EventBus.getDefault().post(order, "TRANSFER_BIND_ORDER");
                saveOrderNoInLastTransferModel("", order, 1, bottomIndex, null);
            }
        } else if (orderType == 2) {//火车票订单号
            // Type 2 binds a train order number as a string event; the save then stores that
            // number on the train leg.
            if (!StringUtil.strIsEmpty(orderNo)) {
                String eventData = bottomIndex + "_" + orderNo;
                EventBus.getDefault().post(eventData, "TRANSFER_BIND_ORDER");
                saveOrderNoInLastTransferModel(orderNo, null, 2, bottomIndex, null);
            }
        }
    }

    public static void findTransferModellAsyn(final String orderNo, final Callback callback) {
        new AsyncTask<Void, Void, TransferModel>() {
            @Override
            protected TransferModel doInBackground(Void... voids) {
                // Runs the file read and search off the main thread; the callback gets null if no
                // stored plan holds the order.
                List<TransferModel> list = getDataList();
                return findTransferModel(list, orderNo);
            }

            @Override
            protected void onPostExecute(TransferModel model) {
                if (callback != null) {
                    callback.call(model);
                }
            }
        }.execute();
    }

    /**
     * 去掉已取消的订单
     */
    public void cancelOrders(List<TransferModel> list) {
        // Pending cancellations are kept as one comma-separated preference. For "A,,B" the empty
        // piece is skipped and A and B are cancelled.
        String ordersStr = ZTSharePrefs.getInstance().getString("canceledOrders", "");
        if (!StringUtil.strIsEmpty(ordersStr)) {
            String[] orders = ordersStr.split(",");
            if (orders != null) {
                int size = orders.length;
                for (int i = 0; i < size; i++) {
                    if (!StringUtil.strIsEmpty(orders[i])) {
                        cancaleOrder(orders[i], list);
                    }
                }
            }
            // Cleared after applying, so each cancellation is applied only once and only in memory
            // until a later save.
            ZTSharePrefs.getInstance().remove("canceledOrders");
        }
    }

    public void cancaleOrder(String orderNo, List<TransferModel> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Stops at the first stored plan that accepts the cancellation. It also cancels the
            // order in mData, which may be a plan not stored in the list.
            if (list.get(i).cancelOrder(orderNo)) {
                if (mData != null) {
                    mData.cancelOrder(orderNo);
                }
                break;
            }
        }
    }

    /**
     * 解绑之后，删除本地来缓存
     */
    public static void unBindOrder(final String orderNo) {
        // The event is posted before the list changes, so screens update even if no stored plan
        // holds the order.
        EventBus.getDefault().post(orderNo, "TRANSFER_UNBIND_ORDER");

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                List<TransferModel> list = getDataList();
                if (!StringUtil.strIsEmpty(orderNo) && list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Saves only if a plan actually dropped the order, and stops at the first
                        // one that did.
                        if (list.get(i).cancelOrder(orderNo)) {
                            saveData(list);
                            break;
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
            }
        }.execute();
    }

    /**
     * 更新订单支付成功状态
     */
    public static void updateOrderPaySuccess(final String orderNo) {
        // The event goes out before the background task marks the order paid in each stored plan.
        EventBus.getDefault().post(orderNo, "TRANSFER_UPDATE_ORDER_PAY_SUCCESS");
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                List<TransferModel> list = getDataList();
                if (!StringUtil.strIsEmpty(orderNo) && list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        list.get(i).updateOrderPaySuccess(orderNo);
                        saveData(list);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
            }
        }.execute();

    }

    public static void updateOrder(final Order order) {
        if (order != null) {
            final String orderNo = order.getSequence_no();
            EventBus.getDefault().post(order, "TRANSFER_UPDATE_ORDER");
            // Queued on AsyncTask's serial executor, so it runs in order with the other list
            // tasks. Plans are searched newest first, and the search stops at the first one that
            // accepts the update.
            AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    List<TransferModel> list = getDataList();
                    if (!StringUtil.strIsEmpty(orderNo) && list != null) {
                        int size = list.size();
                        for (int i = size - 1; i >= 0; i--) {
                            if (list.get(i).updateOrder(orderNo, order)) {
                                saveData(list);
                                break;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Flight order detail version: the order is found by its order number, with the same
     * newest-first search and save.
     */
    public static void updateOrder(final FlightOrderDetailModel order) {
        if (order != null) {
            final String orderNo = order.getOrderNumber();
            EventBus.getDefault().post(order, "TRANSFER_UPDATE_ORDER");
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    List<TransferModel> list = getDataList();
                    if (!StringUtil.strIsEmpty(orderNo) && list != null) {
                        int size = list.size();
                        for (int i = size - 1; i >= 0; i--) {
                            if (list.get(i).updateOrder(orderNo, order)) {
                                saveData(list);
                                break;
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                }
            }.execute();
        }
    }

    /**
     * Same as the other updateOrder methods, keyed by getTyOrderNo().
     */
    public static void updateOrder(final DGOrderDetailModel order) {
        if (order != null) {
            final String orderNo = order.getTyOrderNo();
            EventBus.getDefault().post(order, "TRANSFER_UPDATE_ORDER");
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    List<TransferModel> list = getDataList();
                    if (!StringUtil.strIsEmpty(orderNo) && list != null) {
                        int size = list.size();
                        for (int i = size - 1; i >= 0; i--) {
                            if (list.get(i).updateOrder(orderNo, order)) {
                                saveData(list);
                                break;
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                }
            }.execute();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // Saved under "transferdata"; onRestoreInstanceState reads back the same key.
        outState.putSerializable("transferdata", mData);

    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {

        // Only fills lsData; initData uses it when neither the intent nor the stored list gives a
        // plan.
        if (savedInstanceState != null && savedInstanceState.getSerializable("transferdata") instanceof TransferModel) {
            lsData = (TransferModel) savedInstanceState.getSerializable("transferdata");
        }

    }

}
