/*
 * Lets the user look up a train's stop list by train number and departure date. onCreate injects
 * route arguments, builds the views, then loads the saved history and the last queried number, and
 * sets the date from a route argument or a saved choice. A custom keypad dialog edits the number
 * text. The search button or a history row calls searchTrain, which queries stop stations through
 * the bridge. On a non-empty result it records a history of up to three entries and opens the
 * schedule screen, while picked dates come back through onActivityResult, are persisted, and
 * re-render the date labels.
 */
package com.app.train.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.base.ZTBaseActivity;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.config.ZTConfig;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.helper.SharedPreferencesHelper;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.model.train6.StopStation;
import com.app.base.model.train6.TrainQuery;
import com.app.base.refresh.UIScrollViewNestListView;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.JsonTools;
import com.app.base.utils.PubFun;
import com.app.main.R;
import app.train.jsapi.TrainJsBridge;
import com.app.train.main.adapter.SearchHistoryAdapter;
import com.app.train.main.helper.TrainNavigator;
import com.app.train.main.widget.TrainNumberInputDialog;
import com.app.train.train6.model.TrainNumSearchModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 车次查询、正晚点查询
 *
 */
@Route(path = "/train/query_schedule")
public class TrainQueryByNumberActivity extends ZTBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView txtTrainNumber; // 车次
    private TextView txtChooseFromDate; // 出发日期
    private TextView txtChooseFromWeek; // 出发星期
    private Button btnSearch; // 搜索按钮
    private UIScrollViewNestListView listTrainNumSearchHistory; // 历史
    /**
     * Starts as the current server time; updateDate replaces it only with a later date, and
     * onActivityResult replaces it with the picked date.
     */
    private Calendar calSelected = DateUtil.DateToCal(PubFun.getServerTime()); // 出发日期
    /**
     * Rebuilt from calSelected on every search, in yyyy-MM-dd form.
     */
    private String fromDate; // 出发日期
    private TrainJsBridge huoche;
    /**
     * Newest-first search history shared by initData, saveSeatchHistory and removeCommon; it may
     * be null when nothing was loaded, which saveSeatchHistory handles.
     */
    private ArrayList<TrainNumSearchModel> searchModels;
    private SearchHistoryAdapter searchHistoryAdapter;
    private LinearLayout layDateChoose;
    private TextView txtMessage;
    /**
     * Filled by ARouter.inject in onCreate; when it parses to a date later than today, updateDate
     * prefers it over the saved date.
     */
    @Autowired(name = "date")
    public String mDate;

    /**
     * Filled by ARouter.inject; when non-empty it takes precedence over the last queried number.
     */
    @Autowired(name = "train_no")
    public String mTrainNo;

    private TrainNumberInputDialog trainNumberInputDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 36196, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(736);
        super.onCreate(savedInstanceState);
        // Must run before initData, which reads the injected mDate and mTrainNo.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_train_query_by_number);
        initTitle("车次/正晚点查询");
        // initView must run before initData, because initData writes to the adapter and text views
        // that initView creates.
        initView();
        initData();
        AppMethodBeat.o(736);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36199, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(798);
        // History is stored as a JSON list under this key, and the cast expects an ArrayList back.
        searchModels = (ArrayList<TrainNumSearchModel>) JsonTools.getBeanList(ZTSharePrefs.getInstance().getString("train_num_search_history", ""), TrainNumSearchModel.class);
        searchHistoryAdapter.setSearchModels(searchModels);
        if (!TextUtils.isEmpty(mTrainNo)) {
            txtTrainNumber.setText(mTrainNo);
        } else {
            // Falls back to the number saved by the previous search, or G101 the first time.
            txtTrainNumber.setText(ZTSharePrefs.getInstance().getString("train_query_number", "G101"));
        }
        updateDate();
        AppMethodBeat.o(798);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36197, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(762);
        txtTrainNumber = (TextView) findViewById(R.id.txtTrainNumber);
        txtChooseFromDate = (TextView) findViewById(R.id.txtChooseFromDate);
        txtChooseFromWeek = (TextView) findViewById(R.id.txtChooseFromWeek);
        btnSearch = (Button) findViewById(R.id.btnSearch);
        listTrainNumSearchHistory = (UIScrollViewNestListView) findViewById(R.id.listTrainNumSearchHistory);
        layDateChoose = (LinearLayout) findViewById(R.id.layDateChoose);
        searchHistoryAdapter = new SearchHistoryAdapter(this);
        listTrainNumSearchHistory.setAdapter(searchHistoryAdapter);
        txtMessage = (TextView) findViewById(R.id.txtMessage);
        // The banner text comes from remote config and is rendered as HTML only when set;
        // otherwise the view keeps its layout visibility.
        if (!TextUtils.isEmpty(ZTConfig.getString("train_station_time"))) {
            txtMessage.setVisibility(View.VISIBLE);
            txtMessage.setText(Html.fromHtml(ZTConfig.getString("train_station_time")));
        }
        initWidget();
        AppMethodBeat.o(762);
    }

    private void initWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36198, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(776);
        // 输入车次的Dialog
        trainNumberInputDialog = new TrainNumberInputDialog(this, new TrainNumberInputDialog.NumberInputListener() {
            @Override
            public void onNumberInput(String currentInput, int newInput, String delete) {
                if (PatchProxy.proxy(new Object[]{currentInput, new Integer(newInput), delete}, this, changeQuickRedirect, false, 36211, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(11861);
                String number = txtTrainNumber.getText().toString().trim();
                if (TextUtils.isEmpty(currentInput)) {
                    currentInput = number;
                }

                if (newInput != -1) {
                    // Caps the number at six characters: a digit is appended only while the text
                    // is shorter, otherwise a toast appears and the text is kept.
                    if (currentInput.length() < 6) {
                        currentInput = currentInput + newInput;
                    } else {
                        showToastMessage("车次输入过长");
                    }
                }
                // The length check skips trimming an empty string, so substring never gets a
                // negative end index.
                if (!TextUtils.isEmpty(delete) && "delete".equals(delete) && currentInput.length() > 0) {
                    currentInput = currentInput.substring(0, currentInput.length() - 1);
                }

                if (!TextUtils.isEmpty(delete) && "close".equals(delete)) {
                    trainNumberInputDialog.dismiss();
                }

                // Written back even after "close", so the field always shows the last edited
                // value.
                txtTrainNumber.setText(currentInput);

                AppMethodBeat.o(11861);
            }
        });
        // The activity itself is the listener, and onClick dispatches by view id.
        btnSearch.setOnClickListener(this);
        layDateChoose.setOnClickListener(this);
        txtTrainNumber.setOnClickListener(this);

        huoche = TrainJsBridge.getInstance();

        listTrainNumSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 36212, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(11009);
                // Picking a history row fills the field and searches at once, without going
                // through the search button.
                TrainNumSearchModel searchModel = searchHistoryAdapter.getSearchModel(position);
                txtTrainNumber.setText(searchModel.getTraincode());
                searchTrain(searchModel.getTraincode());
                AppMethodBeat.o(11009);
            }
        });
        AppMethodBeat.o(776);
    }

    /**
     * 选择出发日期
     */
    private void onSelectDate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36204, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(890);
        // Opens the date picker preselected at the current departure date.
        BaseActivityHelper.SwitchDatePickActivity(this, DateUtil.formatDate(calSelected, "yyyy-MM-dd"));
        AppMethodBeat.o(890);
    }

    /**
     * 从搜索历史中移除相同车次的记录
     *
     * @param trainCode 车次号
     */
    private void removeCommon(String trainCode) {
        if (PatchProxy.proxy(new Object[]{trainCode}, this, changeQuickRedirect, false, 36203, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(882);
        // Holds the index of the first entry with the same train code, or -1 when none matches.
        int flage = -1;
        int size = searchModels.size();
        for (int i = 0; i < size; i++) {
            TrainNumSearchModel trainNumSearchModel = searchModels.get(i);
            if (trainNumSearchModel.getTraincode().equals(trainCode)) {
                flage = i;
                break;
            }
        }
        // Only the first match is removed.
        if (flage >= 0) {
            searchModels.remove(flage);
        }
        AppMethodBeat.o(882);
    }

    /**
     * 保存搜索历史
     *
     * @param trainCode 车次号
     */
    private void saveSeatchHistory(String trainCode, String departCityName, String arriveCityName) {
        if (PatchProxy.proxy(new Object[]{trainCode, departCityName, arriveCityName}, this, changeQuickRedirect, false, 36202, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(857);
        TrainNumSearchModel searchModel = new TrainNumSearchModel();
        searchModel.setTraincode(trainCode);
        searchModel.setStartStationName(departCityName);
        searchModel.setEndStationName(arriveCityName);
        // With no loaded history, the list starts with just this entry.
        if (searchModels == null) {
            searchModels = new ArrayList<>();
            searchModels.add(searchModel);
        } else {
            // Removing the duplicate and then trimming keeps at most three entries, newest first.
            // Example: saving D into [A, B, C] drops C and gives [D, A, B]; saving D into [A, D,
            // C] removes the old D and gives [D, A, C].
            removeCommon(trainCode);
            if (searchModels.size() > 2) {
                searchModels.remove(2);
            }
            searchModels.add(0, searchModel);
        }

        // Persisted right away so the history survives leaving the screen, then handed to the
        // adapter.
        ZTSharePrefs.getInstance().commitData("train_num_search_history", searchModels);
        searchHistoryAdapter.setSearchModels(searchModels);
        AppMethodBeat.o(857);
    }

    /**
     * 查询车次
     *
     * @param trainNumber
     */
    private void searchTrain(final String trainNumber) {
        if (PatchProxy.proxy(new Object[]{trainNumber}, this, changeQuickRedirect, false, 36201, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(834);
        // An empty number only shows a toast and sends no request.
        if (TextUtils.isEmpty(trainNumber)) {
            showToastMessage("请输入车次号");
        } else {
            showProgressDialog("正在查询车次");
            // Saved before the request, so the number is restored on the next visit even if the
            // query fails.
            ZTSharePrefs.getInstance().putString("train_query_number", trainNumber);
            fromDate = DateUtil.formatDate(calSelected, "yyyy-MM-dd");
            // The callback is tied to this activity's lifecycle.
            huoche.queryStationList(trainNumber, fromDate, new ZTCallbackBase<List<StopStation>>(getLifecycle()) {
                public void onSuccess(List<StopStation> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 36213, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(28003);
                    super.onSuccess(result);
                    dissmissDialog();
                    if (result != null && !result.isEmpty()) {
                        TrainQuery trainQuery = new TrainQuery();
                        trainQuery.setTrainNo(trainNumber);
                        // The first and last stops of the result become the history entry's start
                        // and end station names.
                        saveSeatchHistory(trainNumber, result.get(0).getName(), result.get(result.size() - 1).getName());
                        TrainNavigator.openTrainSchedule(TrainQueryByNumberActivity.this, trainQuery, (ArrayList<StopStation>) result);
                    } else {
                        // A null or empty stop list is treated as a failed query.
                        showToastMessage("查询失败，请稍后再试");
                    }
                    AppMethodBeat.o(28003);
                }

                @Override
                public void onError(TZError error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 36214, new Class[]{TZError.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(28009);
                    super.onError(error);
                    // Only the progress dialog is closed here; the history and navigation are left
                    // untouched on error.
                    dissmissDialog();
                    AppMethodBeat.o(28009);
                }
            });
        }
        AppMethodBeat.o(834);
    }

    /**
     * 更新日期的显示
     */
    private void updateDate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36205, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(911);
        // Today at yyyy-MM-dd precision, taken from server time; any restored date must be later
        // than this.
        Calendar today = DateUtil.DateToCal(PubFun.getServerTime(), "yyyy-MM-dd");
        long dateLong;
        if (!TextUtils.isEmpty(mDate)) {
            Calendar ca = DateUtil.getCalendarByDateStrEx(mDate);
            if (ca != null) {
                dateLong = ca.getTimeInMillis();
            } else {
                // An unparsable route date becomes 0, which the check below ignores.
                dateLong = 0L;
            }
        } else {
            dateLong = SharedPreferencesHelper.getLong("selectTime", 0);
        }
        // 只采用晚于今天的日期
        if (dateLong != 0L && dateLong > today.getTimeInMillis()) {
            calSelected.setTimeInMillis(dateLong);
        }
        // Calendar.MONTH is zero-based, hence the +1; for example, March 5 displays as 3月5日.
        txtChooseFromDate.setText((calSelected.get(Calendar.MONTH) + 1) + "月" + calSelected.get(Calendar.DAY_OF_MONTH) + "日");
        txtChooseFromWeek.setText(DateUtil.getWeek(DateUtil.formatDate(calSelected, "yyyy-MM-dd")));
        AppMethodBeat.o(911);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 36206, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(925);
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result leaves the date as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4115) { // 修改出发日期
                // The picked date is also stored under selectTime, which updateDate reads whenever
                // no route date is given.
                calSelected = DateUtil.DateToCal((Date) data.getSerializableExtra("currentDate"), "yyyy-MM-dd");
                SharedPreferencesHelper.setLong("selectTime", calSelected.getTimeInMillis());
                updateDate();
            }
        }
        AppMethodBeat.o(925);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36209, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36200, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(819);
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.layDateChoose) { // 去往日历
            onSelectDate();

        } else if (id == R.id.btnSearch) { // 搜索
            // Closes the keypad before searching so it is not left open over the results.
            if (trainNumberInputDialog.isShowing()) {
                trainNumberInputDialog.dismiss();
            }
            // Searches whatever text the field holds; if the field is empty, searchTrain only
            // shows a toast.
            searchTrain(AppViewUtil.getText(txtTrainNumber).toString());
            addUmentEventWatch("TRIP_schedule_search");

        } else if (id == R.id.txtTrainNumber) {
            trainNumberInputDialog.show();
        }
        AppMethodBeat.o(819);
    }


}
