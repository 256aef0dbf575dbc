package com.app.base.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The holder of one row of a list adapter: it inflates its layout into the list once, keeps the
 * row's view (an adapter stores the holder as that view's tag) and binds the item of each position.
 */
public abstract class ZTBaseViewHolder {
    protected final Context context;
    protected final View itemView;

    public ZTBaseViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        this.itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    public View getItemView() {
        return itemView;
    }

    /** Shows the item of the given position in the row. */
    public abstract void updateData(int position, Object data);
}
