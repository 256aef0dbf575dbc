/*
 * A non-cancellable progress dialog shown while an order is checked. It lists a spinner, a waiting
 * line, one line per flight segment and one line of passenger names. The caller must dismiss it.
 */
package com.zt.flight.uc;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.base.model.PassengerModel;
import com.app.base.utils.DateUtil;
import com.app.base.utils.PubFun;
import com.zt.flight.model.FlightValidationModel;
import com.zt.flight.model.FlightValidationSegment;

/** Shown while an order is checked and submitted: the flights and passengers being booked; it cannot be cancelled. */
public class VerifyLoadingDialog extends Dialog {

    public VerifyLoadingDialog(Activity activity, FlightValidationModel model) {
        super(activity);
        // The back key cannot close the dialog, so it stays up until code dismisses it.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = PubFun.dip2px(activity, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        addLine(layout, "正在为您核验订单，请稍候...");
        // A null segment list skips the flight lines. A null passenger list below skips the names
        // line.
        if (model.getSegmentList() != null) {
            int index = 0;
            for (FlightValidationSegment segment : model.getSegmentList()) {
                // Only tripType 1 gets leg prefixes: the first segment gets the first prefix, and
                // every later segment gets the second.
                String prefix = model.getTripType() == 1 ? (index == 0 ? "去 " : "返 ") : "";
                addLine(layout, prefix + DateUtil.formatDate(segment.getDepartTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm") + " "
                        + segment.getDepartCityName() + " — " + segment.getArrivalCityName());
                index++;
            }
        }
        if (model.getPassengerList() != null) {
            StringBuilder names = new StringBuilder();
            for (PassengerModel passenger : model.getPassengerList()) {
                // The separator goes only before names after the first. Two passengers "A" and "B"
                // give "A  B".
                names.append(names.length() == 0 ? "" : "  ").append(passenger.getPassengerName());
            }
            addLine(layout, names.toString());
        }
        setContentView(layout);
    }

    private static void addLine(LinearLayout layout, String text) {
        TextView line = new TextView(layout.getContext());
        line.setText(text);
        line.setGravity(Gravity.CENTER);
        layout.addView(line);
    }
}
