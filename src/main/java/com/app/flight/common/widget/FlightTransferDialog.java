/*
 * Shows a flight's transfer details in a dialog sized to the screen. The main constructor keeps
 * the route cities, the dates and its own copy of the via-city list. onCreate fixes the frame's
 * width and caps its height, then lets FlightTransferInfoHelper fill the frame from those fields.
 */
package com.app.flight.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.app.base.model.flight.FlightPassCity;
import com.app.base.utils.DisplayUtil;
import com.app.base.widget.RestrictSizeLinearLayout;
import com.app.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 航班中转信息弹窗
 */
public class FlightTransferDialog extends Dialog {


    private String cityFrom;
    private String cityTo;
    private String dateFrom;
    private String dateTo;
    private final List<FlightPassCity> passCities;


    public FlightTransferDialog(Context context, String cityFrom, String cityTo, String dateFrom, String dateTo, List<FlightPassCity> viaCities) {
        super(context, 2131951893);
        // The list is copied, so later changes to the caller's list do not change what this dialog
        // shows; a null list leaves it empty.
        this.passCities = new ArrayList<>(3);
        this.cityFrom = cityFrom;
        this.cityTo = cityTo;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        passCities.clear();
        if (viaCities != null) {
            passCities.addAll(viaCities);
        }
    }


    /**
     * This constructor sets no cities or dates, so onCreate passes nulls and an empty via list to
     * the helper.
     */
    public FlightTransferDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.passCities = new ArrayList<>(3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_flight_transfer);
        RestrictSizeLinearLayout layout = findViewById(R.id.dialog_frame);
        int maxWidth = DisplayUtil.getDisplayWidthRadio(getContext(), 0.9f);
        int maxHeight = DisplayUtil.getDisplayHeightRadio(getContext(), 0.9f);
        // Minimum and maximum width get the same value, so the frame is exactly that wide.
        layout.setMinimumWidth(maxWidth);
        layout.setMaxWidth(maxWidth);
        layout.setMaxHeight(maxHeight);

        FlightTransferInfoHelper helper = new FlightTransferInfoHelper();
        helper.bindTransferInfo(getContext(), layout, cityFrom, cityTo, dateFrom, dateTo, passCities, null);
    }

}
