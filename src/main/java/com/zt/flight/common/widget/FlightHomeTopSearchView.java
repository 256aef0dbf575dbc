/*
 * Shows a compact search summary bar with the two route cities, the trip date text and a one-way
 * or round-trip icon. show and dismiss play animations loaded once in the constructor. Each acts
 * only when the visibility would change, so repeated calls do not restart an animation.
 */
package com.zt.flight.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zt.base.model.FlightAirportModel;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.StringUtil;
import com.zt.main.R;

import e.g.a.a;

public class FlightHomeTopSearchView extends FrameLayout {

    private Context context;
    private Animation showAnimation;
    private Animation hideAnimation;

    public FlightHomeTopSearchView(@NonNull Context context) {
        this(context, null);
    }

    public FlightHomeTopSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FlightHomeTopSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        FrameLayout.inflate(getContext(), R.layout.flight_home_top_search_layout, this);

        showAnimation = AnimationUtils.loadAnimation(context, R.anim.flight_top_show);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.flight_top_hide);
    }

    public void dismiss() {
        if (a.a("", 3) != null) {
            a.a("", 3).b(3, new Object[]{}, this);
            return;
        }
        if (getVisibility() == VISIBLE) {
            // The hide animation is attached and started before the view is set to GONE in the
            // same call.
            this.setAnimation(hideAnimation);
            getAnimation().start();
            setVisibility(GONE);
        }
    }

    /**
     * startAirPort and endAirPort must be non-null because getCityName is called on them directly.
     * A non-empty returnDate selects the round-trip icon and adds the formatted return date;
     * otherwise the single-trip icon is shown with the take-off date only.
     */
    public void setData(FlightAirportModel startAirPort, FlightAirportModel endAirPort, String takeOffDate, String returnDate) {
        if (a.a("", 1) != null) {
            a.a("", 1).b(1, new Object[]{startAirPort, endAirPort, takeOffDate, returnDate}, this);
            return;
        }
        AppViewUtil.setText(this, R.id.aiport_name1, startAirPort.getCityName());
        AppViewUtil.setText(this, R.id.aiport_name2, endAirPort.getCityName());
        String dateStr = DateUtil.formatDate(takeOffDate, "", "") + "";
        if (StringUtil.strIsNotEmpty(returnDate)) {
            dateStr = dateStr
                    + "" + DateUtil.formatDate(returnDate, "", "") + "";
            AppViewUtil.setBackgroundResource(this, R.id.way_line, R.drawable.icon_flight_round_trip_sign);
            AppViewUtil.setText(this, R.id.trip_date, dateStr);
        } else {
            AppViewUtil.setBackgroundResource(this, R.id.way_line, R.drawable.icon_flight_single_trip_sign);
            AppViewUtil.setText(this, R.id.trip_date, dateStr);
        }
    }

    public void show() {
        if (a.a("", 2) != null) {
            a.a("", 2).b(2, new Object[]{}, this);
            return;
        }
        // Showing an already visible bar does nothing, so the animation does not replay.
        if (getVisibility() != VISIBLE) {
            this.setAnimation(showAnimation);
            getAnimation().start();
            setVisibility(VISIBLE);
        }
    }
}
