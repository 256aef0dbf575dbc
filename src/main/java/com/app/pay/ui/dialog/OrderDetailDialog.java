/*
 * Shows a bottom dialog that lists order details, one PayOrderDetailItemView row per
 * PayOrderDetail, inside a container from the dialog's layout. initView finds that container, and
 * addOrderDetails fills it and returns the dialog so calls can be chained.
 */
package com.app.pay.ui.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.app.base.widget.BaseBottomCustomDialog;
import com.app.main.R;
import com.app.pay.model.PayOrderDetail;
import com.app.pay.ui.widget.view.PayOrderDetailItemView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class OrderDetailDialog extends BaseBottomCustomDialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout containerLayout;

    public OrderDetailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public OrderDetailDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.dialog_pay_order_detail;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(16976);
        mFrame.setBackgroundColor(getContext().getResources().getColor(2131101231));
        // The only assignment of containerLayout; addOrderDetails depends on it having been set.
        containerLayout = findViewById(R.id.container_order_detail);
        AppMethodBeat.o(16976);
    }

    /**
     * Rows are appended without clearing, so two calls with three items each leave six rows. A
     * null list throws on iteration.
     */
    public OrderDetailDialog addOrderDetails(List<PayOrderDetail> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 33372, new Class[]{List.class}, OrderDetailDialog.class);
        if (result.isSupported) {
            return (OrderDetailDialog) result.result;
        }
        AppMethodBeat.i(16989);
        for (PayOrderDetail orderDetail : list) {
            PayOrderDetailItemView orderDetailItemView = new PayOrderDetailItemView(getContext());
            orderDetailItemView.setData(orderDetail);
            containerLayout.addView(orderDetailItemView);
        }
        AppMethodBeat.o(16989);
        return this;
    }
}
