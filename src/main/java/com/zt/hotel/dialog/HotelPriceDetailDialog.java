/*
 * Collects the nightly rates, room count, coupon and invoice flag through setters, and does all
 * the work in show. show rebuilds the lines and adds up the total each time the dialog opens, so
 * any setter called before show takes effect. setCouponInfo and setNeedInvoice only forward to
 * setCoupon and setHasInvoice.
 */
package com.zt.hotel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.utils.PubFun;
import com.zt.base.model.coupon.CouponModelV2;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelBookCheckRoomRateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The price of an order in detail: each night's price times the rooms, the invoice's 10 yuan
 * when one is asked for, the coupon taken off, and the total.
 */
public class HotelPriceDetailDialog extends Dialog {

    private static final double INVOICE_PRICE = 10;

    private final List<HotelBookCheckRoomRateItem> roomRates = new ArrayList<>();
    /**
     * Starts at 1, so without setRoomCount each night counts once.
     */
    private int roomCount = 1;
    private CouponModelV2 coupon;
    private boolean hasInvoice;
    private final LinearLayout content;

    public HotelPriceDetailDialog(Context context) {
        this(context, null);
    }

    public HotelPriceDetailDialog(Context context, List<HotelBookCheckRoomRateItem> roomRates) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.px_30);
        content.setPadding(padding, padding, padding, padding);
        setContentView(content);
        // A null list, as from the one-argument constructor, leaves no nightly lines.
        setRoomRates(roomRates);
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public void setRoomRates(List<HotelBookCheckRoomRateItem> rates) {
        roomRates.clear();
        if (rates != null) {
            roomRates.addAll(rates);
        }
    }

    public void setCoupon(CouponModelV2 coupon) {
        this.coupon = coupon;
    }

    /** The coupon of an order already placed. */
    public void setCouponInfo(CouponModelV2 couponInfo) {
        setCoupon(couponInfo);
    }

    public void setHasInvoice(boolean hasInvoice) {
        this.hasInvoice = hasInvoice;
    }

    public void setNeedInvoice(boolean needInvoice) {
        setHasInvoice(needInvoice);
    }

    @Override
    public void show() {
        // Cleared first, so opening the dialog again does not stack a second copy of the lines.
        content.removeAllViews();
        addLine("费用明细");
        double total = 0;
        for (HotelBookCheckRoomRateItem rate : roomRates) {
            addLine(rate.getDate() + "  " + (rate.getBreakfast() == null ? "" : rate.getBreakfast())
                    + "  ¥" + PubFun.subZeroAndDot(rate.getAmountAfterTax()) + " x " + roomCount);
            // For example, nights at 199 and 219 with 2 rooms add 836. An invoice raises that to
            // 846, and a 20-yuan coupon leaves 826.
            total += rate.getAmountAfterTax() * roomCount;
        }
        if (hasInvoice) {
            addLine("发票  ¥" + PubFun.subZeroAndDot(INVOICE_PRICE));
            total += INVOICE_PRICE;
        }
        // A coupon worth zero or less is neither shown nor subtracted.
        if (coupon != null && coupon.getCouponPrice() > 0) {
            addLine("优惠券  -¥" + PubFun.subZeroAndDot(coupon.getCouponPrice()));
            total -= coupon.getCouponPrice();
        }
        addLine("总价  ¥" + PubFun.subZeroAndDot(total));
        // The base show runs last, after every line is in place.
        super.show();
    }

    private void addLine(CharSequence text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        content.addView(line);
    }
}
