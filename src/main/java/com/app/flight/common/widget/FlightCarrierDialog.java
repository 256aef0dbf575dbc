/*
 * Builds a CommonDialog instead of being one: each buildDialog call inflates a fresh view holding
 * a carrier image loaded from imageUrl, the flight number and a fixed check-in notice. It returns
 * the dialog unshown, with a confirm button that only dismisses it.
 */
package com.app.flight.common.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.app.base.dialog.CommonDialog;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.ImageLoader;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 航空公司弹框
 */

public class FlightCarrierDialog {

    private Context context;
    private String imageUrl;
    private String flightNum;
    public static ChangeQuickRedirect changeQuickRedirect;

    public FlightCarrierDialog(Context context, String imageUrl, String flightNum) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.flightNum = flightNum;
    }

    /**
     * The lint suppression covers inflating without a parent, which leaves the root's XML layout
     * params unresolved until CommonDialog adopts the view.
     */
    @SuppressLint("InflateParams")
    public Dialog buildDialog() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25976, new Class[0], Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        AppMethodBeat.i(71264);
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_item_flight_carrier, null);
        ImageView carrier = (ImageView) AppViewUtil.findViewById(inflate, R.id.flight_carrier_remark_image);
        // The image is handed to the app's ImageLoader with bg_transparent as the drawable
        // argument.
        ImageLoader.getInstance(context).display(carrier, imageUrl, R.drawable.bg_transparent);
        AppViewUtil.setText(inflate, R.id.flight_carrier_flight_num, flightNum);
        AppViewUtil.setText(inflate, R.id.flight_carrier_detail, "请根据航空公司规定时间至机场柜台，按实际承运航班办理值机。");
        // Each call creates a new dialog, and the caller must call show on it.
        Dialog bulid = new CommonDialog.Builder(context).setContentView(inflate)
                .setPositive("确定").setOnPositiveClickListener(new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 25977, new Class[]{DialogInterface.class, Integer.TYPE}, void.class).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(47466);
                        // Closes only the dialog; there is no callback to the code that built it.
                        dialog.dismiss();
                        AppMethodBeat.o(47466);
                    }
                }).create();
        AppMethodBeat.o(71264);
        return bulid;
    }
}
