/*
 * A dialog listing each vendor's name and price for a flight, under a title. Tapping a row passes
 * the listener the flight's lowest-price cabin, rebuilt from JSON, with that row's vendor name and
 * price set on it.
 */
package com.zt.flight.uc;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.utils.JsonTools;
import com.app.base.utils.PubFun;
import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.flight.FlightRadarResult;
import com.zt.base.model.flight.FlightRadarVendorInfo;

/** Lists other vendors' prices for a flight's lowest cabin; a tap books that cabin at the vendor's price. */
public class FlightRadarDialog extends Dialog {

    public interface OnCabinSelectedListener {
        void onCabinSelected(CabinSimpleModel cabinSimpleModel);
    }

    public FlightRadarDialog(Context context, FlightRadarResult result, final FlightDetailModel detailModel,
                             final OnCabinSelectedListener listener) {
        super(context);
        setCanceledOnTouchOutside(true);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = PubFun.dip2px(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("比价");
        layout.addView(title);
        // With no result or no vendor list, the dialog shows only its title.
        if (result != null && result.getVendorPriceInfos() != null) {
            for (final FlightRadarVendorInfo vendor : result.getVendorPriceInfos()) {
                TextView row = new TextView(context);
                row.setPadding(0, padding / 2, 0, padding / 2);
                row.setText(vendor.getVendorName() + "  ¥" + PubFun.subZeroAndDot(vendor.getPrice()));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The lowest cabin is read when the row is tapped, not when the dialog is
                        // built. Nothing is sent when there is no lowest cabin or no listener.
                        CabinSimpleModel lowest = detailModel.getLowestPriceCabin();
                        if (lowest != null && listener != null) {
                            // The cabin goes through a JSON round trip, and the vendor name and
                            // price are set on the bean getBean returns, not on lowest.
                            CabinSimpleModel cabin = JsonTools.getBean(JsonTools.getJsonString(lowest), CabinSimpleModel.class);
                            cabin.setVendorName(vendor.getVendorName());
                            cabin.setPrice(vendor.getPrice());
                            listener.onCabinSelected(cabin);
                        }
                    }
                });
                layout.addView(row);
            }
        }
        setContentView(layout);
    }
}
