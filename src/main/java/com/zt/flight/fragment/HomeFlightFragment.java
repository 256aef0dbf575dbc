/*
 * Drives the flight search home screen: a one-way or round-trip tab, departure and arrival city
 * pickers with a swap animation, date rows, saved search history, a row of configurable shortcuts
 * and a lazily shown recommendation grid. onCreateView runs the setup steps in a fixed order,
 * because each later step reads views or state that an earlier one filled. The chosen cities and
 * dates live in fromCity, toCity and the calendars, and each change is copied into the shared
 * FlightQueryModel that searches and recommendations read. Date and city pickers report back
 * through onActivityResult, which updates the calendars, SharedPreferences and the query. The
 * search button opens the domestic or the global result list, depending on whether either city is
 * global. FlightHomePresenter loads recommendations from the query and calls back
 * showRecommendRoutes.
 */
package com.zt.flight.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.ZTMVPBaseFragment;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.model.FlightAirportModel;
import com.zt.base.model.LowestPriceInfo;
import com.zt.base.model.OftenLineModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightRecommendItem;
import com.zt.base.model.flight.FlightRecommendRoute;
import com.zt.base.uc.AnimationHelper;
import com.zt.base.uc.LiteGridView;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.SkinChangeUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.TabLayoutWidthUtil;
import com.zt.base.widget.TrainCitySelectTitleView;
import com.zt.base.widget.coupon.CouponViewHelper;
import com.zt.flight.R;
import com.zt.flight.api.FlightLowestPriceApi;
import com.zt.flight.activity.FlightNativeActivity;
import com.zt.flight.adapter.FlightRecommendAdapter;
import com.zt.flight.helper.FlightNavigator;
import com.zt.flight.presenter.FlightHomePresenter;
import com.zt.flight.presenter.contract.FlightRecommendView;
import com.zt.flight.model.FlightLowestPriceQuery;

import ctrip.business.login.CTLoginManager;

import global.zt.flight.model.GlobalFlightQuery;
import global.zt.flight.model.GlobalQuerySegment;
import global.zt.flight.uc.GlobalPassengerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.Subcriber;

/**
 * 首页Fragment
 */

public class HomeFlightFragment extends ZTMVPBaseFragment implements View.OnClickListener,FlightRecommendView {

    public static final String TAG = "Home-Flight-Fragment";

    /**
     * Built from the server time with a day pattern, so it starts as today's baseline; initDates
     * compares the saved departure time against this value before moving it.
     */
    private Calendar departCalendar = DateUtil.DateToCal(PubFun.getServerTime(), "yyyy-MM-dd");
    /**
     * Starts at the device clock but is always overwritten in initDates, before any view shows it.
     */
    private Calendar returnCalendar = Calendar.getInstance();
    /**
     * Starts from the same server-day baseline as departCalendar; initDates pushes it forward to
     * the last bookable day, and every computed return date is clamped to it.
     */
    private Calendar maxDateCalendar = DateUtil.DateToCal(PubFun.getServerTime(), "yyyy-MM-dd");
    /**
     * These two request codes let onActivityResult tell a departure-date result from a return-date
     * result.
     */
    private final int REQUEST_DEPART_DATE = 0x9998;
    private final int REQUEST_RETURN_DATE = 0x9999;

    /**
     * The methods below dereference both cities without null checks, so they depend on
     * restoreLastSearch, or a later picker result, having set them.
     */
    private FlightAirportModel fromCity;
    private FlightAirportModel toCity;
    private TabLayout tabLayout;
    private TrainCitySelectTitleView citySelectView;
    private LinearLayout singleDateLayout;
    private LinearLayout returnDateLayout;
    private TextView singleDateText;
    private TextView returnDateText;
    private TextView singleWeekText;
    private TextView returnWeekText;
    private LinearLayout historyLayout;
    private LinearLayout functionsLayout;
    /**
     * Holds the rows of search-history kind 1 last read from TrainDBUtil; it is rebuilt on every
     * refreshSearchHistory call.
     */
    private ArrayList<OftenLineModel> searchHistory;
    /**
     * Set through the event bus, attached to the next domestic search and then cleared, so it
     * applies to one search only.
     */
    private String fromPage;

    /**
     * The stub is inflated on the first recommendation result; until then recommendList and
     * recommendAdapter stay null.
     */
    private ViewStub recommendStub;
    private LiteGridView recommendList;
    private FlightRecommendAdapter recommendAdapter;

