/*
 * Shows the train-refund tip for a flight inside a FlightWarningDialog. It reads three tip lines
 * from ZTConfig, each with a built-in default. The first line is split at the percent sign so the
 * text on each side of the tag goes into its own view, and after layout any overflow of the second
 * part moves to an extra line. The inflated view then becomes the builder's custom view with a
 * fixed content size of 300 by 250 dp.
 */
package com.app.flight.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.base.config.ZTConfig;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.PubFun;
import com.app.base.utils.StringUtil;
import com.app.main.R;

public class TrainFreeRefundTipHelper {
    private Context context;

    public TrainFreeRefundTipHelper(Context context) {
        this.context = context;
    }

    public void showRefundTip() {
        FlightWarningDialog.FlightWarningDialogBuilder builder = new FlightWarningDialog.FlightWarningDialogBuilder(context);

        String tip1 = ZTConfig.getString("flight_config", "flight_train_free_refund_tip1", "1. 含 % 标签，购买机票后返还火车票退票费。");
        String tip2 = ZTConfig.getString("flight_config", "flight_train_free_refund_tip2", "2. 退票费金额以机票支付时间退票费为准。");
        String tip3 = ZTConfig.getString("flight_config", "flight_train_free_refund_tip3", "3. 飞机起飞后，需致电客服退款。");

        final View tipView = LayoutInflater.from(context).inflate(R.layout.layout_flight_train_free_refund, null);
        // The first tip needs a percent sign, because the text after it is read as the second
        // element of the split.
        if (StringUtil.strIsNotEmpty(tip1)) {
            AppViewUtil.setText(tipView, R.id.text_train_free_tip1_head, tip1.split("%")[0]);
            AppViewUtil.setText(tipView, R.id.text_train_free_tip1_end, tip1.split("%")[1]);
        }

        final TextView tipEndView = (TextView) AppViewUtil.findViewById(tipView, R.id.text_train_free_tip1_end);
        // Posting defers the measurement so that getWidth() is read after the view has been laid
        // out rather than as 0.
        tipEndView.post(new Runnable() {
            @Override
            public void run() {
                // 按控件宽度估算首行字数，超出部分放到下一行显示
                int width = tipEndView.getWidth();
                charsPerLine = width / PubFun.dip2px(context, 14.0f);
                String endText = tip1.split("%")[1];
                // For example, a 630 px wide view where 14 dp is 42 px fits 15 characters, so a
                // 20-character end text puts its last 5 characters in the extra view.
                String extra = endText.length() > charsPerLine ? endText.substring(charsPerLine) : "";
                if (StringUtil.strIsNotEmpty(extra)) {
                    AppViewUtil.setText(tipView, R.id.text_train_free_tip1_extra, extra);
                    AppViewUtil.setVisibility(tipView, R.id.text_train_free_tip1_extra, View.VISIBLE);
                } else {
                    AppViewUtil.setVisibility(tipView, R.id.text_train_free_tip1_extra, View.GONE);
                }
            }
        });
        AppViewUtil.setText(tipView, R.id.text_train_free_tip2, tip2);
        AppViewUtil.setText(tipView, R.id.text_train_free_tip3, tip3);

        builder.setCustomView(tipView)
                .setContentWidth(300)
                .setContentHeight(250)
                .setTitle("火车用户专享")
                .create()
                .show();
    }

    private int charsPerLine;
}
