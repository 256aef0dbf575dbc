package com.app.flight.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.utils.AppViewUtil;
import com.app.main.R;

/**
 * A departure and an arrival city side by side with an exchange button between them. Taps on
 * either city go to the listener set for it; a tap on the button, while exchange is allowed,
 * turns it once and then tells the animation listener, which swaps the cities.
 */
public class FlightBaseCityPickView extends LinearLayout {

    private final TextView departText;
    private final TextView arriveText;
    private final ImageView exchangeView;
    private boolean canExchange = true;
    private Animation.AnimationListener animationEndListener;

    public FlightBaseCityPickView(Context context) {
        this(context, null, 0);
    }

    public FlightBaseCityPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlightBaseCityPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.flight_view_base_city_pick, this);
        departText = findViewById(R.id.flight_city_pick_depart);
        arriveText = findViewById(R.id.flight_city_pick_arrive);
        exchangeView = findViewById(R.id.flight_city_pick_exchange);
        exchangeView.setOnClickListener(v -> exchange());
    }

    private void exchange() {
        if (!canExchange) {
            return;
        }
        RotateAnimation rotate = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setAnimationListener(animationEndListener);
        exchangeView.startAnimation(rotate);
    }

    public void setDepartListener(View.OnClickListener listener) {
        departText.setOnClickListener(listener);
    }

    public void setArriveListener(View.OnClickListener listener) {
        arriveText.setOnClickListener(listener);
    }

    /** Told when the exchange turn ends; the subclass swaps its cities there. */
    public void setOnAnimationEndListener(Animation.AnimationListener listener) {
        animationEndListener = listener;
    }

    public void setDepartText(String text) {
        departText.setText(text == null ? "" : text);
    }

    public void setArriveText(String text) {
        arriveText.setText(text == null ? "" : text);
    }

    /** A route to an area (not one city) cannot be turned round; the button is dimmed then. */
    public void setCanExchange(boolean canExchange) {
        this.canExchange = canExchange;
        exchangeView.setAlpha(canExchange ? 1f : 0.4f);
    }

    public void setCenterImage(String url) {
        AppViewUtil.displayImage(exchangeView, url);
    }
}