    /**
     * Kept so that refreshSearchHistory and initFunctions can inflate rows later;
     * refreshSearchHistory does nothing while it is null.
     */
    private LayoutInflater inflater;
    private View rootView;
    /**
     * The single query model: updateCitiesWithRefresh and updateDateViews write cities and dates
     * into it, and searchFlight, the trace log and the presenter read it.
     */
    private FlightQueryModel query = new FlightQueryModel();

    /**
     * The presenter is given this fragment as its FlightRecommendView, so its results come back
     * through showRecommendRoutes.
     */
    private FlightHomePresenter presenter = new FlightHomePresenter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SYLog.info(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        this.rootView = inflater.inflate(R.layout.fragment_home_flight, null);
        // Order matters: initViews must run first because every later step uses the found views;
        // refreshSearchHistory relies on the inflater saved above; initDates writes the dates into
        // query; restoreLastSearch sets the cities that isGlobalTrip and the click handlers
        // dereference.
        initViews(rootView);
        initListeners();
        refreshSearchHistory();
        initDates();
        restoreLastSearch();
        initFunctions();

        // Only when hosted in FlightNativeActivity is the recommendation request started directly
        // from here.
        if (activity instanceof FlightNativeActivity) {
            onPageFirstDisplay();
        }

        SYLog.info(TAG, "onCreateView");
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requiring isResumed as well means rootView already exists when the coupon tip looks it
        // up, even if the hint changes before the view is created.
        if (isVisibleToUser && isResumed()) {
            addUmentEventWatch("Flight_home");
            CouponViewHelper.showTabCouponTip(activity, rootView.findViewById(R.id.titleFlightCoupon), 200);
        }
        SYLog.info(TAG, "setUserVisibleHint : " + isVisibleToUser);
    }

    @Override
    protected void onPageFirstDisplay() {
        requestRecommend();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-rendering both dates also writes them back into query, so the query matches the
        // calendars after returning from another screen.
        updateDateViews(singleDateText, singleWeekText, departCalendar);
        updateDateViews(returnDateText, returnWeekText, returnCalendar);
        SYLog.info(TAG, "onResume");
    }

