/*
 * Lists the guarantee options as centered text cells built in code. Each cell shows the option's
 * title, plus a second line with the guarantee price when that price is above zero. The option
 * equal to the selected one is drawn selected and in orange, and the rest in gray. A tap makes its
 * option the selection, which refreshes the list through notifyDataSetChanged, and then tells the
 * listener.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.base.utils.PubFun;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelGuaranteeTypeModel;

import java.util.ArrayList;
import java.util.List;

/** The latest arrival times to pick from, with the guarantee each asks; the chosen one is marked. */
public class HotelLatestTimeAdapter extends BaseAdapter {

    /** Hears the arrival time the user picked. */
    public interface OnGuaranteeSelectListener {
        void onGuaranteeSelected(HotelGuaranteeTypeModel type);
    }

    private final Context context;
    private final List<HotelGuaranteeTypeModel> types = new ArrayList<>();
    private HotelGuaranteeTypeModel selected;
    private OnGuaranteeSelectListener onGuaranteeSelectListener;

    public HotelLatestTimeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given options into its own list; null leaves the list empty.
     */
    public void setData(List<HotelGuaranteeTypeModel> data) {
        types.clear();
        if (data != null) {
            types.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setSelected(HotelGuaranteeTypeModel selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setOnGuaranteeSelectListener(OnGuaranteeSelectListener onGuaranteeSelectListener) {
        this.onGuaranteeSelectListener = onGuaranteeSelectListener;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView, which is the only kind of view this
        // adapter makes.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        final HotelGuaranteeTypeModel type = types.get(position);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.px_10);
        cell.setPadding(padding, padding, padding, padding);
        cell.setGravity(Gravity.CENTER);
        String text = type.getTitle();
        // A zero or negative price leaves just the title; any price above zero adds a line of 担保¥
        // followed by the price as formatted by PubFun.subZeroAndDot.
        if (type.getPrice() > 0) {
            text = text + "\n担保¥" + PubFun.subZeroAndDot(type.getPrice());
        }
        cell.setText(text);
        // Selection is matched with equals, so an equal option in a list given later through
        // setData still shows as chosen.
        cell.setSelected(type.equals(selected));
        cell.setTextColor(context.getResources().getColor(type.equals(selected) ? R.color.orange : R.color.gray_3));
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is set before the listener is called, so the listener finds the
                // adapter already holding the new choice.
                setSelected(type);
                if (onGuaranteeSelectListener != null) {
                    onGuaranteeSelectListener.onGuaranteeSelected(type);
                }
            }
        });
        return cell;
    }
}
