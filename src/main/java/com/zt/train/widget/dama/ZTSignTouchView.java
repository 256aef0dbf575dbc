package com.zt.train.widget.dama;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.app.base.uc.RemoteImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The 12306 picture captcha of an order: the places touched on the picture make the sign sent with the
 * order ("x,y,x,y..."); reload clears them for a new picture. The picture is the 12306 server's, which this
 * build does not reach, so the view stays blank.
 */
public class ZTSignTouchView extends RemoteImageView {

    private final List<Integer> points = new ArrayList<>();
    private String method;

    public ZTSignTouchView(Context context) {
        super(context);
    }

    public ZTSignTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The captcha's use ("order", "login"). */
    public void setMethod(String method) {
        this.method = method;
    }

    public void reload() {
        points.clear();
    }

    public String getSign() {
        StringBuilder sign = new StringBuilder();
        for (Integer point : points) {
            if (sign.length() > 0) {
                sign.append(',');
            }
            sign.append(point);
        }
        return sign.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            points.add((int) event.getX());
            points.add((int) event.getY());
        }
        return true;
    }
}
