/*
 * Shows one CouponModelV2 as a selectable coupon row. The row is marked checked when its coupon
 * code equals that of the coupon passed as currently chosen, and greyed out with no check mark
 * when its state is not 0. The type given at construction picks which text fills the remark line.
 * Tapping the row reports the coupon through onValidCouponClick, and an optional detail link opens
 * either a Bus route or a public notice screen. bind and each handler first forward to a
 * ChangeRegistry IncrementalChange when one is returned.
 */
package com.zt.base.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.interfaces.OnCouponChooseListener;
import com.zt.base.model.coupon.CouponModelV2;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.main.R;

import ctrip.android.bus.Bus;

import hotfix.patch.runtime.ChangeRegistry;

public class CouponChooseViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    /**
     * When 1, the remark line shows getShowDescribe; any other value shows getRemark.
     */
    private int type;

    /**
     * root is kept so bind can attach the whole-row click handler.
     */
    public CouponChooseViewHolder(final View root, Context context, OnCouponChooseListener listener, int type) {
        super(root);
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.root = root;
        lay_container = (LinearLayout) AppViewUtil.findViewById(root,R.id.lay_container);
        coupon_price = (TextView) AppViewUtil.findViewById(root,R.id.coupon_price);
        txtUnknown = (TextView) AppViewUtil.findViewById(root,R.id.txtUnknown);
        coupon_name = (TextView) AppViewUtil.findViewById(root,R.id.coupon_name);
        coupon_period = (TextView) AppViewUtil.findViewById(root,R.id.coupon_period);
        coupon_remark = (TextView) AppViewUtil.findViewById(root, R.id.coupon_remark);
        txtRmb = (TextView) AppViewUtil.findViewById(root,R.id.text_rmb);
        chk_coupon = (IcoView) AppViewUtil.findViewById(root,R.id.chk_coupon);
        rlayUseNow = (RelativeLayout) AppViewUtil.findViewById(root,R.id.rlay_use_now);
        rlayCouponBody = (RelativeLayout) AppViewUtil.findViewById(root,R.id.rlay_coupon_body);
    }

    private LinearLayout lay_container;
    private TextView coupon_price;
    private TextView txtRmb;
    private TextView coupon_name;
    private TextView coupon_period;
    private TextView coupon_remark;
    private TextView txtUnknown;
    private IcoView chk_coupon;
    private RelativeLayout rlayUseNow;
    private RelativeLayout rlayCouponBody;
    private OnCouponChooseListener listener;
    private View root;

    /**
     * validCoupon may be null, meaning nothing is chosen; coupon is dereferenced right away and
     * must not be null.
     */
    public void bind(final CouponModelV2 coupon, CouponModelV2 validCoupon){
        if(ChangeRegistry.getInterface("",1) != null){
            ChangeRegistry.getInterface("",1).accessFunc(1,new Object[]{coupon,validCoupon},this);
            return;
        }
        // Deduction strategy 2 shows getCouponDiscount as given; every other strategy shows the
        // price formatted by PubFun.subZeroAndDot.
        if(2 == coupon.getDeductionStrategyTypeID()){
            txtRmb.setText("");
            coupon_price.setText(coupon.getCouponDiscount());
        }else{
            txtRmb.setText("");
            coupon_price.setText(PubFun.subZeroAndDot(coupon.getCouponPrice()));
        }

        // The detail link is shown, and its handler attached, only when the coupon has a non-empty
        // detail.
        if(TextUtils.isEmpty(coupon.getCouponDetail())){
            txtUnknown.setVisibility(View.GONE);
        }else{
            txtUnknown.setVisibility(View.VISIBLE);
            txtUnknown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ChangeRegistry.getInterface("",1) != null){
                        ChangeRegistry.getInterface("",1).accessFunc(1,new Object[]{v},this);
                        return;
                    }
                    // The prefix of the detail decides between Bus.callData and the public notice
                    // activity.
                    if(coupon.getCouponDetail().startsWith("")){
                        Bus.callData(context,"",coupon.getCouponName(), coupon.getCouponDetail(),0);
                    }else {
                        BaseActivityHelper.ShowPublicNoticeActivity(context, coupon.getCouponName(), coupon.getCouponDetail());
                    }

                }
            });
        }

        // No coupon-state check happens here, so greyed rows report taps to the listener too.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ChangeRegistry.getInterface("",1) != null){
                    ChangeRegistry.getInterface("",1).accessFunc(1,new Object[]{v},this);
                    return;
                }
                if(listener != null){
                    listener.onValidCouponClick(coupon);
                }
            }
        });

        // The period text is built from the end date formatted by DateUtil.formatDate.
        String period = String.format("",
                DateUtil.formatDate(coupon.getCouponEndDate(), ""));
        coupon_period.setText(period);
        coupon_remark.setText(type == 1?coupon.getShowDescribe():coupon.getRemark());
        // Visibility uses the same type choice as the text, so an empty remark hides the line.
        coupon_remark.setVisibility(StringUtil.strIsEmpty(type == 1?coupon.getShowDescribe():coupon.getRemark())?View.GONE:View.VISIBLE);

        coupon_name.setText(coupon.getCouponDisplayName());
        // Checked only when the codes match; for example, validCoupon code A and coupon code A
        // gives a check, and a null validCoupon gives none.
        chk_coupon.setSelect(validCoupon != null && TextUtils.equals(validCoupon.getCouponCode(), coupon.getCouponCode()));
        // The check mark is set only by the comparison above on each bind.
        chk_coupon.setOnclickable(false);

        // These three settings are applied on every bind, with the body height fixed at 90dp
        // converted by AppUtil.dip2px.
        rlayUseNow.setVisibility(View.GONE);
        rlayCouponBody.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtil.dip2px(context,90)));
        lay_container.setBackgroundResource(R.drawable.bg_white_radius_3);

        // Both branches set all three colours, so a recycled row never keeps the previous coupon's
        // look.
        if (coupon.getCouponState() == 0) {//可用
            coupon_price.setTextColor(context.getResources().getColor(R.color.main_color));
            txtRmb.setTextColor(context.getResources().getColor(R.color.main_color));
            coupon_name.setTextColor(context.getResources().getColor(R.color.gray_1));
            chk_coupon.setVisibility(View.VISIBLE);

        } else {//不可用

            coupon_price.setTextColor(context.getResources().getColor(R.color.gray_10));
            txtRmb.setTextColor(context.getResources().getColor(R.color.gray_10));
            coupon_name.setTextColor(context.getResources().getColor(R.color.gray_10));

            chk_coupon.setVisibility(View.GONE);
        }
    }

}
