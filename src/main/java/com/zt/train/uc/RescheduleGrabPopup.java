/*
 * Inflates its content once, in the constructor, and shows it in the shared panel through
 * BottomPopupHelper. setData stores the order and the price option and fills the title, route and
 * price texts. The grab button closes the panel and then hands those same objects, plus the price
 * cut to an int, to the listener.
 */
package com.zt.train.uc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.base.utils.PubFun;
import com.app.train.main.model.CloudRobModel;
import com.zt.train.R;
import com.zt.train.model.CloudRescheduleGrabModel;

/**
 * The bottom popup that offers grabbing a rescheduled ticket for an order at a price option's added price;
 * grabbing hands the order, the option and the price to the listener.
 */
public class RescheduleGrabPopup {

    public interface RescheduleGrabListener {
        void onGrab(CloudRobModel cloudRobModel, CloudRescheduleGrabModel cloudRescheduleGrabModel, int price);
    }

    private final BottomPopupHelper helper;
    private final View contentView;
    private RescheduleGrabListener grabListener;
    /**
     * Both are null until setData runs. The grab button dereferences grab, so setData must come
     * before the popup can be tapped.
     */
    private CloudRobModel cloudRob;
    private CloudRescheduleGrabModel grab;

    public RescheduleGrabPopup(BottomPopupHelper helper) {
        this.helper = helper;
        // With a null parent, the layout-params attributes on the layout's root are not applied to
        // this view.
        contentView = LayoutInflater.from(helper.getActivity()).inflate(R.layout.layout_reschedule_grab_popup, null);
        contentView.findViewById(R.id.reschedule_grab_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is closed before the listener runs, so the listener starts with the
                // panel free.
                helper.hide();
                if (grabListener != null) {
                    // The price is appendPrice cast to int, which truncates: 30.5 is passed as 30,
                    // while the price text shows the double as formatted by PubFun.subZeroAndDot.
                    grabListener.onGrab(cloudRob, grab, (int) grab.getAppendPrice());
                }
            }
        });
    }

    public void setGrabListener(RescheduleGrabListener grabListener) {
        this.grabListener = grabListener;
    }

    /**
     * Runs again on every call, so one popup can be reused for another order or option.
     */
    public void setData(CloudRobModel cloudRob, CloudRescheduleGrabModel grab) {
        this.cloudRob = cloudRob;
        this.grab = grab;
        ((TextView) contentView.findViewById(R.id.reschedule_grab_title)).setText(grab.getTitle());
        ((TextView) contentView.findViewById(R.id.reschedule_grab_desc)).setText(
                cloudRob.getFromStationName() + " — " + cloudRob.getToStationName() + "  " + cloudRob.getDepartDate()
                        + (grab.getDesc() == null ? "" : "\n" + grab.getDesc()));
        ((TextView) contentView.findViewById(R.id.reschedule_grab_price)).setText("¥" + PubFun.subZeroAndDot(grab.getAppendPrice()));
    }

    public void show() {
        helper.show(contentView);
    }
}
