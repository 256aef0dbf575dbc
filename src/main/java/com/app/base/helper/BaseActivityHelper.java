package com.app.base.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.base.bridge.proxy.base.CallParams;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.app.base.crn.util.CRNUtil;
import com.app.base.model.WebDataModel;
import com.app.hotel.helper.HotelNavigator;
import com.app.hotel.model.HotelQueryModel;
import com.app.base.router.ZTRouter;
import com.app.lib.foundation.activityresult.ActivityResultListener;
import com.app.lib.foundation.activityresult.ActivityResultManager;
import com.app.pay.PayCenterLauncher;
import com.app.pay.model.PayInfo;
import com.zt.base.model.KeyValueModel;
import com.zt.base.model.ZTOrderPayInfo;
import com.zt.base.model.coupon.CouponModelV2;

import java.util.List;

/**
 * Opens the app's shared pages. The login page is the verification-code login activity; it gets
 * the phone number to fill in ("mobile") and the page that asked for the login ("source"), and its
 * result goes to the listener when one is given. Web pages open through the router with the given
 * title. The date picker answers the calling activity under request code 4115 with the picked
 * date as "currentDate"; a notice opens with its title and text.
 */
public class BaseActivityHelper {

    private static final String LOGIN_ACTIVITY = "com.app.base.activity.CtripLoginCodeActivity";
    private static final String DATE_PICK_ACTIVITY = "com.app.base.activity.DatePickActivity";
    private static final String NOTICE_ACTIVITY = "com.app.base.activity.PublicNoticeDetailActivity";
    private static final int REQUEST_DATE_PICK = 4115;
    private static final String COUPON_PAGE = "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=myCoupon";

    public static void switchToLoginTyActivity(Context context) {
        switchToLoginTyActivity(context, "", "", null);
    }

    /** Opens login; from an activity its result comes back to it under requestCode. */
    public static void switchToLoginTyActivity(Context context, int requestCode) {
        switchToLoginTyActivity(context, "", requestCode);
    }

    public static void switchToLoginTyActivity(Context context, String mobile) {
        switchToLoginTyActivity(context, mobile, "", null);
    }

    public static void switchToLoginTyActivity(Context context, String mobile, ActivityResultListener listener) {
        switchToLoginTyActivity(context, mobile, "", listener);
    }

