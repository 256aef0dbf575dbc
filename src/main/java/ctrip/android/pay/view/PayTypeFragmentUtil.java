/*
 * Static helpers behind the payment screen that open follow-up pages, pass data to them and send
 * installment queries. Several RN pages are reached the same way: the helper stores a JSON payload
 * in CTStorage under the "com.trip.pay" domain, using a key built from the request ID and order
 * ID, and then passes only that key inside URL-encoded cusparams. A matching remove method deletes
 * each stored entry. For the guide and friend-pay flows, listeners registered on CtripEventCenter
 * carry results back to the caller's Kotlin function. The other helpers build stage-query
 * requests, show custom dialogs, open half-screen H5 fragments and build a height animation.
 */
package ctrip.android.pay.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.db.CTStorage;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.pay.business.h5.PayJumpUtil;
import ctrip.android.pay.business.viewmodel.PayOrderInfoViewModel;
import ctrip.android.pay.business.viewmodel.PaymentType;
import ctrip.android.pay.foundation.activity.PayBaseActivity;
import ctrip.android.pay.foundation.http.PayHttpCallback;
import ctrip.android.pay.foundation.http.model.PayDiscountInfo;
import ctrip.android.pay.foundation.init.CtripPayInit;
import ctrip.android.pay.foundation.server.model.CouponBackExtendModel;
import ctrip.android.pay.foundation.server.model.FncCouponInfoModel;
import ctrip.android.pay.foundation.server.service.CommonQueryStageRequest;
import ctrip.android.pay.foundation.util.CharsHelper;
import ctrip.android.pay.foundation.util.PayAmountUtils;
import ctrip.android.pay.foundation.util.PayLogUtil;
import ctrip.android.pay.foundation.util.PayResourcesUtil;
import ctrip.android.pay.foundation.viewmodel.PayOrderCommModel;
import ctrip.android.pay.http.model.CardStageInfoQueryResponseType;
import ctrip.android.pay.http.model.GuideInfo;
import ctrip.android.pay.http.model.StageInfoQueryServiceResponseType;
import ctrip.android.pay.http.service.PayCardStageInfoHttp;
import ctrip.android.pay.http.service.PayRegularHttp;
import ctrip.android.pay.sender.cachebean.PaymentCacheBean;
import ctrip.android.pay.view.fragment.CouponBackH5HalfFragment;
import ctrip.android.pay.view.sdk.ordinarypay.OrderInfoDiscountUtil;
import ctrip.android.pay.view.utils.DiscountUtils;
import ctrip.android.pay.view.utils.PayHalfScreenUtilKt;
import ctrip.android.pay.view.viewmodel.BankCardItemModel;
import ctrip.android.pay.view.viewmodel.CRNOrderSummaryModel;
import ctrip.android.pay.view.viewmodel.DiscountCacheModel;
import ctrip.base.component.CtripBaseFragment;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripDialogCallBackContainer;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogHandleEvent;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public class PayTypeFragmentUtil {
    /**
     * Builds the JSON string that saveOrderSummaryInfo stores for the order summary page. The
     * summary holds order info, the summary text, the title and at most one discount block. Each
     * later discount source overwrites setDiscountInfo: first the new-card discount, then the
     * cached current discount, then the take-spend coupon for pay type 512.
     */
    private static String buildCRNOrderSummaryString(PaymentCacheBean paymentCacheBean) {
        AppMethodBeat.i(19286);
        CRNOrderSummaryModel cRNOrderSummaryModel = new CRNOrderSummaryModel();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("OrderSumMainCurrency", paymentCacheBean.orderInfoModel.mainCurrency);
        hashMap.put("OrderSumMainOrderAmount", paymentCacheBean.orderInfoModel.mainOrderAmount.getPriceValueForDisplay());
        PayOrderInfoViewModel payOrderInfoViewModel = paymentCacheBean.orderInfoModel;
        // The slave currency, slave amount and tip text are added only when the slave amount is
        // positive. With a slave priceValue of 0, the order info carries just the two main keys.
        if (payOrderInfoViewModel.slaveOrderAmount.priceValue > 0) {
            hashMap.put("OrderSumSlaveCurrency", payOrderInfoViewModel.slaveCurrency);
            hashMap.put("OrderSumSlaveOrderAmount", paymentCacheBean.orderInfoModel.slaveOrderAmount.getPriceValueForDisplay());
            hashMap.put("OrderSumSlaveOrderTip", paymentCacheBean.getStringFromTextList("31000101-13"));
        }
        cRNOrderSummaryModel.setOrderInfo(JSON.toJSONString(hashMap));
        cRNOrderSummaryModel.setOrderSummary(paymentCacheBean.orderSummary);
        cRNOrderSummaryModel.setDisplayTitle(paymentCacheBean.displayTitle);
        // Discount details are considered only when the order model asks for a discount
        // description. The pay-type 512 block below runs whatever this flag says.
        if (paymentCacheBean.orderInfoModel.showDiscountDesc) {
            PayDiscountInfo payDiscountInfo = null;
            Pair<Boolean, PayDiscountInfo> isNewCard = DiscountUtils.INSTANCE.isNewCard(paymentCacheBean);
            if (isNewCard.getFirst().booleanValue()) {
                payDiscountInfo = isNewCard.getSecond();
            }
            DiscountCacheModel discountCacheModel = paymentCacheBean.discountCacheModel;
            // A current discount in the discount cache wins over the new-card discount chosen just
            // above. For example, if both exist, amountChangeText and discountType come from
            // currentDiscountModel.
            if (discountCacheModel != null && discountCacheModel.currentDiscountModel != null) {
                payDiscountInfo = discountCacheModel.currentDiscountModel;
            }
            if (payDiscountInfo != null) {
                HashMap<String, Object> discountInfo = new HashMap<>();
                discountInfo.put("amountChangeText", payDiscountInfo.amountChangeText);
                // The discount amount is worked out against the amount still to pay after gift
                // cards, not against the full order amount.
                discountInfo.put("discountAmount", DiscountUtils.INSTANCE.getDiscountAmount(Long.valueOf(paymentCacheBean.giftCardViewPageModel.getStillNeedToPay().priceValue), payDiscountInfo));
                discountInfo.put("discountType", payDiscountInfo.discountType);
                cRNOrderSummaryModel.setDiscountInfo(JSON.toJSONString(discountInfo));
            }
        }
        if (PaymentType.containPayType(paymentCacheBean.selectPayInfo.selectPayType, 512)) {
            OrderInfoDiscountUtil orderInfoDiscountUtil = new OrderInfoDiscountUtil(paymentCacheBean);
            Pair<Boolean, Long> takeSpendHasCoupon = orderInfoDiscountUtil.takeSpendHasCoupon();
            // The coupon block is written only when takeSpendHasCoupon reports true and its amount
            // is above zero. An amount of 0 leaves any earlier discount info in place.
            if (takeSpendHasCoupon.getFirst().booleanValue() && takeSpendHasCoupon.getSecond().longValue() > 0) {
                HashMap<String, Object> discountInfo = new HashMap<>();
                discountInfo.put("amountChangeText", orderInfoDiscountUtil.getReduceDesc());
                discountInfo.put("discountAmount", takeSpendHasCoupon.getSecond());
                // discountType is fixed at 1 for this coupon case, while the earlier branch copies
                // the type from PayDiscountInfo.
                discountInfo.put("discountType", 1);
                cRNOrderSummaryModel.setDiscountInfo(JSON.toJSONString(discountInfo));
            }
        }
        String jSONString = JSON.toJSONString(cRNOrderSummaryModel);
        AppMethodBeat.o(19286);
        return jSONString;
    }

    /**
     * Appends the order identifiers and two fixed flags as query parameters. The url must already
     * contain a "?", because every parameter, including the first, is added with "&". For example,
     * "base?a=1" becomes
     * "base?a=1&payToken=...&orderId=...&requestId=...&merchantId=...&paySource=2&fromNative=1".
     * The values are appended as they are, without URL encoding.
     */
    private static String appendUrl(String url, PaymentCacheBean paymentCacheBean) {
        AppMethodBeat.i(19335);
        StringBuilder sb = new StringBuilder(url);
        PayOrderCommModel payOrderCommModel = paymentCacheBean.orderInfoModel.payOrderCommModel;
        String result = sb.append("&payToken=").append(payOrderCommModel.getPayToken()).append("&orderId=").append(payOrderCommModel.getOrderId())
                .append("&requestId=").append(payOrderCommModel.getRequestId()).append("&merchantId=").append(payOrderCommModel.getMerchantId())
                .append("&paySource=2").append("&fromNative=1").toString();
        AppMethodBeat.o(19335);
        return result;
    }

    /**
     * Fills a stage (installment) query request from the cache bean. useOrderAmount chooses the
     * full main order amount as the balance; otherwise the amount still to pay after gift cards is
     * used.
     */
    private static CommonQueryStageRequest createGetStageRequest(PaymentCacheBean paymentCacheBean, boolean useOrderAmount, boolean isNormalCalType, ArrayList<FncCouponInfoModel> couponInfoList) {
        AppMethodBeat.i(19217);
        CommonQueryStageRequest commonQueryStageRequest = new CommonQueryStageRequest();
        commonQueryStageRequest.businessEType = paymentCacheBean.busType;
        commonQueryStageRequest.requestID = paymentCacheBean.orderInfoModel.payOrderCommModel.getRequestId();
        commonQueryStageRequest.orderID = paymentCacheBean.orderInfoModel.payOrderCommModel.getOrderId();
        PayOrderInfoViewModel payOrderInfoViewModel = paymentCacheBean.orderInfoModel;
        commonQueryStageRequest.orderDesc = payOrderInfoViewModel.orderDesc;
        commonQueryStageRequest.payCurrency = payOrderInfoViewModel.mainCurrency;
        if (!useOrderAmount) {
            commonQueryStageRequest.payBalance = paymentCacheBean.giftCardViewPageModel.getStillNeedToPay();
        } else {
            commonQueryStageRequest.payBalance = payOrderInfoViewModel.mainOrderAmount;
        }
        commonQueryStageRequest.payType = paymentCacheBean.useEType;
        commonQueryStageRequest.qunarExtendInfo = paymentCacheBean.qunarExtendInfo;
        commonQueryStageRequest.stageCount = paymentCacheBean.takeSpendViewModel.takeSpendStageCount;
        commonQueryStageRequest.payToken = paymentCacheBean.orderInfoModel.payOrderCommModel.getPayToken();
        // A NORMAL calculation always sends no coupons and leaves changeTerm unset, even when a
        // coupon list was passed in. Only COUPON mode forwards changeTerm and couponInfoList.
        if (isNormalCalType) {
            commonQueryStageRequest.calType = "NORMAL";
            commonQueryStageRequest.couponInfoList = null;
        } else {
            commonQueryStageRequest.calType = "COUPON";
            commonQueryStageRequest.changeTerm = paymentCacheBean.changeTerm;
            commonQueryStageRequest.couponInfoList = couponInfoList;
        }
        AppMethodBeat.o(19217);
        return commonQueryStageRequest;
    }

    /**
     * Returns an animator that has not been started and has no duration set, so the caller
     * configures and starts it. On each frame it writes the animated int straight into the view's
     * layout height. For example, 0 to 120 grows the view from collapsed to 120 pixels.
     */
    public static ValueAnimator createNoticeDropAnim(final View view, int fromHeight, int toHeight) {
        AppMethodBeat.i(19185);
        ValueAnimator ofInt = ValueAnimator.ofInt(fromHeight, toHeight);
        ofInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                AppMethodBeat.i(19149);
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                // The view must already have layout params, because the height is set on the
                // object returned here and then reapplied with setLayoutParams so a new layout
                // pass is requested.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = intValue;
                view.setLayoutParams(layoutParams);
                AppMethodBeat.o(19149);
            }
        });
        AppMethodBeat.o(19185);
        return ofInt;
    }

    /**
     * Forwards a JSON payload to event-center listeners under the "doWeChatHelpOperation" name.
     * This is a different name from the one go2FriendPaysPage listens on.
     */
    public static void friendPaysSendMessage2CRN(JSONObject jSONObject) {
        AppMethodBeat.i(19446);
        CtripEventCenter.getInstance().sendMessage("doWeChatHelpOperation", jSONObject);
        AppMethodBeat.o(19446);
    }

    /**
     * Storage key for the guide-info payload, for example requestId "R1" and orderId "42" give
     * "R1_42_discountFloating". A null model gives an empty key.
     */
    private static String generateDiscountFloatingKey(PayOrderCommModel payOrderCommModel) {
        AppMethodBeat.i(19361);
        if (payOrderCommModel == null) {
            AppMethodBeat.o(19361);
            return "";
        }
        String key = payOrderCommModel.getRequestId() + "_" + payOrderCommModel.getOrderId() + "_discountFloating";
        AppMethodBeat.o(19361);
        return key;
    }

    /**
     * Storage key for the friend-pay payload in the form requestId_orderId_weChatHelp. A null bean
     * gives an empty key instead of throwing.
     */
    private static String generateFriendPaysKey(PaymentCacheBean paymentCacheBean) {
        AppMethodBeat.i(19410);
        if (paymentCacheBean == null) {
            AppMethodBeat.o(19410);
            return "";
        }
        String key = paymentCacheBean.orderInfoModel.payOrderCommModel.getRequestId() + "_" + paymentCacheBean.orderInfoModel.payOrderCommModel.getOrderId() + "_weChatHelp";
        AppMethodBeat.o(19410);
        return key;
    }

    /**
     * Picks the bundle path prefix from the app check. getCRNModuleName switches on the same
     * check, so the path and the module name always change together.
     */
    public static String getCRNHead() {
        AppMethodBeat.i(19393);
        boolean isCtripAPP = CtripPayInit.INSTANCE.isCtripAPP();
        String head = "/rn_payment";
        if (!isCtripAPP) {
            head = "/rn_fin_app_refunds";
        }
        AppMethodBeat.o(19393);
        return head;
    }

    public static String getCRNModuleName() {
        AppMethodBeat.i(19400);
        boolean isCtripAPP = CtripPayInit.INSTANCE.isCtripAPP();
        String moduleName = "rnpayment";
        if (!isCtripAPP) {
            moduleName = "rn_fin_app_refunds";
        }
        AppMethodBeat.o(19400);
        return moduleName;
    }

    /**
     * Storage key for the order summary, in the form requestId_orderId. saveOrderSummaryInfo,
     * removeOrderSummaryInfo and go2CRNOrderDetailPage all derive the key here, so they stay in
     * step.
     */
    private static String getCRNOrderSummaryRequestId(PayOrderCommModel payOrderCommModel) {
        AppMethodBeat.i(19293);
        if (payOrderCommModel == null) {
            AppMethodBeat.o(19293);
            return "";
        }
        String requestId = payOrderCommModel.getRequestId() + "_" + payOrderCommModel.getOrderId();
        AppMethodBeat.o(19293);
        return requestId;
    }

    /**
     * For example, when isCtripAPP() is true the result is
     * "/rn_payment/index.android.bundle?CRNModuleName=rnpayment&CRNType=1". Callers add more
     * parameters with "&".
     */
    public static String getCRNUrl() {
        AppMethodBeat.i(19386);
        String url = (getCRNHead() + "/index.android.bundle?CRNModuleName=" + getCRNModuleName()) + "&CRNType=1";
        AppMethodBeat.o(19386);
        return url;
    }

    /**
     * Opens the guide page given in guideInfo.discountCrnUrl after storing guideInfo.extend under
     * the discount-floating key, and passes only that key as saveKey in cusparams. When the page
     * sends "DiscountFloatingPageDismiss", the listener removes itself, deletes the stored entry
     * and then schedules function0.
     */
    public static void go2CRNGuideInfoPage(final FragmentActivity fragmentActivity, final PayOrderCommModel payOrderCommModel, final GuideInfo guideInfo, final Function0 function0) {
        AppMethodBeat.i(19351);
        // A null, destroyed or absent guideInfo returns before anything is stored or registered,
        // so function0 is never called in those cases.
        if (fragmentActivity == null || fragmentActivity.isDestroyed()) {
            AppMethodBeat.o(19351);
            return;
        }
        if (guideInfo == null) {
            AppMethodBeat.o(19351);
            return;
        }
        saveDiscountFloatingInfo(payOrderCommModel, guideInfo);
        String crnUrl = guideInfo.discountCrnUrl;
        HashMap hashMap = new HashMap();
        hashMap.put("saveKey", generateDiscountFloatingKey(payOrderCommModel));
        // The JSON is URL-encoded because it sits inside a query parameter, and discountCrnUrl
        // must already have a "?" so that "&cusparams" joins correctly.
        PayJumpUtil.jumpToRNPage(fragmentActivity, String.format("%s&cusparams=%s", crnUrl, URLEncoder.encode(JSON.toJSONString(hashMap))));
        // Registering under the fixed "GUIDE_INFO_EVENT_ID" key means a second call, made before
        // the first dismiss arrives, uses the same registration key.
        CtripEventCenter.getInstance().register("GUIDE_INFO_EVENT_ID", "DiscountFloatingPageDismiss", (eventName, jSONObject) -> {
            AppMethodBeat.i(19462);
            PayLogUtil.payLogDevTrace("o_pay_crn_guide_event");
            // Unregistering first keeps the listener one-shot, so a repeated dismiss event cannot
            // run function0 twice.
            CtripEventCenter.getInstance().unregister("GUIDE_INFO_EVENT_ID", "DiscountFloatingPageDismiss");
            PayTypeFragmentUtil.removeDiscountFloatingInfo(payOrderCommModel);
            // Run the callback only once the pay page is in front again; otherwise wait a bit longer
            ThreadUtils.postDelayed(new Runnable() {
                public void run() {
                    AppMethodBeat.i(19159);
                    if (CtripPayInit.INSTANCE.getCurrentFragmentActivity() instanceof PayBaseActivity) {
                        function0.invoke();
                    } else {
                        // The retry happens only once: after the second 200 ms delay, function0
                        // runs whether or not the pay activity is in front.
                        ThreadUtils.postDelayed(function0::invoke, 200L);
                    }
                    AppMethodBeat.o(19159);
                }
            }, 200L);
            AppMethodBeat.o(19462);
        });
        AppMethodBeat.o(19351);
    }

    /**
     * Opens the shared RN information page with a title and a description. isGurantee chooses
     * which of two string resources becomes the title. The JSON goes to jumpToRNPage as its own
     * argument instead of through cusparams.
     */
    private static void go2CRNGuranteeInstructionPage(FragmentActivity fragmentActivity, boolean isGurantee, String instruction) {
        AppMethodBeat.i(19231);
        if (fragmentActivity == null || fragmentActivity.isDestroyed()) {
            AppMethodBeat.o(19231);
            return;
        }
        String string = PayResourcesUtil.INSTANCE.getString(isGurantee ? 2131887979 : 2131887940);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("title", string);
            jSONObject.put("description", instruction);
            PayJumpUtil.jumpToRNPage(fragmentActivity, getCRNUrl() + "&initialPage=PayInfomationPage", jSONObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(19231);
    }

    /**
     * Opens the order summary page with a transparent background and no animation. It passes the
     * same requestId key that saveOrderSummaryInfo writes, so that method must run first for the
     * page to find its data. marginTop is passed through unchanged in cusparams.
     */
    public static void go2CRNOrderDetailPage(FragmentActivity fragmentActivity, int marginTop, PayOrderCommModel payOrderCommModel) {
        AppMethodBeat.i(19262);
        if (fragmentActivity == null || fragmentActivity.isDestroyed()) {
            AppMethodBeat.o(19262);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("requestId", getCRNOrderSummaryRequestId(payOrderCommModel));
        hashMap.put("marginTop", Integer.valueOf(marginTop));
        String jSONString = JSON.toJSONString(hashMap);
        PayJumpUtil.jumpToRNPage(fragmentActivity, String.format("%s&cusparams=%s", (getCRNUrl() + "&isTransparentBg=YES&initialPage=OrderSummaryPage") + "&disableAnimation=YES", URLEncoder.encode(jSONString)));
        AppMethodBeat.o(19262);
    }

    /**
     * Opens the payment page with order identifiers added by appendUrl. It returns jumpToRNPage's
     * result, or false when the activity is null or destroyed. paymentCacheBean must be non-null,
     * because appendUrl and the trace log both dereference it.
     */
    public static boolean go2CRNPage(Activity activity, String cusParams, PaymentCacheBean paymentCacheBean) {
        AppMethodBeat.i(19319);
        if (activity == null || activity.isDestroyed()) {
            AppMethodBeat.o(19319);
            return false;
        }
        String baseUrl = "/rn_payment_server_param/_crn_config?CRNModuleName=rn_payment_server_param&CRNType=1&initialPage=payment";
        String.format("%s&cusparams=%s", baseUrl, URLEncoder.encode(cusParams));
        boolean jumpToRNPage = PayJumpUtil.jumpToRNPage(activity, appendUrl(baseUrl, paymentCacheBean));
        // The trace is logged after the jump attempt, whatever result the jump returned.
        PayLogUtil.logDevTrace("o_pay_jump2crnpay", PayLogUtil.getTraceExt(paymentCacheBean.orderInfoModel.payOrderCommModel));
        AppMethodBeat.o(19319);
        return jumpToRNPage;
    }

    /**
     * Jumps to a fixed warm-tip page path and ignores the app check that getCRNUrl applies.
     */
    private static void go2CRNWarmTipPage(FragmentActivity fragmentActivity) {
        AppMethodBeat.i(19239);
        if (fragmentActivity == null || fragmentActivity.isDestroyed()) {
            AppMethodBeat.o(19239);
        } else {
            PayJumpUtil.jumpToRNPage(fragmentActivity, "/rn_payment/index.android.bundle?CRNModuleName=rnpayment&CRNType=1&initialPage=PayWarmTipPage");
            AppMethodBeat.o(19239);
        }
    }

    /**
     * Opens the coupon-back description half-screen only when the discount has a coupon-back
     * extend model with a non-blank description URL. It returns true only in that case; a null
     * discount, a null extend model or a blank URL all return false.
     */
    public static boolean go2CouponBackH5HalfFragment(FragmentManager fragmentManager, PayDiscountInfo payDiscountInfo, Map<String, Object> map) {
        AppMethodBeat.i(19250);
        if (payDiscountInfo != null) {
            CouponBackExtendModel couponBackExtendModel = payDiscountInfo.couponBackExtendModel;
            if (couponBackExtendModel != null) {
                String descriptionUrl = couponBackExtendModel.getDescriptionUrl();
                if (StringUtil.isBlank(descriptionUrl)) {
                    AppMethodBeat.o(19250);
                    return false;
                }
                go2CouponBackH5HalfFragment(fragmentManager, payDiscountInfo.discountTitle, descriptionUrl, map);
                AppMethodBeat.o(19250);
                return true;
            }
        }
        AppMethodBeat.o(19250);
        return false;
    }

    /**
     * Chooses between the RN and native guarantee instruction pages; both take the same isGurantee
     * and instruction values.
     */
    public static void go2CreditCardPayIntruction(FragmentActivity fragmentActivity, boolean isGurantee, String instruction, boolean useCRN) {
        AppMethodBeat.i(19221);
        if (useCRN) {
            go2CRNGuranteeInstructionPage(fragmentActivity, isGurantee, instruction);
        } else {
            go2NativeGuranteeInstructionPage(fragmentActivity, isGurantee, instruction);
        }
        AppMethodBeat.o(19221);
    }

    /**
     * Stores the friend-pay page data, opens the WeChatHelp page with the storage key as saveKey,
     * and registers a listener. Each "doWeChatHelpPaymentOperation" event posts function1 with the
     * event's "type". Unlike the guide flow, the listener stays registered after an event;
     * removeFriendPaysdata unregisters it and deletes the stored data.
     */
    public static void go2FriendPaysPage(final FragmentActivity fragmentActivity, final PaymentCacheBean paymentCacheBean, final Function1 function1) {
        AppMethodBeat.i(19380);
        // This check also rejects a finishing activity, so nothing is stored or registered when
        // the screen is closing.
        if (fragmentActivity == null || fragmentActivity.isDestroyed() || fragmentActivity.isFinishing()) {
            AppMethodBeat.o(19380);
            return;
        }
        if (paymentCacheBean == null) {
            AppMethodBeat.o(19380);
            return;
        }
        saveFriendPaysdata(paymentCacheBean);
        String crnUrl = getCRNUrl() + "&initialPage=WeChatHelpPage";
        HashMap hashMap = new HashMap();
        hashMap.put("saveKey", generateFriendPaysKey(paymentCacheBean));
        PayJumpUtil.jumpToRNPage(fragmentActivity, String.format("%s&cusparams=%s", crnUrl, URLEncoder.encode(JSON.toJSONString(hashMap))));
        CtripEventCenter.getInstance().register("FRIENDPAYS_EVENT_ID", "doWeChatHelpPaymentOperation", (eventName, jSONObject) -> {
            AppMethodBeat.i(19449);
            if (eventName.equals("doWeChatHelpPaymentOperation")) {
                // optInt returns 0 when "type" is missing or not numeric, so function1 then
                // receives 0.
                final int optInt = jSONObject.optInt("type");
                ThreadUtils.post(new Runnable() {
                    public void run() {
                        AppMethodBeat.i(19454);
                        function1.invoke(Integer.valueOf(optInt));
                        AppMethodBeat.o(19454);
                    }
                });
            }
            AppMethodBeat.o(19449);
        });
        AppMethodBeat.o(19380);
    }

    /**
     * Opens the warm-tip H5 page. When no url is given, one of three default pages is chosen by
     * Env: the production check first, then Env.isBaolei(), otherwise the remaining default.
     */
    private static void go2H5WarmTipPage(FragmentActivity fragmentActivity, String url) {
        AppMethodBeat.i(19245);
        if (fragmentActivity == null || fragmentActivity.isDestroyed()) {
            AppMethodBeat.o(19245);
            return;
        }
        if (StringUtil.emptyOrNull(url)) {
            if (Env.isProductEnv()) {
                url = "https://secure.pay.example/webapp/payment2/warmtips?from=index&source=11";
            } else if (Env.isBaolei()) {
                url = "https://10.8.198.11/webapp/payment2/warmtips?from=index&source=11";
            } else {
                url = "https://secure.fat.qa.pay.example/webapp/payment2/warmtips?from=index&source=11";
            }
        } else {
            // A supplied url gets "?from=index&source=11" appended, so it must not already carry a
            // query string. Both branches end with a query, which lets "&navbarstyle=white" be
            // appended below.
            url = url + "?from=index&source=11";
        }
        PayJumpUtil.openUrl(fragmentActivity, url + "&navbarstyle=white", "", true, false);
        AppMethodBeat.o(19245);
    }

    /**
     * Adds the native instruction fragment to the activity's fragment manager. The instruction
     * text and the guarantee flag travel in the Bundle under KEY_INSTRUCTION and KEY_IS_GURANTEE.
     */
    private static void go2NativeGuranteeInstructionPage(FragmentActivity fragmentActivity, boolean isGurantee, String instruction) {
        AppMethodBeat.i(19236);
        if (fragmentActivity == null || fragmentActivity.isDestroyed() || fragmentActivity.getSupportFragmentManager() == null) {
            AppMethodBeat.o(19236);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("KEY_INSTRUCTION", instruction);
        bundle.putBoolean("KEY_IS_GURANTEE", isGurantee);
        CtripBaseFragment newInstance = PayGuranteeInstructionFragment.newInstance(bundle);
        CtripFragmentExchangeController.addFragment(fragmentActivity.getSupportFragmentManager(), newInstance, newInstance.getTagName());
        AppMethodBeat.o(19236);
    }

    /**
     * Called from the dismiss listener in go2CRNGuideInfoPage, so the guide payload lives only
     * until the page closes or the stored lifetime runs out.
     */
    private static void removeDiscountFloatingInfo(PayOrderCommModel payOrderCommModel) {
        AppMethodBeat.i(19367);
        CTStorage.getInstance().remove("com.trip.pay", generateDiscountFloatingKey(payOrderCommModel));
        AppMethodBeat.o(19367);
    }

    /**
     * Cleanup for go2FriendPaysPage. It drops the event listener and the stored page data
     * together, so after this call later "doWeChatHelpPaymentOperation" events no longer reach
     * function1.
     */
    public static void removeFriendPaysdata(PaymentCacheBean paymentCacheBean) {
        AppMethodBeat.i(19440);
        CtripEventCenter.getInstance().unregister("FRIENDPAYS_EVENT_ID", "doWeChatHelpPaymentOperation");
        CTStorage.getInstance().remove("com.trip.pay", generateFriendPaysKey(paymentCacheBean));
        AppMethodBeat.o(19440);
    }

    public static void removeOrderSummaryInfo(PayOrderCommModel payOrderCommModel) {
        AppMethodBeat.i(19305);
        CTStorage.getInstance().remove("com.trip.pay", getCRNOrderSummaryRequestId(payOrderCommModel));
        AppMethodBeat.o(19305);
    }

    private static void saveDiscountFloatingInfo(PayOrderCommModel payOrderCommModel, GuideInfo guideInfo) {
        AppMethodBeat.i(19355);
        // Stores guideInfo.extend as given, with the same lifetime value of 86400 that the other
        // stored payloads use.
        CTStorage.getInstance().set("com.trip.pay", generateDiscountFloatingKey(payOrderCommModel), guideInfo.extend, 86400L);
        AppMethodBeat.o(19355);
    }

    /**
     * Builds the friend-pay page payload: remaining time, order amount and currency, display texts
     * from the bean's text list, an orderDetail block and an instruction block. It stores this as
     * JSON under the weChatHelp key.
     */
    private static void saveFriendPaysdata(PaymentCacheBean paymentCacheBean) {
        AppMethodBeat.i(19434);
        HashMap hashMap = new HashMap();
        int effectiveTime = paymentCacheBean.effectiveTime;
        Object remainPaymentTime = "";
        // An effectiveTime of 0 is sent as an empty string instead of 0. For example, 900 is sent
        // as 900, but 0 is sent as "".
        if (effectiveTime != 0) {
            remainPaymentTime = Integer.valueOf(effectiveTime);
        }
        hashMap.put("remainPaymentTime", remainPaymentTime);
        hashMap.put("orderAmount", PayAmountUtils.INSTANCE.toDecimalString(paymentCacheBean.orderInfoModel.mainOrderAmount.priceValue));
        hashMap.put("orderCurrency", CharsHelper.getFormatCurrency(paymentCacheBean.orderInfoModel.mainCurrency));
        hashMap.put("title", paymentCacheBean.getStringFromTextList("31000101-daifu-start"));
        hashMap.put("buttonText", paymentCacheBean.getStringFromTextList("31000101-daifu-wechat-send"));
        hashMap.put("middleInstruction", paymentCacheBean.getStringFromTextList("31000308-3"));
        HashMap orderDetail = new HashMap();
        orderDetail.put("title", paymentCacheBean.getStringFromTextList("31000101-daifu-order-info-title"));
        orderDetail.put("content", paymentCacheBean.orderInfoModel.orderTitle);
        hashMap.put("orderDetail", orderDetail);
        HashMap instruction = new HashMap();
        instruction.put("title", paymentCacheBean.getStringFromTextList("31000101-daifu-explain-word"));
        // The caption text is split on a literal "|", because the regex escapes the pipe. For
        // example, "a|b|c" becomes a three-item array in the JSON.
        instruction.put("caption", paymentCacheBean.getStringFromTextList("31000308-4").split("\\|"));
        hashMap.put("instruction", instruction);
        String jSONString = JSON.toJSONString(hashMap);
        CTStorage.getInstance().set("com.trip.pay", generateFriendPaysKey(paymentCacheBean), jSONString, 86400L);
        AppMethodBeat.o(19434);
    }

    /**
     * Stores the summary built by buildCRNOrderSummaryString under the requestId_orderId key. A
     * null bean stores nothing.
     */
    public static void saveOrderSummaryInfo(PaymentCacheBean paymentCacheBean) {
        AppMethodBeat.i(19299);
        if (paymentCacheBean == null) {
            AppMethodBeat.o(19299);
            return;
        }
        CTStorage.getInstance().set("com.trip.pay", getCRNOrderSummaryRequestId(paymentCacheBean.orderInfoModel.payOrderCommModel), buildCRNOrderSummaryString(paymentCacheBean), 86400L);
        AppMethodBeat.o(19299);
    }

    /**
     * Sends the card installment query for the given amount, discount and card through
     * PayCardStageInfoHttp. The response goes to payHttpCallback.
     */
    public static void sendQueryInstallmentDetailInfo(FragmentActivity fragmentActivity, CtripServiceFragment ctripServiceFragment, PayHttpCallback<CardStageInfoQueryResponseType> payHttpCallback, PaymentCacheBean paymentCacheBean, boolean showLoading, long amount, PayDiscountInfo payDiscountInfo, BankCardItemModel bankCardItemModel) {
        AppMethodBeat.i(19204);
        if (showLoading) {
            PayResourcesUtil.INSTANCE.getString(2131888104);
            if (fragmentActivity != null) {
                fragmentActivity.getSupportFragmentManager();
            } else if (ctripServiceFragment != null) {
                ctripServiceFragment.getFragmentManager();
            }
        }
        // The request is sent whatever the value of showLoading, and with the same arguments in
        // either case.
        PayCardStageInfoHttp.INSTANCE.sendRequest(paymentCacheBean, amount, payDiscountInfo, bankCardItemModel, payHttpCallback);
        AppMethodBeat.o(19204);
    }

    /**
     * Wraps the single optional coupon into a list, or uses null when there is none, and sends the
     * stage query. The list has no effect in NORMAL mode, because createGetStageRequest clears it
     * there.
     */
    public static void sendQueryQunarStageInfo(boolean useOrderAmount, PaymentCacheBean paymentCacheBean, boolean needLoading, boolean isNormalCalType, FncCouponInfoModel fncCouponInfoModel, PayHttpCallback<StageInfoQueryServiceResponseType> payHttpCallback) {
        AppMethodBeat.i(19195);
        ArrayList<FncCouponInfoModel> couponInfoList = null;
        if (fncCouponInfoModel != null) {
            couponInfoList = new ArrayList<>();
            couponInfoList.add(fncCouponInfoModel);
        }
        CommonQueryStageRequest createGetStageRequest = createGetStageRequest(paymentCacheBean, useOrderAmount, isNormalCalType, couponInfoList);
        // Needs a non-null takeSpendViewModel and financeExtendPayWayInformationModel, because
        // their status field is read here.
        PayRegularHttp.INSTANCE.sendQueryStageInfo(createGetStageRequest, paymentCacheBean.stageInfoModel, needLoading, paymentCacheBean.takeSpendViewModel.financeExtendPayWayInformationModel.status, payHttpCallback);
        AppMethodBeat.o(19195);
    }

    /**
     * Shows a custom-view dialog under the given tag that can be dismissed with back and by
     * tapping outside. ctripDialogHandleEvent is wired only as the cancel callback.
     */
    public static void showCustomDialog(String tag, FragmentActivity fragmentActivity, CtripDialogHandleEvent ctripDialogHandleEvent, View view) {
        AppMethodBeat.i(19180);
        CtripDialogExchangeModel creat = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, tag).setBackable(true).setSpaceable(true).creat();
        CtripDialogCallBackContainer ctripDialogCallBackContainer = new CtripDialogCallBackContainer();
        ctripDialogCallBackContainer.onCancelCallBack = ctripDialogHandleEvent;
        ctripDialogCallBackContainer.customView = view;
        CtripDialogManager.showDialogFragment(fragmentActivity.getSupportFragmentManager(), creat, ctripDialogCallBackContainer, null, fragmentActivity);
        AppMethodBeat.o(19180);
    }

    /**
     * Builds the same backable, spaceable custom dialog model as showCustomDialog, but hands the
     * given fragment to the dialog manager instead of a callback container. It returns the created
     * dialog fragment.
     */
    public static CtripBaseDialogFragmentV2 showCustomerDialogWithDiffTag(String tag, FragmentManager fragmentManager, Fragment fragment, FragmentActivity fragmentActivity) {
        AppMethodBeat.i(19174);
        CtripBaseDialogFragmentV2 showDialogFragment = CtripDialogManager.showDialogFragment(fragmentManager, new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, tag).setBackable(true).setSpaceable(true).creat(), fragment, fragmentActivity);
        AppMethodBeat.o(19174);
        return showDialogFragment;
    }

    /**
     * Convenience overload that passes 0 as the int value.
     */
    public static void go2CouponBackH5HalfFragment(FragmentManager fragmentManager, String title, String url, Map<String, Object> map) {
        AppMethodBeat.i(19253);
        go2CouponBackH5HalfFragment(fragmentManager, title, url, 0, map);
        AppMethodBeat.o(19253);
    }

    public static void go2CouponBackH5HalfFragment(FragmentManager fragmentManager, String title, String url, int value, Map<String, Object> map) {
        AppMethodBeat.i(19257);
        // A blank url returns without creating the fragment, so callers can pass an unchecked URL.
        if (StringUtil.isBlank(url)) {
            AppMethodBeat.o(19257);
            return;
        }
        PayHalfScreenUtilKt.go2HalfFragment(fragmentManager, CouponBackH5HalfFragment.Companion.newInstance(title, url, Integer.valueOf(value), map));
        AppMethodBeat.o(19257);
    }
}
