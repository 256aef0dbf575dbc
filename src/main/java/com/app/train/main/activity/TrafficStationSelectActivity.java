/*
 * Lets the user pick a departure and an arrival station and returns them to the caller as a
 * KeywordQuery. The two edit fields share one text watcher and one focus listener, and
 * isFromSelected decides which end of the shared keywordQuery each edit or pick writes to. On a
 * background executor, loadStations builds a local list: a frequent-city section, a hot-city
 * section, then every station from TrainDBUtil. That list feeds a ListView with a letter index
 * bar. Typing either filters the local list or starts a debounced remote search through
 * TrainJsBridge, whose results show in a RecyclerView overlay. onResult fills in any missing
 * station code from the database and finishes with the query as the "result" extra.
 */
package com.app.train.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.train.jsapi.TrainJsBridge;
import com.app.base.ZTBaseActivity;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.config.ZTConfig;
import com.app.base.db.TrainDBUtil;
import com.app.base.model.KeywordQuery;
import com.app.base.model.Station;
import com.app.base.uc.IButtonClickListener;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.ExecutorTool;
import com.app.base.utils.PubFun;
import com.app.base.utils.SoftKeyBoardListener;
import com.app.base.utils.UmengEventUtil;
import com.app.base.widget.MyLetterListView;
import com.app.main.R;
import com.app.train.main.adapter.KeywordSearchAdapter;
import com.app.train.main.adapter.StationAdapter;
import com.app.train.train6.model.KeywordSearchResult;
import com.app.train.train6.model.KeywordStation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Besides the list row click, the activity implements the letter-bar callback itself, but initView
 * registers the separate onTouchingLetterChangedListener field on the letter bar.
 */
public class TrafficStationSelectActivity extends ZTBaseActivity implements AdapterView.OnItemClickListener, MyLetterListView.OnTouchingLetterChangedListener {
    /**
     * Robust patch hook read by the PatchProxy.proxy calls that open most methods; while no patch
     * is installed, the bodies below run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once in the constructor from ZTConfig, defaulting to true; when false, typed text only
     * filters the local list and never reaches the remote search.
     */
    final boolean allowTrafficSearch;