    /** 初始化视图 */
    private void initViews(View root) {
        tabLayout = (TabLayout) root.findViewById(R.id.layTab);
        // Posting defers the indicator sizing until the tab layout has been laid out and its tabs
        // have real widths.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                new TabLayoutWidthUtil().setIndicator(tabLayout, 60, 60);
            }
        });
        recommendStub = (ViewStub) root.findViewById(R.id.tuijian_stub);
        citySelectView = (TrainCitySelectTitleView) root
                .findViewById(R.id.layCitySelect);
        citySelectView.setCityDescVisiable(View.GONE);
        citySelectView.changeExchangeBtn(R.drawable.icon_city_change);
        singleDateLayout = (LinearLayout) root.findViewById(R.id.laySingleDate);
        returnDateLayout = (LinearLayout) root.findViewById(R.id.layReturnDate);
        singleDateText = (TextView) root.findViewById(R.id.txtSingleFromDate);
        singleWeekText = (TextView) root.findViewById(R.id.txtSingleFromWeek);
        returnDateText = (TextView) root.findViewById(R.id.txtReturnFromDate);
        returnWeekText = (TextView) root.findViewById(R.id.txtReturnFromWeek);

        historyLayout = (LinearLayout) root.findViewById(R.id.layHistory);
        functionsLayout = (LinearLayout) root.findViewById(R.id.lyFunctions);

        // The combined date area, the search button and both date rows all go through onClick
        // below.
        AppViewUtil.setClickListener(root, R.id.layDateLayout, this);
        AppViewUtil.setClickListener(root, R.id.btnSearch, this);
        singleDateLayout.setOnClickListener(this);
        returnDateLayout.setOnClickListener(this);
    }

    /** 业务相关的交互*/
    private void initListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 means one-way and any other tab means round trip; the round-trip branch
                // also requests lowest prices in the reverse direction, toCity to fromCity.
                if(tab.getPosition() == 0) {
                    setReturnDateVisible(false);
                    addUmentEventWatch("Fhome_oneway");
                } else {
                    setReturnDateVisible(true);
                    FlightLowestPriceApi.getInstance().queryLowestPrice(buildLowestPriceQuery(true),new ZTCallbackBase<List<LowestPriceInfo>>());
                    addUmentEventWatch("Fhome_roundtrip");
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        citySelectView.setDepartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final flag is true for the departure side and false for the arrival side of
                // the same picker.
                FlightNavigator.openCitySelect(HomeFlightFragment.this, fromCity, toCity, true);
            }
        });
        citySelectView.setArriverListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlightNavigator.openCitySelect(HomeFlightFragment.this, fromCity, toCity, false);
            }
        });

        /** 交换动画完成*/
        citySelectView.setOnAnimationEndListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // The models are swapped only after the animation ends; swapCities skips resetting
                // the title, and the post below resets it once, after this callback has returned.
                swapCities();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        citySelectView.resetView(fromCity.getShowName(), toCity.getShowName());
                    }
                }, 0);
            }
        });
        citySelectView.buildListener();
    }

    /**
     * Builds a 400 ms fade combined with a horizontal slide whose distance is singleDateLayout's
     * measured width: showing slides in from the right while fading in, hiding slides out to the
     * right while fading out. Visibility is switched right after the animation starts.
     */
    private void setReturnDateVisible(boolean show) {
        AnimationSet animation = new AnimationSet(true);
        Animation translateAnimation;
        if(show) {
            translateAnimation = new AlphaAnimation(0,1) ;
            Animation alphaAnimation = new TranslateAnimation(singleDateLayout.getMeasuredWidth(),0,0,0);
            alphaAnimation.setDuration(400);
            translateAnimation.setDuration(400);
            animation.addAnimation(alphaAnimation);
        }  else {
            translateAnimation = new AlphaAnimation(1,0) ;
            Animation alphaAnimation = new TranslateAnimation(0,singleDateLayout.getMeasuredWidth(),0,0);
            alphaAnimation.setDuration(400);
            translateAnimation.setDuration(400);
            animation.addAnimation(alphaAnimation);
        }
        animation.addAnimation(translateAnimation);
        returnDateLayout.startAnimation(animation);
        returnDateLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A round-trip query reverses the direction so it prices the return leg, to → from; the
     * domestic flag is set to 1 when either city is global and 0 otherwise.
     */
    private FlightLowestPriceQuery buildLowestPriceQuery(boolean isRoundTrip) {
        FlightLowestPriceQuery query = new FlightLowestPriceQuery();
        query.setDepartCityCode(isRoundTrip ? toCity.getCityCode() : fromCity.getCityCode());
        query.setArriveCityCode(isRoundTrip ? fromCity.getCityCode() : toCity.getCityCode());
        query.setIsDomestic(isGlobalTrip() ? 1 : 0);
        return query;
    }


    /**
     * Passes isRefresh false because the animation-end listener resets the title view itself.
     */
    private void swapCities() {
        FlightAirportModel temp = fromCity;
        fromCity = toCity;
        toCity = temp;
        updateCitiesWithRefresh(fromCity, toCity,false);
    }

    /**
     * 查询国内机票
     */
    private void searchFlight() {
        query.setFromPage(fromPage);
        // The city codes are looked up again by station name from the database, replacing the
        // codes that updateCitiesWithRefresh copied from the models.
        String departCityCode = TrainDBUtil.getInstance().getFlightCityCode(query.getFromStation());
        String arriveCityCode = TrainDBUtil.getInstance().getFlightCityCode(query.getToStation());
        query.setArriveCityCode(arriveCityCode);
        query.setDepartCityCode(departCityCode);
        if (tabLayout.getSelectedTabPosition() == 1) {
            //返程
            if(returnCalendar.getTimeInMillis() < departCalendar.getTimeInMillis()) {
                showWaringMessage("返程日期必须大于出发日期！");
                return;
            }
            query.setRoundTrip(true);
            query.setNextDepartDate(DateUtil.formatDate(returnCalendar, "yyyy-MM-dd"));
        } else {
            query.setRoundTrip(false);
            // One-way clears the return date that updateDateViews may have put into the query.
            query.setNextDepartDate(null);
        }
        logSearchTrace();
        FlightNavigator.openFlightList(getActivity(), query,null);
        // Cleared after navigation so the source page tags just this one search.
        fromPage = "";
    }

    /**
     * 查询国际机票
     */
    private void searchGlobalFlight() {
        GlobalFlightQuery globalFlightQuery = new GlobalFlightQuery();
        // Passenger counts are read back from the on-screen counters, which the passenger dialog
        // keeps updated.
        globalFlightQuery.setAdultCount(getAdultCount());
        globalFlightQuery.setChildCount(getChildCount());
        List<GlobalQuerySegment> segmentList = new ArrayList<>();
        segmentList.add(buildSegment(1));
        // Segment 1, the outbound leg, is always sent; segment 2, the reverse leg on the return
        // date, is added only on the round-trip tab, with trip type 1 for round trip and 0 for
        // one-way.
        if (tabLayout.getSelectedTabPosition() == 1) {
            //返程
            if(returnCalendar.getTimeInMillis() < departCalendar.getTimeInMillis()) {
                showWaringMessage("返程日期必须大于出发日期！");
                return;
            }
            globalFlightQuery.setTripType(1);
            segmentList.add(buildSegment(2));
        } else {
            globalFlightQuery.setTripType(0);
        }
        globalFlightQuery.setTripSegmentNo(1);
        globalFlightQuery.setSegmentList(segmentList);
        FlightNavigator.openGlobalFlightList(activity, globalFlightQuery);
    }

    /**
     * Segment 1 goes from → to on the departure date and segment 2 goes to → from on the return
     * date; any other number leaves the cities and date unset but still stores the number.
     */
    private GlobalQuerySegment buildSegment(int segmentNumber) {
        GlobalQuerySegment segment = new GlobalQuerySegment();
        if (segmentNumber == 1) {
            segment.setDepartCity(fromCity.clone());
            segment.setArriveCity(toCity.clone());
            segment.setDepartDate(DateUtil.formatDate(departCalendar, "yyyy-MM-dd"));
        } else if (segmentNumber == 2) {
            segment.setDepartCity(toCity.clone());
            segment.setArriveCity(fromCity.clone());
            segment.setDepartDate(DateUtil.formatDate(returnCalendar, "yyyy-MM-dd"));
        }
        segment.setSegmentNo(segmentNumber);
        return segment;
    }

    /**
     * Event-bus receiver for the tag shown; the value stays until the next domestic search
     * consumes it.
     */
    @Subcriber(tag = "SET_FLIGHT_FROM_PAGE")
    private void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    /** 保存常用城市*/
    private void saveCommonCity() {
        // Stores the current pair by city name; onClick calls this only when both names resolve to
        // flight city codes.
        TrainDBUtil.getInstance().saveFlightCommonCity(fromCity.getCityName(), toCity.getCityName());
    }

    /** 回显最后一次搜索的城市*/
    private void restoreLastSearch() {
        String fromFligt = "";
        String toFligt = "";
        // The stored value is "from-to", as written by saveSearchHistory, split on the first two
        // dash-separated parts: "A-B" gives from "A" and to "B".
        String lastFlightSearch = SharedPreferencesHelper.getString("lastSearchFlightStation", null);
        if(StringUtil.strIsNotEmpty(lastFlightSearch)) {
            fromFligt = lastFlightSearch.split("-")[0];
            toFligt = lastFlightSearch.split("-")[1];
        }
        fromCity = TrainDBUtil.getInstance().getFligtCityByName(fromFligt);
        toCity = TrainDBUtil.getInstance().getFligtCityByName(toFligt);
        // Goes through updateCities, so the title view, the query, the lowest-price request and
        // the passenger row all follow the restored pair.
        updateCities(fromCity, toCity);
    }

    /** 初始化日期
     * 出发日期：若上次选择的日期不早于今天则沿用，否则为次日。
     * 返程日期：若上次选择的返程日期晚于出发日期则沿用，否则为出发日期后两日，且不晚于可售的最后一天。
     * */
    private void initDates() {
        int maxPeriod = ZTConfig.getInt("flight_period", 90);
        // With the default of 90, if today is day 0 then the last searchable day is day 89, giving
        // 90 days counting today.
        maxDateCalendar.add(Calendar.DAY_OF_MONTH, maxPeriod - 1); //最后一天也能搜

        long lastFlightSelectTime = SharedPreferencesHelper.getLong("flightSelectTime", 0);
        long lastFlightReturnSelectTime = SharedPreferencesHelper.getLong("flightReturnSelectTime", 0);
        // The default of 0 for a missing preference is always older than today, so a first launch
        // departs tomorrow; a saved departure of yesterday also falls back to tomorrow. The
        // departure date is not clamped to maxDateCalendar.
        if(lastFlightSelectTime >= departCalendar.getTimeInMillis()) {
            departCalendar.setTimeInMillis(lastFlightSelectTime);
        } else {
            departCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Example with a 90-day window: a departure on day 88 and no later saved return gives day
        // 90, which the clamp below pulls back to day 89.
        if(lastFlightReturnSelectTime > departCalendar.getTimeInMillis()) {
            returnCalendar.setTimeInMillis(lastFlightReturnSelectTime);
        } else {
            returnCalendar.setTimeInMillis(departCalendar.getTimeInMillis());
            returnCalendar.add(Calendar.DAY_OF_MONTH, 2);
        }
        if (returnCalendar.getTimeInMillis() > maxDateCalendar.getTimeInMillis()) {
            returnCalendar.setTimeInMillis(maxDateCalendar.getTimeInMillis());
        }
        updateDateViews(singleDateText, singleWeekText, departCalendar);
        updateDateViews(returnDateText, returnWeekText, returnCalendar);
    }

    private void updateCities(FlightAirportModel from, FlightAirportModel to) {
        // updateCities always resets the title view; only the swap path skips that step.
        updateCitiesWithRefresh(from,to,true);
    }

    /**
     * Mirrors both cities into query, asks for outbound lowest prices, and refreshes the global
     * passenger row, whose visibility depends on the new pair.
     */
    private void updateCitiesWithRefresh(FlightAirportModel from, FlightAirportModel to,boolean isRefresh) {
        query.setFromStation(from.getCityName());
        query.setToStation(to.getCityName());
        query.setFromAirportName(from.getAirportName());
        query.setToAirportName(to.getAirportName());
        query.setArriveCityCode(to.getCityCode());
        query.setDepartCityCode(from.getCityCode());
        if(isRefresh) {
            citySelectView.resetView(from.getShowName(), to.getShowName());
        }
        FlightLowestPriceApi.getInstance().queryLowestPrice(buildLowestPriceQuery(false),new ZTCallbackBase<List<LowestPriceInfo>>());
        refreshPassengerLayout();
    }

    private void refreshPassengerLayout() {
        // The passenger selector appears only when either city is global; its click listener is
        // set again on each call.
        AppViewUtil.setVisibility(rootView, R.id.global_layout_change_passenger, isGlobalTrip() ? View.VISIBLE : View.GONE);
        AppViewUtil.setClickListener(rootView, R.id.global_layout_change_passenger, this);
    }

    private boolean isGlobalTrip() {
        // A trip counts as global as soon as one endpoint is a global city.
        return fromCity.isGlobalCity() || toCity.isGlobalCity();
    }

    private int getAdultCount() {
        CharSequence text = AppViewUtil.getText(rootView, R.id.global_txt_adult_count);
        // Parses the counter text, so the text view must always hold a plain integer; the dialog
        // callback in onClick is what writes it.
        return Integer.valueOf(text.toString());
    }

    private int getChildCount() {
        CharSequence text = AppViewUtil.getText(rootView, R.id.global_txt_child_count);
        return Integer.valueOf(text.toString());
    }

    private boolean isCityCodesValid() {
        String fromCityCode = TrainDBUtil.getInstance().getFlightCityCode(fromCity.getCityName());
        String toCityCode = TrainDBUtil.getInstance().getFlightCityCode(toCity.getCityName());
        // Both cities must resolve to a non-empty flight city code in the database for the pair to
        // be valid.
        return !(TextUtils.isEmpty(fromCityCode) || TextUtils.isEmpty(toCityCode));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSearch) {
            // The domestic branch also re-requests recommendations with the query that
            // searchFlight just filled.
            if (isGlobalTrip()) {
                searchGlobalFlight();
                addUmentEventWatch("Flight_global_query");
            } else {
                searchFlight();
                requestRecommend();
                addUmentEventWatch("Flight_query");
            }

            // Saving depends only on the city-code check, so it runs after the search call even
            // when the date check inside searchFlight or searchGlobalFlight returned early.
            if (isCityCodesValid()) {
                saveCommonCity();
                saveSearchHistory();
            }

        } else if (id == R.id.laySingleDate) {
            openDatePicker(departCalendar, 0, REQUEST_DEPART_DATE);

        } else if (id == R.id.layReturnDate) {
            openDatePicker(returnCalendar, 1, REQUEST_RETURN_DATE);

        } else if (id == R.id.layDateLayout) {
            // In round-trip mode the separate date rows handle picking, so the combined area
            // reacts only on the one-way tab.
            if(tabLayout.getSelectedTabPosition() == 0) {
                openDatePicker(departCalendar, 0, REQUEST_DEPART_DATE);
            }

        } else if (id == R.id.ibtnLeftBack) {
            getActivity().finish();

        } else if (id == R.id.global_layout_change_passenger) {
            // The dialog opens with the current counts, and its callback writes the new counts
            // back into the text views, which are the only place the counts are kept.
            int adultCount = getAdultCount();
            int childCount = getChildCount();
            GlobalPassengerDialog dialog = new GlobalPassengerDialog(activity, adultCount, childCount, new GlobalPassengerDialog.OnPassengerChangeListener() {
                @Override
                public void onPassengerChanged(int adultCount, int childCount) {
                    AppViewUtil.setText(rootView, R.id.global_txt_adult_count, String.valueOf(adultCount));
                    AppViewUtil.setText(rootView, R.id.global_txt_child_count, String.valueOf(childCount));
                }
            });
            dialog.show();
        }
    }

    /**
     * The date shown in the picker is formatted from departCalendar when dateIndex is 0 and from
     * returnCalendar otherwise; the return picker also gets the reversed-direction price query.
     */
    private void openDatePicker(Calendar calendar,int dateIndex,int requestCode) {
        String nextDepartDate = DateUtil.formatDate(departCalendar, "yyyy-MM-dd");
        if(dateIndex == 0) {
            FlightNavigator.openDateSelect(this, nextDepartDate,buildLowestPriceQuery(false), requestCode);
        } else {
            nextDepartDate = DateUtil.formatDate(returnCalendar, "yyyy-MM-dd");
            FlightNavigator.openDateSelect(this, nextDepartDate,buildLowestPriceQuery(true), requestCode);
        }
    }

    private void updateDateViews(TextView dateText, TextView weekText, Calendar cal) {
        // The weekday comes from DateUtil for the day-formatted date; the month gets one added
        // because Calendar months are zero-based.
        String week = DateUtil.getWeek(DateUtil.formatDate(cal, "yyyy-MM-dd"), 1);
        dateText.setText(cal.get(Calendar.MONTH) + 1 + "" + cal.get(Calendar.DAY_OF_MONTH) + "");
        weekText.setText(week);
        // The target field is chosen by the view's id: the single-date text sets the departure
        // date, and any other view sets the return date.
        if (dateText.getId() == R.id.txtSingleFromDate) {
            query.setDepartDate(DateUtil.formatDate(cal, "yyyy-MM-dd"));
        } else {
            query.setNextDepartDate(DateUtil.formatDate(cal, "yyyy-MM-dd"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and each handled branch reads data without a null
        // check.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_DEPART_DATE:
                    Date selectDate = (Date) data.getSerializableExtra("currentDate");
                    departCalendar = DateUtil.DateToCal(selectDate, "yyyy-MM-dd");
                    SharedPreferencesHelper.setLong("flightSelectTime", departCalendar.getTimeInMillis());
                    updateDateViews(singleDateText, singleWeekText, departCalendar);
                    // If the new departure is on or after the return, the return moves to
                    // departure plus 2 days, clamped to the last bookable day and saved: a return
                    // on day 5 with a new departure on day 5 becomes day 7.
                    if (departCalendar.getTimeInMillis() >= returnCalendar.getTimeInMillis()) {
                        returnCalendar.setTimeInMillis(departCalendar.getTimeInMillis());
                        returnCalendar.add(Calendar.DAY_OF_MONTH, 2);
                        if (returnCalendar.getTimeInMillis() > maxDateCalendar.getTimeInMillis()) {
                            returnCalendar.setTimeInMillis(maxDateCalendar.getTimeInMillis());
                        }
                        updateDateViews(returnDateText, returnWeekText, returnCalendar);
                        SharedPreferencesHelper.setLong("flightReturnSelectTime", returnCalendar.getTimeInMillis());
                    }
                    break;
                case REQUEST_RETURN_DATE:
                    // The return result is stored as picked, with no comparison to departure;
                    // searchFlight and searchGlobalFlight do that check at search time.
                    Date returnDate = (Date) data.getSerializableExtra("currentDate");
                    returnCalendar = DateUtil.DateToCal(returnDate, "yyyy-MM-dd");
                    SharedPreferencesHelper.setLong("flightReturnSelectTime", returnCalendar.getTimeInMillis());
                    updateDateViews(returnDateText, returnWeekText, returnCalendar);
                    break;
                // This result carries the chosen pair as the "fromStation" and "toStation"
                // serializable extras, which replace both cities.
                case 4116:
                    Bundle extras = data.getExtras();
                    fromCity = (FlightAirportModel) extras.getSerializable("fromStation");
                    toCity = (FlightAirportModel) extras.getSerializable("toStation");
                    updateCities(fromCity, toCity);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Writes the route into search-history kind 1, rebuilds the list, and stores the
     * "lastSearchFlightStation" key that restoreLastSearch reads on the next launch.
     */
    private void saveSearchHistory() {
        OftenLineModel oftenLineModel = new OftenLineModel();
        oftenLineModel.setFromStation(fromCity.getCityName());
        oftenLineModel.setToStation(toCity.getCityName());
        TrainDBUtil.getInstance().updateSearchHis(1, oftenLineModel);
        refreshSearchHistory();
        SharedPreferencesHelper.setString("lastSearchFlightStation", String.format("", fromCity.getCityName(), toCity.getCityName()));
    }

    private void refreshSearchHistory() {
        if (inflater != null) {
            historyLayout.removeAllViews();
            searchHistory = TrainDBUtil.getInstance().getSearchHisList(1);
            // Entry 0 is skipped, so the list shows only when there are at least two entries:
            // three saved routes give two rows plus the clear-all row, and one saved route hides
            // the layout.
            if (searchHistory != null && searchHistory.size() > 1) {
                for (int i = 0; i < searchHistory.size(); i++) {
                    if(i == 0) continue;
                    View view = inflater.inflate(R.layout.list_item_flight_search_history, historyLayout, false);
                    TextView txtTrainFromStation = (TextView) view.findViewById(R.id.txtTrainFromStation);
                    TextView txtTrainToStation = (TextView) view.findViewById(R.id.txtTrainToStation);
                    final OftenLineModel line = searchHistory.get(i);
                    final String from = searchHistory.get(i).getFromStation();
                    final String to = searchHistory.get(i).getToStation();
                    txtTrainFromStation.setText(from);
                    txtTrainToStation.setText(to);
                    // Tapping a row loads that pair through updateCities; a long press asks for
                    // confirmation, then deletes just that route and rebuilds the list.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addUmentEventWatch("Fhome_query_history");
                            fromCity = TrainDBUtil.getInstance().getFligtCityByName(from);
                            toCity = TrainDBUtil.getInstance().getFligtCityByName(to);
                            updateCities(fromCity, toCity);
                        }
                    });
                    view.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            BaseBusinessUtil.selectDialog(getActivity(), new OnSelectDialogListener() {
                                @Override
                                public void onSelect(boolean isSelect) {
                                    if (isSelect) {
                                        TrainDBUtil.getInstance().deleteSearchHis(1, line);
                                        refreshSearchHistory();
                                    }
                                }
                            }, "", "", "", "");
                            return true;
                        }
                    });
                    historyLayout.addView(view);
                }
                View clearAllView = inflater.inflate(R.layout.view_history_clearall, historyLayout, false);
                clearAllView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addUmentEventWatch("Fhome_history_clear");
                        clearSearchHistory();
                    }
                });
                historyLayout.addView(clearAllView);
                historyLayout.setVisibility(View.VISIBLE);
            } else {
                historyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * After clearing kind 1, the refresh finds no entries and hides the layout.
     */
    private void clearSearchHistory() {
        TrainDBUtil.getInstance().clearSearchHis(1);
        refreshSearchHistory();
    }


    /** 初始化常用功能入口，图标支持换肤 */
    private void initFunctions() {
        // Adds one item per config entry; skin images replace the configured "image" URLs only
        // when their count equals the entry count, so 4 entries and 3 skin images fall back to the
        // config images.
        JSONArray functionArray = ZTConfig.getJSONArray("flight_common_function");
        List<String> functionsImagesList = SkinChangeUtil.getFlightFuncStyle();
        JSONObject item;
        if (functionArray != null && functionArray.length() > 0) {
            for (int i = 0; i < functionArray.length(); i++) {
                item = functionArray.optJSONObject(i);
                View itemView = inflater.inflate(R.layout.item_home_common_function, functionsLayout, false);
                ImageView img = (ImageView) itemView.findViewById(R.id.imgFunction);
                if (functionsImagesList != null && functionsImagesList.size() == functionArray.length()) {
                    AppViewUtil.displayImage(img, functionsImagesList.get(i));
                } else {
                    AppViewUtil.displayImage(img, item.optString("image"));
                }
                String title = item.optString("txtStr");
                String titleColor = item.optString("txtStrColor");
                TextView titleTxt = (TextView) itemView.findViewById(R.id.txtFunctionStr);
                if (StringUtil.strIsNotEmpty(title)) {
                    titleTxt.setText(title);
                }
                if (!TextUtils.isEmpty(titleColor)) {
                    titleTxt.setTextColor(Color.parseColor(titleColor));
                }
                final String umengEvent = item.optString("umengEvent");
                final String action = item.optString("action");
                String flag = item.optString("key");
                String hint = item.optString("hint");
                TextView hintTxt = (TextView) itemView.findViewById(R.id.txtHint);
                if (StringUtil.strIsNotEmpty(hint)) {
                    hintTxt.setText(hint);
                    //添加弹性动画
                    AnimationHelper.overShootAnimation(hintTxt);
                } else {
                    hintTxt.setVisibility(View.GONE);
                }
                // The optional "key" value is stored as the item view's tag.
                if (StringUtil.strIsNotEmpty(flag)) {
                    itemView.setTag(flag);
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The analytics event is optional, while the "action" string is always
                        // passed to AppUtil.runAction.
                        if (StringUtil.strIsNotEmpty(umengEvent)) {
                            HomeFlightFragment.this.addUmentEventWatch(umengEvent);
                        }
                        AppUtil.runAction(context, action);
                    }
                });
                // Weight 1 on every item makes them share the row width equally; inserting at
                // index i keeps them in config order.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                functionsLayout.addView(itemView, i, params);
            }

        } else {
            functionsLayout.setVisibility(View.GONE);
        }
    }

    private void requestRecommend() {
        // Passes the shared query, so recommendations follow the cities and dates currently set.
        presenter.loadRecommend(query);
    }

    @Override
    public void showRecommendRoutes(FlightRecommendRoute recommendModel) {
        // Results that arrive after the fragment has detached are dropped.
        if (getContext() == null) return;
        // The first result inflates the stub and builds the adapter; later results only swap the
        // adapter's data and notify it.
        if(recommendList == null) {
            View inflate = recommendStub.inflate();
            recommendList = (LiteGridView) inflate.findViewById(R.id.tuijian_list);
            recommendAdapter = new FlightRecommendAdapter(getContext());
            recommendAdapter.setData(recommendModel.getRecommendList());
            recommendList.setAdapter(recommendAdapter);
            recommendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    presenter.onRecommendItemClick((FlightRecommendItem) recommendAdapter.getItem(position));
                    addUmentEventWatch("home_flight_recommend_click");
                }
            });
        } else {
            recommendAdapter.setData(recommendModel.getRecommendList());
            recommendAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Builds a nested map for the trace: top-level fields, a one-element Sequence holding the From
     * map, the destination map and the departure date from query, plus the user id from
     * CTLoginManager. Any exception is caught and printed, so logging never stops the search
     * navigation that follows.
     */
    private void logSearchTrace() {
        try {
            if (query != null) {
                HashMap<String, Object> hashMapAllInfo = new HashMap<String, Object>();
                hashMapAllInfo.put("FlightClass", "");
                hashMapAllInfo.put("FlightWay", query.getIsRoundTrip() ? "" : "");
                hashMapAllInfo.put("Class", "");
                HashMap<String, Object> hashMapFrom = new HashMap<String, Object>();
                hashMapFrom.put("CityCode", query.getDepartCityCode());
                hashMapFrom.put("CityID", "");
                hashMapFrom.put("CityName", query.getFromStation());
                hashMapFrom.put("AirPortCode", "");
                HashMap<String, Object> hashMapTo = new HashMap<String, Object>();
                hashMapTo.put("CityCode", query.getArriveCityCode());
                hashMapTo.put("CityID", "");
                hashMapTo.put("CityName", query.getToStation());
                hashMapTo.put("AirPortCode", "");
                HashMap<String, Object> hashMapMulti = new HashMap<>();
                hashMapMulti.put("From", hashMapFrom);
                hashMapMulti.put("", hashMapTo);
                hashMapMulti.put("StartTime", query.getDepartDate());
                hashMapMulti.put("EndTime", "");
                hashMapAllInfo.put("Sequence", new Object[]{hashMapMulti});
                hashMapAllInfo.put("TriggerType", "Action");
                hashMapAllInfo.put("Uid", CTLoginManager.getInstance().getUserID());
                logTrace("O_FLT_HomePage_Basic", hashMapAllInfo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected String zxGeneratePageId() {
        return "";
    }

    @Override
    protected String tyGeneratePageId() {
        return "";
    }
}
