/*
 * Lets the user pick a departure and an arrival station, either by tapping an entry in an indexed
 * list or by typing a pinyin, initials or name fragment that filters that list. The station data
 * is read from TrainDBUtil on a background executor and handed back to the UI thread through the
 * handler. There, common and hot rows are inserted at the top, a snapshot is kept for filtering,
 * and a header-to-position index is built for the side letter bar. The direction flag decides
 * which field a selection fills. Choosing the arrival, or the departure when rebooking, looks both
 * names up again and finishes with them as the result.
 */
package com.app.train.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.base.ZTBaseActivity;
import com.app.base.db.TrainDBUtil;
import com.app.base.model.Station;
import com.app.base.uc.IButtonClickListener;
import com.app.base.uc.UITitleBarView;
import com.app.base.utils.ExecutorTool;
import com.app.base.utils.JsonUtil;
import com.app.base.utils.PubFun;
import com.app.base.utils.StringUtil;
import com.app.base.widget.MyLetterListView;
import com.app.main.R;
import com.app.train.main.adapter.StationAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class StationSelectActivity extends ZTBaseActivity implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, StationAdapter.StationSelectListener, MyLetterListView.OnTouchingLetterChangedListener {

    private RelativeLayout fromCityLayout = null;
    private EditText editFromStation = null;
    private RelativeLayout toCityLayout = null;
    private EditText editToStation = null;
    private ListView stationList = null;
    private MyLetterListView cityLetterListView = null;
    private StationAdapter adapter = null;
    private UITitleBarView titleBar;
    private String selectedFromStationName = "";
    private String selectedToStationName = "";
    /**
     * True while the departure field is being edited and false for the arrival field; the focus
     * listener, editStation and every selection handler branch on it.
     */
    private boolean direction = true;
    /**
     * Set around programmatic setText calls in the selection handlers so the text watcher does not
     * filter on the name just filled in.
     */
    private boolean isStationSelect = false;
    /**
     * Passed to Station.setCanPreciseSearch in onBackMain; set by onSelect and onSelectStation for
     * the direction being edited.
     */
    private boolean preciseSearchFrom, preciseSearchTo;
    private boolean isResign;//是否改签
    private TextView indexTextView;
    private String prevLetter = "";

    /**
     * Snapshot of the full list, header rows included, taken after loading; filtering and
     * resetting always rebuild tmpStationList from it.
     */
    private ArrayList<Station> baseStationList = new ArrayList<>();
    /**
     * The list the adapter shows; the text watcher and resetStations clear and refill it in place.
     */
    private ArrayList<Station> tmpStationList = new ArrayList<>();
    private ArrayList<Station> commonStations = new ArrayList<>();//常用城市

    /**
     * Created on the UI thread. The loader thread posts the loaded lists through it.
     */
    private final Handler handler = new Handler();
    /**
     * A single shared instance, so removeCallbacks can cancel the pending hide before a new one is
     * posted.
     */
    private IndexRemoveTask indexRemoveWindow = new IndexRemoveTask();
    private boolean indexShowing;

    /**
     * Maps a header name without its leading dash, for example 常用城市, to that header's position in
     * the list as loaded.
     */
    private HashMap<String, Integer> alphaIndexer = new HashMap<>();

    /**
     * onScroll only updates the index overlay while this is true.
     */
    private boolean indexReady;

    /**
     * Pipe-separated names; initHotStations stores the whole string as the name of one row, in the
     * same form that initCommonStations builds for common stations.
     */
    private String hotStation = "北京|上海|天津|西安|深圳|重庆|武汉|广州|成都|杭州|济南|南京|郑州|长春|哈尔滨|长沙|大连|沈阳|青岛|石家庄|南昌|合肥|福州|太原";
    private String flightHotStation = "北京|上海|广州|深圳|成都|杭州|武汉|西安|重庆|青岛|长沙|南京|厦门|昆明|大连|天津|郑州|三亚|济南|福州";
    private int type = 0;//1为机票


    /**
     * 去掉站名末尾的“站”字
     * @param string
     * @return
     */
    private String handleRedundant(@Nullable String string){
        // A null name passes through unchanged; only one trailing 站 is removed, so 北京站 becomes 北京.
        if(string!=null && string.endsWith("站")){
            string = string.substring(0,string.length()-1);
        }
        return string;
    }

    private View.OnFocusChangeListener editFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // The focused field gets weight 6 and the other weight 4, so the field being
                // edited is drawn wider; the margins are mirrored so the 10dp gap stays on the
                // outer edge.
                LinearLayout.LayoutParams leftLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 6);
                LinearLayout.LayoutParams rightLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 4);
                if (v.getId() == R.id.fromStation) {
                    // Focus, not only a tap, sets the direction, so requestFocus calls from the
                    // selection handlers also switch direction and retitle the screen through
                    // editStation.
                    direction = true;
                    leftLp.setMargins(PubFun.dip2px(context,10), 0, PubFun.dip2px(context,5), 0);
                    rightLp.setMargins(PubFun.dip2px(context,5), 0, PubFun.dip2px(context,10), 0);
                    toCityLayout.setLayoutParams(rightLp);
                    fromCityLayout.setLayoutParams(leftLp);
                }else if (v.getId() == R.id.toStation) {
                    direction = false;
                    leftLp.setMargins(PubFun.dip2px(context,5), 0, PubFun.dip2px(context,10), 0);
                    rightLp.setMargins(PubFun.dip2px(context,10), 0, PubFun.dip2px(context,5), 0);
                    fromCityLayout.setLayoutParams(rightLp);
                    toCityLayout.setLayoutParams(leftLp);
                }
                editStation();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_choose);
        titleBar = this.initTitle("出发城市","确定");
        // initData must run before initView because initView fills the fields from the names it
        // reads and applies the rebooking lock; loadStations runs last because its posted runnable
        // calls the adapter that initView creates.
        initData();
        initView();
        loadStations();
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Uses the arrival field's window token; both fields belong to the same window, so this
        // hides the keyboard whichever field has focus.
        imm.hideSoftInputFromWindow(editToStation.getWindowToken(), 0);
    }

    /**
     * In order to avoid blocking the UI threads
     * we load station data in a new thread.
     */
    private void loadStations(){
        ExecutorTool.execute(new Runnable() {
            @Override
            public void run() {
                // These assignments replace the list objects rather than filling the ones given to
                // the adapter. The adapter only sees the new list once the posted runnable has run.
                final ArrayList<Station> loadedCommon = TrainDBUtil.getInstance().getTrainCommonStations();
                final ArrayList<Station> loadedAll = TrainDBUtil.getInstance().getTrainAllStaionInfo();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The lists are assigned on the UI thread so the text watcher and the
                        // adapter never see them while they are being built.
                        commonStations = loadedCommon;
                        tmpStationList = loadedAll;
                        // Order matters: common rows go first at positions 0 and 1, hot rows are
                        // placed after them, the snapshot is cloned only after both are inserted
                        // so filtering keeps them, and the index is built last so its positions
                        // include the inserted rows.
                        initCommonStations();
                        initHotStations();
                        baseStationList = (ArrayList<Station>)tmpStationList.clone();
                        initAlphaIndex();
                        adapter.setStations(tmpStationList);
                    }
                });
            }
        });
    }

    /*
     * Here we parse the index of letters row by row.*/
    private void initAlphaIndex() {
        for (int i = 0; i < tmpStationList.size(); i++) {
            Station station = tmpStationList.get(i);
            // Only rows whose name starts with a dash are headers; the key drops the dash, so
            // -热门城市 is stored as 热门城市.
            if (!TextUtils.isEmpty(station.getName()) && station.getName().startsWith("-")) {
                String key = station.getName().substring(1, station.getName().length());
                alphaIndexer.put(key, i);
            }
        }
    }

    private void initCommonStations() {
        // With no common stations, nothing is inserted and initHotStations puts its rows at
        // positions 0 and 1 instead.
        if (commonStations == null || commonStations.isEmpty()) {
            return;
        }
        Station station = new Station();
        station.setName("-常用城市");
        station.setPinYin("");
        station.setPinYinHead("");
        station.setIndexKey("常用");
        tmpStationList.add(0, station);
        station = new Station();
        String tmpStationStr = "";
        // Joins the names with a pipe: three stations A, B and C give A|B|C, with no trailing pipe
        // because the last index is skipped.
        for (int i = 0; i < commonStations.size(); i++) {
            tmpStationStr += commonStations.get(i).getName();
            if (i != commonStations.size() - 1) {
                tmpStationStr += "|";
            }
        }
        station.setName(tmpStationStr);
        station.setPinYinHead("");
        station.setPinYin("");
        station.setIndexKey("_常用");
        tmpStationList.add(1, station);
    }

    public void initHotStations() {
        int positionAdjust = 0;//Adjust the position of hot stations
        if (commonStations != null && !commonStations.isEmpty()) {
            // Two because initCommonStations has already added a header and a row at positions 0
            // and 1, so the hot header lands at 2 and its row at 3.
            positionAdjust = 2;//if common stations exist display hot below it.
        }
        Station station = new Station();
        station.setName("-热门城市");
        station.setPinYin("");
        station.setPinYinHead("");
        station.setIndexKey("热门");

        tmpStationList.add(0 + positionAdjust, station);

        station = new Station();
        // A type of 1 selects the flight list of hot cities; every other value uses the train
        // list.
        if (type == 1) {
            station.setName(flightHotStation);//机票热门城市
        } else {
            station.setName(hotStation);
        }
        station.setPinYinHead("");
        station.setPinYin("");
        station.setIndexKey("_热门");
        tmpStationList.add(1 + positionAdjust, station);
    }

    private void initData() {
        Intent intent = getIntent();
        // When rebooking, the departure field is locked in initView and a departure selection
        // returns at once.
        isResign = intent.getBooleanExtra("isResign", false);// 是否改签
        direction = intent.getBooleanExtra("isChooseFromStation", true);
        selectedFromStationName = intent.getStringExtra("fromStationName");
        selectedToStationName = intent.getStringExtra("toStationName");
        type = intent.getIntExtra("type", 0);//1为机票

    }

    private void initView() {
        fromCityLayout = (RelativeLayout) findViewById(R.id.fromCityLayout);
        editFromStation = (EditText) findViewById(R.id.fromStation);
        toCityLayout = (RelativeLayout) findViewById(R.id.toCityLayout);
        editToStation = (EditText) findViewById(R.id.toStation);
        stationList = (ListView) findViewById(R.id.stationList);

        indexTextView = (TextView) findViewById(R.id.indexTextView);
        cityLetterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);

        adapter = new StationAdapter(StationSelectActivity.this, tmpStationList, this);

        stationList.setAdapter(adapter);
        stationList.setItemsCanFocus(false);
        stationList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        stationList.setOnScrollListener(this);
        stationList.setOnItemClickListener(this);

        cityLetterListView.setOnTouchingLetterChangedListener(this);
        editFromStation.addTextChangedListener(stationTextWatcher);
        editToStation.addTextChangedListener(stationTextWatcher);

        editFromStation.setOnFocusChangeListener(editFocusChangeListener);
        editToStation.setOnFocusChangeListener(editFocusChangeListener);
        // These setText calls fire the text watcher; before loading finishes the snapshot is still
        // empty, so the watcher only clears the displayed list.
        editFromStation.setText(selectedFromStationName);
        editToStation.setText(selectedToStationName);
        if (isResign) {
            fromCityLayout.setEnabled(false);
            editFromStation.setEnabled(false);
        }
        // Requests focus on the field chosen by the intent's isChooseFromStation flag, which also
        // sets the matching title.
        editStation();

        titleBar.setButtonClickListener(new IButtonClickListener() {
            @Override
            public void right(View v) {
                super.right(v);
                onBackMain();
            }
        });
    }

    /**
     * When we is editting station,
     * we should show the correct title.
     */
    public void editStation() {
        String titleText = "";
        if (type == 1) {
            // A type of 1 uses city wording in the title; every other value uses station wording.
            titleText = direction ? "出发城市" : "到达城市";
        } else {
            titleText = direction ? "出发站" : "到达站";
        }
        titleBar.setTitleText(titleText);
        if (direction) {
            editFromStation.requestFocus();
        } else {
            editToStation.requestFocus();
        }
    }


    private TextWatcher stationTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The query is lower-cased before matching; the upper-case variants below still
            // compare against that lower-cased text.
            String query = s.toString().toLowerCase().trim();
            // Skips filtering while a selection handler is writing a chosen name into a field.
            if (tmpStationList == null || isStationSelect) {
                return;
            }
            tmpStationList.clear();
            if (baseStationList != null && baseStationList.size() > 0) {
                // Position of the last added header and how many stations matched under it
                int index = 0;
                int indexSign = -1;
                for (Station station : baseStationList) {
                    String pinyin = station.getPinYin();
                    String pinyinHead = station.getPinYinHead();
                    String name = station.getName();
                    if (name == null) {
                        continue;
                    }
                    // Both dash headers and pipe-joined rows are treated as section starts, so a
                    // section with no matches is removed when the next one begins. For a non-empty
                    // query the common header is dropped when its row arrives, that row when the
                    // hot header arrives, and so on, so the common and hot sections do not appear
                    // in the results.
                    if (name.startsWith("-") || name.contains("|")) {
                        // Drop the previous header when no station matched under it
                        if (indexSign == 0) {
                            tmpStationList.remove(index);
                        }
                        tmpStationList.add(station);
                        index = tmpStationList.indexOf(station);
                        indexSign = 0;
                    } else {
                        // A station matches when its full pinyin or its initials start with the
                        // query, or when its name contains the query anywhere; for example bj can
                        // match through the initials.
                        if (pinyin.startsWith(query)
                                || pinyin.startsWith(query.toLowerCase())
                                || pinyin.startsWith(query.toUpperCase())
                                || pinyinHead.startsWith(query)
                                || pinyinHead.startsWith(query.toLowerCase())
                                || pinyinHead.startsWith(query.toUpperCase())
                                || name.indexOf(query) != -1) {
                            tmpStationList.add(station);
                            indexSign++;
                        }
                    }
                }
                // Removes the final header when nothing matched after it.
                if (indexSign == 0) {
                    tmpStationList.remove(index);
                }

                // An empty query shows the full list again rather than the filtered one.
                if ("".equals(query)) {
                    resetStations();
                } else {
                    adapter.setStations(tmpStationList);
                }
            }
        }
    };

    private void resetStations() {
        if (tmpStationList != null) {
            tmpStationList.clear();
            // Copies the snapshot back into the same list object the adapter already holds, then
            // refreshes the adapter.
            tmpStationList.addAll(baseStationList);
            adapter.setStations(tmpStationList);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Any change in scroll state hides the keyboard so it does not cover the list.
        hideSoftInput();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (indexReady) {
            if (tmpStationList.size() > 0) {
                // Reads the index key of the first visible row; the overlay is made visible only
                // when this key equals the one seen on the previous scroll callback, and each
                // callback pushes its hide back by 800 ms.
                String indexKey = tmpStationList.get(firstVisibleItem).getIndexKey();
                if (!indexShowing && indexKey.equals(prevLetter)) {
                    indexShowing = true;
                    indexTextView.setVisibility(View.VISIBLE);
                }
                handler.removeCallbacks(indexRemoveWindow);
                handler.postDelayed(indexRemoveWindow, 800);
                indexTextView.setText(indexKey);
                prevLetter = indexKey;
            }
        }
    }

    /**
     * Posted by the scroll and letter-bar handlers to hide the index overlay 800 ms after the last
     * event.
     */
    public final class IndexRemoveTask implements Runnable {
        private IndexRemoveTask() {
        }

        @Override
        public void run() {
            removeWindow();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards the setText calls below from the text watcher until the method ends.
        isStationSelect = true;
        if (direction) {
            editFromStation.setText(tmpStationList.get(position).getName());
            selectedFromStationName = tmpStationList.get(position).getName();
            if (isResign) {
                onBackMain();
            } else {
                //If we choose one select from is a station window,
                //we should change to be selected to.
                editToStation.requestFocus();
                editToStation.setSelection(editToStation.getText().toString().length());
                // Restores the full list so the arrival choice starts unfiltered.
                resetStations();
            }
        } else {
            editToStation.setText(tmpStationList.get(position).getName());
            selectedToStationName = tmpStationList.get(position).getName();
            onBackMain();
        }
        isStationSelect = false;
    }

    /**
     * While the user chooses one station,
     * the method will be called.
     */
    private void onBackMain() {
        // Both names are read from the fields, not from the selected-name fields, so text typed by
        // hand is also looked up.
        String fromStationName = editFromStation.getText().toString().trim();
        String toStationName = editToStation.getText().toString().trim();
        //Get station information
        Station fromStation = TrainDBUtil.getInstance().getTrainStation(fromStationName);
        Station toStation = TrainDBUtil.getInstance().getTrainStation(toStationName);
        fromStation.setCanPreciseSearch(preciseSearchFrom);
        toStation.setCanPreciseSearch(preciseSearchTo);

        // A station whose code is empty is taken as an unknown name: a toast is shown and the
        // screen stays open so the user can correct it.
        if (StringUtil.strIsEmpty(fromStation.getCode())) {
            showToastMessage("出发站名称错误，请重新输入");
        } else if (StringUtil.strIsEmpty(toStation.getCode())) {
            showToastMessage("到达站名称错误，请重新输入");
        } else {
            hideSoftInput();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("fromStation", fromStation);
            bundle.putSerializable("toStation", toStation);
            // The result carries both Station objects as Serializable extras and, through
            // packResultToJs, the same pair as one JSON string.
            ZTBaseActivity.packResultToJs(bundle,packResultToJs(fromStation,toStation));
            intent.putExtras(bundle);
            hideSoftInput();
            this.setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    /**
     * Builds a JSON object with the keys fromStation and toStation.
     */
    private String packResultToJs(Station fromSt,Station toSt){
        return JsonUtil.packToJsonObject(
                "fromStation", fromSt,
                "toStation",toSt).toString();
    }

    private void removeWindow() {
        if (indexShowing) {
            indexShowing = false;
            indexTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSelect(String stationName, boolean flag) {
        isStationSelect = true;
        //For a precise search, strip the trailing station suffix
        if (flag) {
            stationName = handleRedundant(stationName);
        }
        if (direction) {
            this.preciseSearchFrom = flag;
            editFromStation.setText(stationName);
            selectedFromStationName = stationName;
            // Selecting the departure moves on to the arrival field, and selecting the arrival
            // finishes through onBackMain.
            editToStation.requestFocus();
            editToStation.setSelection(editToStation.getText().toString().length());
            resetStations();
        } else {
            this.preciseSearchTo = flag;
            editToStation.setText(stationName);
            selectedToStationName = stationName;
            onBackMain();
        }
        isStationSelect = false;
    }

    @Override
    public void onSelectStation() {
        if (direction) {
            preciseSearchFrom = true;
        } else {
            preciseSearchTo = true;
        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Chinese labels from the letter bar are completed with 城市 so they match the header keys;
        // tapping 常用 looks up 常用城市.
        if (s.matches("[\u4e00-\u9fa5]+$")) {
            s += "城市";
        }
        if (alphaIndexer.get(s) != null) {
            int position = alphaIndexer.get(s);
            // Positions come from the list as loaded, and letters with no entry in the index are
            // ignored.
            stationList.setSelection(position);
            indexTextView.setText(s);
            indexTextView.setVisibility(View.VISIBLE);
            indexShowing = true;
            handler.removeCallbacks(indexRemoveWindow);
            handler.postDelayed(indexRemoveWindow, 800);
        }
    }
}
