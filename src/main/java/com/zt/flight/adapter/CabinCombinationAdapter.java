/*
 * Shows round-trip cabin combinations. A row's title joins its cabins' names, the first marked 去程
 * and later ones 返程. Its price is the sum of the cabins' prices less the coupon, and its refund
 * text comes from the first cabin. Rows are built by CabinListAdapter.bindRow, so clicks report
 * the same tags as single cabins, with the whole combination as extras.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.adapter.ZTBaseAdapter;
import com.zt.base.model.coupon.CouponModelV2;
import com.zt.base.model.flight.CabinCombination;
import com.zt.base.model.flight.CabinSimpleModel;

import java.util.ArrayList;
import java.util.List;

/** A round trip's outbound and return cabin pairs on the order form, as CabinListAdapter shows single cabins. */
public class CabinCombinationAdapter extends ZTBaseAdapter {

    private final CouponModelV2 coupon;
    private final CabinCombination current;
    private final List<CabinCombination> combinations = new ArrayList<>();

    public CabinCombinationAdapter(Context context, CouponModelV2 coupon, CabinCombination current) {
        super(context);
        this.coupon = coupon;
        this.current = current;
    }

    /**
     * The list is copied, so later changes to the caller's list show only after setData is called
     * again; null empties the adapter.
     */
    public void setData(List<CabinCombination> list) {
        combinations.clear();
        if (list != null) {
            combinations.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return combinations.size();
    }

    @Override
    public Object getItem(int position) {
        return combinations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CabinCombination combination = combinations.get(position);
        StringBuilder title = new StringBuilder();
        // Example: cabins at 500 and 420 with a 30 coupon show 890.
        double price = 0;
        List<CabinSimpleModel> cabins = combination.getCabins();
        for (int i = 0; i < cabins.size(); i++) {
            title.append(i == 0 ? "去程 " : " 返程 ").append(CabinListAdapter.text(cabins.get(i).getCabinName()));
            price += cabins.get(i).getPrice();
        }
        if (isCurrent(combination)) {
            // The mark is inserted after the loop so that it comes before 去程.
            title.insert(0, "[当前] ");
        }
        // With no cabins the refund text is empty and the price is minus the coupon.
        String refund = cabins.isEmpty() ? "" : cabins.get(0).getRescheduleRefundAbstract();
        return CabinListAdapter.bindRow(context, position, combination, title.toString(),
                price - (coupon == null ? 0 : coupon.getCouponPrice()), refund, this::onItemClick);
    }

    /**
     * Matches only when both have the same number of cabins and each position holds the same
     * non-null cabin code. Prices are not compared here, unlike the match for a single cabin in
     * CabinListAdapter.
     */
    private boolean isCurrent(CabinCombination combination) {
        if (current == null || current.getCabins() == null || current.getCabins().size() != combination.getCabins().size()) {
            return false;
        }
        for (int i = 0; i < combination.getCabins().size(); i++) {
            CabinSimpleModel a = current.getCabins().get(i);
            CabinSimpleModel b = combination.getCabins().get(i);
            if (a == null || b == null || a.getCabinCode() == null || !a.getCabinCode().equals(b.getCabinCode())) {
                return false;
            }
        }
        return true;
    }
}
