/*
 * Defines the base view for one payment channel row in a vertical or horizontal LinearLayout.
 * Subclasses supply data binding, click callbacks, balance-switch state, dialog mode and the pay
 * button container. Shared helpers show or hide the row's tag and tips text. Clicks are reported
 * through PayTypeClickListener, both as tag occupancy changes and as payment type selection.
 */
package com.app.pay.ui.widget.iview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.main.R;
import com.app.pay.model.PayInfo;
import com.app.pay.model.PayTypeProvider;
import com.app.pay.model.PaymentType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
* 类描述：支付渠道UI展示抽象类
*/
public abstract class BasePayTypeView extends LinearLayout {

    /**
     * Robust hot-patch redirect shared by every method of this class that checks PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BasePayTypeView(Context context) {
        super(context);
    }

    public BasePayTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePayTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置数据源
     */
    public abstract void setData(PayTypeProvider payTypeProvider, PayInfo payInfo);

    /**
     * 设置支付渠道点击事件回调
     */
    public abstract void setPayTypeClickListener(PayTypeClickListener clickListener);

    /**
     * 设置余额开关不可用状态
     */
    public abstract void setBalanceSwitchDisabled();

    /**
     * 设置是否是dialog模式
     */
    public abstract void setDialogMode(boolean dialogMode);

    /**
     * 设置绑定的按钮容器viewGroup
     */
    public abstract void setPayBtnContainer(ViewGroup payBtnContainer);

    /**
     * 设置支付渠道的payTag
     */
    public void setPayTag(View rootView, String payTag) {
        if (PatchProxy.proxy(new Object[]{rootView, payTag}, this, changeQuickRedirect, false, 33422, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // rootView must contain a TextView with id payTag; otherwise findViewById returns null and
        // the next call throws.
        TextView tvPayTag = rootView.findViewById(R.id.payTag);
        // Null and "" both hide the label with GONE, so it takes no space. Any other text, for
        // example "hot", is shown.
        if (TextUtils.isEmpty(payTag)) {
            tvPayTag.setVisibility(GONE);
        } else {
            tvPayTag.setText(payTag);
            tvPayTag.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置支付渠道的payTips
     */
    public void setPayTips(View rootView, String payTips) {
        if (PatchProxy.proxy(new Object[]{rootView, payTips}, this, changeQuickRedirect, false, 33423, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // rootView must contain a TextView with id payTips, as setPayTag requires for payTag.
        TextView tvPayTips = rootView.findViewById(R.id.payTips);
        // Same rule as the tag: an empty or null payTips collapses the view, and any other text is
        // shown.
        if (TextUtils.isEmpty(payTips)) {
            tvPayTips.setVisibility(GONE);
        } else {
            tvPayTips.setText(payTips);
            tvPayTips.setVisibility(VISIBLE);
        }
    }

    /**
     * 支付渠道点击回调
     */
    public interface PayTypeClickListener {

        /**
         * payTag变更回调
         *
         * @param payTagMark  支付渠道标识
         * @param isTagOccupy 是否占用payTag
         */
        void onPayTagChanged(String payTagMark, boolean isTagOccupy);

        /**
         * 支付方式被选中回调
         */
        void onPaymentTypeSelected(PaymentType paymentType, boolean selected);
    }
}
