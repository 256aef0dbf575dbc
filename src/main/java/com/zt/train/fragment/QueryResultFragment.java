/*
 * Loads the trains for the query held in the arguments and shows them in a refreshable list. A
 * refresh can start on creation, from refreshData, or after switchDate or exchangeStation edits
 * the query in place. Every refresh calls the order service, replaces the whole list with the
 * result and stops the refresh, whether the call succeeds or fails. A tapped row opens booking for
 * its train with the current query, and handleResignRob starts a rebooking monitor on the same
 * query.
 */
package com.zt.train.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.base.BaseFragment;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.model.Station;
import com.app.base.model.train6.Train;
import com.app.base.model.train6.TrainQuery;
import com.app.base.utils.DateUtil;
import com.app.train.main.helper.TrainNavigator;
import com.zt.base.refresh.UIListRefreshView;
import com.zt.train.R;
import com.zt.train6.model.Monitor;
import com.zt.train6.service.OrderService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The trains of a query (the arguments' "trainQuery") from the order service, for the query's day; a tap
 * opens the booking page of the train. A failed load says why and shows the list empty. The host's day
 * bar lies over the list, whose top keeps its height ("dateSwitchLayoutHeight") free.
 */
public class QueryResultFragment extends BaseFragment {

    /**
     * Shared by the adapter and the load callbacks; each load replaces it whole and never appends
     * to it.
     */
    private final List<Train> trains = new ArrayList<>();
    private TrainQuery trainQuery;
    private UIListRefreshView listTrainView;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return trains.size();
        }

        @Override
        public Object getItem(int position) {
            return trains.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_query_result_train, parent, false);
            Train train = trains.get(position);
            ((TextView) view.findViewById(R.id.txtTrainCode)).setText(train.getCode());
            ((TextView) view.findViewById(R.id.txtTrainTimes)).setText(train.getDeparture_time() + " - " + train.getArrival_time());
            ((TextView) view.findViewById(R.id.txtTrainStations)).setText(train.getFrom_name() + " - " + train.getTo_name());
            ((TextView) view.findViewById(R.id.txtTrainLishi)).setText(DateUtil.getTimeDesCHByMins(train.getLishi_value()));
            return view;
        }
    };

    /** The arguments carry the query ("trainQuery"); with lazyLoad the list waits for refreshData. */
    public static QueryResultFragment newInstance(Bundle args, boolean lazyLoad) {
        // Copies the given bundle so that adding lazyLoad leaves the caller's bundle unchanged. A
        // null bundle yields one that holds only lazyLoad, and onCreate then finds no trainQuery.
        Bundle arguments = args == null ? new Bundle() : new Bundle(args);
        arguments.putBoolean("lazyLoad", lazyLoad);
        QueryResultFragment fragment = new QueryResultFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; switchDate and exchangeStation then edit this object in place.
        trainQuery = (TrainQuery) getArguments().getSerializable("trainQuery");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_query_result, container, false);
        listTrainView = (UIListRefreshView) view.findViewById(R.id.listTrain);
        listTrainView.setEmptyMessage("\n没有找到符合条件的车次");
        // Loading more is turned off, so each load fetches the full list.
        listTrainView.setEnableLoadMore(false);
        listTrainView.setAdapter(adapter);
        // Every pull or startRefresh runs loadTrains. The refresh flag is ignored because each
        // load replaces all rows.
        listTrainView.setOnLoadDataListener(refresh -> loadTrains());
        listTrainView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Object item = adapter.getItem(position);
                // Checks the item's type, and that the fragment is still attached, before opening
                // the booking page.
                if (item instanceof Train && getActivity() != null) {
                    TrainNavigator.openTrainBook(getActivity(), (Train) item, trainQuery);
                }
            }
        });
        // Applies the top padding here because the list view exists only from this point, so a
        // call to setDateSwitchLayoutHeight made earlier does nothing. A missing key gives a
        // padding of 0.
        setDateSwitchLayoutHeight(getArguments().getInt("dateSwitchLayoutHeight"));
        // Without lazyLoad the first load starts at once; with it, nothing loads until the host
        // calls refreshData.
        if (!getArguments().getBoolean("lazyLoad")) {
            listTrainView.startRefresh();
        }
        return view;
    }

    public TrainQuery getTrainQuery() {
        return trainQuery;
    }

    /** Keeps the top of the list free under the host's day bar of this height. */
    public void setDateSwitchLayoutHeight(int height) {
        if (listTrainView != null) {
            listTrainView.setPadding(0, height, 0, 0);
        }
    }

    public void refreshData() {
        // Before the view exists this does nothing, so a query changed earlier is loaded only by
        // the first refresh.
        if (listTrainView != null) {
            listTrainView.startRefresh();
        }
    }

    /**
     * Previous and next both just set the query to the given day; the caller moves the calendar.
     */
    public void switchToPreviousDate(Calendar calendar) {
        switchDate(calendar);
    }

    public void switchToNextDate(Calendar calendar) {
        switchDate(calendar);
    }

    private void switchDate(Calendar calendar) {
        // Stores the day in the yyyy-MM-dd form the query carries, then reloads the list for that
        // day.
        trainQuery.setDate(DateUtil.formatDate(calendar, "yyyy-MM-dd"));
        refreshData();
    }

    /** Swaps the departure and arrival stations and loads the trains the other way. */
    public void exchangeStation() {
        Station from = trainQuery.getFrom();
        // The saved departure station is needed because this first set overwrites it.
        trainQuery.setFrom(trainQuery.getTo());
        trainQuery.setTo(from);
        refreshData();
    }

    /** A rebooking query robs on: a monitor of the query that rebooks the order. */
    public void handleResignRob() {
        Monitor monitor = new Monitor();
        monitor.setTq(trainQuery);
        monitor.setResign(true);
        TrainNavigator.goMonitor(getActivity(), monitor);
    }

    private void loadTrains() {
        // Each load uses the query as it stands at the moment of the call.
        OrderService.getInstance().queryTrains(trainQuery, new ZTCallbackBase<List<Train>>() {
            @Override
            public void onSuccess(List<Train> result) {
                trains.clear();
                if (result != null) {
                    trains.addAll(result);
                }
                // Notifies before stopRefresh so the view gets the new rows; a null result counts
                // as an empty list.
                adapter.notifyDataSetChanged();
                listTrainView.stopRefresh(trains);
            }

            @Override
            public void onError(TZError error) {
                showToast(error.getMessage());
                // A failure drops the old rows too, so after the toast the list is shown empty
                // rather than keeping the previous trains.
                trains.clear();
                adapter.notifyDataSetChanged();
                listTrainView.stopRefresh(trains);
            }
        });
    }
}
