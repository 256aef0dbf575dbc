/*
 * Shows one offered coupon in a RecyclerView row and lets the user open its detail or acquire it.
 * The constructor looks up the row's text views once, and bind fills them for each model and
 * attaches two click handlers. The detail icon opens the coupon detail either through Bus.callData
 * or a public notice screen, and the button passes the model to
 * OnCouponChooseListener.onAcquireCouponClick. bind and both click handlers first ask
 * ChangeRegistry for an IncrementalChange; when one is returned, the call is forwarded to its
 * accessFunc and the local body is skipped.
 */
package com.zt.base.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.interfaces.OnCouponChooseListener;
import com.zt.base.model.coupon.CouponAcquireModel;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.main.R;

import ctrip.android.bus.Bus;

import hotfix.patch.runtime.ChangeRegistry;
import hotfix.patch.runtime.IncrementalChange;

public class CouponChooseAcquireViewHolder extends RecyclerView.ViewHolder {
    /**
     * Context used by both detail routes when the icon is tapped.
     */
    private Context context;
    private TextView textPrice;
    private TextView textRmb;
    private TextView textRecive;
    private TextView textName;
    private TextView textDetailIcon;
    private TextView textDesc;
    private OnCouponChooseListener listener;

    /**
     * The listener may be null; the acquire button then does nothing on tap.
     */
    public CouponChooseAcquireViewHolder(View itemView, Context context, OnCouponChooseListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        textPrice = (TextView) AppViewUtil.findViewById(itemView, R.id.text_discount_price);
        textRmb = (TextView) AppViewUtil.findViewById(itemView, R.id.text_ramb);
        textRecive = (TextView) AppViewUtil.findViewById(itemView, R.id.text_recive);
        textName = (TextView) AppViewUtil.findViewById(itemView, R.id.text_coupon_name);
        textDetailIcon = (TextView) AppViewUtil.findViewById(itemView, R.id.text_detail_icon);
        textDesc = (TextView) AppViewUtil.findViewById(itemView, R.id.coupon_desp);
    }

    /**
     * Runs for every position a recycled row shows, and both handlers are set again each time, so
     * a reused row never keeps the previous model captured in its listeners.
     */
    public void bind(final CouponAcquireModel acquireCoupon) {
        // A non-null change takes over the whole bind, with the model and this holder as
        // arguments.
        IncrementalChange change = ChangeRegistry.getInterface("", 1);
        if (change != null) {
            ChangeRegistry.getInterface("", 1).accessFunc(1, new Object[]{acquireCoupon}, this);
            return;
        }

        // The price goes through PubFun.subZeroAndDot instead of being shown raw.
        textPrice.setText(PubFun.subZeroAndDot(acquireCoupon.getCouponPrice()));
        textRmb.setText("");
        textName.setText(acquireCoupon.getCouponName());
        // The icon is hidden when StringUtil.strIsEmpty reports no detail, so its handler below
        // only runs for coupons that have one.
        textDetailIcon.setVisibility(StringUtil.strIsEmpty(acquireCoupon.getCouponDetail()) ? View.GONE : View.VISIBLE);
        textDetailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChangeRegistry.getInterface("", 1) != null) {
                    ChangeRegistry.getInterface("", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                // The prefix of the detail string chooses the route: a match goes through
                // Bus.callData with the name, the detail and 0, and anything else opens the public
                // notice activity.
                if (acquireCoupon.getCouponDetail().startsWith("")) {
                    Bus.callData(context, "", acquireCoupon.getCouponName(), acquireCoupon.getCouponDetail(), 0);
                } else {
                    BaseActivityHelper.ShowPublicNoticeActivity(context, acquireCoupon.getCouponName(), acquireCoupon.getCouponDetail());
                }

            }
        });
        textDesc.setText(acquireCoupon.getCouponDesc());
        textRecive.setText(acquireCoupon.getButtonContent());
        textRecive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChangeRegistry.getInterface("", 1) != null) {
                    ChangeRegistry.getInterface("", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                // The null check keeps a row built without a listener from failing on tap.
                if (listener != null) {
                    listener.onAcquireCouponClick(acquireCoupon);
                }
            }
        });
    }
}
