/*
 * Shows the result list of a train ticket query. It reads a TrainQuery from script data or from
 * the launching intent and embeds a QueryResultFragment that does the listing. Around the fragment
 * it places a station header, a date switcher and a rob-ticket entry. Date clicks, picker results
 * and station swaps are forwarded to the fragment and applied to
 * queryResultFragment.getTrainQuery(). EventBus subscribers, registered in onCreate and
 * unregistered in onDestroy, let other code show the guide overlay, open the rob flow, and hide or
 * show the date bar.
 */
package com.zt.train.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.ZTBaseActivity;
import com.app.base.config.ZTConfig;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.helper.SharedPreferencesHelper;
import com.app.base.helper.ZTABHelper;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.model.train6.TrainQuery;
import com.zt.base.uc.DateSwitchView;
import com.app.base.uc.RemoteImageView;
import com.zt.base.uc.SimpleDialogShow;
import com.app.base.utils.AppUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.ImageUtil;
import com.app.base.utils.JsonTools;
import com.app.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.train.R;
import com.app.train.main.helper.TrainNavigator;
import com.zt.train.fragment.QueryResultFragment;
import com.zt.train6.model.Monitor;

import ctrip.business.login.CTLoginManager;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * 列车余票查询结果页面
 */
public class QueryResultActivity extends ZTBaseActivity {
    /**
     * Query loaded at creation. It feeds the header labels, the date range and the B-variant
     * monitor, while later swaps and date changes go through the fragment's query.
     */
    protected TrainQuery trainQuery;
    protected QueryResultFragment queryResultFragment;
    private FrameLayout backLayout;
    private LinearLayout exchangeLayout;
    private TextView fromStationText;
    private TextView toStationText;
    private FrameLayout robLayout;
    private DateSwitchView dateSwitchView;
    /**
     * Built on the first rob dialog and reused on later clicks, so the remote config is read only
     * once per activity.
     */
    private LinearLayout robDialogLayout;
    private Animation topOutAnimation,topInAnimation;
    private LinearLayout dateSwitchLayout;
    /**
     * Passed to the date picker. It stays 0 unless the query type is neither 0 nor 8, in which
     * case setupDateSwitch sets it to 3.
     */
    private int datePickType = 0;
    /**
     * Starts as 44dp in pixels from loadQueryData and is replaced by the measured bar height once
     * the window gains focus.
     */
    protected int dateSwitchLayoutHeight = 0;
    private View guideView;
    private SimpleDialogShow dialogShow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. The subscriber methods below use views that are
        // found in initViews.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_query_result);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        // loadQueryData must run first: the station and date setup read trainQuery, and the date
        // listeners call queryResultFragment. initDateSwitchViews must also run before
        // setupDateSwitch, which uses dateSwitchView.
        loadQueryData();
        initStationViews();
        initDateSwitchViews();
        setupDateSwitch();
        addUmentEventWatch("TL");
    }

    private void initStationViews() {
        setStatusBarColor(ThemeUtil.getAttrsColor(context, R.attr.main_color),0);
        backLayout = (FrameLayout) findViewById(R.id.flayBackLayout);
        exchangeLayout = (LinearLayout) findViewById(R.id.layExchange);
        fromStationText = (TextView) findViewById(R.id.txtFromStation);
        toStationText = (TextView) findViewById(R.id.txtToStation);
        robLayout = (FrameLayout) findViewById(R.id.flayRob);
        robLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        exchangeLayout.setOnClickListener(this);
        // Requires trainQuery to have both stations set.
        fromStationText.setText(trainQuery.getFrom().getName());
        toStationText.setText(trainQuery.getTo().getName());
    }

    private void initDateSwitchViews() {
        dateSwitchLayout = (LinearLayout) findViewById(R.id.dateSwitchViewLayout);
        dateSwitchView = (DateSwitchView) findViewById(R.id.dateSwitchView);
        dateSwitchView.setShowStyle(DateSwitchView.TRAIN_QUERY_RESULT_STYLE);
        guideView = findViewById(R.id.guideView);
        guideView.setOnClickListener(this);
        dialogShow = new SimpleDialogShow();
        topOutAnimation = AnimationUtils.loadAnimation(context, R.anim.query_result_top_out);
        topInAnimation = AnimationUtils.loadAnimation(context, R.anim.query_result_top_in);
    }

    protected void loadQueryData() {
        // Non-empty script data wins over the intent. If its "tq" object is missing, an empty
        // string is passed to JsonTools.getBean.
        if (scriptData!=null&&scriptData.length()>0){
            trainQuery = JsonTools.getBean(scriptData.optJSONObject("tq") == null ? "" : scriptData.optJSONObject("tq").toString(), TrainQuery.class);
        }else {
            trainQuery = (TrainQuery) getIntent().getSerializableExtra("trainQuery");
        }
        dateSwitchLayoutHeight = AppUtil.dip2px(QueryResultActivity.this, 44d);
        // The height is put into the intent before getExtras() is handed to newInstance, so the
        // fragment receives it with the rest of the launch extras.
        getIntent().putExtra("dateSwitchLayoutHeight", dateSwitchLayoutHeight);
        queryResultFragment = QueryResultFragment.newInstance(getIntent().getExtras(),false);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.contentList, queryResultFragment);
        // commit() schedules the add, so the fragment is not attached when this method returns.
        fragmentTransaction.commit();
    }

    private void setupDateSwitch() {
        // Minimum and maximum both start from the server time; only maxDate is moved forward
        // below.
        Calendar minDate = DateUtil.DateToCal(PubFun.getServerTime(),"yyyyMMdd");
        Calendar maxDate = DateUtil.DateToCal(PubFun.getServerTime(),"yyyyMMdd");
        String trainTime =  BaseBusinessUtil.getTrainPeriod();
        // getTrainPeriod must return at least four comma-separated integers. Field 1 is the
        // default, and the query type picks the field actually used.
        int maxDays = Integer.parseInt(trainTime.split(",")[1]);
        int noCNDDays = Integer.parseInt(trainTime.split(",")[2]);
        if (trainQuery.getQueryType() == 0) {
            // Type 0 takes the larger of fields 1 and 2. For example, with 15 and 30 it uses 30.
            maxDays = maxDays>noCNDDays?maxDays:noCNDDays;
        } else if (trainQuery.getQueryType() == 8) {
            maxDays = Integer.parseInt(trainTime.split(",")[0]);
        } else {
            maxDays = Integer.parseInt(trainTime.split(",")[3]);
            datePickType = 3;
        }
        // Subtracting one counts today as the first day. With maxDays 30, the last selectable date
        // is the server date plus 29 days.
        maxDate.add(Calendar.DAY_OF_MONTH, maxDays-1);
        // The initially selected date is parsed from the query's date string.
        dateSwitchView.setData(minDate, maxDate, DateUtil.strToCalendar(trainQuery.getDate()));
        dateSwitchView.setOnDateClickListener(new DateSwitchView.OnSideBtnClickListener() {
            @Override
            public void onPreviousDateClickListener(Calendar calendar) {
                queryResultFragment.switchToPreviousDate(calendar);
            }

            @Override
            public void onNextDateClickListener(Calendar calendar) {
                queryResultFragment.switchToNextDate(calendar);
            }
        });
        dateSwitchView.setOnPopUpDateClickListener(new DateSwitchView.OnMidBtnClickListener() {
            @Override
            public void onPopUpChooseDateClick() {
                addUmentEventWatch("TL_timeswtich");
                // Opens the picker with the currently shown date formatted as yyyy-MM-dd, along
                // with datePickType.
                BaseActivityHelper.SwitchDatePickActivity(QueryResultActivity.this,
                        DateUtil.formatDate(dateSwitchView.getCurrentCalendar(), "yyyy-MM-dd"),datePickType);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.layExchange) {
            // The fragment swaps the stations, and the header then reads the names back from the
            // fragment's query rather than from trainQuery.
            queryResultFragment.exchangeStation();
            fromStationText.setText(queryResultFragment.getTrainQuery().getFrom().getName());
            toStationText.setText(queryResultFragment.getTrainQuery().getTo().getName());
            addUmentEventWatch("TL_swtich");
        } else if (id == R.id.flayBackLayout) {
            addUmentEventWatch("TL_backstep");
            finish();
        } else if (id == R.id.flayRob || id == R.id.txtRob) {
            // Both ids lead to showRob. The id only decides which analytics event handleRob
            // records.
            showRob(id);
        } else if (id == R.id.guideView) {
            guideView.setVisibility(View.GONE);
        }
    }

    @Subcriber(tag = "QUERY_RESULT_ACTIVITY_SHOW_GUIDE_VIEW")
    private void showGuideView(String msg) {
        // The flag defaults to true and is cleared on first display, so the overlay appears once
        // and later events do nothing.
        if (ZTSharePrefs.getInstance().getBoolean("is_first_query_result_guide", true)) {
            ImageUtil.setBackground(QueryResultActivity.this, guideView, ThemeUtil.getAttrsId(context, R.attr.bg_query_result_guide));
            guideView.setVisibility(View.VISIBLE);
            ZTSharePrefs.getInstance().putBoolean("is_first_query_result_guide", false);
        }
    }

    @Subcriber(tag = "QUERY_RESULT_ACTIVITY_SHOW_ROB")
    protected void showRob(int viewId) {
        if(isVersionB()){
            goRob();
        }else {
            handleRob(viewId);
        }
    }

    boolean isVersionB() {
        // The comparison ignores case, so "b" also counts as variant B.
        return "B".equalsIgnoreCase(ZTABHelper.getXVersion());
    }

    void goRob() {
        // A logged-in user goes straight to the monitor. Otherwise login opens with request code
        // 4097, and onActivityResult calls goRob again after a successful result while the variant
        // is still B.
        if (CTLoginManager.getInstance().getUserInfoModel() != null) {
            Monitor monitor = new Monitor();
            monitor.setTq(trainQuery);
            monitor.setResign(trainQuery.isResign());
            openMonitor(monitor);
            return;
        }
        BaseActivityHelper.switchToLoginTyActivity(this, null, 4097);
    }

    void handleRob(int viewId){
        // Resign queries are handled by the fragment, and no dialog is shown.
        if (queryResultFragment.getTrainQuery().isResign()) {
            queryResultFragment.handleResignRob();
        } else {
            if (robDialogLayout == null) {
                robDialogLayout = buildRobDialog();
            }
            dialogShow.showDialog(this, robDialogLayout);
        }
        // layParent is accepted as well. Any other id shows the dialog but records no event.
        if(viewId==R.id.flayRob){
            addUmentEventWatch("listpage_qp");
        }else if(viewId==R.id.txtRob||viewId==R.id.layParent){
            addUmentEventWatch("TL_listbottom_qiangpiao");
        }
    }

    private void openMonitor(Monitor monitor) {
        TrainNavigator.goMonitor(this, monitor, false);
    }

    private LinearLayout buildRobDialog() {
        LayoutInflater inflater = LayoutInflater.from(QueryResultActivity.this);
        robDialogLayout = (LinearLayout) inflater.inflate(R.layout.dialog_bg_four_corner_linearlayout, null);
        // Each array entry adds one row. A null array leaves an empty container, so the dialog has
        // no rows.
        JSONArray array = ZTConfig.getJSONArray("robticket_infos2");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                View itemView = inflater.inflate(R.layout.dialog_item_rob_ticket, null);
                View robLine = itemView.findViewById(R.id.line);
                LinearLayout robItem = (LinearLayout) itemView.findViewById(R.id.lay);
                RemoteImageView ivLogo = (RemoteImageView) itemView.findViewById(R.id.ivLogo);
                TextView txtDesc = (TextView) itemView.findViewById(R.id.txtDesc);

                ivLogo.setImage(item.optString("image"));
                txtDesc.setText(item.optString("describe"));
                String buttonBack = item.optString("button_background");
                // Only the exact lowercase value "blue" gets the themed background. Any other
                // value, including a missing one, gets orange.
                if (!TextUtils.isEmpty(buttonBack) && "blue".equals(buttonBack)) {
                    PubFun.setViewBackground(txtDesc, getResources().getDrawable(ThemeUtil.getAttrsId(QueryResultActivity.this,
                            R.attr.bg_ty_green_zx_blue_four_oval)));
                } else {
                    txtDesc.setBackgroundResource(R.drawable.bg_orange_four_oval);
                }

                // Corners depend on position: the first row is rounded on top, the last is rounded
                // at the bottom with no divider, and middle rows are square. A single entry takes
                // the i == 0 branch, so it has top corners and a visible divider.
                if (i == 0) {
                    PubFun.setViewBackground(robItem, getResources().getDrawable(R.drawable.btn_white_top_four_oval));
                    robLine.setVisibility(View.VISIBLE);
                } else if (i == array.length() - 1) {
                    PubFun.setViewBackground(robItem, getResources().getDrawable(R.drawable.btn_white_gray_bottom_oval));
                    robLine.setVisibility(View.GONE);
                } else {
                    PubFun.setViewBackground(robItem, getResources().getDrawable(R.drawable.btn_white_gray_no_oval));
                    robLine.setVisibility(View.VISIBLE);
                }
                robItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback is read at click time. An unrecognised value only closes
                        // the dialog.
                        String buttonCallback = item.optString("button_callback");
                        dialogShow.dimissDialog();
                        if ("key_monintor".equals(buttonCallback)) {
                            addUmentEventWatch("QP_add_jiankong");
                            Monitor monitor = new Monitor();
                            // Uses the fragment's current query, so swaps and date changes made on
                            // this page carry over to the monitor.
                            monitor.setTq(queryResultFragment.getTrainQuery());
                            TrainNavigator.goMonitor(QueryResultActivity.this, monitor);
                        } else if ("key_cloud_rob".equals(buttonCallback)) {
                            addUmentEventWatch("QP_add_jianlou");
                            jumpToCloudRob();
                        }
                    }
                });
                robDialogLayout.addView(itemView);
            }
        }
        return robDialogLayout;
    }

    /**
     * 跳转到捡漏页面，首次进入时带请求码跳转
     */
    private void jumpToCloudRob() {
        // The flag is cleared before navigating, so only the first visit uses the overload with
        // request code 4117. Later visits use the overload without a request code.
        if (SharedPreferencesHelper.getBoolean("isJLGuideFrist", true)) {
            SharedPreferencesHelper.setBoolean("isJLGuideFrist", false);
            TrainNavigator.goCloudRob(this, queryResultFragment.getTrainQuery(), null, null, null,
                    4117);
        } else {
            TrainNavigator.goCloudRob(context, queryResultFragment.getTrainQuery(), null,
                            null, false);
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        // Back first closes an open guide overlay and consumes the key. Only when the overlay is
        // hidden does back reach the default handling.
        if (guideView.isShown()) {
            guideView.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyBack(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The height reads 0 until layout. The fragment is updated only when the window has focus
        // and the measured value differs from the stored one.
        int h = dateSwitchLayout.getHeight();
        if(hasFocus && h != dateSwitchLayoutHeight){
            dateSwitchLayoutHeight = h;
            queryResultFragment.setDateSwitchLayoutHeight(dateSwitchLayoutHeight);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 4115 returns "currentDate" as a Date and an optional "isStudent" flag.
            if (requestCode == 4115) {
                Calendar currentCalendar = DateUtil.DateToCal((Date) data.getSerializableExtra("currentDate"),"yyyy-MM-dd");
                boolean isStudent = data.getBooleanExtra("isStudent", false);
                // Only a true result changes the student flag; false keeps whatever the query
                // already had.
                if(isStudent){
                    queryResultFragment.getTrainQuery().setStudent(isStudent);
                }
                // Re-running station setup finds the header views again and writes the names from
                // trainQuery.
                initStationViews();
                dateSwitchView.onCurrentCalendarChanged(currentCalendar);
                // The new date is stored on the query before refreshData, so the reload uses it.
                queryResultFragment.getTrainQuery().setDate(DateUtil.DateToStr(currentCalendar.getTime(),"yyyy-MM-dd"));
                queryResultFragment.refreshData();
            } else if(requestCode == 4097){
                if (isVersionB()) {
                    // Retries the monitor only if the variant is still B after login.
                    goRob();
                }
            }
        }
    }

    @Subcriber(tag = "DATE_PICKER_ANIMATION_HIDE")
    private void hideDateSwitchPicker(String msg){
        // Driven by an event-bus tag. The slide-out animation is started, then the bar is removed
        // from layout.
        dateSwitchLayout.startAnimation(topOutAnimation);
        dateSwitchLayout.setVisibility(View.GONE);
    }

    @Subcriber(tag = "DATE_PICKER_ANIMATION_SHOW")
    private void showDateSwitchPicker(String msg){
        // The reverse of hideDateSwitchPicker: slide in and make the bar visible again.
        dateSwitchLayout.startAnimation(topInAnimation);
        dateSwitchLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public String zxGeneratePageId() {
        return "10320660182";
    }

    @Override
    public String tyGeneratePageId() {
        return "10320660208";
    }

}
