/*
 * Renders a transfer plan in a ZTBaseViewHolder row. The constructor finds the title view and a
 * container for the legs. updateData fills the title and adds one TextView per leg to that
 * container.
 */
package com.app.train.main.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.adapter.viewholder.ZTBaseViewHolder;
import com.app.base.model.tranfer.TransferModel;
import com.app.main.R;
import com.zt.base.model.tranfer.TrafficModel;

/**
 * A row of the transfer plan list: the plan's stations, then one line a leg with its number, stations and
 * times.
 */
public class TransferItemViewHolder extends ZTBaseViewHolder {

    private final TextView title;
    private final LinearLayout legs;

    public TransferItemViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
        title = itemView.findViewById(R.id.transfer_item_title);
        legs = itemView.findViewById(R.id.transfer_item_legs);
    }

    @Override
    public void updateData(int position, Object data) {
        // Old leg lines are removed first on every bind. This way a reused row never shows the
        // legs of an earlier plan, even when the new data is not a TransferModel.
        legs.removeAllViews();
        if (!(data instanceof TransferModel)) {
            title.setText("");
            return;
        }
        TransferModel transfer = (TransferModel) data;
        title.setText(transfer.getTransferLineShortDes());
        // A plan with a null line list shows only its title.
        if (transfer.getLines() == null) {
            return;
        }
        for (TrafficModel line : transfer.getLines()) {
            TextView leg = new TextView(context);
            // For example, a leg reads "G1  Beijing 08:00 — Shanghai 12:30".
            leg.setText(line.getCode() + "  " + line.getDepartureName() + " " + line.getDepartureTime()
                    + " — " + line.getArrivalName() + " " + line.getArrivalTime());
            legs.addView(leg);
        }
    }
}