    public static void switchToLoginTyActivity(Context context, String mobile, String source,
                                               ActivityResultListener listener) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, LOGIN_ACTIVITY);
        intent.putExtra("mobile", mobile);
        intent.putExtra("source", source);
        if (context instanceof Activity) {
            if (listener != null) {
                ActivityResultManager.startActivityForResult((Activity) context, intent, listener);
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens login for a page's bridge call, with the call's "source"; isDialog tells the login page
     * the caller asked for it as a dialog.
     */
    public static void switchToLoginTyActivity(Context context, String mobile, boolean isDialog, CallParams params,
                                               ActivityResultListener listener) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, LOGIN_ACTIVITY);
        intent.putExtra("mobile", mobile);
        intent.putExtra("source", params == null ? "" : params.getString("source", ""));
        intent.putExtra("isDialog", isDialog);
        if (context instanceof Activity && listener != null) {
            ActivityResultManager.startActivityForResult((Activity) context, intent, listener);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static void ShowBrowseActivity(Context context, String title, String url) {
        if (context == null || url == null || url.trim().isEmpty()) {
            return;
        }
        ZTRouter.with(context).target(url).title(title).start();
    }

    /**
     * Opens the web page of the model; with a positive request code the calling activity gets the
     * page's result under it. The flag is false at every caller and changes nothing.
     */
    public static void ShowBrowseActivity(Context context, WebDataModel model, int requestCode, boolean flag) {
        if (context == null || model == null || model.getUrl() == null || model.getUrl().trim().isEmpty()) {
            return;
        }
        if (requestCode > 0) {
            ZTRouter.with(context).target(model.getUrl()).title(model.getTitle()).start(requestCode);
        } else {
            ZTRouter.with(context).target(model.getUrl()).title(model.getTitle()).start();
        }
    }

    /** Opens the login page as it is, with nothing filled in and no one waiting for its result. */
    public static void switchToCtripLoginActivity(Context context) {
        switchToLoginTyActivity(context);
    }

    public static void SwitchDatePickActivity(Activity activity, String selectedDate) {
        Intent intent = new Intent();
        intent.setClassName(activity, DATE_PICK_ACTIVITY);
        intent.putExtra("selectedDate", selectedDate);
        activity.startActivityForResult(intent, REQUEST_DATE_PICK);
    }

    /** As above, with the picked date coming back to the fragment. */
    public static void SwitchDatePickActivity(Fragment fragment, String selectedDate) {
        Intent intent = new Intent();
        intent.setClassName(fragment.getActivity(), DATE_PICK_ACTIVITY);
        intent.putExtra("selectedDate", selectedDate);
        fragment.startActivityForResult(intent, REQUEST_DATE_PICK);
    }

    /** As above, for a picker of the given type (the picker of this build shows one calendar for every type). */
    public static void SwitchDatePickActivity(Activity activity, String selectedDate, int type) {
        SwitchDatePickActivity(activity, selectedDate);
    }

    /** Opens login with the mobile filled in; from an activity its result comes back under requestCode. */
    public static void switchToLoginTyActivity(Context context, String mobile, int requestCode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, LOGIN_ACTIVITY);
        intent.putExtra("mobile", mobile == null ? "" : mobile);
        intent.putExtra("source", "");
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** The user's coupons. */
    public static void ShowCouponListActivity(Context context) {
        if (context == null) {
            return;
        }
        CRNUtil.switchCRNPage(context, COUPON_PAGE, new JSONObject());
    }

    /** The hotels of a city for a stay (days "yyyy-MM-dd"), recommended from another business line (from). */
    public static void switchHotelQueryResultFromRecommend(Context context, String from, String cityName, String checkIn,
                                                           String checkOut, String source) {
        HotelQueryModel query = new HotelQueryModel();
        query.setCityName(cityName);
        query.setCheckInDate(checkIn);
        query.setCheckOutDate(checkOut);
        query.setSource(source);
        HotelNavigator.openHotelList(context, query, null);
    }

    public static void ShowPublicNoticeActivity(Context context, String title, String content) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, NOTICE_ACTIVITY);
        intent.putExtra("title", title);
        intent.putExtra("noticeDetail", content);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens login from a fragment; its result comes back to the fragment under requestCode. */
    public static void switchToLoginTyActivity(String mobile, Fragment fragment, int requestCode) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(fragment.getContext(), LOGIN_ACTIVITY);
        intent.putExtra("mobile", mobile);
        intent.putExtra("source", "");
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Pays a new order in the pay center: the order number, and the order type (e.g.
     * "pay_type_hotel") as the goods it pays for; the top remark is shown as the pay tips.
     */
    public static void switchZTCommonPayActivity(Activity activity, String orderNumber, ZTOrderPayInfo payInfo) {
        if (!(activity instanceof FragmentActivity) || payInfo == null) {
            return;
        }
        PayCenterLauncher.startPay((FragmentActivity) activity, new PayInfo(orderNumber, payInfo.getOrderType(), "",
                payInfo.getTopRemark()), false, null);
    }

    /**
     * Opens the user's coupons of the business line (couponType, e.g. 300 for hotels) to pick one
     * for an order with these facts; the picked coupon would come back as "selectedCoupon".
     */
    public static void ShowChooseCouponActivity(Activity activity, CouponModelV2 selected, List<KeyValueModel> params, int couponType) {
        if (activity == null) {
            return;
        }
        JSONObject props = new JSONObject();
        props.put("couponType", couponType);
        props.put("selectedCouponCode", selected == null ? "" : selected.getCouponCode());
        JSONObject orderParams = new JSONObject();
        if (params != null) {
            for (KeyValueModel param : params) {
                orderParams.put(param.getKey(), param.getValue());
            }
        }
        props.put("params", orderParams);
        CRNUtil.switchCRNPage(activity, COUPON_PAGE, props);
    }

    /** Opens the user's coupons of the business line. */
    public static void ShowCouponListByType(Context context, int couponType) {
        if (context == null) {
            return;
        }
        JSONObject props = new JSONObject();
        props.put("couponType", couponType);
        CRNUtil.switchCRNPage(context, COUPON_PAGE, props);
    }

    /** A page of the Weex engine (a script url and its data): this build has no Weex engine, so nothing opens. */
    public static void switchWeexPageActivity(Context context, String url, JSONObject data) {
    }
}
