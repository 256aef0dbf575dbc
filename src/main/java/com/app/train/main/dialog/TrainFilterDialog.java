/*
 * Bottom sheet for filtering transfer results by departure window, arrival window, transfer wait
 * time, transport type and ticket availability. The constructor inflates the layout, adds three
 * range bars built in code and binds clicks. Bar drags and icon taps only change the views.
 * Pressing OK reads the state back from the icons and from the text labels into the fields,
 * dismisses, and notifies the close listener. show first rewrites the views from those fields, so
 * unconfirmed edits are dropped. Callers read the committed filter through the getters and
 * hasChanges.
 */
package com.app.train.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.dialog.IDialogCloseListener;
import com.app.base.uc.IcoView;
import com.app.base.uc.RangeSeekBar;
import com.app.base.utils.AppUtil;
import com.app.base.utils.DateUtil;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Date;

/**
 * 筛选弹窗
 */
public class TrainFilterDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout startTimeLayout;
    private LinearLayout arrivalTimeLayout;
    private LinearLayout waitingTimeLayout;
    private TextView startTimeView, arrivalTimeView, waitStartView, waitEndView;
    private IcoView trainIcon, flightIcon, hasTicketIcon;
    private RangeSeekBar arrivalTimeBar, startTimeBar, waitingTimeBar;
    private LinearLayout trainLayout, flightLayout, hasTicketLayout;
    private IDialogCloseListener closeListener;
    private Context context;
    private TextView okButton, cancelButton;

    /**
     * Committed filter state, changed only when OK is pressed; refreshViews copies it back into
     * the views.
     */
    private boolean hasTicketOnly = false;
    private boolean trainOnly = false, flightOnly = false;

    /**
     * Times are HH:mm strings. The defaults 00:00 to 24:00 mean the whole day and are what
     * hasChanges compares against.
     */
    private String startTime = "00:00", endTime = "24:00";
    private String arrivalStart = "00:00", arrivalEnd = "24:00";
    /**
     * Wait bounds are in minutes. Integer.MAX_VALUE stands for no upper limit and is shown as
     * 24+h.
     */
    private int waitingStartMinutes = 0, waitingEndMinutes = Integer.MAX_VALUE;

    public TrainFilterDialog(Context context) {
        super(context, 2131951856);
        AppMethodBeat.i(38143);
        init(context);
        AppMethodBeat.o(38143);
    }

    /**
     * Pushes the committed fields into the icons, bars and labels, discarding any toggles or drags
     * made since the last OK.
     */
    private void refreshViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36439, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(38234);
        trainIcon.setSelect(trainOnly);
        flightIcon.setSelect(flightOnly);
        hasTicketIcon.setSelect(hasTicketOnly);

        // Bar positions are fractions of a day: minutes from DateUtil.getMinsByStr divided by
        // 1440, so 720 minutes gives 0.5.
        arrivalTimeBar.setNormalizedMinValue(DateUtil.getMinsByStr(arrivalStart) / 1440f);
        arrivalTimeBar.setNormalizedMaxValue(DateUtil.getMinsByStr(arrivalEnd) / 1440f);
        arrivalTimeView.setText(arrivalStart + "--" + arrivalEnd);

        startTimeBar.setNormalizedMinValue(DateUtil.getMinsByStr(startTime) / 1440f);
        startTimeBar.setNormalizedMaxValue(DateUtil.getMinsByStr(endTime) / 1440f);
        startTimeView.setText(startTime + "--" + endTime);

        // 等待时长以半小时为一格，共 48 格
        waitingTimeBar.setNormalizedMinValue(waitingStartMinutes / 30F / 48F);
        // Example: 90 minutes gives 90 / 30 / 48 = 0.0625, the third of the 48 half-hour steps.
        waitingTimeBar.setNormalizedMaxValue(waitingEndMinutes / 30F / 48F);

        // Converts minutes back to hours in half-hour steps: 90 gives 1 with remainder 30, so
        // 1.5h. Only a remainder of exactly 30 adds .5.
        String waitStartTest = waitingStartMinutes / 60 + (waitingStartMinutes % 60 == 30 ? ".5" : "") + "h";
        String waitEndTest = waitingEndMinutes / 60 + (waitingEndMinutes % 60 == 30 ? ".5" : "") + "h";
        // The no-limit value is shown as 24+h, which is the label onClick turns back into
        // Integer.MAX_VALUE.
        if (Integer.MAX_VALUE == waitingEndMinutes)
            waitEndTest = "24+h";

        waitStartView.setText(waitStartTest);
        waitEndView.setText(waitEndTest);
        AppMethodBeat.o(38234);
    }

    /* 创建时间范围选择条，timeView 为空时用于等待时长 */
    private RangeSeekBar createRangeBar(final TextView timeView) {
        // Builds a bar over 0 to 48 half-hour steps, preset to the full range. Its listener
        // rewrites timeView as HH:mm--HH:mm, or, when timeView is null, the two wait labels.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{timeView}, this, changeQuickRedirect, false, 36441, new Class[]{TextView.class}, RangeSeekBar.class);
        if (proxyResult.isSupported) {
            return (RangeSeekBar) proxyResult.result;
        }
        AppMethodBeat.i(38261);
        RangeSeekBar timeBar = new RangeSeekBar(0, 48, context, 1);
        // 初始化
        double strToMinTime = DateUtil.getMinsByStr("00:00");
        // 设置寻址条的开始位置
        double startLeft = strToMinTime / 1440.0;
        // 设置寻址条结束位置
        double maxleft = DateUtil.getMinsByStr("24:00") / 1440.0;
        // 设置寻址条当前的值
        timeBar.setNormalizedMinValue(startLeft);
        timeBar.setNormalizedMaxValue(maxleft);

        timeBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                if (PatchProxy.proxy(new Object[]{bar, minValue, maxValue}, this, changeQuickRedirect, false, 36446, new Class[]{RangeSeekBar.class, Object.class, Object.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(19527);
                // The values arrive as Object and are cast to Integer, the step counts of this
                // bar.
                updateRange(bar, (Integer) minValue, (Integer) maxValue);
                AppMethodBeat.o(19527);
            }

            public void updateRange(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                if (PatchProxy.proxy(new Object[]{bar, minValue, maxValue}, this, changeQuickRedirect, false, 36445, new Class[]{RangeSeekBar.class, Integer.class, Integer.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(19520);
                // A null timeView marks the wait bar, whose steps are halved into hours. For
                // example, 3 gives 3 / 2 = 1 with an odd remainder, so 1.5h; 48 gives 24h, which
                // is shown as 24+h.
                if (timeView == null) {
                    String waitStartTest = minValue / 2 + (minValue % 2 == 1 ? ".5" : "") + "h";
                    String waitEndTest = maxValue / 2 + (maxValue % 2 == 1 ? ".5" : "") + "h";
                    if ("24h".equals(waitEndTest))
                        waitEndTest = "24+h";

                    waitStartView.setText(waitStartTest);
                    waitEndView.setText(waitEndTest);
                } else {
                    // Steps times 30 give minutes, for example 17 gives 510. These are passed to
                    // DateUtil.roundDate with today's date and formatted as HH:mm.
                    String startTxt = DateUtil.DateToStr(DateUtil.roundDate(new Date(), minValue * 30), "HH:mm");
                    // Step 48 is written literally as 24:00, since the HH pattern only runs from
                    // 00 to 23.
                    String endTxt = (maxValue == 48) ? "24:00" : DateUtil.DateToStr(DateUtil.roundDate(new Date(), maxValue * 30), "HH:mm");
                    // onClick splits on the -- separator, so the label format here and in
                    // refreshViews must keep it.
                    timeView.setText(startTxt + "--" + endTxt);
                }
                AppMethodBeat.o(19520);
            }
        });
        AppMethodBeat.o(38261);
        return timeBar;
    }


    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36435, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(38149);
        this.context = context;
        // The order is needed: the content view must exist before findViews looks up ids, and
        // bindClicks uses the fields that findViews fills.
        setContentView(R.layout.dialog_transfer_filter);
        setupWindow();
        findViews();
        bindClicks();
        AppMethodBeat.o(38149);
    }

    private void setupWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36440, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(38247);
        // An outside touch closes the sheet without calling closeListener, so the committed fields
        // stay as they were.
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full window width, pinned to the bottom, with its own window animation style.
        lp.width = AppUtil.getWindowWidth(context);
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(2131954063);
        AppMethodBeat.o(38247);
    }

    private void bindClicks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36437, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(38188);
        flightLayout.setOnClickListener(this);
        trainLayout.setOnClickListener(this);
        hasTicketLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        AppMethodBeat.o(38188);
    }

    private void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36436, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(38178);
        arrivalTimeView = findViewById(R.id.txtArrivalTime);
        startTimeView = findViewById(R.id.txtStartTime);
        waitStartView = findViewById(R.id.txtWaitingTimeStart);
        waitEndView = findViewById(R.id.txtWaitingTimeEnd);

        arrivalTimeLayout = findViewById(R.id.layArrivalTime);
        waitingTimeLayout = findViewById(R.id.layWaitingTime);
        startTimeLayout = findViewById(R.id.layStartTime);

        // The bars are created in code and appended to their placeholder layouts; the null
        // argument makes the third one the wait bar.
        startTimeBar = createRangeBar(startTimeView);
        arrivalTimeBar = createRangeBar(arrivalTimeView);
        waitingTimeBar = createRangeBar(null);

        arrivalTimeLayout.addView(arrivalTimeBar);
        waitingTimeLayout.addView(waitingTimeBar);
        startTimeLayout.addView(startTimeBar);
        hasTicketIcon = findViewById(R.id.icHasTicket);
        trainIcon = findViewById(R.id.icTrain);
        flightIcon = findViewById(R.id.icFlight);
        flightLayout = findViewById(R.id.llFlight);
        trainLayout = findViewById(R.id.llTrain);
        hasTicketLayout = findViewById(R.id.llHasTicket);
        okButton = findViewById(R.id.txtOk);
        cancelButton = findViewById(R.id.txtCancel);
        AppMethodBeat.o(38178);
    }

    // 到达时间范围：00:00-24:00
    public String getArrivalEnd() {
        return arrivalEnd;
    }

    public String getArrivalStart() {
        return arrivalStart;
    }

    // 出发时间范围：00:00-24:00
    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    // 中转等待时长范围（分钟），无上限时为 Integer.MAX_VALUE
    public int getWaitingEndMinutes() {
        return waitingEndMinutes;
    }

    public int getWaitingStartMinutes() {
        return waitingStartMinutes;
    }

    // 交通类型：Train、Plane、Train,Plane 或 All
    public String getTransportType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36442, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(38283);
        // Both selected gives Train,Plane, not All; All is used only when neither is selected.
        String type = "";
        if (trainOnly) {
            type += "Train";
            if (flightOnly)
                type += ",Plane";
        } else if (flightOnly) {
            type += "Plane";
        } else {
            type += "All";
        }
        AppMethodBeat.o(38283);
        return type;
    }

    // 仅显示有票
    public boolean isHasTicket() {
        return hasTicketOnly;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36444, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(38380);
        int id = v.getId();
        if (id == R.id.llTrain) {
            trainIcon.setSelect(!trainIcon.isSelect());
        } else if (id == R.id.llFlight) {
            flightIcon.setSelect(!flightIcon.isSelect());
        } else if (id == R.id.llHasTicket) {
            hasTicketIcon.setSelect(!hasTicketIcon.isSelect());
        } else if (id == R.id.txtOk) {
            // OK commits the filter: toggles come from the icons, and times and waits are parsed
            // from the labels the bars wrote.
            hasTicketOnly = hasTicketIcon.isSelect();
            trainOnly = trainIcon.isSelect();
            flightOnly = flightIcon.isSelect();

            // For example, 08:30--18:00 splits into 08:30 and 18:00.
            startTime = startTimeView.getText().toString().split("--")[0];
            endTime = startTimeView.getText().toString().split("--")[1];
            arrivalStart = arrivalTimeView.getText().toString().split("--")[0];
            arrivalEnd = arrivalTimeView.getText().toString().split("--")[1];
            // Keeps the text before the h: 1.5h gives 1.5, which becomes 90 minutes. 24+h gives
            // 24+, which maps to Integer.MAX_VALUE instead of being parsed.
            String wStartStr = waitStartView.getText().toString().split("h")[0];
            String wEndStr = waitEndView.getText().toString().split("h")[0];
            waitingStartMinutes = (int) (Float.parseFloat(wStartStr) * 60);
            if ("24+".equals(wEndStr)) {
                waitingEndMinutes = Integer.MAX_VALUE;
            } else {
                waitingEndMinutes = (int) (Float.parseFloat(wEndStr) * 60);
            }

            // Confirm dismisses before notifying. Cancel notifies first, then dismisses, and
            // leaves the fields untouched.
            dismiss();
            if (closeListener != null) {
                closeListener.onDialogConfirm(this);
            }
        } else if (id == R.id.txtCancel) {
            if (closeListener != null) {
                closeListener.onDialogCancel(this);
            }
            dismiss();
        }
        AppMethodBeat.o(38380);
    }

    public boolean hasChanges() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36443, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(38321);
        // True when any committed value differs from its default. Selecting both transport types
        // counts as a change, since the type is then Train,Plane.
        boolean result = (isHasTicket() || !"All".equals(getTransportType()) || !"00:00".equals(getStartTime()) || !"24:00".equals(getEndTime()) || !"00:00".equals(getArrivalStart()) || !"24:00".equals(getArrivalEnd()) || getWaitingStartMinutes() > 0 || getWaitingEndMinutes() < Integer.MAX_VALUE);
        AppMethodBeat.o(38321);
        return result;
    }

    public void setCloseListener(IDialogCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36438, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(38198);
        // Refreshing before showing makes the views reflect the committed filter rather than edits
        // abandoned last time.
        refreshViews();
        super.show();
        AppMethodBeat.o(38198);
    }
}
