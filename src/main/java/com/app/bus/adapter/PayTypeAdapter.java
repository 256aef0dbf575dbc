/*
 * Lists CommonPayType entries over the list given to the constructor, with each row showing an
 * icon, a name and an extras line. getCount, getItem and getView all read the same payTypes list,
 * and getView fills rows through a view holder kept in the view's tag. setSearchKey stores a
 * string and asks the list to redraw.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.model.CommonPayType;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.StringUtil;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class PayTypeAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    private LayoutInflater inflater;
    /**
     * Set once from the constructor and never replaced; getCount and getPayType both assume it is
     * not null.
     */
    private ArrayList<CommonPayType> payTypes;
    /**
     * Starts as an empty string and changes only through setSearchKey.
     */
    private String searchKey;
    public static class PayTypeViewHolder {
        ImageView logo;
        TextView extras;
        TextView payName;
    }

    /**
     * Takes the caller's list as it is, without a copy, so edits to that list show after
     * notifyDataSetChanged.
     */
    public PayTypeAdapter(Context context, ArrayList<CommonPayType> payTypes) {
        this.searchKey = "";
        AppMethodBeat.i(171460);
        this.payTypes = payTypes;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AppMethodBeat.o(171460);
    }

    /**
     * Stores the key, then requests a redraw of every visible row.
     */
    public void setSearchKey(String key) {
        if (!PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 14337, new Class[]{String.class}, Void.TYPE).isSupported) {
            AppMethodBeat.i(171467);
            this.searchKey = key;
            notifyDataSetChanged();
            AppMethodBeat.o(171467);
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14338, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(171472);
        int size = this.payTypes.size();
        AppMethodBeat.o(171472);
        return size;
    }

    /**
     * The position goes straight to ArrayList.get, so any value outside 0 to size minus 1 throws
     * IndexOutOfBoundsException.
     */
    public CommonPayType getPayType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14339, new Class[]{Integer.TYPE}, CommonPayType.class);
        if (result.isSupported) {
            return (CommonPayType) result.result;
        }
        AppMethodBeat.i(171480);
        CommonPayType payType = this.payTypes.get(position);
        AppMethodBeat.o(171480);
        return payType;
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 14341, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(171504);
        CommonPayType payType = getPayType(i);
        AppMethodBeat.o(171504);
        return payType;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayTypeViewHolder viewHolder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 14340, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(171499);
        CommonPayType payType = getPayType(position);
        // Views are inflated and looked up once per row view and reused through the tag after
        // that.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_item_train_pay, null);
            viewHolder = new PayTypeViewHolder();
            viewHolder.logo = (ImageView) convertView.findViewById(R.id.ivPayLogo);
            viewHolder.payName = (TextView) convertView.findViewById(R.id.txtPayType);
            viewHolder.extras = (TextView) convertView.findViewById(R.id.txtPayExtras);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PayTypeViewHolder) convertView.getTag();
        }
        // The extras line is hidden on every bind, for new and recycled rows alike.
        viewHolder.extras.setVisibility(View.GONE);
        String icon = payType.getIcon();
        // With an empty icon string the drawable is cleared, so a recycled row does not keep the
        // previous pay type's logo.
        if (StringUtil.strIsNotEmpty(icon)) {
            AppViewUtil.displayImage(viewHolder.logo, icon);
        } else {
            viewHolder.logo.setImageDrawable(null);
        }
        // The name is set on every bind, overwriting whatever a recycled row showed before.
        viewHolder.payName.setText(payType.getName());
        AppMethodBeat.o(171499);
        return convertView;
    }
}
