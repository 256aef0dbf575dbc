/*
 * Runs a hotel destination picker: a sectioned city list with a letter index and two tabs
 * (domestic and overseas), plus a search overlay that queries destinations as the user types.
 * onCreate builds the views and starts a background load. That load assembles the current tab's
 * list from the local database and inserts synthetic rows ahead of the city rows: trip keywords,
 * current location, keywords near that location, history and hot cities. Separately, the device
 * location is resolved into a city through a network lookup, and later callbacks rewrite single
 * synthetic rows in place. The handler created with the activity swaps in the built list, pushes
 * it to the adapter (message 1) and fires debounced searches (message 2). Selections are reported
 * back through onBackMain as a city plus an optional filter node in the activity result.
 */
package com.app.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

import com.app.base.ZTBaseActivity;
import com.app.base.config.ZTConfig;
import com.app.base.core.api.ApiCallback;
import com.app.base.core.api.ZTRequest;
import com.app.base.core.api.res.ZTBaseResponse;
import com.app.base.db.TrainDBUtil;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.location.location.ZTLocationManager;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.model.hotel.HotelCityModel;
import com.app.base.uc.ClearEditText;
import com.app.base.uc.OnSelectDialogListener;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.ExecutorTool;
import com.app.base.utils.JsonTools;
import com.app.base.utils.StatusBarUtil;
import com.app.base.utils.permission.SimplePermissionCallback;
import com.app.base.utils.permission.ZTPermission;
import com.app.base.widget.LetterNavigationView;
import com.app.common.home.widget.azure.tab.AzureTabView;
import com.app.common.home.widget.azure.tab.BaseTabAdapter;
import com.app.common.home.widget.azure.tab.OnTabEventListener;
import com.app.common.home.widget.azure.tab.TabAdapter;
import com.app.common.home.widget.azure.tab.TabItemFactory;
import com.app.hotel.adapter.HotelDestinationAdapter;
import com.app.hotel.adapter.HotelStationAdapter;
import com.app.hotel.config.HotelConfig;
import com.app.hotel.filter.FilterGroup;
import com.app.hotel.filter.FilterNode;
import com.app.hotel.filter.HotelCommonFilterItem;
import com.app.hotel.helper.HotelNavigator;
import com.app.hotel.model.HotelCityByLBSBaseResponse;
import com.app.hotel.model.HotelCityByLBSModel;
import com.app.hotel.model.HotelCommonFilterBaseResponse;
import com.app.hotel.model.HotelDestinationListModel;
import com.app.hotel.model.HotelDestinationListResponse;
import com.app.hotel.model.HotelKeyWordMatchItem;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.net.HotelApiService;
import com.app.hotel.util.FilterUtils;
import com.app.main.R;
import com.google.android.flexbox.FlexboxLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCountryType;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationType;
import ctrip.android.location.CTLocationUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Picker activity that also acts as the list's scroll and item-click listener and as the adapter's
 * callback for taps on the joined-name rows (onSelect).
 */
public class HotelStationSelectActivity extends ZTBaseActivity implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, HotelStationAdapter.OnStationSelectListener {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class; when that call reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Geo address taken from CTLocationUtil's cache in onCreate or from a fresh locating in
     * doLocation; bindLocationCity reads it for the location label and onSelect reads it for
     * coordinates.
     */
    private CTGeoAddress mLocation;
    /**
     * The latest destination search; kept so a newer query, an emptied input box or onDestroy can
     * cancel it before its results land.
     */
    private ZTRequest<HotelDestinationListResponse> mRequest;
    /**
     * Launch mode from the intent, 0 when absent; value 19 removes the tabs, location, keyword,
     * history and trip rows, and value 18 makes keyword picks finish instead of opening the hotel
     * list.
     */
    private int openType;
    /**
     * City resolved from the device location by bindLocationCity; null until that succeeds, and
     * reset to null whenever getCityByLBS starts a new lookup.
     */
    private HotelCityModel locationCity;
    /**
     * Search state passed in by the caller; itemClick and onSelect write the chosen city into it
     * before opening the hotel list, so it must be non-null on those paths.
     */
    private HotelQueryModel queryModel;
    /**
     * Trip passed in by the caller; when present, its city drives the destination keyword row at
     * index 0 and the TYPE_DESTINATION branch of onSelect.
     */
    private HotelQueryModel travelQueryModel;
    /**
     * Keywords near the location city, built by getHotKey; onSelect maps a tapped keyword back to
     * its FilterNode by display name.
     */
    private FilterGroup keyWordGroup;
    /**
     * Keywords for the trip city, built by getTravelKeyWord and read by initTravelKeyWordStations
     * and onSelect.
     */
    private FilterGroup travelKeyWordGroup;
    /**
     * Name taken from queryModel so the adapter can mark the city that is already chosen.
     */
    private String selectedCityName;
    /**
     * Backs the search overlay list; it is created in initEvent, so afterTextChanged and
     * getDestinationData depend on initEvent having run.
     */
    private HotelDestinationAdapter destinationAdapter;

    /**
     * Footer of the search overlay that holds the history chips; it is added to listDestination
     * only when openType is not 19.
     */
    private View bottomView;
    private TextView txtBottomClear;
    private TextView txtHistoryClear;
    private RelativeLayout rlayHistoryTitle;
    private FlexboxLayout flexboxKeyWord;

    /**
     * Chip text colour and paddings, resolved once in initView and reused for every history chip.
     */
    private int gray3_color, px_16, px_28;

    /**
     * Its selected position (0 domestic, 1 overseas) decides which cached list loadStations builds
     * and shows, and which history clearOnUserSearch wipes.
     */
    private AzureTabView layTab;
    private LinearLayout layDestination;
    private LinearLayout layInput;
    /**
     * Search box; text changes drive filtering and the debounced request, and focus shows or hides
     * the overlay.
     */
    private ClearEditText etxtInput;
    private ListView listDestination;
    private ListView stationList = null;
    private LetterNavigationView cityLetterListView = null;
    /**
     * Adapter of the city list; it was given tmpStationList at construction, and message 1 hands
     * it that list again after every change.
     */
    private HotelStationAdapter adapter = null;
    private ArrayList<HotelCityModel> baseStationList = new ArrayList<>();
    /**
     * The list on screen. The background loader replaces its contents through a posted runnable on
     * the handler, and callbacks overwrite the names of its synthetic rows 0, 2 and 3.
     */
    private ArrayList<HotelCityModel> tmpStationList = new ArrayList<>();

    /**
     * Per-tab cache of the fully built list; loadStations rebuilds a tab only while its cache is
     * empty, so clearing it forces a rebuild.
     */
    private ArrayList<HotelCityModel> internalStationList = new ArrayList<>();
    private ArrayList<HotelCityModel> overseasStationList = new ArrayList<>();

    /**
     * History cities for the tab being built, replaced on each build; initCommonStations and
     * initHotStations read it to decide the row indices.
     */
    private ArrayList<HotelCityModel> commonStations = new ArrayList<>();
    /**
     * Hot cities for the tab being built, joined into one row by initHotStations.
     */
    private ArrayList<HotelCityModel> hotStations = new ArrayList<>();
    /**
     * Label of the location row (index 2); stays at the default label until bindLocationCity
     * replaces it with a nearby place or address.
     */
    private String locationStation = "我的位置";
    /**
     * Copy of the location label after binding, so onSelect can tell a tap on the location row
     * apart from a city name.
     */
    private String locationAddress = "";
    /**
     * Maps a section name (header row name without its leading "-") to that header's position in
     * tmpStationList, for jumping from the letter bar.
     */
    private HashMap<String, Integer> alphaIndexer = new HashMap<>();

