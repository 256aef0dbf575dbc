/*
 * Shows payment options in a list. Each row has a logo loaded from the option's icon URL, a name,
 * a description, an optional tag image, a select mark and a divider. The row whose pay type code
 * equals selectedCode is marked selected, and setSelectedCode changes that code and redraws. Rows
 * are recycled through a PayTypeViewHolder stored in the view tag, so every getView call sets each
 * changing view for both outcomes.
 */
package com.app.ship.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.uc.IcoView;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.StringUtil;
import com.app.main.R;
import com.app.bus.model.PayTypeModel;

import java.util.ArrayList;

public class PayTypeAdapter extends BaseAdapter {
    public Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference from the constructor, and getPayTypes returns this same list, so a
     * caller's changes to it appear on the next redraw.
     */
    private ArrayList<PayTypeModel> payTypes;

    /**
     * An empty or null code marks no row as selected, because getView checks it with
     * TextUtils.isEmpty.
     */
    private String selectedCode = "";

    public PayTypeAdapter(Context context, ArrayList<PayTypeModel> list, String selectedCode) {
        this.context = context;
        this.payTypes = list;
        this.selectedCode = selectedCode;

        inflater = LayoutInflater.from(context);
    }

    public PayTypeModel getPayType(int position) {
        return payTypes.get(position);
    }

    public ArrayList<PayTypeModel> getPayTypes() {
        return payTypes;
    }

    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list comes from the constructor and is not checked, so it must be non-null.
        return payTypes.size();
    }

    @Override
    public Object getItem(int i) {
        return getPayType(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PayTypeModel hotel = getPayType(i);

        PayTypeViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_ship_pay, null);
            holder = new PayTypeViewHolder();
            holder.logoView = (ImageView) view.findViewById(R.id.ivPayLogo);
            holder.payTypeView = (TextView) view.findViewById(R.id.txtPayType);
            holder.tagView = (ImageView) view.findViewById(R.id.txtPayTypeIv);
            holder.extrasView = (TextView) view.findViewById(R.id.txtPayExtras);
            holder.selectView = (IcoView) view.findViewById(R.id.paySelect);
            holder.lineView = view.findViewById(R.id.line);
            view.setTag(holder);
        } else {
            holder = (PayTypeViewHolder) view.getTag();
        }
        String url = hotel.getIcon();
        //显示支付logo
        if (StringUtil.strIsNotEmpty(url)) {
            AppViewUtil.displayImage(holder.logoView, url);
        } else {
            // Clears the logo on a recycled row whose new option has no icon, so an earlier
            // option's logo does not stay visible.
            holder.logoView.setImageDrawable(null);
        }
        //显示支付名
        holder.payTypeView.setText(hotel.getPayType());
        //显示支付附加文字
        holder.extrasView.setText(hotel.getPayTypeDesc());

        if (hotel.showUITag) {
            holder.tagView.setVisibility(View.VISIBLE);
        } else {
            holder.tagView.setVisibility(View.GONE);
        }

        //如果支付附加文字颜色
        if (StringUtil.strIsNotEmpty(hotel.getPayTypeDescColor())) {
            // Only whether a description colour is given is checked. A non-empty value picks the
            // main colour resource and an empty one picks a grey resource.
            holder.extrasView.setTextColor(AppViewUtil.getColorById(context, cn.suanya.ticket.R.color.main_color));
        } else {
            holder.extrasView.setTextColor(context.getResources().getColor(R.color.gray_6));
        }
        //处理支付选中状态
        if (!TextUtils.isEmpty(selectedCode) && selectedCode.equals(hotel.getPayTypeCode())) {
            holder.selectView.setSelect(true);
        } else {
            holder.selectView.setSelect(false);
        }
        //判断最后一个item的分割线
        if (i == getCount() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Its fields are package-private and are filled once for each inflated row.
     */
    public static class PayTypeViewHolder {
        ImageView logoView;
        TextView payTypeView;
        ImageView tagView;
        TextView extrasView;
        IcoView selectView;
        View lineView;
    }
}
