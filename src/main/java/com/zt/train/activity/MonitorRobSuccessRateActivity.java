/*
 * Drives the monitor variant of the success-rate screen. It takes a Monitor from the intent, plus
 * an optional CloudMonitor acceleration config and a cross-station model from ZTConfig, lets the
 * user set the monitor's speed-pack count, and then submits the monitor through OrderService. The
 * pack count lives only in monitor. Plus/minus clicks, long-press repeats, the one-tap improvement
 * and the number typed into the edit field (read when the keyboard hides) all go through
 * changeSpeedPacks for clamping and updateAccelerateViews for repainting. Cloud views are inflated
 * and touched only when cloudMonitor was parsed. Before sending, startMonitor merges recommended
 * trains, seat types, insurance products and the cross-station switch into monitor.
 */
package com.zt.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.config.ZTConfig;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.helper.SharedPreferencesHelper;
import com.app.base.model.Passenger;
import com.app.base.model.PassengerModel;
import com.zt.base.model.TrainAppendProduct;
import com.zt.base.model.train6.Ticket;
import com.app.base.model.train6.TrainQuery;
import com.zt.base.uc.LongPressTextView;
import com.app.base.uc.OnSelectDialogListener;
import com.app.base.uc.SwitchButton;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.JsonTools;
import com.app.base.utils.PubFun;
import com.app.base.utils.SoftKeyBoardListener;
import com.zt.base.utils.ThemeUtil;
import com.zt.train.R;
import com.app.train.main.helper.TrainNavigator;
import com.zt.train.helper.MonitorNotifier;
import com.zt.train.monitor.MonitorManager;
import com.zt.train.uc.CloudConfirmDialog;
import com.zt.train6.service.OrderService;
import com.zt.train6.model.AcrossStationModel;
import com.zt.train6.model.CloudMonitor;
import com.zt.train6.model.Monitor;
import com.zt.train6.model.MonitorStartResponse;
import com.zt.train6.model.RecommendTrain;
import com.zt.train6.model.RecommendTrainInfoResponse;
import com.zt.train6.model.ServicePayResponse;
import com.app.train.train6.model.SpeedPointConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MonitorRobSuccessRateActivity extends RobSuccessRateActivity {

    private final String packageImprovementKey = "monitor_rate_package_improvement";
    private final String packageImprovementNumKey = "monitor_rate_package_improvement_num";
    /**
     * Both package-improvement settings are read once, when the activity object is built. They
     * default to enabled and 5 packs.
     */
    private final boolean packageImprovementEnabled = ZTConfig.getBoolean(packageImprovementKey, true);
    private final int packageImprovementNum = ZTConfig.getInt(packageImprovementNumKey, 5);
    /**
     * Seat types and train codes pre-selected on the incoming monitor are kept apart so that
     * startMonitor can union them with the recommendations.
     */
    private HashSet<String> selectedSeatTypes = new HashSet<>();
    private HashSet<String> selectedTrainCodes = new HashSet<>();
    private final HashMap<String, String> seatMap = (HashMap<String, String>) ZTConfig.getSeatMap(false);

    private CloudMonitor cloudMonitor;

    private Monitor monitor;
    /**
     * Packs added per one-tap improvement. It starts from the config value and is replaced by the
     * server's default add count once recommendation info loads while a cloud config exists.
     */
    private int addCount = packageImprovementNum; // 一键提升时增加的加速包数量
    /**
     * True while the soft keyboard is up. needsConfirm refuses to submit then, so a half-typed
     * pack count is applied on keyboard hide before any submission.
     */
    private boolean keyboardShowing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.addUmentEventWatch("jk_orderedit_secpage");
    }

    @Override
    protected void initParams(Intent intent) {
        // A null result leaves cloudMonitor null, which turns off every acceleration feature
        // through hasCloudMonitor.
        cloudMonitor = JsonTools.getBean(ZTConfig.getString("cloudMonitor"), CloudMonitor.class);
        monitor = (Monitor) intent.getSerializableExtra("monitor");
        fromTransferDetail = getIntent().getBooleanExtra("opten_activity_tranfer_detail", false);
        // The cloud config's pack count and unit price override whatever the passed monitor
        // carried.
        if (hasCloudMonitor()) {
            monitor.setSpeedPacks(cloudMonitor.getPackageNum());
            monitor.setPackPrice(cloudMonitor.getPackagePrice());
        }

        HashSet<String> seatTypes = monitor.getSeatTypes();
        if (seatTypes != null) {
            selectedSeatTypes.addAll(seatTypes);
        }
        HashSet<String> trainCodes = monitor.getTrainCodes();
        if (trainCodes != null) {
            selectedTrainCodes.addAll(trainCodes);
        }

        // The cross-station model is parsed only from a non-empty config string. Otherwise it
        // stays null and the cross-station section is never shown.
        String qp = ZTConfig.getString("acrossStationQP");
        if (!TextUtils.isEmpty(qp)) {
            acrossStationModel = JsonTools.getBean(qp, AcrossStationModel.class);
        }
        // Defaults to true so the explanation dialog appears the first time the switch is turned
        // on.
        acrossStationFirstOpen = SharedPreferencesHelper.getBoolean("monitor_across_station_first_open", true);
    }

    boolean fromTransferDetail = false;
    /**
     * Maps each recommended seat type code to its display name through the config seat map,
     * skipping codes whose name is missing or empty.
     */
    private Collection<String> getSeatTypeNames() {
        Collection<String> names = new ArrayList<>();
        for (String type : recommendSeatTypes) {
            String seatName = seatMap.get(type);
            if (!TextUtils.isEmpty(seatName)) {
                names.add(seatName);
            }
        }
        return names;
    }

    /**
     * Collects the train number of every recommended train, duplicates included; fillTrainCodes
     * later puts them into a set.
     */
    private Collection<String> getTrainNums() {
        Collection<String> trainCodes = new ArrayList<>();
        for (RecommendTrain train : recommendTrains) {
            trainCodes.add(train.getTrainNum());
        }
        return trainCodes;
    }

    @Override
    protected void inflateExtraViews() {
        // Each ViewStub is inflated before findViewById looks up its contents, since those views
        // do not exist until then.
        if (hasCloudMonitor()) {
            ((ViewStub) findViewById(R.id.rob_rate_stub_monitor)).inflate();
        }
        if (isAcrossStationShown()) {
            ((ViewStub) findViewById(R.id.rob_rate_stub_across_station)).inflate();
            AppViewUtil.setVisibility(this, R.id.txt_title, View.VISIBLE);
            ImageView ivAcrossStation = (ImageView) findViewById(R.id.iv_across_station);
            TextView tvAcrossStationTitle = (TextView) findViewById(R.id.tv_across_station_title);
            TextView tvAcrossStationDescription = (TextView) findViewById(R.id.tv_across_station_description);
            acrossStationSwitch = (SwitchButton) findViewById(R.id.sbtn_across_station);
            AppViewUtil.displayImage(ivAcrossStation, acrossStationModel.getIcon());
            tvAcrossStationTitle.setText(acrossStationModel.getTitle());
            tvAcrossStationDescription.setText(acrossStationModel.getDescription());
            tvAcrossStationTitle.setOnClickListener(this);
            // The switch gets the model's default state before the listener is attached, so this
            // initial setChecked neither opens the dialog nor logs an event.
            acrossStationSwitch.setChecked(acrossStationModel.isDefault());
            acrossStationSwitch.setOnCheckedChangeListener(acrossStationCheckedListener);
        }
    }

    @Override
    protected boolean isAcrossStationChecked() {
        // Reads as unchecked when the cross-station section was never inflated.
        return acrossStationSwitch != null && acrossStationSwitch.isChecked();
    }

    private void showAcrossStationDialog() {
        // The dialog's button turns the switch on. The first-open flag is cleared and persisted as
        // soon as the dialog is shown, whether or not the button is pressed.
        BaseBusinessUtil.showWaringDialog(this, acrossStationModel.getDialogTitle(),
                acrossStationModel.getDialogContent(), acrossStationModel.getDialogBtnTxt(), "main_color",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        acrossStationSwitch.setChecked(true);
                    }
                });
        acrossStationFirstOpen = false;
        SharedPreferencesHelper.setBoolean("monitor_across_station_first_open", acrossStationFirstOpen);
    }

    private boolean isAcrossStationShown() {
        return acrossStationModel != null && acrossStationModel.isShown();
    }

    @Override
    protected void onRecommendTrainInfoLoaded(RecommendTrainInfoResponse response) {
        super.onRecommendTrainInfoLoaded(response);
        SpeedPointConfig speedPointConfig = response.getSpeedPoint();
        // The server's speed-point settings replace the minimum, the default pack count on both
        // cloudMonitor and monitor, and the one-tap add count; the controls are then repainted.
        if (hasCloudMonitor() && speedPointConfig != null) {
            addCount = speedPointConfig.getDefaultAddCount();
            cloudMonitor.setMinPackageNum(speedPointConfig.getMinCount());
            cloudMonitor.setPackageNum(speedPointConfig.getDefaultCount());
            monitor.setSpeedPacks(speedPointConfig.getDefaultCount());
            updateAccelerateViews();
        }
    }

    private boolean hasCloudMonitor() {
        return cloudMonitor != null;
    }

    @Override
    protected List<PassengerModel> getPassengerModels() {
        // Converts the monitor's passengers for the base screen; a null list gives an empty
        // result.
        List<PassengerModel> ps = new ArrayList<>();
        List<Passenger> passengers = monitor.getPassengers();
        if (passengers != null) {
            for (Passenger p : passengers) {
                ps.add(p.convert2TyPassenger(true));
            }
        }
        return ps;
    }

    @Override
    protected TrainQuery getTrainQuery() {
        // Changes the monitor's own TrainQuery in place, setting the order type and the list of
        // departure dates before returning it.
        TrainQuery tq = monitor.getTq();
        tq.setOrderType("DZL");
        tq.setMultDate(monitor.getDepartDates());
        return tq;
    }

    @Override
    protected int getSpeedPacks() {
        return monitor.getSpeedPacks();
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (hasCloudMonitor()) {
            // The edit field shows the current pack count. The plus and minus LongPressTextViews
            // share one RepeatListener for held presses.
            AppViewUtil.setText(this, R.id.rate_monitor_accelerate_edit, String.valueOf(monitor.getSpeedPacks()))
                    .setOnFocusChangeListener(new FocusListener());
            AppViewUtil.setClickListener(this, R.id.rate_monitor_accelerate_help, this);
            RepeatListener rl = new RepeatListener();
            LongPressTextView addView = (LongPressTextView) AppViewUtil.setClickListener(this, R.id.rate_monitor_accelerate_plus, this);
            LongPressTextView subView = (LongPressTextView) AppViewUtil.setClickListener(this, R.id.rate_monitor_accelerate_sub, this);
            addView.setLongPressRepeatListener(rl);
            subView.setLongPressRepeatListener(rl);

            // This first price line shows the unit pack price times the passenger count; the
            // refreshPrice call just below replaces it with the total for the current packs.
            String packagePrice = PubFun.subZeroAndDot(cloudMonitor.getPackagePrice()) + "元";
            String passengerNum = (monitor.getPassengers() == null ? 0 :
                    monitor.getPassengers().size()) + "人";
            String unitPrice = packagePrice + getResources().getString(R.string.multiple_sign) + passengerNum;
            AppViewUtil.setText(this, R.id.rate_monitor_accelerate_price, unitPrice);
            AppViewUtil.setText(this, R.id.rate_monitor_accelerate_title, cloudMonitor.getPackageName());

            refreshPrice();
            updateAccelerateViews();
            // Keyboard hide is the point where a typed pack count is applied.
            SoftKeyBoardListener.setListener(this, new SoftKeyboardListener());
        }
    }

    /**
     * 更新价格
     */
    private void refreshPrice() {
        // Example: a pack price of 2 with 5 packs and 2 passengers gives "10元", the multiply sign
        // and "2人". The passenger count is only displayed, not multiplied into the total.
        String packagePrice = PubFun.subZeroAndDot(monitor.getPackPrice() * monitor.getSpeedPacks()) + "元";
        String passengerNum = (monitor.getPassengers() == null ? 0 :
                monitor.getPassengers().size()) + "人";
        String unitPrice = packagePrice + getResources().getString(R.string.multiple_sign) + passengerNum;
        AppViewUtil.setText(this, R.id.rate_monitor_accelerate_price, unitPrice);
    }

    @Override
    protected void onImprovementToggled() {
        super.onImprovementToggled();
        // autoAccelerate adds packs only while isImproved is true, so turning the improvement off
        // leaves the pack count unchanged.
        autoAccelerate();
        if (super.isImproved()) {
            addUmentEventWatch("JKOW_yijiantisheng");
        } else {
            addUmentEventWatch("JKOW_yijianchexiao");
        }
    }

    /**
     * 自动提升速度点
     */
    private void autoAccelerate() {
        // Needs the config switch on, the improved state and a cloud config. With addCount 5 and 0
        // packs the count becomes 5, or the minimum if that is higher, capped at MAX_PACKAGE_NUM.
        if (packageImprovementEnabled && isImproved() && hasCloudMonitor()) {
            changeSpeedPacks(addCount);
            updateAccelerateViews();
        }
    }

    /**
     * 更新加速包个数
     *
     * @param changedNum 加速包的增减数量
     */
    private void changeSpeedPacks(int changedNum) {
        if (!hasCloudMonitor()) {
            return;
        }
        // Below the minimum, the count snaps up to the minimum when increasing and drops to 0 when
        // decreasing; above MAX_PACKAGE_NUM it is capped. With a minimum of 3, 0 plus 1 gives 3
        // and 3 minus 1 gives 0, so counts from 1 to 2 are never stored.
        int packs = monitor.getSpeedPacks() + changedNum;
        int minPackageNum = cloudMonitor.getMinPackageNum();
        if (packs < minPackageNum) {
            if (changedNum > 0) {
                packs = minPackageNum;
            } else {
                packs = 0;
            }
        } else if (packs > CloudMonitor.MAX_PACKAGE_NUM) {
            packs = CloudMonitor.MAX_PACKAGE_NUM;
        }
        monitor.setSpeedPacks(packs);
    }

    /**
     * 更新加速包的UI
     */
    private void updateAccelerateViews() {
        if (!hasCloudMonitor()) {
            return;
        }
        // The minus button turns grey at or below the minimum and the plus button at the maximum;
        // otherwise both use the theme's main color. The icon and message switch between the
        // checked and unchecked cloud content depending on whether any packs are set.
        int minPackageNum = cloudMonitor.getMinPackageNum();
        int packs = monitor.getSpeedPacks();
        TextView sub = (TextView) findViewById(R.id.rate_monitor_accelerate_sub);
        if (packs <= minPackageNum) {
            sub.setTextColor(getResources().getColor(R.color.gray_c));
        } else {
            sub.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
        }
        TextView add = (TextView) findViewById(R.id.rate_monitor_accelerate_plus);
        if (packs >= CloudMonitor.MAX_PACKAGE_NUM) {
            add.setTextColor(getResources().getColor(R.color.gray_c));
        } else {
            add.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
        }

        AppViewUtil.setText(this, R.id.rate_monitor_accelerate_edit, String.valueOf(packs));
        View indicatorView = findViewById(R.id.rate_monitor_accelerate_image);
        String msg;
        if (packs > 0) {
            PubFun.setViewBackground(indicatorView, context.getResources().getDrawable(R.drawable.ic_clould_monitor));
            msg = cloudMonitor.getCheckedContent();
        } else {
            PubFun.setViewBackground(indicatorView, context.getResources().getDrawable(R.drawable.ic_clould_monitor_gray));
            msg = cloudMonitor.getUncheckedContent();
        }
        // An empty message hides the message and both divider lines. Otherwise the message is
        // rendered as HTML and made clickable, and onClick opens the speed-up help page from it.
        if (TextUtils.isEmpty(msg)) {
            AppViewUtil.setVisibility(this, R.id.rate_monitor_accelerate_msg_line_top, View.GONE);
            AppViewUtil.setVisibility(this, R.id.rate_monitor_accelerate_msg_line_down, View.GONE);
            AppViewUtil.setVisibility(this, R.id.rate_monitor_accelerate_msg, View.GONE);
        } else {
            AppViewUtil.setVisibility(this, R.id.rate_monitor_accelerate_msg_line_top, View.VISIBLE);
            AppViewUtil.setVisibility(this, R.id.rate_monitor_accelerate_msg_line_down, View.VISIBLE);
            TextView msgView = (TextView) AppViewUtil.setVisibility(this, R.id.rate_monitor_accelerate_msg, View.VISIBLE);
            msgView.setText(Html.fromHtml(msg));
            msgView.setOnClickListener(this);
        }
        // The price is recomputed on every repaint so it follows the current count.
        refreshPrice();
    }

    private boolean acrossStationFirstOpen;
    /**
     * Turning the switch on while the first-open flag is set shows the explanation once. Every
     * change logs an event and recomputes the success rate.
     */
    private CompoundButton.OnCheckedChangeListener acrossStationCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked && acrossStationFirstOpen) {
                showAcrossStationDialog();
            }
            addUmentEventWatch("JKOW_kuazhanqiang");
            refreshSuccessRate();
        }
    };
    private SwitchButton acrossStationSwitch;
    private AcrossStationModel acrossStationModel;


    /**
     * 打开加速说明
     */
    private void openAccelerateHelp() {
        if (!hasCloudMonitor()) {
            return;
        }
        // The help page opens only when the cloud config has a non-empty description URL.
        String url = cloudMonitor.getDescUrl();
        if (!TextUtils.isEmpty(url)) {
            TrainNavigator.openWebPage(this, "云监控说明", url);
        }
    }

    @Override
    protected void submit() {
        // Starts the monitor only when needsConfirm says it can go ahead directly. Otherwise
        // either nothing happens or the mobile-network dialog takes over.
        if (needsConfirm()) {
            startMonitor();
        }
    }

    /**
     * 弹出云监控确认框，确认后提交
     */
    private void showConfirmCloseDialog() {
        // A confirm with pass true reruns submit, which goes through needsConfirm again.
        CloudConfirmDialog dialog = new CloudConfirmDialog.Builder(context).build();
        dialog.setOnConfirmListener(new CloudConfirmDialog.OnConfirmListener() {

            @Override
            public void onConfirm(boolean pass) {
                if (pass) {
                    submit();
                }
            }
        });
        dialog.show();
    }

    /**
     * 检查能否直接开启监控，移动网络下未选加速包时先弹出提示
     */
    private boolean needsConfirm() {
        // Returns false and does nothing while the keyboard is showing. With 0 packs on a mobile
        // network it shows the warning dialog and returns false; that dialog starts the monitor
        // itself if the user continues. In every other case it returns true.
        boolean result = false;
        if (!keyboardShowing) {
            if (monitor.getSpeedPacks() == 0 && "nettype_mobile".equals(PubFun.getNetworkType(context))) {
                showCloseCloudDialog();
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 提示已关闭云端加速，用户选择后开启监控
     */
    private void showCloseCloudDialog() {
        // The continue choice calls startMonitor directly, without going through needsConfirm
        // again.
        BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {
            @Override
            public void onSelect(boolean isContinue) {
                if (isContinue) {
                    startMonitor();
                }
            }
        }, "温馨提示", "您已关闭云端加速，当前移动网络环境下会产生流量并影响抢票速度。", "返回加速", "知道了");
    }

    /**
     * 开启监控
     */
    private void startMonitor() {
        // The progress dialog is dismissed on error and at the end of the success handling. The
        // fill steps must run before the request so the monitor sent carries the merged
        // selections.
        showProgressDialog("正在添加监控，请稍候");
        updateStopBuyTime();
        fillTrainCodes();
        fillSeatTypes();
        fillRushInsurance();
        // Cross-station rushing is off when the switch was never inflated.
        monitor.setRushCrossStation(acrossStationSwitch != null && acrossStationSwitch.isChecked());
        OrderService.getInstance().startMonitor(monitor, new ZTCallbackBase<MonitorStartResponse>() {

            @Override
            public void onSuccess(MonitorStartResponse response) {
                onMonitorStarted(response);
            }

            @Override
            public void onError(TZError tzError) {
                super.onError(tzError);
                dissmissDialog();
            }

            void onMonitorStarted(MonitorStartResponse response) {
                // When the server returns a monitor, the local one takes its id and log and
                // restarts its query count at 0. It is then saved through MonitorManager and
                // announced on the event bus.
                Monitor serverMonitor = response.getMonitor();
                if (serverMonitor != null) {
                    // 用服务端返回的监控信息更新本地监控
                    monitor.setQueryTimes(0);
                    monitor.setMonitorLog(serverMonitor.getMonitorLog());
                    monitor.setMonitorId(serverMonitor.getMonitorId());
                    MonitorManager.getInstance().saveMonitor(monitor);
                    EventBus.getDefault().post(Integer.valueOf(3), "monitor_data_changed");
                    MonitorNotifier.saveMobile(serverMonitor.getMobile());
                }
                // With pay flag "Y" and pay options present, the pay page opens carrying the
                // server monitor. Otherwise the monitor list opens with the activities above it
                // cleared, a started notification fires and a second event is posted.
                if (response != null && response.getServicePay() != null &&
                        "Y".equals(response.getServicePay().getPayFlag()) && response.getServicePay().getPayOptions() != null) {
                    ServicePayResponse servicePayResponse = response.getServicePay();
                    servicePayResponse.setMonitor(serverMonitor);
                    TrainNavigator.openServicePay(MonitorRobSuccessRateActivity.this, servicePayResponse, fromTransferDetail);
                } else {
                    TrainNavigator.openMonitorList(MonitorRobSuccessRateActivity.this, 0L, Intent.FLAG_ACTIVITY_CLEAR_TOP, fromTransferDetail ? 29572 : 0);
                    MonitorNotifier.notifyMonitorStarted();
                    EventBus.getDefault().post(Integer.valueOf(2000), "monitor_data_changed");
                }
                dissmissDialog();
            }
        });
    }

    /**
     * 根据推荐车次的出发时间更新停止抢票时间
     */
    private void updateStopBuyTime() {
        String pathStopBuyTime;
        // 改签的时候取第一个车次的发车时间
        if (monitor.isResign() && monitor.getTickets() != null) {
            pathStopBuyTime = (((Ticket) monitor.getTickets().get(0)).getTrain().getDeparture_at() + ":00");
        } else {
            pathStopBuyTime = monitor.getStopBuyTime();
        }
        List<String> list = new ArrayList<>();
        for (RecommendTrain train : recommendTrains) {
            list.add(train.getFromTime());
        }
        // Times are compared as strings, so the last element after sorting is the latest departure
        // as long as all times share one format.
        Collections.sort(list);
        String recommendStopBuyTime = "";
        int size = list.size();
        if (size > 0) {
            recommendStopBuyTime = list.get(size - 1);
        }
        // A resign only ever moves the stop time earlier and a normal monitor only later. With a
        // bound of "10:00:00" and a latest recommendation of "09:30", a resign takes "09:30" while
        // a normal monitor keeps "10:00:00". An empty recommendation never replaces a non-empty
        // bound, but an empty bound on a normal monitor is always overwritten.
        if (monitor.isResign()) {
            if (!TextUtils.isEmpty(recommendStopBuyTime) && recommendStopBuyTime.compareTo(pathStopBuyTime) < 0) {
                monitor.setStopBuyTime(recommendStopBuyTime);
            }
        } else {
            if (TextUtils.isEmpty(pathStopBuyTime) || recommendStopBuyTime.compareTo(pathStopBuyTime) > 0) {
                monitor.setStopBuyTime(recommendStopBuyTime);
            }
        }
    }

    private void fillTrainCodes() {
        // Union of the user's initial train codes and every recommended one; the set drops
        // duplicates.
        HashSet<String> trainCodes = new HashSet<>();
        trainCodes.addAll(selectedTrainCodes);
        trainCodes.addAll(getTrainNums());

        monitor.setTrainCodes(trainCodes);
    }

    private void fillSeatTypes() {
        // The same union for seat types, using the display names of the recommended codes.
        HashSet<String> seatTypes = new HashSet<>();
        seatTypes.addAll(selectedSeatTypes);
        seatTypes.addAll(getSeatTypeNames());

        monitor.setSeatTypes(seatTypes);

    }

    private void fillRushInsurance() {
        // With no append products, the monitor's insurance field is left as it was and no event is
        // logged.
        if (appendProducts == null || appendProducts.isEmpty()) {
            return;
        }
        Iterator iterator = appendProducts.iterator();
        String insurance = "";
        String split = "";
        // Joins the product ids with commas; for example, ids 7 and 9 give "7,9".
        while (iterator.hasNext()) {
            insurance += (split + String.valueOf(((TrainAppendProduct) iterator.next()).getAppendID()));
            split = ",";
        }

        monitor.setRushInsurance(insurance);
        addUmentEventWatch("JKOW_qiangpiaoxian_turnon");
    }

    @Override
    public void onClick(View view) {
        // Single-click pack changes repaint and recompute the success rate at once. Every click,
        // whether handled here or not, is also passed to the base class.
        int i = view.getId();
        if (R.id.rate_monitor_accelerate_plus == i) {
            changeSpeedPacks(1);
            updateAccelerateViews();
            refreshSuccessRate();
        } else if (R.id.rate_monitor_accelerate_sub == i) {
            changeSpeedPacks(-1);
            updateAccelerateViews();
            refreshSuccessRate();
        } else if (R.id.rate_monitor_accelerate_help == i) {
            openAccelerateHelp();
        } else if (R.id.rob_rate_improvement_button == i) {
            addUmentEventWatch("JKOW_yijiantisheng");
        } else if (i == R.id.tv_across_station_title) {
            showAcrossStationDialog();
        } else if (i == R.id.rate_monitor_accelerate_msg) {
            String helperUrl = ZTConfig.getString("speed_up_help");
            if (!TextUtils.isEmpty(helperUrl)) {
                BaseActivityHelper.ShowBrowseActivity(this, "我的加速包", helperUrl);
            }
        }
        super.onClick(view);
    }

    private void syncSpeedPacksFromInput() {
        if (!hasCloudMonitor()) {
            return;
        }
        // Example with a minimum of 3 and 5 packs: typing "2" drops the count to 0, typing "abc"
        // keeps 5, and an oversized number is capped at the maximum by changeSpeedPacks.
        CharSequence input = AppViewUtil.getText(this, R.id.rate_monitor_accelerate_edit);
        int oldPacks = monitor.getSpeedPacks();
        int newPacks = oldPacks;
        int minPackageNum = cloudMonitor.getMinPackageNum();
        try {
            newPacks = Integer.parseInt(input.toString());
            if (newPacks < minPackageNum) {
                newPacks = 0;
            }
        } catch (Exception e) {
            newPacks = oldPacks;
        }
        changeSpeedPacks(newPacks - oldPacks);
    }

    private class FocusListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            int i = v.getId();
            if (R.id.rate_monitor_accelerate_edit == i) {

            }
        }
    }

    /**
     * Each repeat tick of a held button changes the count by one and repaints. The success rate is
     * recomputed only once, when the press ends.
     */
    private class RepeatListener implements LongPressTextView.LongPressRepeatListener {
        @Override
        public void repeatAction(View view) {
            int i = view.getId();
            if (R.id.rate_monitor_accelerate_plus == i) {
                changeSpeedPacks(1);
            } else if (R.id.rate_monitor_accelerate_sub == i) {
                changeSpeedPacks(-1);
            }
            updateAccelerateViews();
        }

        @Override
        public void overAction(View view) {
            refreshSuccessRate();
        }
    }

    private class SoftKeyboardListener implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

        @Override
        public void keyBoardShow(int height) {
            keyboardShowing = true;
        }

        @Override
        public void keyBoardHide(int height) {
            // Clears the flag first so submit works again, then applies the typed count, repaints
            // and recomputes the success rate.
            keyboardShowing = false;
            if (!hasCloudMonitor()) {
                return;
            }
            syncSpeedPacksFromInput();
            updateAccelerateViews();
            refreshSuccessRate();
        }
    }

    @Override
    public String zxGeneratePageId() {
        return "10320660200";
    }

    @Override
    public String tyGeneratePageId() {
        return "10320660222";
    }
}
