/*
 * Copies coupon data field by field into the dialog's BusHomeCouponModelAll, from either the
 * service's BusCouponListResponse or a JSON array. Both public methods start from a model with two
 * empty lists, so callers always get non-null lists. Both map each coupon to receive through
 * toCoupon.
 */
package com.app.bus.api.converter;

import com.app.base.utils.JsonTools;
import com.app.bus.api.respoonseModel.BusCouponListResponse;
import com.app.bus.model.BusHomeCouponModelAll;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Turns the coupon service's answers into the model the home page's coupon dialog shows.
 */
public class BusCouponConverter {

    /**
     * The dialog's model of a coupon list answered for a tab ("bus", "ship" ...): the coupons to
     * receive with their scene and days, and the coupons held. An answer without data gives an
     * empty model.
     */
    public static BusHomeCouponModelAll toHomeCouponModel(String tab, BusCouponListResponse response) {
        BusHomeCouponModelAll model = new BusHomeCouponModelAll();
        model.indexCouponList = new ArrayList<>();
        model.couponList = new ArrayList<>();
        // A null response or an answer without data returns the empty model, with scene and days
        // left unset.
        BusCouponListResponse.Data data = response == null ? null : response.getData();
        if (data == null) {
            return model;
        }
        model.couponScene = data.getCouponScene();
        model.days = data.getDays();
        if (data.getCouponList() != null) {
            // Held coupons already have the model's ReceivedCoupon type, so the same objects are
            // added without copying.
            model.couponList.addAll(data.getCouponList());
        }
        List<BusCouponListResponse.IndexCouponList> coupons = data.getIndexCouponList();
        if (coupons != null) {
            for (BusCouponListResponse.IndexCouponList item : coupons) {
                model.indexCouponList.add(toCoupon(item));
            }
        }
        return model;
    }

    /** The dialog's model of the coupons to receive that a Flutter page hands over as JSON. */
    public static BusHomeCouponModelAll convertToModelAll(JSONArray couponList) {
        BusHomeCouponModelAll model = new BusHomeCouponModelAll();
        model.indexCouponList = new ArrayList<>();
        model.couponList = new ArrayList<>();
        // A null array or a null parse result leaves both lists empty. couponList always stays
        // empty on this path.
        List<BusCouponListResponse.IndexCouponList> coupons = couponList == null ? null
                : JsonTools.getBeanList(couponList.toString(), BusCouponListResponse.IndexCouponList.class);
        if (coupons != null) {
            for (BusCouponListResponse.IndexCouponList item : coupons) {
                model.indexCouponList.add(toCoupon(item));
            }
        }
        return model;
    }

    /**
     * item must not be null, as its getters are called straight away.
     */
    private static BusHomeCouponModelAll.Coupon toCoupon(BusCouponListResponse.IndexCouponList item) {
        BusHomeCouponModelAll.Coupon coupon = new BusHomeCouponModelAll.Coupon();
        coupon.couponType = item.getCouponType();
        coupon.type = item.getType();
        coupon.price = item.getPrice();
        coupon.promotionKey = item.getPromotionKey();
        coupon.receiveCode = item.getReceiveCode();
        coupon.message = item.getMessage();
        coupon.promotionTitle = item.getPromotionTitle();
        coupon.promotionDes = item.getPromotionDes();
        coupon.tag = item.getTag();
        // Always a fresh list, empty when the item has no strategies, so the dialog can iterate it
        // without a null check.
        coupon.deductionStrategy = new ArrayList<>();
        if (item.getDeductionStrategy() != null) {
            // Each service strategy becomes the model's own DeductionStrategy, in the same order.
            for (BusCouponListResponse.DeductionStrategy strategy : item.getDeductionStrategy()) {
                BusHomeCouponModelAll.DeductionStrategy deduction = new BusHomeCouponModelAll.DeductionStrategy();
                deduction.startAmount = strategy.getStartAmount();
                deduction.deductionAmount = strategy.getDeductionAmount();
                deduction.deductionType = strategy.getDeductionType();
                coupon.deductionStrategy.add(deduction);
            }
        }
        return coupon;
    }
}