    /**
     * Created in onCreate after initView, and attached to recyclerView, the overlay that shows
     * remote search results.
     */
    KeywordSearchAdapter keywordSearchAdapter;
    RecyclerView recyclerView;
    private StationAdapter adapter;
    private EditText fromStationEditText, toStationEditText;
    /**
     * Full local list in display order: frequent header and row, hot header and row, then all
     * database stations. It stays empty until the loader posts back to the main thread, and is
     * only changed there.
     */
    private ArrayList<Station> stationList = new ArrayList<>();
    private TextView indexTextView;
    private ListView stationListView;
    /**
     * Maps a header's name without its leading "-" to its index in the unfiltered stationList; for
     * example "-热门城市" becomes key "热门城市". The letter bar scrolls using these positions.
     */
    private HashMap<String, Integer> stationIndexMap = new HashMap<>();
    /**
     * Never null after initParams; every pick or edit writes its name, code and precise flag here,
     * and onResult returns this object.
     */
    private KeywordQuery keywordQuery;
    /**
     * True while the departure field is the end being edited; set from the intent, then switched
     * by focus changes.
     */
    private boolean isFromSelected;
    private boolean isResign;
    /**
     * Set by KeyboardVisibilityListener and cleared by hideSoftInput. The watcher only handles
     * input longer than one character while it is true, so text set in code after the keyboard was
     * hidden does not start a search.
     */
    private boolean isKeyBoardShown;
    /**
     * Pipe-separated city names that convertHotStations shows as one grouped row; the "|" is also
     * what getLocalStation uses to keep grouped rows while filtering.
     */
    private final String hotStation = "北京|上海|天津|西安|深圳|重庆|武汉|广州|成都|杭州|济南|南京|郑州|长春|哈尔滨|长沙|大连|沈阳|青岛|石家庄|南昌|合肥|福州|太原";
    /**
     * Main-looper handler. It runs the debounced search, the local-list fallback and the index
     * popup timeout, and it hands the loaded list back from the worker thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main thread once stationList is filled; the index map is built before the
     * adapter gets the list, so letter touches use the same positions that are shown.
     */
    private final Runnable stationLoadFinishedRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36175, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(19302);
            initIndexMap(stationList);
            adapter.setData(stationList);
            AppMethodBeat.o(19302);
        }
    };
    /**
     * The title bar's right button confirms the selection through onResult.
     */
    private IButtonClickListener titleButtonClick = new IButtonClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void right(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36176, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(14274);
            onResult();
            AppMethodBeat.o(14274);
        }
    };
    /**
     * Reacts only when a field gains focus: it makes that field the target end and widens it,
     * giving a 6:4 weight split to the departure field and 4:6 to the arrival field.
     */
    private View.OnFocusChangeListener editFocusChangeListener = new View.OnFocusChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onFocusChange(View v, boolean hasFocus) {
            if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 36177, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(23398);
            if (!hasFocus) {
                AppMethodBeat.o(23398);
                return;
            }
            int id = v.getId();
            LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) fromStationEditText.getLayoutParams();
            LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) toStationEditText.getLayoutParams();
            if (id == R.id.train_station_choose_from_station) {
                isFromSelected = true;
                param1.weight = 6.0f;
                param2.weight = 4.0f;
            } else if (id == R.id.train_station_choose_to_station) {
                isFromSelected = false;
                param1.weight = 4.0f;
                param2.weight = 6.0f;
            }
            // The weights were changed on the existing layout params objects, so the parent must
            // be asked to lay out again for the new split to take effect.
            v.getParent().requestLayout();
            // Retitles the page for the end that now has focus.
            bindTitle(isFromSelected);
            AppMethodBeat.o(23398);
        }
    };
    /**
     * Hides the large letter popup; posted 800 ms after each letter touch.
     */
    private final Runnable hideIndexViewRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36178, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(21317);
            indexTextView.setVisibility(View.INVISIBLE);
            AppMethodBeat.o(21317);
        }
    };
    private MyLetterListView.OnTouchingLetterChangedListener onTouchingLetterChangedListener = new MyLetterListView.OnTouchingLetterChangedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onTouchingLetterChanged(String s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 36179, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(22191);
            // A label made only of CJK ideographs in the range U+4E00 to U+9FA5 gets the "城市"
            // suffix, so "热门" becomes "热门城市" and matches the header key; Latin letters are looked
            // up unchanged.
            if (s.matches("[\u4e00-\u9fa5]+$")) {
                s = s + "城市";
            }
            // Labels with no entry in stationIndexMap are ignored, and the list does not move.
            if (stationIndexMap.get(s) != null) {
                int position = stationIndexMap.get(s);
                stationListView.setSelection(position);
                indexTextView.setText(s);
                indexTextView.setVisibility(View.VISIBLE);
                // Removing before posting restarts the 800 ms timeout, so the popup stays visible
                // while the finger keeps moving over the bar.
                mHandler.removeCallbacks(hideIndexViewRunnable);
                mHandler.postDelayed(hideIndexViewRunnable, 800L);
            }
            AppMethodBeat.o(22191);
        }
    };
    /**
     * Id that TrainJsBridge returned for the remote search in flight; 0 means there is none, and
     * breakCallback uses it to drop stale results.
     */
    private long searchByKeywordId = 0;
    /**
     * A tap on a remote result selects it and then logs its type; null rows are ignored.
     */
    private final KeywordSearchAdapter.OnStationClickListener onStationClickListener = new KeywordSearchAdapter.OnStationClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onStationClick(KeywordStation keywordStation) {
            if (PatchProxy.proxy(new Object[]{keywordStation}, this, changeQuickRedirect, false, 36182, new Class[]{KeywordStation.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(21353);
            if (keywordStation != null) {
                onItemClick(keywordStation);
                onKeywordUmentEvent(keywordStation);
            }
            AppMethodBeat.o(21353);
        }
    };

    /**
     * Filters the local list by the current keyword, hides the remote overlay and shows the
     * filtered rows. showLocalSearch posts it at once; sendKeywordSearchTask posts it as a 3 s
     * fallback, which a successful remote result cancels.
     */
    private final Runnable showLocalStationRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36183, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(24464);
            ArrayList<Station> stations = getLocalStation(keyword);
            toggleFuzzyViewVisibility(View.GONE);
            adapter.setData(stations);
            AppMethodBeat.o(24464);
        }
    };
    /**
     * Called by StationAdapter with a chosen city name. After a departure pick it resets the local
     * list to the full list, because focus then moves to the arrival field.
     */
    private StationAdapter.StationSelectListener onSelectStation = new StationAdapter.StationSelectListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onSelect(String city, boolean isGat) {
            if (PatchProxy.proxy(new Object[]{city, new Byte(isGat ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 36172, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(47256);
            hideSoftInput();
            if (isFromSelected) {
                showLocalSearch("");
            }
            // The code is passed empty, so onResult must later look it up by name in TrainDBUtil.
            onStationSelected(city, "", isGat);
            AppMethodBeat.o(47256);
        }

        public void onSelectStation() {
        }
    };

    /**
     * SEARCH_DELAY is the debounce before a remote search; SEARCH_LOCAL_DELAY is how long to wait
     * for a remote result before showing local matches instead.
     */
    public static final long SEARCH_DELAY = 300;
    public static final long SEARCH_LOCAL_DELAY = 3000;
    /**
     * Shared by showLocalSearch, sendKeywordSearchTask and the two runnables, which read it when
     * they run, so the most recent value wins.
     */
    private String keyword;
    private final Runnable keywordSearchTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36173, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(46180);
            searchByKeyword(keyword);
            AppMethodBeat.o(46180);
        }
    };
    /**
     * One watcher serves both fields; the end it writes to follows isFromSelected, not the field
     * that changed.
     */
    private TextWatcher fuzzySearchWatcher = new AppViewUtil.BaseTextWatch() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 36174, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(3317);
            // Empty text cancels pending and in-flight searches, restores the full local list and
            // clears the name and code of the current end.
            if (TextUtils.isEmpty(s)) {
                breakCallback();
                removeMessage();
                showLocalSearch("");
                onKeywordQueryChanged("", "");
            } else if (s.length() == 1 && !PubFun.isChinese(s.toString())) {
                onKeywordQueryChanged(s.toString(), "");
                showLocalSearch(s.toString());
            } else if (isKeyBoardShown && allowTrafficSearch) {
                onKeywordQueryChanged(s.toString(), "");
                if (AppUtil.isNetworkAvailable(context)) {
                    sendKeywordSearchTask(s.toString());
                } else {
                    showLocalSearch(s.toString());
                    showToastMessage("网络不可用，将为您查询本地数据");
                }
            } else if (isKeyBoardShown && !allowTrafficSearch) {
                onKeywordQueryChanged(s.toString(), "");
                showLocalSearch(s.toString());
            }
            AppMethodBeat.o(3317);
        }
    };

    public TrafficStationSelectActivity() {
        AppMethodBeat.i(41791);
        this.allowTrafficSearch = ZTConfig.getBoolean("allow_traffic_search", true);
        AppMethodBeat.o(41791);
    }

    /**
     * Must run before initView, which reads isFromSelected, isResign and keywordQuery. A missing
     * query is replaced with an empty one, and any new-search condition carried in is cleared.
     */
    private void initParams(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 36130, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41826);
        this.isFromSelected = intent.getBooleanExtra("isChooseFromStation", true);
        this.keywordQuery = (KeywordQuery) intent.getSerializableExtra("keywordQuery");
        this.isResign = intent.getBooleanExtra("isResign", false);
        if (this.keywordQuery == null) {
            this.keywordQuery = new KeywordQuery();
        }
        this.keywordQuery.setNewSearchCondition(null);
        AppMethodBeat.o(41826);
    }

    /**
     * Wires both fields, the local list, the letter bar and the overlay view. The end being edited
     * is cleared, so its field starts empty.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36132, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41875);
        fromStationEditText = findViewById(R.id.train_station_choose_from_station);
        toStationEditText = findViewById(R.id.train_station_choose_to_station);
        // The focus listener is attached before the requestFocus calls below, so that focus change
        // can set the weights and the title.
        fromStationEditText.setOnFocusChangeListener(editFocusChangeListener);
        toStationEditText.setOnFocusChangeListener(editFocusChangeListener);
        if (isResign) {
            fromStationEditText.setEnabled(false);
        }
        if (isFromSelected) {
            keywordQuery.setDepartureCode("");
            keywordQuery.setDepartureName("");
            fromStationEditText.requestFocus();
        } else {
            keywordQuery.setArrivalCode("");
            keywordQuery.setArrivalName("");
            toStationEditText.requestFocus();
        }
        // The texts are set before the watcher is attached, so filling the fields here does not
        // start a search.
        fromStationEditText.setText(keywordQuery.getDepartureName());
        toStationEditText.setText(keywordQuery.getArrivalName());
        fromStationEditText.addTextChangedListener(fuzzySearchWatcher);
        toStationEditText.addTextChangedListener(fuzzySearchWatcher);
        indexTextView = findViewById(R.id.train_station_choose_index_view);

        stationListView = findViewById(R.id.train_station_choose_local_list_view);
        // The adapter starts empty and receives stationList when stationLoadFinishedRunnable runs.
        adapter = new StationAdapter(this, new ArrayList<>(), onSelectStation);
        stationListView.setAdapter(adapter);
        stationListView.setItemsCanFocus(false);
        stationListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        stationListView.setOnItemClickListener(this);
        MyLetterListView letterListView = findViewById(R.id.train_station_choose_local_litter_list_view);
        letterListView.setOnTouchingLetterChangedListener(onTouchingLetterChangedListener);

        View titleLayout = findViewById(R.id.train_station_choose_title_layout);
        View v = titleLayout.findViewById(R.id.titleLine);
        v.setVisibility(View.GONE);
        // hideSoftInput uses indexTextView's window token, so it must come after indexTextView is
        // looked up above.
        hideSoftInput();
        // Only looked up here; onCreate gives it a layout manager and keywordSearchAdapter.
        recyclerView = findViewById(R.id.train_station_choose_fuzzy_search_list_view);
        AppMethodBeat.o(41875);
    }

    /**
     * Hides the keyboard and clears isKeyBoardShown at once, without waiting for the keyboard
     * listener, so text set in code right after is not sent to remote search.
     */
    private void hideSoftInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36137, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41919);
        InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(indexTextView.getWindowToken(), 0);
        isKeyBoardShown = false;
        AppMethodBeat.o(41919);
    }

    /**
     * Titles the page for the departure or arrival end and routes the right-hand confirm button to
     * onResult; the color comes from a resource id through AppViewUtil.
     */
    private void bindTitle(boolean isFromSelected) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFromSelected ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 36131, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41840);
        int textColor = AppViewUtil.getColorById(context, 2131101143);
        (isFromSelected ? initTitleSetColor("出发站", "确定", textColor) : initTitleSetColor("到达站", "确定", textColor))
                .setButtonClickListener(titleButtonClick);
        AppMethodBeat.o(41840);
    }

    /**
     * Reads the database on ExecutorTool's thread, builds the combined list in a local variable,
     * then posts it to the main thread. There it is appended to stationList and
     * stationLoadFinishedRunnable runs, so stationList is only changed on the UI thread.
     */
    private void loadStations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41880);
        ExecutorTool.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36171, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(18339);
                ArrayList<Station> usedStations = TrainDBUtil.getInstance().getTrainCommonStations();
                ArrayList<Station> allStaions = TrainDBUtil.getInstance().getTrainAllStaionInfo();
                final ArrayList<Station> loaded = new ArrayList<>();
                // This order fixes the display order and therefore the positions stored in
                // stationIndexMap: frequent section, hot section, then all stations.
                loaded.addAll(convertUsedStations(usedStations));
                loaded.addAll(convertHotStations());
                loaded.addAll(allStaions);
                mHandler.post(new Runnable() {
                    public void run() {
                        stationList.addAll(loaded);
                        stationLoadFinishedRunnable.run();
                    }
                });
                AppMethodBeat.o(18339);
            }
        });
        AppMethodBeat.o(41880);
    }

    /**
     * An empty or null input gives an empty list, so no frequent section appears. Otherwise it
     * returns a header row and one grouped row whose name joins all names with "|". A station that
     * cannot be precisely searched gets "_" after its name; for example, A (precise) and B (not)
     * give "A|B_".
     */
    private List<Station> convertUsedStations(List<Station> usedStations) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{usedStations}, this, changeQuickRedirect, false, 36135, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        AppMethodBeat.i(41908);
        List<Station> stationList = new ArrayList<>();
        if (!PubFun.isEmpty(usedStations)) {
            Station header = new Station();
            header.setName("-常用城市");
            header.setPinYin("");
            header.setPinYinHead("");
            header.setIndexKey("常用");
            stationList.add(header);
            Station all = new Station();
            StringBuilder names = new StringBuilder();
            int i = 0, len = usedStations.size();
            while (i < len) {
                Station s = usedStations.get(i);
                names.append(s.getName());
                if (!s.isCanPreciseSearch()) {
                    names.append("_");
                }
                if (i != len - 1) {
                    names.append("|");
                }
                i++;
            }
            all.setName(names.toString());
            all.setPinYinHead("");
            all.setPinYin("");
            all.setIndexKey("_常用");
            stationList.add(all);
        }
        AppMethodBeat.o(41908);
        return stationList;
    }

    /**
     * Always returns exactly two rows: the hot-city header and one grouped row holding the
     * hotStation names.
     */
    public List<Station> convertHotStations() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36136, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        AppMethodBeat.i(41915);
        List<Station> stationList = new ArrayList<>();
        Station header = new Station();
        header.setName("-热门城市");
        header.setPinYin("");
        header.setPinYinHead("");
        header.setIndexKey("热门");
        stationList.add(header);
        Station all = new Station();
        all.setName(hotStation);
        all.setPinYinHead("");
        all.setPinYin("");
        all.setIndexKey("_热门");
        stationList.add(all);
        AppMethodBeat.o(41915);
        return stationList;
    }

    /**
     * Indexes every row whose name starts with "-" by its position in the given list. If two
     * headers share a name, the later position wins. Rows without a name are skipped.
     */
    private void initIndexMap(List<Station> stations) {
        if (PatchProxy.proxy(new Object[]{stations}, this, changeQuickRedirect, false, 36134, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41889);
        for (int i = 0; i < stations.size(); i++) {
            Station station = stations.get(i);
            if (!TextUtils.isEmpty(station.getName()) && station.getName().startsWith("-")) {
                String index = station.getName().substring(1);
                stationIndexMap.put(index, i);
            }
        }
        AppMethodBeat.o(41889);
    }

    /**
     * initParams must precede initView, and initView must precede both the keyboard listener and
     * the overlay setup below, because these use the views and query it prepares.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 36129, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41802);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_station_choose);
        initParams(getIntent());
        initView();
        SoftKeyBoardListener.setListener(this, new KeyboardVisibilityListener());
        loadStations();
        keywordSearchAdapter = new KeywordSearchAdapter(this);
        keywordSearchAdapter.setOnStationClickListener(onStationClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(keywordSearchAdapter);
        AppMethodBeat.o(41802);
    }

    /**
     * Drops the pending bridge callback and the queued handler tasks so none of them touch views
     * after the activity is gone.
     */
    public void onDestroy() {
        breakCallback();
        removeMessage();
        super.onDestroy();
    }

    /**
     * Reads from the adapter's current data, which may be a filtered list, because the position
     * refers to what is shown; the size check ignores positions past its end. The picked name is
     * passed with precise set to true.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 36144, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41960);
        if (adapter.getData().size() > position) {
            hideSoftInput();
            if (isFromSelected) {
                showLocalSearch("");
            }
            onStationSelected(((Station) adapter.getData().get(position)).getName(), "", true);
        }
        AppMethodBeat.o(41960);
    }

    /**
     * Same lookup as the onTouchingLetterChangedListener field: CJK labels get the suffix, and a
     * hit scrolls the list and shows the popup for 800 ms.
     */
    public void onTouchingLetterChanged(String c) {
        if (PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 36143, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41955);
        if (c.matches("[\u4e00-\u9fa5]+$")) {
            c = c + "城市";
        }
        if (stationIndexMap.get(c) != null) {
            int position = stationIndexMap.get(c);
            stationListView.setSelection(position);
            indexTextView.setText(c);
            indexTextView.setVisibility(View.VISIBLE);
            mHandler.removeCallbacks(hideIndexViewRunnable);
            mHandler.postDelayed(hideIndexViewRunnable, 800L);
        }
        AppMethodBeat.o(41955);
    }

    /**
     * After the departure is set, focus moves to the arrival field. After the arrival is set,
     * focus returns to an empty departure field; if the departure is already filled, onResult is
     * called. The field shows the query's show name rather than the raw input.
     */
    private void onStationSelected(String city, String airport, boolean isGatCity) {
        if (PatchProxy.proxy(new Object[]{city, airport, new Byte(isGatCity ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 36142, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41953);
        onKeywordQueryChanged(city, airport, isGatCity);
        if (isFromSelected) {
            fromStationEditText.setText(keywordQuery.getDepartureShowName());
            toStationEditText.requestFocus();
        } else {
            toStationEditText.setText(keywordQuery.getArrivalShowName());
            if (TextUtils.isEmpty(fromStationEditText.getText())) {
                fromStationEditText.requestFocus();
            } else {
                onResult();
            }
        }
        AppMethodBeat.o(41953);
    }

    /**
     * Stores the typed text as the name of the current end, unchanged, and leaves that end's
     * precise flag as it was.
     */
    private void onKeywordQueryChanged(String keyword, String code) {
        if (PatchProxy.proxy(new Object[]{keyword, code}, this, changeQuickRedirect, false, 36141, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41947);
        if (isFromSelected) {
            keywordQuery.setDepartureName(keyword);
            keywordQuery.setDepartureCode(code);
        } else {
            keywordQuery.setArrivalName(keyword);
            keywordQuery.setArrivalCode(code);
        }
        AppMethodBeat.o(41947);
    }

    /**
     * Used for real picks: it strips a trailing "站" from the name and also sets the precise flag
     * of the current end.
     */
    private void onKeywordQueryChanged(String keyword, String code, boolean isPreciseSearch) {
        if (PatchProxy.proxy(new Object[]{keyword, code, new Byte(isPreciseSearch ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 36139, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41938);
        if (isFromSelected) {
            keywordQuery.setDepartureName(handleRedundant(keyword));
            keywordQuery.setDepartureCode(code);
            keywordQuery.setCanPreciseSearchFrom(isPreciseSearch);
        } else {
            keywordQuery.setArrivalName(handleRedundant(keyword));
            keywordQuery.setArrivalCode(code);
            keywordQuery.setCanPreciseSearchTo(isPreciseSearch);
        }
        AppMethodBeat.o(41938);
    }

    /**
     * Removes one trailing "站", so "上海站" becomes "上海"; null and names without that suffix are
     * returned unchanged.
     */
    private String handleRedundant(@Nullable String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 36140, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(41943);
        String value =
                name != null && name.endsWith("站")
                        ? name.substring(0, name.length() - 1)
                        : name;
        AppMethodBeat.o(41943);
        return value;
    }

    /**
     * For each end whose code is empty, it looks the station up by name in TrainDBUtil. If that
     * fails, it shows a toast and stays on the page. Departure is checked first, so only the first
     * unresolved end is reported. Once both codes are present, it returns the query with RESULT_OK
     * and finishes.
     */
    private void onResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36138, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41932);
        UmengEventUtil.logTrace("searchResult", keywordQuery);
        if (TextUtils.isEmpty(keywordQuery.getDepartureCode())) {
            Station station = TrainDBUtil.getInstance().getTrainStation(keywordQuery.getDepartureName());
            if (station == null || TextUtils.isEmpty(station.getCode())) {
                showToastMessage("请选择出发站名");
                AppMethodBeat.o(41932);
                return;
            }
            keywordQuery.setDepartureCode(station.getCode());
        }
        if (TextUtils.isEmpty(keywordQuery.getArrivalCode())) {
            Station station = TrainDBUtil.getInstance().getTrainStation(keywordQuery.getArrivalName());
            if (station == null || TextUtils.isEmpty(station.getCode())) {
                showToastMessage("请选择到达站名");
                AppMethodBeat.o(41932);
                return;
            }
            keywordQuery.setArrivalCode(station.getCode());
        }
        onResultUmentEvent(keywordQuery);
        Intent intent = new Intent();
        intent.putExtra("result", keywordQuery);
        setResult(RESULT_OK, intent);
        finish();
        AppMethodBeat.o(41932);
    }

    /**
     * An empty keyword returns stationList itself. Otherwise a station is kept if its pinyin or
     * pinyin initials start with the keyword as typed, in lower case or in upper case, or if its
     * name contains the keyword. Header rows and "|" grouped rows are always considered. When the
     * filtered result is empty, the full list is returned instead.
     */
    private ArrayList<Station> getLocalStation(String mKeyword) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mKeyword}, this, changeQuickRedirect, false, 36154, new Class[]{String.class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        AppMethodBeat.i(41998);
        if (TextUtils.isEmpty(mKeyword)) {
            ArrayList<Station> arrayList = stationList;
            AppMethodBeat.o(41998);
            return arrayList;
        }
        ArrayList<Station> stations = new ArrayList<>();
        int lastHeader = -1;
        for (Station station : stationList) {
            String pinYin = station.getPinYin();
            String pinYinHead = station.getPinYinHead();
            String name = station.getName();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            // Section headers and grouped rows are kept; a header directly followed by another is dropped
            if (name.startsWith("-") || name.contains("|")) {
                stations.add(station);
                int i = stations.size() - 1;
                // lastHeader is the index of the newest kept header or grouped row in the result.
                // With no matches between them, the leading header, row, header, row run collapses
                // to the hot row alone at index 0. A later "-B" header then replaces it, and a
                // match such as a station with pinyin "beijing" for keyword "bei" follows it,
                // giving [-B, beijing station].
                if (i - lastHeader == 1 && lastHeader >= 0) {
                    stations.remove(lastHeader);
                    lastHeader = i - 1;
                } else {
                    lastHeader = i;
                }
                continue;
            }
            if (pinYin.startsWith(mKeyword) || pinYin.startsWith(mKeyword.toLowerCase()) || pinYin.startsWith(mKeyword.toUpperCase())
                    || pinYinHead.startsWith(mKeyword) || pinYinHead.startsWith(mKeyword.toLowerCase()) || pinYinHead.startsWith(mKeyword.toUpperCase())
                    || name.indexOf(mKeyword) != -1) {
                stations.add(station);
            }
        }
        // A result of one row is dropped, so the full list is returned.
        if (stations.size() == 1) {
            stations.clear();
        }
        // A header or grouped row left at the end with no matches after it is removed.
        if (lastHeader == stations.size() - 1 && lastHeader >= 0) {
            stations.remove(lastHeader);
        }
        if (stations.isEmpty()) {
            ArrayList<Station> arrayList = stationList;
            AppMethodBeat.o(41998);
            return arrayList;
        }
        AppMethodBeat.o(41998);
        return stations;
    }

    /**
     * Tells TrainJsBridge to drop the callback of the search in flight and resets the id to 0; it
     * does nothing when no search is pending.
     */
    private void breakCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36148, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41975);
        if (searchByKeywordId != 0) {
            TrainJsBridge.getInstance().breakCallback(searchByKeywordId);
            searchByKeywordId = 0;
        }
        AppMethodBeat.o(41975);
    }

    /**
     * Cancels the queued remote search and the local fallback; any request already sent is handled
     * separately by breakCallback.
     */
    private void removeMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36149, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41979);
        mHandler.removeCallbacks(keywordSearchTask);
        mHandler.removeCallbacks(showLocalStationRunnable);
        AppMethodBeat.o(41979);
    }

    /**
     * Debounces typing: each call cancels the previous queued and in-flight work before queuing
     * the search after 300 ms and the local fallback after 3 s. For example, typing "sh" then
     * "sha" within 300 ms searches only "sha".
     */
    void sendKeywordSearchTask(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 36151, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41985);
        keyword = key;
        breakCallback();
        removeMessage();
        mHandler.postDelayed(keywordSearchTask, SEARCH_DELAY);
        mHandler.postDelayed(showLocalStationRunnable, SEARCH_LOCAL_DELAY);
        AppMethodBeat.o(41985);
    }

    /**
     * Stores the bridge's request id so later keystrokes or onDestroy can cancel it. onError does
     * nothing, so after an error the 3 s local fallback still runs if it is queued.
     */
    private void searchByKeyword(final String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 36150, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41981);
        searchByKeywordId = TrainJsBridge.getInstance().searchStationByKeyword(keyword, new ZTCallbackBase() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 36181, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(17302);
                handleSearchResult((KeywordSearchResult) result);
                AppMethodBeat.o(17302);
            }

            private void handleSearchResult(KeywordSearchResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 36180, new Class[]{KeywordSearchResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(17294);
                // A result arrived, so the queued local fallback is cancelled and the remote
                // overlay stays on screen.
                mHandler.removeCallbacks(showLocalStationRunnable);
                keywordSearchAdapter.setKeywordSearchResult(result);
                keywordSearchAdapter.notifyDataSetChanged();
                toggleFuzzyViewVisibility(View.VISIBLE);
                onSearchUmentEvent(result);
                // Fills in a code for the searched text, so confirming without tapping a row can
                // still succeed.
                setDefaultKeyWord(keyword, result);
                AppMethodBeat.o(17294);
            }

            public void onError(TZError error) {
            }
        });
        AppMethodBeat.o(41981);
    }

    /**
     * Posts the filter with zero delay rather than running it inline, so it runs after the current
     * callback and reads the keyword set here.
     */
    private void showLocalSearch(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 36153, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41991);
        this.keyword = keyword;
        mHandler.postDelayed(showLocalStationRunnable, 0L);
        AppMethodBeat.o(41991);
    }

    /**
     * Acts only when the result has train stations. A station whose show name or real name equals
     * the searched keyword supplies the name and code, and a code containing "C_" or "c_" is
     * marked not precise. With no such station, a database lookup by the keyword is used with
     * precise set to true; if that fails, nothing changes.
     */
    public void setDefaultKeyWord(String keyword, KeywordSearchResult result) {
        if (PatchProxy.proxy(new Object[]{keyword, result}, this, changeQuickRedirect, false, 36145, new Class[]{String.class, KeywordSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41965);
        if (result != null && !PubFun.isEmpty(result.getTrainStations())) {
            KeywordStation selectedStation = mapSearchStation(keyword, result);
            if (selectedStation == null) {
                Station trainStation = TrainDBUtil.getInstance().getTrainStation(keyword);
                if (trainStation != null) {
                    onKeywordQueryChanged(trainStation.getName(), trainStation.getCode(), true);
                }
            } else {
                boolean precise = !selectedStation.getCode().contains("C_") && !selectedStation.getCode().contains("c_");
                onKeywordQueryChanged(selectedStation.getRealName(), selectedStation.getCode(), precise);
            }
        }
        AppMethodBeat.o(41965);
    }

    /**
     * Returns the first train station in result order whose show name or real name equals the
     * keyword exactly, or null; the caller has already checked that the result and its list are
     * not empty.
     */
    @Nullable
    private KeywordStation mapSearchStation(String mKeyword, KeywordSearchResult keywordSearchResult) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mKeyword, keywordSearchResult}, this, changeQuickRedirect, false, 36146, new Class[]{String.class, KeywordSearchResult.class}, KeywordStation.class);
        if (proxy.isSupported) {
            return (KeywordStation) proxy.result;
        }
        AppMethodBeat.i(41969);
        List<KeywordStation> trainStations = keywordSearchResult.getTrainStations();
        for (KeywordStation ks : trainStations) {
            if (mKeyword.equals(ks.getShowName()) || mKeyword.equals(ks.getRealName())) {
                AppMethodBeat.o(41969);
                return ks;
            }
        }
        AppMethodBeat.o(41969);
        return null;
    }

    /**
     * Showing only makes the overlay visible. Any other value clears the adapter first and uses
     * GONE, so old results do not return the next time it is shown.
     */
    void toggleFuzzyViewVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 36147, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41971);
        if (visibility == View.VISIBLE) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            keywordSearchAdapter.clear();
            keywordSearchAdapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(41971);
    }

    /**
     * The overlay is hidden when a departure is picked or the departure is still empty, which are
     * the cases where the page stays open. The pick is marked not precise when its real name
     * contains "机场" or its code contains "C_" or "c_".
     */
    void onItemClick(KeywordStation keywordStation) {
        if (PatchProxy.proxy(new Object[]{keywordStation}, this, changeQuickRedirect, false, 36152, new Class[]{KeywordStation.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41989);
        hideSoftInput();
        if (isFromSelected || TextUtils.isEmpty(fromStationEditText.getText())) {
            toggleFuzzyViewVisibility(View.GONE);
        }
        boolean isPreciseSearch = !keywordStation.getRealName().contains("机场") && !keywordStation.getCode().contains("C_") && !keywordStation.getCode().contains("c_");
        onStationSelected(keywordStation.getRealName(), keywordStation.getCode(), isPreciseSearch);
        AppMethodBeat.o(41989);
    }

    /**
     * Maps the station type to a tracking event, ignoring case; any other type logs nothing.
     */
    void onKeywordUmentEvent(KeywordStation ks) {
        if (PatchProxy.proxy(new Object[]{ks}, this, changeQuickRedirect, false, 36155, new Class[]{KeywordStation.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(42039);
        if ("plane".equalsIgnoreCase(ks.getType())) {
            addUmentEventWatch("search_jichang");
        } else if ("city".equalsIgnoreCase(ks.getType())) {
            addUmentEventWatch("search_city");
        } else if ("bus".equalsIgnoreCase(ks.getType())) {
            addUmentEventWatch("search_qiche");
        } else if ("train".equalsIgnoreCase(ks.getType())) {
            addUmentEventWatch("search_huoche");
        } else if ("scenic".equalsIgnoreCase(ks.getType())) {
            addUmentEventWatch("search_jingdian");
        }
        AppMethodBeat.o(42039);
    }

    /**
     * Logs one event only when both the departure and the arrival names contain "机场"; a null query
     * logs nothing.
     */
    void onResultUmentEvent(KeywordQuery keywordQuery) {
        if (PatchProxy.proxy(new Object[]{keywordQuery}, this, changeQuickRedirect, false, 36156, new Class[]{KeywordQuery.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(42053);
        if (keywordQuery != null) {
            if (!TextUtils.isEmpty(keywordQuery.getDepartureName())
                    && keywordQuery.getDepartureName().contains("机场")
                    && !TextUtils.isEmpty(keywordQuery.getArrivalName())
                    && keywordQuery.getArrivalName().contains("机场")) {
                addUmentEventWatch("search_bothJP");
            }
        }
        AppMethodBeat.o(42053);
    }

    /**
     * Because && binds tighter than ||, this logs when the result is null or when both the
     * train-station list and the other list are empty.
     */
    void onSearchUmentEvent(KeywordSearchResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 36157, new Class[]{KeywordSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(42063);
        if (result == null || result.getTrainStations().isEmpty() && result.getOthers().isEmpty()) {
            addUmentEventWatch("search_null");
        }
        AppMethodBeat.o(42063);
    }

    /**
     * Returns a fixed page id string.
     */
    public String zxGeneratePageId() {
        return "10650044619";
    }

    /**
     * Returns a second fixed page id string.
     */
    public String tyGeneratePageId() {
        return "10650048484";
    }

    /**
     * Calls super first, then reports the focus change to the Matrix tracer.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 36170, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * Registered in onCreate through SoftKeyBoardListener; as an inner class it writes the outer
     * isKeyBoardShown, which gates remote search in the text watcher.
     */
    public class KeyboardVisibilityListener implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private KeyboardVisibilityListener() {
        }

        /**
         * Marks the keyboard as shown, so later multi-character input is handled by the watcher.
         */
        public void keyBoardShow(int height) {
            if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 36184, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(29804);
            isKeyBoardShown = true;
            AppMethodBeat.o(29804);
        }

        /**
         * Marks the keyboard as hidden, so multi-character text changes are ignored until it shows
         * again.
         */
        public void keyBoardHide(int height) {
            if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 36185, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(29808);
            isKeyBoardShown = false;
            AppMethodBeat.o(29808);
        }
    }
}
