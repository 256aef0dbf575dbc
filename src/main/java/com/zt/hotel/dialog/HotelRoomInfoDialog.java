/*
 * Fills a vertical text list from a room detail model. setRoomDetail clears the list, then adds
 * the room's base name, one line per basic item, and the cancel remark when there is one. A null
 * room leaves the dialog empty.
 */
package com.zt.hotel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.hotel.R;
import com.zt.hotel.model.HotelRoomBasicItemModel;
import com.zt.hotel.model.HotelRoomDetailItemModel;

/** The facts of a room (bed, breakfast, area ...) and its cancel rule. */
public class HotelRoomInfoDialog extends Dialog {

    private final LinearLayout content;

    public HotelRoomInfoDialog(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.px_30);
        content.setPadding(padding, padding, padding, padding);
        setContentView(content);
    }

    public void setRoomDetail(HotelRoomDetailItemModel room) {
        content.removeAllViews();
        if (room == null) {
            return;
        }
        addLine(room.getBaseName());
        if (room.getRoomBasicList() != null) {
            for (HotelRoomBasicItemModel item : room.getRoomBasicList()) {
                // An item with no name shows just its value. An item named "Bed" with value "King"
                // shows as "Bed：King", with a full-width colon.
                addLine((TextUtils.isEmpty(item.getItemName()) ? "" : item.getItemName() + "：") + item.getItemValue());
            }
        }
        // Skipped when null or empty, so no blank line is added.
        if (!TextUtils.isEmpty(room.getCancelRemark())) {
            addLine(room.getCancelRemark());
        }
    }

    private void addLine(CharSequence text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        content.addView(line);
    }
}