    /**
     * Same value as the literal 1 that the code sends to refresh the adapter.
     */
    private final int LOADING_DB_DATA = 1;
    /**
     * Code that the adapter passes as position to onSelect for a tap inside the location keyword
     * row.
     */
    private final int TYPE_KEY_WORD = 4;
    private final int TYPE_DESTINATION = 5;
    /**
     * Entries of the letter bar; the first three match the names of the synthetic section headers,
     * so alphaIndexer can resolve them to a row.
     */
    private String[] letterData = new String[]{"当前", "历史", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private Object locationRequest;
    /**
     * Debounce delay in milliseconds between the last keystroke and the destination request.
     */
    private final long REQUEST_KEY_WORD_DELAY = 100;
    /**
     * Handler message code that runs getDestinationData.
     */
    private final int LOAD_DESTINATION_DATA = 2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same PatchProxy guard as in every method here: a supported patch replaces the whole
        // call.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29907,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // AppMethodBeat.i and AppMethodBeat.o bracket each method for trace timing; every exit
        // path calls o with the same id.
        AppMethodBeat.i(174915);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_city);
        // initData must come first because initView reads openType, queryModel and
        // selectedCityName, and loadStations needs layTab from initView to choose the tab.
        initData();
        initView();
        loadStations();
        initEvent();
        // Without a cached address, locating starts only if fine location is already granted; no
        // permission prompt is shown here. The prompt happens later in onSelect when the user taps
        // the location row.
        if (CTLocationUtil.getCachedGeoAddress() == null) {
            if (PermissionChecker.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PermissionChecker.PERMISSION_GRANTED) {
                doLocation();
            }
        } else {
            mLocation = CTLocationUtil.getCachedGeoAddress();
            // Reuses the city resolved earlier in the process, skipping a network lookup when it
            // exists.
            HotelCityByLBSModel city = HotelConfig.cityByLbs;
            if (city != null) {
                bindLocationCity(city);
            } else {
                getCityByLBS();
            }
        }
        // Needs locationCity, which is set at this point only when the cached LBS city was bound
        // just above; otherwise no request is sent.
        getTravelKeyWord();
        AppMethodBeat.o(174915);
    }

    /**
     * Reads the caller's extras: the search model, the optional trip model and the launch mode.
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29910, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(174938);
        Intent intent = getIntent();
        this.queryModel = (HotelQueryModel) intent.getSerializableExtra("queryModel");
        HotelQueryModel hotelQueryModel = this.queryModel;
        if (hotelQueryModel != null) {
            this.selectedCityName = hotelQueryModel.getCityName();
        }
        this.travelQueryModel = (HotelQueryModel) intent.getSerializableExtra("travelQueryModel");
        // Missing extra yields 0, which behaves like the full picker with every synthetic row.
        this.openType = intent.getIntExtra("openType", 0);
        AppMethodBeat.o(174938);
    }

    /**
     * Resolves the views and resources, sets up the tabs, letter bar and city list, and prepares
     * the search overlay and its history footer.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29911, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(174960);
        this.gray3_color = AppViewUtil.getColorById(this.context, R.color.gray_3);
        this.px_16 = this.context.getResources().getDimensionPixelSize(R.dimen.margin_16);
        this.px_28 = this.context.getResources().getDimensionPixelSize(R.dimen.margin_28);
        // In mode 19 only the hot and lettered sections are built, so the tabs go away and the two
        // leading letter-bar entries are dropped.
        if (this.openType == 19) {
            AppViewUtil.setVisibility(this, R.id.layTab, View.GONE);
            AppViewUtil.setHint(this, R.id.etxt_input, "城市名");
            // Copying from index 2 removes the first two entries, leaving the hot section and A–Z.
            this.letterData = Arrays.copyOfRange(this.letterData, 2, this.letterData.length);
        }
        setStatusBarColor(AppViewUtil.getColorById(this, R.color.white), 0);
        StatusBarUtil.setLightMode(this);
        this.layTab = (AzureTabView) findViewById(R.id.layTab);
        TabAdapter tabAdapter = new TabAdapter(TabItemFactory.INSTANCE.toTabItems(Arrays.asList(new String[]{"国内·港澳台", "海外"})));
        this.layTab.setTabAdapter((BaseTabAdapter) tabAdapter);
        // Opens on the overseas tab only when queryModel says hotel type 2; any other case,
        // including a null model, opens the domestic tab.
        if (this.queryModel == null || this.queryModel.getHotelType() != 2) {
            this.layTab.selectTab(0);
        } else {
            this.layTab.selectTab(1);
        }
        // A remote flag can hide the overseas tab; the domestic tab is then forced so loadStations
        // never builds the hidden list.
        if (ZTConfig.getBoolean("hotel_config", "closeOverSeasHotel", false)) {
            this.layTab.setVisibility(View.GONE);
            this.layTab.selectTab(0);
        }
        this.stationList = (ListView) findViewById(R.id.stationList);
        this.cityLetterListView = (LetterNavigationView) findViewById(R.id.cityLetterListView);
        this.cityLetterListView.setWordList(Arrays.asList(this.letterData));
        JSONObject config = ZTConfig.getJSONObject("hotel_city_config", "cityTagConfig");
        // The adapter receives tmpStationList itself, so later in-place edits to its rows show up
        // after the next replaceStationList call.
        this.adapter = new HotelStationAdapter(this, this.tmpStationList, config, this);
        this.adapter.setSelectedCityName(this.selectedCityName);
        // Clearing search history deletes the stored history for the current tab (2 for overseas,
        // 1 for domestic) and empties that tab's cache, so the reload rebuilds the list without
        // the history rows.
        this.adapter.setOnClearUserSearchListener(new HotelStationAdapter.OnClearUserSearchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClearUserSearch() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29960, new Class[0], void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(185391);
                TrainDBUtil.getInstance().clearHotelSearchHis((HotelStationSelectActivity.this.layTab.getSelectedTabPosition() == 1 ? 2 : 1));
                if (HotelStationSelectActivity.this.layTab.getSelectedTabPosition() == 1) {
                    HotelStationSelectActivity.this.overseasStationList.clear();
                } else {
                    HotelStationSelectActivity.this.internalStationList.clear();
                }
                HotelStationSelectActivity.this.loadStations();
                AppMethodBeat.o(185391);
            }
        });
        this.stationList.setAdapter(this.adapter);
        this.stationList.setItemsCanFocus(false);
        // Value 1 is ListView.CHOICE_MODE_SINGLE.
        this.stationList.setChoiceMode(1);
        this.stationList.setOnScrollListener(this);
        this.stationList.setOnItemClickListener(this);
        this.cityLetterListView.setWordSelectedListener(new Function2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object invoke(Object p1, Object p2) {
                PatchProxyResult dispatch = PatchProxy.proxy(new Object[]{p1, p2}, this, changeQuickRedirect, false, 29962,
                        new Class[]{Object.class, Object.class}, Object.class);
                if (dispatch.isSupported) {
                    return dispatch.result;
                }
                AppMethodBeat.i(178525);
                Unit invoke = invoke((String) p1, (Integer) p2);
                AppMethodBeat.o(178525);
                return invoke;
            }

            public Unit invoke(String word, Integer y) {
                PatchProxyResult dispatch = PatchProxy.proxy(new Object[]{word, y}, this, changeQuickRedirect, false, 29961,
                        new Class[]{String.class, Integer.class}, Unit.class);
                if (dispatch.isSupported) {
                    return (Unit) dispatch.result;
                }
                AppMethodBeat.i(178520);
                // Letters with no header row in the list are missing from alphaIndexer, so the
                // list does not move for them.
                Integer position = HotelStationSelectActivity.this.alphaIndexer.get(word);
                if (position != null) HotelStationSelectActivity.this.stationList.setSelection(position);
                AppMethodBeat.o(178520);
                return null;
            }
        });
        this.layDestination = (LinearLayout) findViewById(R.id.lay_destination);
        this.layInput = (LinearLayout) findViewById(R.id.lay_input);
        this.etxtInput = (ClearEditText) findViewById(R.id.etxt_input);
        this.listDestination = (ListView) findViewById(R.id.list_destination);
        // Cancel either closes the open search overlay or, when it is closed, leaves the screen;
        // see onClick.
        findViewById(R.id.txt_destination_cancel).setOnClickListener(this);
        // Inflated without a parent because ListView.addFooterView attaches it in initEvent.
        this.bottomView = LayoutInflater.from(this).inflate(R.layout.layout_destination_bottom, null);
        this.txtBottomClear = (TextView) this.bottomView.findViewById(R.id.txt_bottom_clear);
        this.txtHistoryClear = (TextView) this.bottomView.findViewById(R.id.txt_history_clear);
        this.rlayHistoryTitle = (RelativeLayout) this.bottomView.findViewById(R.id.rlay_history_title);
        this.flexboxKeyWord = (FlexboxLayout) this.bottomView.findViewById(R.id.flexbox_key_word);
        this.txtHistoryClear.setOnClickListener(this);
        AppMethodBeat.o(174960);
    }

    /**
     * Wires the search overlay (adapter, text, key and focus listeners), shows stored history, and
     * reloads stations on every tab change.
     */
    private void initEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29920, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(175054);
        this.destinationAdapter = new HotelDestinationAdapter(this);
        // Mode 19 has no history footer, and setHistoryData also returns early for that mode.
        if (this.openType != 19) {
            this.listDestination.addFooterView(this.bottomView);
        }
        this.listDestination.setAdapter(this.destinationAdapter);
        // Taps on a search result or one of its sub-items all go through itemClick.
        this.destinationAdapter.setOnItemClickListener(new HotelDestinationAdapter.OnDestinationClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDestinationClick(HotelDestinationListModel model, HotelCommonFilterItem item) {
                if (PatchProxy.proxy(new Object[]{model, item}, this, changeQuickRedirect, false, 29964,
                        new Class[]{HotelDestinationListModel.class, HotelCommonFilterItem.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(191001);
                HotelStationSelectActivity.this.itemClick(model, item);
                AppMethodBeat.o(191001);
            }
        });
        this.etxtInput.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 29965,
                        new Class[]{Editable.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(191744);
                // Local filtering runs on every keystroke, while the network query waits for the
                // debounce below.
                HotelStationSelectActivity.this.destinationAdapter.filterDestinations(s.toString());
                // Dropping any pending search message restarts the debounce, so typing "ab"
                // quickly fires only one request for "ab".
                HotelStationSelectActivity.this.mHandler.removeMessages(HotelStationSelectActivity.this.LOAD_DESTINATION_DATA);
                // An emptied box cancels the in-flight search so late results cannot refill the
                // list, then shows history again.
                if (TextUtils.isEmpty(s)) {
                    if (HotelStationSelectActivity.this.mRequest != null) {
                        HotelStationSelectActivity.this.mRequest.cancel();
                    }
                    HotelStationSelectActivity.this.destinationAdapter.clearDestinations();
                    HotelStationSelectActivity.this.setHistoryData();
                } else {
                    // debounce the destination search while the user is typing
                    HotelStationSelectActivity.this.mHandler.sendEmptyMessageDelayed(HotelStationSelectActivity.this.LOAD_DESTINATION_DATA, HotelStationSelectActivity.this.REQUEST_KEY_WORD_DELAY);
                    // Hides the history footer while results are shown for a non-empty query.
                    HotelStationSelectActivity.this.bottomView.setVisibility(View.GONE);
                }
                AppMethodBeat.o(191744);
            }
        });
        // Fills the history footer once at start-up, before any typing.
        setHistoryData();
        // Returning false lets every key other than enter reach the field.
        this.etxtInput.setOnKeyListener(new View.OnKeyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // swallow the enter key
                if (66 != keyCode) {
                    return false;
                }
                return true;
            }
        });
        // Focus opens the overlay and highlights the input, and losing focus closes it; onClick
        // clears focus to close it.
        this.etxtInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                        false, 29966, new Class[]{View.class, boolean.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(171425);
                if (hasFocus) {
                    HotelStationSelectActivity.this.layInput.setBackgroundResource(R.drawable.bg_keyword_input_selected);
                    HotelStationSelectActivity.this.layDestination.setVisibility(View.VISIBLE);
                } else {
                    HotelStationSelectActivity.this.layInput.setBackgroundResource(R.drawable.bg_keyword_input_normal);
                    HotelStationSelectActivity.this.layDestination.setVisibility(View.GONE);
                }
                AppMethodBeat.o(171425);
            }
        });
        this.layTab.setOnTabSelectedListener(new OnTabEventListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 29947,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(174633);
                // loadStations uses the tab's cached list if it has one, so switching back and
                // forth does not hit the database again.
                HotelStationSelectActivity.this.loadStations();
                AppMethodBeat.o(174633);
            }

            @Override
            public void onTabReselected(int i) {
            }
        });
        AppMethodBeat.o(175054);
    }

    /**
     * Resolves mLocation into a city through the LBS service and binds it; mLocation must already
     * be set by the caller.
     */
    private void getCityByLBS() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29925, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(175095);
        // Mode 19 has no location row, so no lookup is made.
        if (this.openType == 19) {
            AppMethodBeat.o(175095);
            return;
        }
        String lat = String.valueOf(this.mLocation.getLatitude());
        String lon = String.valueOf(this.mLocation.getLongitude());
        // 1 by default, switched to 2 when the coordinate is marked as overseas.
        int cityType = 1;
        CTCoordinate2D coordinate = this.mLocation.coordinate;
        if (coordinate != null && coordinate.countryType == CTCountryType.OVERSEA) {
            cityType = 2;
        }
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            // Cleared first so that keyword and trip logic see no stale city while the new lookup
            // is pending.
            this.locationCity = null;
            this.keyWordGroup = null;
            new HotelApiService(this).queryCityByLbs(lat, lon, cityType, new ApiCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Typed handler reached through the bridge below.
                public void onSuccess(@NotNull HotelCityByLBSBaseResponse response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 29951,
                            new Class[]{HotelCityByLBSBaseResponse.class}, void.class).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(183893);
                    if (response != null && response.getData() != null) {
                        HotelCityByLBSModel cityByLBSModel = response.getData();
                        // Stores the result in the process-wide HotelConfig.cityByLbs with the
                        // coordinates that produced it, so the next opening of this screen can
                        // bind without a lookup.
                        HotelConfig.cityByLbs = cityByLBSModel;
                        cityByLBSModel.setLon(HotelStationSelectActivity.this.mLocation.getLongitude());
                        HotelConfig.cityByLbs.setLat(HotelStationSelectActivity.this.mLocation.getLatitude());
                        HotelStationSelectActivity.this.bindLocationCity(cityByLBSModel);
                    }
                    AppMethodBeat.o(183893);
                }

                @Override
                public void onSuccess(@NotNull Object response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 29952,
                            new Class[]{ZTBaseResponse.class}, void.class).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(183898);
                    onSuccess((HotelCityByLBSBaseResponse) response);
                    AppMethodBeat.o(183898);
                }

                @Override
                public void onError(int statusCode, @Nullable String errorMsg) {
                }
            });
        }
        AppMethodBeat.o(175095);
    }

    /**
     * Turns the LBS result into locationCity, sets the location row label, and then loads the
     * nearby keywords.
     */
    private void bindLocationCity(HotelCityByLBSModel city) {
        if (PatchProxy.proxy(new Object[]{city}, this, changeQuickRedirect, false, 29926,
                new Class[]{HotelCityByLBSModel.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(175101);
        if (this.openType == 19) {
            AppMethodBeat.o(175101);
        } else if (city == null || TextUtils.isEmpty(city.getCityId())) {
            AppMethodBeat.o(175101);
        } else {
            this.locationCity = new HotelCityModel();
            this.locationCity.setCityId(city.getCityId());
            this.locationCity.setCityName(city.getCityName());
            this.locationCity.setType(city.getType());
            this.locationCity.setScenicId(city.getDistrictId());
            this.locationCity.setTimeZone(city.getTimeZone());
            this.locationCity.setCountryName(city.getCountry());
            String cityName = this.locationCity.getCityName();
            // A trailing "市" is removed from the name, for example "北京市" becomes "北京".
            if (!TextUtils.isEmpty(cityName) && cityName.endsWith("市")) {
                this.locationCity.setCityName(cityName.substring(0, cityName.length() - 1));
            }
            if (this.locationCity == null || TextUtils.isEmpty(this.locationCity.getCityId())) {
                AppMethodBeat.o(175101);
                return;
            }
            // The label is the first nearby POI name plus "附近" when one exists, for example "X"
            // gives "X附近"; otherwise it falls back to the detailed address.
            StringBuffer buffer = new StringBuffer();
            ArrayList<CTGeoAddress.CTNearbyPOI> pois = this.mLocation.pois;
            if (pois != null && pois.size() > 0 && !TextUtils.isEmpty(this.mLocation.pois.get(0).name)) {
                buffer.append(this.mLocation.pois.get(0).name);
            }
            if (!TextUtils.isEmpty(buffer)) {
                buffer.append("附近");
            }
            if (TextUtils.isEmpty(buffer)) {
                buffer.append(this.mLocation.detailAddress);
            }
            this.locationStation = buffer.toString();
            // onSelect compares a tapped value against this copy to detect the location row.
            this.locationAddress = this.locationStation;
            if (!(this.mLocation == null || this.adapter == null)) {
                this.adapter.setLocationAddress(this.mLocation.detailAddress);
            }
            // Index 2 is the location row built by initLocationStations; message 1 then pushes the
            // renamed row to the adapter.
            if (this.tmpStationList != null && this.tmpStationList.size() > 1) {
                this.tmpStationList.get(2).setCityName(this.locationStation);
                this.mHandler.sendEmptyMessage(1);
            }
            // Runs only after locationCity exists, because getHotKey queries filters for that
            // city.
            getHotKey();
            AppMethodBeat.o(175101);
        }
    }

    /**
     * Asks for location permissions and starts locating only when they are granted; a refusal
     * leaves the screen unchanged.
     */
    private void checkLocationPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29930, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(175131);
        ZTPermission.get(this).requestPermission(ZTPermission.LOCATION_PERMISSIONS, new SimplePermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPermissionGranted(String[] uniquePermissions) {
                if (PatchProxy.proxy(new Object[]{uniquePermissions}, this, changeQuickRedirect, false, 29957,
                        new Class[]{String[].class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(185130);
                HotelStationSelectActivity.this.doLocation();
                AppMethodBeat.o(185130);
            }
        });
        AppMethodBeat.o(175131);
    }

    private void doLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29931, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(175133);
        // On a resolved address the callback stores it and runs getCityByLBS, which in turn binds
        // the location row and loads keywords.
        ZTLocationManager.INSTANCE.startLocating(this, "HotelCityList", 15000, true, new CTLocationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGeoAddressSuccess(CTGeoAddress cgAddr) {
                if (PatchProxy.proxy(new Object[]{cgAddr}, this, changeQuickRedirect, false, 29958,
                        new Class[]{CTGeoAddress.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(176112);
                super.onGeoAddressSuccess(cgAddr);
                HotelStationSelectActivity.this.mLocation = cgAddr;
                HotelStationSelectActivity.this.getCityByLBS();
                AppMethodBeat.o(176112);
            }
        }, "", CTLocationType.Manual);
        AppMethodBeat.o(175133);
    }

    /**
     * Loads keyword filters for the trip city into travelKeyWordGroup and renames row 0, only on
     * the domestic tab and only when the trip has a city id.
     */
    private void getTravelKeyWord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29928, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(175122);
        if (this.openType == 19) {
            AppMethodBeat.o(175122);
        } else if (this.layTab.getSelectedTabPosition() == 0 && this.travelQueryModel != null && !TextUtils.isEmpty(this.travelQueryModel.getCityId())) {
            // the request is skipped when the same trip was already queried
            final StringBuffer value = new StringBuffer();
            // The dedup key concatenates city id, district id, check-in and check-out dates; a
            // matching stored key means this trip's keywords were already requested.
            value.append(this.travelQueryModel.getCityId());
            value.append(this.travelQueryModel.getDistrictId());
            value.append(this.travelQueryModel.getCheckInDate());
            value.append(this.travelQueryModel.getCheckOutDate());
            String lastValue = ZTSharePrefs.getInstance().getString("hotel_station_travel_keyword");
            // Also skipped when the location city is unknown or equals the trip city.
            if (!value.toString().equals(lastValue) && this.locationCity != null && !this.travelQueryModel.getCityId().equals(this.locationCity.getCityId())) {
                new HotelApiService(this).queryCommonFilters(this.travelQueryModel.getCityId(), this.travelQueryModel.getDistrictId(),
                        this.travelQueryModel.getCheckInDate(), this.travelQueryModel.getCheckOutDate(), "9",
                        this.travelQueryModel.getHotelType(), new ApiCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onSuccess(@NonNull HotelCommonFilterBaseResponse response) {
                        ArrayList<HotelCommonFilterItem> filterItems;
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 29955,
                                new Class[]{HotelCommonFilterBaseResponse.class}, void.class).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(182538);
                        // The key is saved on any successful response, even one without usable
                        // filters, so the same trip is not queried again.
                        ZTSharePrefs.getInstance().putString("hotel_station_travel_keyword", value.toString());
                        // Only the first returned filter and its sub-items are used.
                        if (!(response == null || response.getData() == null || response.getData().getFilters() == null || response.getData().getFilters().size() <= 0)) {
                            HotelCommonFilterItem item = response.getData().getFilters().get(0);
                            if (item != null && (filterItems = item.subItems) != null && !filterItems.isEmpty()) {
                                HotelStationSelectActivity.this.travelKeyWordGroup = new FilterGroup();
                                FilterUtils.buildFilterGroup(HotelStationSelectActivity.this.travelKeyWordGroup, item.subItems);
                                // When the first child of the built group is itself a group, that
                                // inner group replaces it, so getAllChildren returns the keyword
                                // nodes directly.
                                if (HotelStationSelectActivity.this.travelKeyWordGroup.getAllChildren() != null && !HotelStationSelectActivity.this.travelKeyWordGroup.getAllChildren().isEmpty() && HotelStationSelectActivity.this.travelKeyWordGroup.getChildren(0) instanceof FilterGroup) {
                                    HotelStationSelectActivity.this.travelKeyWordGroup = (FilterGroup) HotelStationSelectActivity.this.travelKeyWordGroup.getChildren(0);
                                }
                                // The row text comes from the titles of the first sub-item's
                                // children, which must correspond to the nodes that onSelect
                                // matches by display name.
                                ArrayList<HotelCommonFilterItem> subItems = item.subItems.get(0).subItems;
                                if (subItems != null && !subItems.isEmpty()) {
                                    String keyword = HotelStationSelectActivity.this.travelQueryModel.getCityName();
                                    // At most seven titles: with ten keywords and trip city "C",
                                    // the row reads "C|t1|t2|…|t7".
                                    int len = Math.min(subItems.size(), 7);
                                    for (int i = 0; i < len; i++) {
                                        keyword = keyword + "|" + subItems.get(i).data.title;
                                    }
                                    // Sets the adapter's hint text for the trip row before the row
                                    // itself is renamed.
                                    HotelStationSelectActivity.this.setStationDestination();
                                    // While the list is not loaded yet, initTravelKeyWordStations builds
                                    // row 0 from travelKeyWordGroup.
                                    if (!HotelStationSelectActivity.this.tmpStationList.isEmpty()) {
                                        HotelStationSelectActivity.this.tmpStationList.get(0).setCityName(keyword);
                                        HotelStationSelectActivity.this.mHandler.sendEmptyMessage(1);
                                    }
                                }
                            }
                        }
                        AppMethodBeat.o(182538);
                    }

                    @Override
                    public void onSuccess(@NonNull Object response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 29956,
                                new Class[]{ZTBaseResponse.class}, void.class).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(182545);
                        onSuccess((HotelCommonFilterBaseResponse) response);
                        AppMethodBeat.o(182545);
                    }

                    @Override
                    public void onError(int statusCode, @Nullable String errorMsg) {
                    }
                });
                AppMethodBeat.o(175122);
                return;
            }
            AppMethodBeat.o(175122);
        } else {
            AppMethodBeat.o(175122);
        }
    }

    /**
     * Loads keyword filters for the location city with the dates of queryModel and stores them in
     * keyWordGroup and row 3.
     */
    private void getHotKey() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29927, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(175112);
        if (this.openType == 19) {
            AppMethodBeat.o(175112);
        } else if (this.locationCity == null || this.queryModel == null) {
            AppMethodBeat.o(175112);
        } else {
            new HotelApiService(this).queryCommonFilters(this.locationCity.getCityId(), this.locationCity.getScenicId(),
                    this.queryModel.getCheckInDate(), this.queryModel.getCheckOutDate(), "9",
                    this.queryModel.getHotelType(), new ApiCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onSuccess(@NonNull HotelCommonFilterBaseResponse response) {
                    ArrayList<HotelCommonFilterItem> filterItems;
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 29953,
                            new Class[]{HotelCommonFilterBaseResponse.class}, void.class).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(184574);
                    // The response is read the same way as in getTravelKeyWord: first filter, then
                    // first sub-item's children.
                    if (!(response == null || response.getData() == null || response.getData().getFilters() == null || response.getData().getFilters().size() <= 0)) {
                        HotelCommonFilterItem item = response.getData().getFilters().get(0);
                        if (item != null && (filterItems = item.subItems) != null && !filterItems.isEmpty()) {
                            HotelStationSelectActivity.this.keyWordGroup = new FilterGroup();
                            FilterUtils.buildFilterGroup(HotelStationSelectActivity.this.keyWordGroup, item.subItems);
                            if (HotelStationSelectActivity.this.keyWordGroup.getAllChildren() != null && !HotelStationSelectActivity.this.keyWordGroup.getAllChildren().isEmpty() && HotelStationSelectActivity.this.keyWordGroup.getChildren(0) instanceof FilterGroup) {
                                HotelStationSelectActivity.this.keyWordGroup = (FilterGroup) HotelStationSelectActivity.this.keyWordGroup.getChildren(0);
                            }
                            ArrayList<HotelCommonFilterItem> subItems = item.subItems.get(0).subItems;
                            if (subItems != null && !subItems.isEmpty()) {
                                String keyword = HotelStationSelectActivity.this.locationCity.getCityName();
                                // The row reads the city name and up to seven titles joined by
                                // "|", for example "C|k1|k2" for two keywords.
                                int len = Math.min(subItems.size(), 7);
                                for (int i = 0; i < len; i++) {
                                    keyword = keyword + "|" + subItems.get(i).data.title;
                                }
                                // Index 3 is the keyword row built by initLocationStations. While the
                                // list is not loaded yet, initLocationStations builds it from keyWordGroup.
                                if (HotelStationSelectActivity.this.tmpStationList.size() > 3) {
                                    HotelStationSelectActivity.this.tmpStationList.get(3).setCityName(keyword);
                                    HotelStationSelectActivity.this.mHandler.sendEmptyMessage(1);
                                }
                            }
                        }
                    }
                    AppMethodBeat.o(184574);
                }

                @Override
                public void onSuccess(@NonNull Object response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 29954,
                            new Class[]{ZTBaseResponse.class}, void.class).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(184585);
                    onSuccess((HotelCommonFilterBaseResponse) response);
                    AppMethodBeat.o(184585);
                }

                @Override
                public void onError(int statusCode, @Nullable String errorMsg) {
                }
            });
            AppMethodBeat.o(175112);
        }
    }

    /**
     * Gives the adapter a hint made of the trip check-in date in "MM月dd日" form, the text " 您将前往"
     * and the trip city name.
     */
    private void setStationDestination() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29929, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(175126);
        if (!(this.adapter == null || this.travelQueryModel == null)) {
            this.adapter.setTravelHint(DateUtil.formatDate(this.travelQueryModel.getCheckInDate(), "MM月dd日") + " 您将前往" + this.travelQueryModel.getCityName());
        }
        AppMethodBeat.o(175126);
    }

    /**
     * Inserts the history section (header and one joined-name row) at indices 4 and 5, right after
     * the location keyword row.
     */
    private void initCommonStations(ArrayList<HotelCityModel> stations) {
        if (PatchProxy.proxy(new Object[]{stations}, this, changeQuickRedirect, false, 29914,
                new Class[]{ArrayList.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(174994);
        if (this.openType == 19) {
            AppMethodBeat.o(174994);
        } else if (this.commonStations == null || this.commonStations.isEmpty()) {
            AppMethodBeat.o(174994);
        } else {
            HotelCityModel commonCity = new HotelCityModel();
            commonCity.setCityName("-历史");
            commonCity.setCityPinYin("");
            commonCity.setCityBreviary("");
            commonCity.setCityFirstLetter("历史");
            // Index 4 exists because initLocationStations has already grown the list to at least
            // four rows.
            stations.add(4, commonCity);
            HotelCityModel commonCityTitle = new HotelCityModel();
            String values = "";
            // Names are joined with "|" and no trailing separator, so history A and B give "A|B".
            for (int i = 0; i < this.commonStations.size(); i++) {
                values = values + this.commonStations.get(i).getCityName();
                if (i != this.commonStations.size() - 1) {
                    values = values + "|";
                }
            }
            commonCityTitle.setCityName(values);
            commonCityTitle.setCityPinYin("");
            commonCityTitle.setCityBreviary("");
            commonCityTitle.setCityFirstLetter("_历史");
            stations.add(5, commonCityTitle);
            AppMethodBeat.o(174994);
        }
    }

    /**
     * Inserts the location section at indices 1–3: the "-当前" header, the location label row, and
     * the keyword row made of the city name plus up to seven keyword names.
     */
    private void initLocationStations(ArrayList<HotelCityModel> stations) {
        if (PatchProxy.proxy(new Object[]{stations}, this, changeQuickRedirect, false, 29913,
                new Class[]{ArrayList.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(174987);
        if (this.openType == 19) {
            AppMethodBeat.o(174987);
            return;
        }
        // An empty label falls back to the default location label, so the row is never blank.
        if (TextUtils.isEmpty(this.locationStation)) {
            this.locationStation = "我的位置";
        }
        HotelCityModel cityModel = new HotelCityModel();
        cityModel.setCityName("-当前");
        cityModel.setCityPinYin("");
        cityModel.setCityBreviary("");
        cityModel.setCityFirstLetter("当前");
        // Index 1 requires the trip row already at index 0, which is why initTravelKeyWordStations
        // runs first.
        stations.add(1, cityModel);
        HotelCityModel cityModel2 = new HotelCityModel();
        cityModel2.setCityName(this.locationStation);
        cityModel2.setCityPinYin("");
        cityModel2.setCityBreviary("");
        cityModel2.setCityFirstLetter("_当前");
        stations.add(2, cityModel2);
        if (!(this.mLocation == null || this.adapter == null)) {
            this.adapter.setLocationAddress(this.mLocation.detailAddress);
        }
        HotelCityModel keyWordCity = new HotelCityModel();
        String value = "";
        // Before the LBS lookup finishes, the keyword row holds only what is known, often just an
        // empty string.
        if (!(this.locationCity == null || TextUtils.isEmpty(this.locationCity.getCityName()))) {
            value = this.locationCity.getCityName();
        }
        if (this.keyWordGroup != null && this.keyWordGroup.getAllChildren() != null && !this.keyWordGroup.getAllChildren().isEmpty()) {
            List<FilterNode> filterNodes = this.keyWordGroup.getAllChildren();
            int len = Math.min(filterNodes.size(), 7);
            for (int i = 0; i < len; i++) {
                value = value + "|" + filterNodes.get(i).getDisplayName();
            }
        }
        keyWordCity.setCityName(value);
        keyWordCity.setCityPinYin("");
        keyWordCity.setCityBreviary("");
        keyWordCity.setCityFirstLetter("_关键词");
        // Names starting with "_" mark content rows of a section, while "-" marks the headers
        // indexed by initAlphaIndex.
        stations.add(3, keyWordCity);
        AppMethodBeat.o(174987);
    }

    /**
     * Puts the trip keyword row at index 0, empty unless the domestic tab is selected and
     * travelKeyWordGroup already has keywords.
     */
    private void initTravelKeyWordStations(ArrayList<HotelCityModel> stations) {
        if (PatchProxy.proxy(new Object[]{stations}, this, changeQuickRedirect, false, 29912,
                new Class[]{ArrayList.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(174969);
        if (this.openType == 19) {
            AppMethodBeat.o(174969);
            return;
        }
        HotelCityModel cityModel = new HotelCityModel();
        String value = "";
        if (this.layTab.getSelectedTabPosition() == 0 && this.travelKeyWordGroup != null && this.travelKeyWordGroup.getAllChildren() != null && !this.travelKeyWordGroup.getAllChildren().isEmpty()) {
            if (!(this.travelQueryModel == null || TextUtils.isEmpty(this.travelQueryModel.getCityName()))) {
                value = this.travelQueryModel.getCityName();
            }
            List<FilterNode> filterNodes = this.travelKeyWordGroup.getAllChildren();
            int len = Math.min(filterNodes.size(), 7);
            for (int i = 0; i < len; i++) {
                value = value + "|" + filterNodes.get(i).getDisplayName();
            }
        }
        cityModel.setCityName(value);
        cityModel.setCityPinYin("");
        cityModel.setCityBreviary("");
        cityModel.setCityFirstLetter("_目的地");
        // Refreshes the adapter's trip hint whenever the row is built.
        setStationDestination();
        stations.add(0, cityModel);
        AppMethodBeat.o(174969);
    }

    /**
     * Inserts the hot section (header and joined-name row) after the history section, or at the
     * top in mode 19.
     */
    public void initHotStations(ArrayList<HotelCityModel> stations) {
        if (PatchProxy.proxy(new Object[]{stations}, this, changeQuickRedirect, false, 29915,
                new Class[]{ArrayList.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(175003);
        // The header goes to 4 when there is no history and to 6 after the two history rows; the
        // names row follows at 5 or 7.
        int addIndex = (this.commonStations == null || this.commonStations.isEmpty()) ? 4 : 6;
        HotelCityModel cityModel = new HotelCityModel();
        cityModel.setCityName("-热门");
        cityModel.setCityPinYin("");
        cityModel.setCityBreviary("");
        cityModel.setCityFirstLetter("热门");
        // In mode 19 no other synthetic rows exist, so the header goes to 0 and the names row to
        // 1.
        stations.add(this.openType == 19 ? 0 : addIndex, cityModel);
        int len = this.hotStations.size();
        String values = "";
        for (int i = 0; i < len; i++) {
            values = values + this.hotStations.get(i).getCityName();
            if (i != len - 1) {
                values = values + "|";
            }
        }
        HotelCityModel commonCityTitle = new HotelCityModel();
        commonCityTitle.setCityName(values);
        commonCityTitle.setCityPinYin("");
        commonCityTitle.setCityBreviary("");
        commonCityTitle.setCityFirstLetter("_热门");
        int insertIndex = 1;
        if (this.openType != 19) {
            insertIndex = addIndex + 1;
        }
        stations.add(insertIndex, commonCityTitle);
        AppMethodBeat.o(175003);
    }

    /**
     * Records the position of each header row so the letter bar can scroll to it.
     */
    private void initAlphaIndex() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29909, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(174935);
        // section headers are stored with a leading "-"
        for (int i = 0; i < this.tmpStationList.size(); i++) {
            HotelCityModel city = this.tmpStationList.get(i);
            if (!(city == null || TextUtils.isEmpty(city.getCityName()) || !city.getCityName().startsWith("-"))) {
                // A header named "-热门" at position 6 is stored as "热门" → 6, matching the letter
                // bar entry.
                this.alphaIndexer.put(city.getCityName().substring(1, city.getCityName().length()), Integer.valueOf(i));
            }
        }
        AppMethodBeat.o(174935);
    }

    /**
     * Builds or reuses the current tab's list on a worker thread, then swaps it into
     * tmpStationList and refreshes the adapter on the handler.
     */
    private void loadStations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29908, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(174924);
        ExecutorTool.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29959, new Class[0], void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(176582);
                final ArrayList<HotelCityModel> stations;
                // The activity lock keeps two loads, for example from quick tab switches, from
                // building the same cache at once.
                synchronized (HotelStationSelectActivity.this) {
                    if (HotelStationSelectActivity.this.layTab.getSelectedTabPosition() == 1) {
                        if (HotelStationSelectActivity.this.overseasStationList.isEmpty()) {
                            HotelStationSelectActivity.this.commonStations = TrainDBUtil.getInstance().getHotelCommonCity(2);
                            HotelStationSelectActivity.this.overseasStationList = TrainDBUtil.getInstance().getHotelCityInfo(2);
                            HotelStationSelectActivity.this.hotStations = TrainDBUtil.getInstance().getHotHotelCity(2);
                            // The order matters: each init inserts at fixed indices that assume
                            // the rows added by the previous ones.
                            HotelStationSelectActivity.this.initTravelKeyWordStations(HotelStationSelectActivity.this.overseasStationList);
                            HotelStationSelectActivity.this.initLocationStations(HotelStationSelectActivity.this.overseasStationList);
                            HotelStationSelectActivity.this.initCommonStations(HotelStationSelectActivity.this.overseasStationList);
                            HotelStationSelectActivity.this.initHotStations(HotelStationSelectActivity.this.overseasStationList);
                        }
                        stations = HotelStationSelectActivity.this.overseasStationList;
                    } else {
                        if (HotelStationSelectActivity.this.internalStationList.isEmpty()) {
                            HotelStationSelectActivity.this.commonStations = TrainDBUtil.getInstance().getHotelCommonCity(1);
                            HotelStationSelectActivity.this.internalStationList = TrainDBUtil.getInstance().getHotelCityInfo(1);
                            HotelStationSelectActivity.this.hotStations = TrainDBUtil.getInstance().getHotHotelCity(1);
                            HotelStationSelectActivity.this.initTravelKeyWordStations(HotelStationSelectActivity.this.internalStationList);
                            HotelStationSelectActivity.this.initLocationStations(HotelStationSelectActivity.this.internalStationList);
                            HotelStationSelectActivity.this.initCommonStations(HotelStationSelectActivity.this.internalStationList);
                            HotelStationSelectActivity.this.initHotStations(HotelStationSelectActivity.this.internalStationList);
                        }
                        stations = HotelStationSelectActivity.this.internalStationList;
                    }
                }
                // The copy and re-index run on the handler's thread, so the list the adapter holds
                // is not changed from the worker.
                HotelStationSelectActivity.this.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HotelStationSelectActivity.this.tmpStationList.clear();
                        HotelStationSelectActivity.this.tmpStationList.addAll(stations);
                        HotelStationSelectActivity.this.initAlphaIndex();
                    }
                });
                // Sent after the post on the same handler, so the adapter refresh sees the new
                // contents.
                HotelStationSelectActivity.this.mHandler.sendEmptyMessage(1);
                AppMethodBeat.o(176582);
            }
        });
        AppMethodBeat.o(174924);
    }

    @Override
    public String zxGeneratePageId() {
        return "10320661155";
    }

    @Override
    public String tyGeneratePageId() {
        return "10320661168";
    }

    /**
     * Handles a search result or history chip by type: region tags (32, 128), hotels (64) or plain
     * filters. It reports the choice and then saves the item to the front of the stored history.
     */
    private void itemClick(HotelDestinationListModel item, HotelCommonFilterItem subItem) {
        if (PatchProxy.proxy(new Object[]{item, subItem}, this, changeQuickRedirect, false, 29921,
                new Class[]{HotelDestinationListModel.class, HotelCommonFilterItem.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(175073);
        if (item != null) {
            HotelCityModel city = new HotelCityModel();
            // Without a region, city stays empty except for what a branch sets later.
            if (item.getRegion() != null) {
                city.setCityId(item.getRegion().getCityId());
                city.setCityName(item.getRegion().getCityName());
                city.setScenicId(item.getRegion().getDistrictId());
                city.setType(item.getCategoryId());
                city.setCountryId(item.getRegion().getCountryID());
                city.setCountryName(item.getRegion().getCountryName());
                city.setTimeZone(item.getRegion().getTimeZone());
            }
            int keyWordType = item.getKeyWordType();
            if (keyWordType == 32 || keyWordType == 128) {
                if (item.getRegion() != null) {
                    HotelCityModel tagItemCity = new HotelCityModel();
                    tagItemCity.setCityId(item.getRegion().getCityId());
                    if (!TextUtils.isEmpty(item.getRegion().getDistrictName())) {
                        // The district name is shown with its city in brackets, for example
                        // "D(C)", unless the city is empty or already contains "(".
                        if (TextUtils.isEmpty(item.getRegion().getCityName()) || item.getRegion().getCityName().contains("(")) {
                            tagItemCity.setCityName(item.getRegion().getDistrictName());
                        } else {
                            tagItemCity.setCityName(item.getRegion().getDistrictName() + "(" + item.getRegion().getCityName() + ")");
                        }
                    } else {
                        tagItemCity.setCityName(item.getRegion().getCityName());
                    }
                    tagItemCity.setScenicId(item.getRegion().getDistrictId());
                    tagItemCity.setType(item.getCategoryId());
                    tagItemCity.setCountryId(item.getRegion().getCountryID());
                    tagItemCity.setCountryName(item.getRegion().getCountryName());
                    tagItemCity.setTimeZone(item.getRegion().getTimeZone());
                    // With a chosen sub-item outside mode 18, the query model is rewritten and the
                    // hotel list is opened directly; the result is still set but the screen stays
                    // open.
                    if (this.openType != 18 && subItem != null) {
                        this.queryModel.setCityType(tagItemCity.getType());
                        this.queryModel.setHotelType(tagItemCity.getType());
                        this.queryModel.setCityId(tagItemCity.getCityId());
                        this.queryModel.setCityName(tagItemCity.getCityName());
                        this.queryModel.setCountryName(tagItemCity.getCountryName());
                        this.queryModel.setDistrictId(tagItemCity.getScenicId());
                        this.queryModel.setLat("");
                        this.queryModel.setLon("");
                        this.queryModel.setTimeZone(tagItemCity.getTimeZone());
                        this.queryModel.clearQueryHotelList();
                        FilterNode node = FilterUtils.createFilterNode(null, subItem);
                        FilterUtils.syncFilterNode(node, 10018, true, this.queryModel);
                        HotelNavigator.openHotelList(this, this.queryModel, node);
                        onBackMain(tagItemCity, node, false);
                    } else {
                        // Otherwise, the tag city and optional filter node are returned and the
                        // screen closes.
                        FilterNode node2 = null;
                        if (subItem != null) {
                            node2 = FilterUtils.createFilterNode(null, subItem);
                        }
                        FilterUtils.syncFilterNode(node2, 10018, true, this.queryModel);
                        onBackMain(tagItemCity, node2, true);
                    }
                    // The sub-item subtitle, or an empty string without one, is logged with the
                    // event.
                    String subTitle = "";
                    if (subItem != null) {
                        subTitle = subItem.extra.subTitle;
                    }
                    addUmentEventWatch("JDS_POI", subTitle);
                }
            } else if (keyWordType == 64) {
                // Needs both hotel info and keyword attributes; without them nothing is opened or
                // returned, but the item is still saved to history.
                if (!(item == null || item.getHotelInfo() == null || item.getKeyWordAttribute() == null)) {
                    HotelKeyWordMatchItem keyWordMatchItem = new HotelKeyWordMatchItem();
                    keyWordMatchItem.setHotelInfo(item.getHotelInfo());
                    keyWordMatchItem.setGeoList(item.getKeyWordAttribute().getGeoList());
                    keyWordMatchItem.setItemName(item.getKeyWordAttribute().getKeyWord());
                    this.queryModel.setHotelType(item.getHotelInfo().getHotelDataType());
                    this.queryModel.setCityType(item.getHotelInfo().getHotelDataType());
                    // The source tag depends on whether the screen was opened in mode 18.
                    if (this.openType == 18) {
                        this.queryModel.setSource("list_Dsearchhotel");
                    } else {
                        this.queryModel.setSource("home_Dsearchhotel");
                    }
                    this.queryModel.setCityId(city.getCityId());
                    this.queryModel.setCityName(city.getCityName());
                    this.queryModel.setCountryName(city.getCountryName());
                    this.queryModel.setDistrictId(city.getScenicId());
                    this.queryModel.setLat("");
                    this.queryModel.setLon("");
                    this.queryModel.setTimeZone(city.getTimeZone());
                    this.queryModel.clearQueryHotelList();
                    // Opens the hotel matched by the keyword, then returns the city and the item's
                    // filter without finishing.
                    HotelNavigator.openHotelFromKeyWordMatch(this, this.queryModel, keyWordMatchItem);
                    FilterNode node3 = FilterUtils.createFilterNode(null, item.getFilterData());
                    FilterUtils.syncFilterNode(node3, 10018, true, this.queryModel);
                    onBackMain(city, node3, false);
                }
            } else {
                // Any other type returns the city with the sub-item if given, or the item's own
                // filter, and closes.
                HotelCommonFilterItem tagItem;
                if (subItem == null) {
                    tagItem = item.getFilterData();
                } else {
                    tagItem = subItem;
                }
                FilterNode node4 = FilterUtils.createFilterNode(null, tagItem);
                FilterUtils.syncFilterNode(node4, 10018, true, this.queryModel);
                onBackMain(city, node4, true);
            }
            // These two fields are reset before the item is stored in history.
            item.setCityPoiInfos(null);
            item.setControlBitMap(0);
            // most recent destination goes first
            ArrayList<HotelDestinationListModel> historyList = (ArrayList) JsonTools.getBeanList(ZTSharePrefs.getInstance().getString("hotelDesinationHistory_v2"), HotelDestinationListModel.class);
            // contains and remove use the model's equals, so a repeated pick moves the stored
            // entry to the front instead of adding a second copy.
            if (historyList == null) {
                historyList = new ArrayList<>();
                historyList.add(item);
            } else if (historyList.contains(item)) {
                historyList.remove(item);
                historyList.add(0, item);
            } else {
                historyList.add(0, item);
            }
            // Stored as JSON under the key that setHistoryData reads.
            ZTSharePrefs.getInstance().commitData("hotelDesinationHistory_v2", historyList);
        }
        AppMethodBeat.o(175073);
    }

    /**
     * Handles the cancel button and the history clear button; the overlay container id is matched
     * too.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29916, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(175007);
        super.onClick(v);
        int id = v.getId();
        // Both the overlay and the cancel button lead to the same close-or-finish logic below.
        if (id != R.id.lay_destination && id != R.id.txt_destination_cancel) {
            if (id == R.id.txt_history_clear) {
                // Clears the chips and the stored history, then shows the empty hint instead of
                // the history title.
                this.flexboxKeyWord.removeAllViews();
                ZTSharePrefs.getInstance().commitData("hotelDesinationHistory_v2", "");
                this.txtBottomClear.setVisibility(View.VISIBLE);
                this.rlayHistoryTitle.setVisibility(View.GONE);
            }
        } else if (this.layDestination.getVisibility() == View.VISIBLE) {
            // Clearing the text fires afterTextChanged with an empty value, which cancels any
            // search and reloads the history footer.
            this.layDestination.setVisibility(View.GONE);
            this.etxtInput.clearFocus();
            this.etxtInput.setText("");
        } else {
            // With the overlay closed, cancel leaves the screen without setting a result.
            finish();
        }
        AppMethodBeat.o(175007);
    }

    /**
     * A tap on a city list row returns that row as the chosen city and closes the screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false,
                29917, new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(175022);
        // Rows that join several names with "|" are rejected inside onBackMain, so tapping them
        // closes nothing.
        HotelCityModel stationModel = this.tmpStationList.get(position);
        onBackMain(stationModel, null, true);
        // The click is logged with the row name and page id.
        if (stationModel != null) {
            HashMap map = new HashMap<>();
            map.put("Content", stationModel.getCityName());
            map.put("PageId", generatePageId());
            ZTUBTLogUtil.logTrace("HtlArrival_City_click", map);
        }
        AppMethodBeat.o(175022);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Shows the stored history as chips in the overlay footer, or an empty hint when there is
     * none.
     */
    private void setHistoryData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29922, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(175078);
        // Mode 19 has no footer, so there is nothing to fill.
        if (this.openType == 19) {
            AppMethodBeat.o(175078);
            return;
        }
        ArrayList<HotelDestinationListModel> historyList = (ArrayList) JsonTools.getBeanList(ZTSharePrefs.getInstance().getString("hotelDesinationHistory_v2"), HotelDestinationListModel.class);
        this.bottomView.setVisibility(View.VISIBLE);
        // A missing or unreadable stored value counts as no history.
        if (historyList == null || historyList.isEmpty()) {
            this.txtBottomClear.setVisibility(View.VISIBLE);
            this.rlayHistoryTitle.setVisibility(View.GONE);
        } else {
            this.txtBottomClear.setVisibility(View.GONE);
            this.rlayHistoryTitle.setVisibility(View.VISIBLE);
            getHistoryRowView(historyList);
        }
        AppMethodBeat.o(175078);
    }

    /**
     * Creates one single-line chip per stored destination in the flexbox, replacing any chips
     * already shown.
     */
    private void getHistoryRowView(final ArrayList<HotelDestinationListModel> histories) {
        if (PatchProxy.proxy(new Object[]{histories}, this, changeQuickRedirect, false, 29923, new Class[]{ArrayList.class},
                void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(175081);
        if (this.flexboxKeyWord != null) {
            if (histories != null) {
                this.flexboxKeyWord.removeAllViews();
                for (final HotelDestinationListModel history : histories) {
                    TextView textView = new TextView(this.context);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                    // Horizontal padding uses the 28 margin and vertical padding the 16 margin
                    // resolved in initView.
                    textView.setPadding(this.px_28, this.px_16, this.px_28, this.px_16);
                    textView.setBackgroundResource(R.drawable.bg_f7_four_oval_8);
                    textView.setTextColor(this.gray3_color);
                    if (history.getRegion() != null) {
                        textView.setText(history.getRegion().getDisplayText());
                    }
                    textView.setMaxLines(1);
                    textView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29948,
                                    new Class[]{View.class}, void.class).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(186202);
                            // A chip is handled like a search result with no sub-item, so it also
                            // moves to the front of history.
                            HotelStationSelectActivity.this.itemClick(history, null);
                            AppMethodBeat.o(186202);
                        }
                    });
                    this.flexboxKeyWord.addView(textView);
                }
            }
            AppMethodBeat.o(175081);
            return;
        }
        AppMethodBeat.o(175081);
    }

    /**
     * Queries destinations for the trimmed input and fills the overlay adapter; runs from the
     * debounced handler message.
     */
    private void getDestinationData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29924, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(175087);
        // Cancels the previous request so results for older text cannot replace newer ones.
        if (this.mRequest != null) {
            this.mRequest.cancel();
        }
        // Query type 3 and city type 0 by default; mode 19 sends 1 and 1.
        int queryType = 3;
        int cityType = 0;
        if (this.openType == 19) {
            cityType = 1;
            queryType = 1;
        }
        this.mRequest = new HotelApiService(this).queryDestinationList(this.etxtInput.getText().toString().trim(), queryType, cityType, new ApiCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(@NonNull HotelDestinationListResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 29949,
                        new Class[]{HotelDestinationListResponse.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(182222);
                if (response != null) {
                    // The adapter receives the response data as is; errors leave the current
                    // results shown.
                    HotelStationSelectActivity.this.destinationAdapter.setDestinationList(response.getData());
                }
                AppMethodBeat.o(182222);
            }

            @Override
            public void onSuccess(@NonNull Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 29950,
                        new Class[]{ZTBaseResponse.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(182226);
                onSuccess((HotelDestinationListResponse) response);
                AppMethodBeat.o(182226);
            }

            @Override
            public void onError(int statusCode, @Nullable String errorMsg) {
            }
        });
        AppMethodBeat.o(175087);
    }

    /**
     * Handles taps inside the joined-name rows. The position carries TYPE_DESTINATION or
     * TYPE_KEY_WORD for keyword rows, and anything else means a location or city name.
     */
    @Override
    public void onSelect(String value, int position) {
        if (PatchProxy.proxy(new Object[]{value, new Integer(position)}, this, changeQuickRedirect, false, 29919,
                new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(175049);
        FilterNode keyNode = null;
        // The trip row either returns the trip city, when the tapped name equals it, or the
        // keyword node with the same display name.
        if (position == TYPE_DESTINATION) {
            if (this.travelQueryModel != null) {
                HotelCityModel stationModel = new HotelCityModel();
                stationModel.setCityId(this.travelQueryModel.getCityId());
                stationModel.setCityName(this.travelQueryModel.getCityName());
                stationModel.setCountryName(this.travelQueryModel.getCountryName());
                stationModel.setScenicId(this.travelQueryModel.getDistrictId());
                stationModel.setType(this.travelQueryModel.getCityType());
                if (!TextUtils.isEmpty(value) && this.travelQueryModel != null && value.equalsIgnoreCase(this.travelQueryModel.getCityName())) {
                    onBackMain(stationModel, null, true);
                } else if (!TextUtils.isEmpty(value) && this.travelQueryModel != null) {
                    // Without a built travelKeyWordGroup a keyword tap does nothing.
                    if (this.travelKeyWordGroup != null && !this.travelKeyWordGroup.getAllChildren().isEmpty()) {
                        for (FilterNode filterNode : this.travelKeyWordGroup.getAllChildren()) {
                            if (value.equals(filterNode.getDisplayName())) {
                                keyNode = filterNode;
                                break;
                            }
                        }
                        // Outside mode 18 the hotel list opens with the trip model and the screen
                        // stays; mode 18 returns and closes.
                        if (this.openType != 18) {
                            HotelNavigator.openHotelList(this, this.travelQueryModel, keyNode);
                            onBackMain(stationModel, keyNode, false);
                        } else {
                            onBackMain(stationModel, keyNode, true);
                        }
                        // A name that matched no node leaves keyNode null and is passed on as
                        // such.
                        FilterUtils.syncFilterNode(keyNode, 10021, true, this.travelQueryModel);
                    }
                }
            }
        } else if (position == TYPE_KEY_WORD) {
            // The location keyword row works the same way, using locationCity and keyWordGroup.
            if (!TextUtils.isEmpty(value) && this.locationCity != null && value.equalsIgnoreCase(this.locationCity.getCityName())) {
                onBackMain(this.locationCity, null, true);
            } else if (!TextUtils.isEmpty(value) && this.locationCity != null) {
                if (this.keyWordGroup != null && !this.keyWordGroup.getAllChildren().isEmpty()) {
                    for (FilterNode filterNode : this.keyWordGroup.getAllChildren()) {
                        if (value.equals(filterNode.getDisplayName())) {
                            keyNode = filterNode;
                            break;
                        }
                    }
                    // Outside mode 18 the location city is written into queryModel with cleared
                    // coordinates before the hotel list opens.
                    if (this.openType != 18) {
                        this.queryModel.setCityType(this.locationCity.getType());
                        this.queryModel.setHotelType(this.locationCity.getType());
                        this.queryModel.setCityId(this.locationCity.getCityId());
                        this.queryModel.setCityName(this.locationCity.getCityName());
                        this.queryModel.setCountryName(this.locationCity.getCountryName());
                        this.queryModel.setDistrictId(this.locationCity.getScenicId());
                        this.queryModel.setTimeZone(this.locationCity.getTimeZone());
                        this.queryModel.setLat("");
                        this.queryModel.setLon("");
                        HotelNavigator.openHotelList(this, this.queryModel, keyNode);
                        onBackMain(this.locationCity, keyNode, false);
                    } else {
                        onBackMain(this.locationCity, keyNode, true);
                    }
                    // Uses a different code from the trip branch's sync call.
                    FilterUtils.syncFilterNode(keyNode, 9, true, this.queryModel);
                }
            }
        } else if ("我的位置".equals(value) || (!TextUtils.isEmpty(this.locationAddress) && this.locationAddress.equals(value))) {
            // The location row matches by the default label or by the bound label; with a known
            // address it returns a coordinate-based pick.
            if (this.mLocation != null) {
                HotelCityModel stationModel2 = new HotelCityModel();
                stationModel2.setLat(String.valueOf(this.mLocation.getLatitude()));
                stationModel2.setLon(String.valueOf(this.mLocation.getLongitude()));
                if (this.locationCity != null) {
                    stationModel2.setCityId(this.locationCity.getCityId());
                    stationModel2.setTimeZone(this.locationCity.getTimeZone());
                    stationModel2.setType(this.locationCity.getType());
                    stationModel2.setCountryName(this.locationCity.getCountryName());
                }
                // The name is "city,POI附近" when both exist, for example "C,P附近", or "P附近" without
                // a city, or else the detailed address.
                StringBuffer buffer = new StringBuffer();
                ArrayList<CTGeoAddress.CTNearbyPOI> pois = this.mLocation.pois;
                if (pois != null && pois.size() > 0 && !TextUtils.isEmpty(this.mLocation.pois.get(0).name)) {
                    if (!TextUtils.isEmpty(this.mLocation.city)) {
                        buffer.append(this.mLocation.city);
                        buffer.append(",");
                    }
                    buffer.append(this.mLocation.pois.get(0).name);
                }
                if (!TextUtils.isEmpty(buffer)) {
                    buffer.append("附近");
                }
                if (TextUtils.isEmpty(buffer)) {
                    buffer.append(this.mLocation.detailAddress);
                }
                stationModel2.setCityName(buffer.toString());
                onBackMain(stationModel2, null, true);
            } else if (AppUtil.IsGPSOPen(this)) {
                // Without an address but with GPS on, permission is requested and locating starts;
                // the result only updates the row and does not return.
                checkLocationPermission();
            } else {
                // With GPS off, a dialog offers the system location settings.
                BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSelect(boolean isSet) {
                        if (PatchProxy.proxy(new Object[]{new Byte(isSet ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                                false, 29963, new Class[]{boolean.class}, void.class).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(190101);
                        if (isSet) {
                            // Opens the system location settings screen; no result handling for
                            // this request is defined in this class.
                            Intent gpsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                            HotelStationSelectActivity.this.startActivityForResult(gpsIntent, 0);
                        }
                        AppMethodBeat.o(190101);
                    }
                }, "温馨提示", "我们希望使用您的定位，以便更好地为您查找附近酒店并提供路线规划等服务。", "知道了", "设置");
            }
        } else {
            // Any other value is looked up as a city name in the local database; an unknown name
            // does nothing.
            HotelCityModel city = TrainDBUtil.getInstance().getHotelCityByName(value);
            if (city != null) {
                onBackMain(city, null, true);
                HashMap map = new HashMap<>();
                map.put("Content", city.getCityName());
                map.put("PageId", generatePageId());
                ZTUBTLogUtil.logTrace("HtlArrival_City_click", map);
            }
        }
        AppMethodBeat.o(175049);
    }

    /**
     * Sets the activity result to the city and optional filter node, and closes the screen when
     * isFinish is true.
     */
    private void onBackMain(HotelCityModel city, FilterNode node, boolean isFinish) {
        if (PatchProxy.proxy(new Object[]{city, node, new Byte(isFinish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 29918, new Class[]{HotelCityModel.class, FilterNode.class, boolean.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(175029);
        // rows that join several names with "|" are not a single city
        if (city != null && !TextUtils.isEmpty(city.getCityName()) && city.getCityName().contains("|")) {
            AppMethodBeat.o(175029);
            return;
        }
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cityModel", city);
        if (node != null) {
            // Detaches the caller's node from its group before it is put in the bundle.
            node.setParent(null);
        }
        bundle.putSerializable("hotelKeyWordModel", node);
        data.putExtras(bundle);
        // Extras are "cityModel" and "hotelKeyWordModel"; either may be null.
        setResult(RESULT_OK, data);
        if (isFinish) {
            finish();
        }
        AppMethodBeat.o(175029);
    }

    /**
     * Stops pending work that would touch this activity after it is gone.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29932, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(175138);
        super.onDestroy();
        // Removes pending debounce and refresh messages and the posted list swap.
        this.mHandler.removeCallbacksAndMessages(null);
        if (this.mRequest != null) {
            this.mRequest.cancel();
        }
        AppMethodBeat.o(175138);
    }

    /**
     * Passes window focus changes to AppMethodBeat for its trace, after the normal handling.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29945,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * Created with the activity, so it runs on the main thread. Message 1 gives tmpStationList to
     * the adapter, message 2 runs the destination search, and other codes are ignored.
     */
    private final Handler mHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 29946,
                    new Class[]{Message.class}, void.class).isSupported) {
                return;
            }
            AppMethodBeat.i(182035);
            switch (msg.what) {
                case 1:
                    // Called after every list swap and every in-place rename of a synthetic row.
                    HotelStationSelectActivity.this.adapter.replaceStationList(HotelStationSelectActivity.this.tmpStationList);
                    break;
                case 2:
                    // Reached only after REQUEST_KEY_WORD_DELAY with no newer keystroke.
                    HotelStationSelectActivity.this.getDestinationData();
                    break;
            }
            AppMethodBeat.o(182035);
        }
    };

}
