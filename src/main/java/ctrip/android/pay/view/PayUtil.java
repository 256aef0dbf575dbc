/*
 * Static helpers for the payment screens. They turn a cached payment bean into an order-submit
 * model and pay-type bitmasks, and read per-operation input rules from a bank card item. They also
 * format amounts, phone numbers and prompts as styled text, and show progress dialogs or close pay
 * activities. The class keeps no instance state; its public static flags and the PayThirdUtil
 * flags it reads and resets live for the whole process. Most methods wrap their body in
 * AppMethodBeat.i and AppMethodBeat.o with one id per method, and call o before each normal return
 * so the marks stay paired.
 */
package ctrip.android.pay.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Pair;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.pay.R;
import ctrip.android.pay.business.auth.model.AccountInfo;
import ctrip.android.pay.business.utils.CardInforUtil;
import ctrip.android.pay.business.utils.PayBussinessCommonUtil;
import ctrip.android.pay.business.viewmodel.OrderSubmitPaymentModel;
import ctrip.android.pay.business.viewmodel.PaymentType;
import ctrip.android.pay.foundation.activity.PayBaseActivity;
import ctrip.android.pay.foundation.fragment.CtripProcessDialogFragmentV4;
import ctrip.android.pay.foundation.init.CtripPayInit;
import ctrip.android.pay.foundation.server.enumModel.BasicBusinessTypeEnum;
import ctrip.android.pay.foundation.server.enumModel.BasicPayTypeEnum;
import ctrip.android.pay.foundation.server.model.ShowSortEntityModel;
import ctrip.android.pay.foundation.ubt.PayLogTraceUtil;
import ctrip.android.pay.foundation.util.PackageUtils;
import ctrip.android.pay.foundation.util.PayAmountUtils;
import ctrip.android.pay.foundation.util.PayComparator;
import ctrip.android.pay.foundation.util.PayLogUtil;
import ctrip.android.pay.foundation.util.PayResourcesUtil;
import ctrip.android.pay.foundation.util.PayUbtLogUtil;
import ctrip.android.pay.foundation.util.ThirdPayUtils;
import ctrip.android.pay.foundation.viewmodel.PayCardOperateEnum;
import ctrip.android.pay.foundation.viewmodel.WalletBindCardModel;
import ctrip.android.pay.http.model.BankCardInfo;
import ctrip.android.pay.sender.cachebean.PaymentCacheBean;
import ctrip.android.pay.submit.PayOrderSubmitModel;
import ctrip.android.pay.third.PayThirdAPI;
import ctrip.android.pay.third.PayThirdUtil;
import ctrip.android.pay.view.fragment.PayDigitalCurrencyHalfFragment;
import ctrip.android.pay.view.utils.GiftCardUtil;
import ctrip.android.pay.view.utils.OrdinaryPayThirdUtils;
import ctrip.android.pay.view.utils.PayHalfScreenUtilKt;
import ctrip.android.pay.view.utils.PaymentUtil;
import ctrip.android.pay.view.viewmodel.BankCardItemModel;
import ctrip.android.pay.view.viewmodel.thirdpay.ThirdPayViewModel;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.business.handle.PriceType;
import ctrip.business.pay.bus.model.InsuranceInfoModel;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.RSAUtil;
import ctrip.foundation.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

public class PayUtil {

    /**
     * Mutable public static flag shared by every caller in the process; whatever one caller sets
     * stays visible to all others until something assigns it again.
     */
    public static boolean IS_FROM_THIRD_PAY = false;

    //微信、支付宝等第三支付是否已经有回调支付结果的信息
    public static boolean HAS_THIRD_PAY_RESP = false;

    /**
     * 是否是银行卡
     *
     * @param cardTypeList
     * @return
     */
    public static boolean areAllBankCard(List<Integer> cardTypeList) {
        AppMethodBeat.i(20335);
        // A null or empty list answers false rather than a vacuous true. Otherwise every entry
        // must be 1 or 2: [1, 2, 2] gives true, while [1, 4] stops at the 4 and gives false. A
        // null element would throw when it is unboxed for the comparison.
        if (CommonUtil.isListEmpty(cardTypeList)) {
            AppMethodBeat.o(20335);
            return false;
        }

        for (Integer value : cardTypeList) {
            if (value != 2
                && value != 1) {
                AppMethodBeat.o(20335);
                return false;
            }
        }
        AppMethodBeat.o(20335);
        return true;
    }

    /**
     * Folds the model's flags and amounts into one int bitmask, and a null model gives 0. Bits 1
     * and 0x20 each need both the switch and a positive used amount. The model's own payEType is
     * then OR-ed in unchanged. At most one of 2, 4, 0x10, 0x40 and 0x80 follows, chosen in that
     * priority by the else-if chain. Example: travel money 500 used, payEType 0, and both credit
     * card and cash flagged gives 1 | 2 = 3, and cash is ignored.
     */
    public static int buildPayETypeWithinOrderPaymentModel(
        OrderSubmitPaymentModel orderSubmitPaymentModel) {
        int payEType;

        if (orderSubmitPaymentModel != null) {
            payEType = 0;

            // 判定是否使用了机票券（帐户开关打开且使用金额不为0）
            if (orderSubmitPaymentModel.isUseTravelMoney
                && orderSubmitPaymentModel.travelMoneyOfUsed.priceValue > 0) {
                payEType |= 1;
            }

            // 判定是否使用了钱包
            if (orderSubmitPaymentModel.isUseWallet
                && orderSubmitPaymentModel.walletMoneyOfUsed.priceValue > 0) {
                payEType |= 0x20;
            }

            int selectPayType = orderSubmitPaymentModel.payEType;
            if (selectPayType != 0) {
                payEType |= selectPayType;
            }

            // 钱包绑卡支付
            if ((payEType & 0x200) == 0x200) {
                return payEType;
            }

            // 判定支付类型（互斥）
            // 信用卡支付
            if (orderSubmitPaymentModel.isUseCreditCard) {
                payEType |= 2;
            }
            // 第三方支付
            else if (orderSubmitPaymentModel.isUseThirdPay) {
                payEType |= 4;
            }
            //现金支付
            else if (orderSubmitPaymentModel.isUseCash) {
                payEType |= 0x10;
            }
            // 担保额度
            else if (orderSubmitPaymentModel.isUseIntegralGuarantee) {
                payEType |= 0x40;
            }
            //先体验后付款
            else if (orderSubmitPaymentModel.isUseTakeSpend) {
                payEType |= 0x80;
            }
        } else {
            payEType = 0;
        }
        return payEType;
    }

    /**
     * 设置支付结果的Bundle
     *
     * @param orderSubmitPaymentModel
     * @return
     */
    public static Bundle buildResultBundle(OrderSubmitPaymentModel orderSubmitPaymentModel) {
        // Packs order identity, amounts and flags into a Bundle under fixed string keys; a reader
        // must use the same spellings. The model, its orderInfoModel, mainOrderAmount,
        // travelMoneyOfUsed, walletMoneyOfUsed and foreignCardFee are dereferenced without checks,
        // so they must be non-null. Only payResult is tested for null.
        AppMethodBeat.i(20321);
        Bundle result = new Bundle();
        result.putLong("order_id", orderSubmitPaymentModel.orderID);
        result.putString("order_external_no", orderSubmitPaymentModel.orderInfoModel.externalNOForGroup);
        result.putString("order_bill_no", orderSubmitPaymentModel.billNO);
        result.putInt("order_businesstype", orderSubmitPaymentModel.businessTypeEnum);
        result.putLong("order_main_amount", orderSubmitPaymentModel.orderInfoModel.mainOrderAmount.priceValue);
        // The pay type here comes from PaymentUtil's enum-array variant, not from this class's int
        // version; each enum's value is OR-ed in, so values 1 and 2 give 3. When the array is null
        // or empty the select_pay_type key is left out, and a reader calling getInt then gets its
        // default.
        BasicPayTypeEnum[] payTypes = PaymentUtil.buildPayETypeWithinOrderPaymentModel(orderSubmitPaymentModel);
        if (payTypes != null && payTypes.length > 0) {
            int buPayType = 0;
            for (BasicPayTypeEnum payType : payTypes) {
                buPayType |= payType.getValue();
            }
            result.putInt("select_pay_type", buPayType);
        }
        result.putLong("amount_giftcard", orderSubmitPaymentModel.travelMoneyOfUsed.priceValue);
        result.putLong("amount_wallet", orderSubmitPaymentModel.walletMoneyOfUsed.priceValue);
        // The flag is inverted on the way out: isNotNeedDelivery true writes 0 and false writes 1.
        result.putInt("is_need_delivery", orderSubmitPaymentModel.isNotNeedDelivery ? 0 : 1);
        result.putLong("foreign_card_fee", orderSubmitPaymentModel.foreignCardFee.priceValue);
        // is_realtimepay is 1 only when payStatusBitMap equals 2 exactly. A bitmap of 3, which
        // merely contains that bit, writes 0, as does a null payResult.
        if (orderSubmitPaymentModel.payResult != null && orderSubmitPaymentModel.payResult.payStatusBitMap == 2) {
            result.putInt("is_realtimepay", 1);
        } else {
            result.putInt("is_realtimepay", 0);
        }
        AppMethodBeat.o(20321);
        return result;
    }

    public static void clearAllStaticData() {
        AppMethodBeat.i(20365);
        // Delegates entirely: the third-pay API singleton is destroyed first, then the business
        // layer's static pay data is cleared. Both are process-wide, so every caller sees the
        // reset.
        PayThirdAPI.INSTANCE.destroy();
        PayBussinessCommonUtil.INSTANCE.clearAllPayStaticData();
        AppMethodBeat.o(20365);
    }

    public static boolean closeActivity(Activity activity) {
        AppMethodBeat.i(20175);
        // Only a CtripBaseActivity that is not already finishing is closed. Anything else,
        // including null, returns false with no side effect. overridePendingTransition runs right
        // after the finish call so it supplies the exit animation for that finish.
        if (activity instanceof CtripBaseActivity &&
            !activity.isFinishing()) {
            ((CtripBaseActivity) activity).finishCurrentActivity();
            activity.overridePendingTransition(R.anim.a_pay_common_dialog_push_display_out, R.anim.common_slide_right_out);
            AppMethodBeat.o(20175);
            return true;
        }
        AppMethodBeat.o(20175);
        return false;
    }

    public static boolean closePayActivity() {
        AppMethodBeat.i(20161);
        // Tries two sources for the top screen in order: the foundation holder's current activity,
        // then the pay init's current FragmentActivity. The first one that is a PayBaseActivity is
        // passed to closeActivity, and true is returned even if closeActivity declined it. A
        // non-null non-pay screen is only logged by its simple class name.
        Activity topActivity = FoundationContextHolder.getCurrentActivity();
        if (isPayActivity(topActivity)) {
            closeActivity(topActivity);
            AppMethodBeat.o(20161);
            return true;
        } else if (topActivity != null) {
            PayLogUtil.payLogDevTrace("o_pay_currentactivity_isnot_payactivity", topActivity.getClass().getSimpleName());
        }

        // Reached only when the first source was null or not a pay activity. The second source can
        // be the very same object, and then both trace keys are logged for it.
        FragmentActivity topFragmentActivity = CtripPayInit.INSTANCE.getCurrentFragmentActivity();
        if (isPayActivity(topFragmentActivity)) {
            closeActivity(topFragmentActivity);
            AppMethodBeat.o(20161);
            return true;
        }

        if (topFragmentActivity != null) {
            PayLogUtil.payLogDevTrace("o_pay_topactivity_isnot_payactivity", topFragmentActivity.getClass().getSimpleName());
        }
        AppMethodBeat.o(20161);
        return false;
    }

    //用公钥对数据进行加密
    public static byte[] encryptByPublicKey(byte[] data, String key) throws Exception {
        AppMethodBeat.i(20426);
        // 解码公钥
        byte[] keyBytes = RSAUtil.decryptBASE64(key);

        // 取公钥
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        // X509EncodedKeySpec expects the Base64-decoded bytes to be an X.509 SubjectPublicKeyInfo
        // structure. A key in another form makes generatePublic throw, and that exception, like
        // every other here, leaves through the throws clause.
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);

        // 对数据加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // With PKCS#1 v1.5 padding one RSA block can carry at most the modulus length minus 11
        // bytes. The fixed 245 therefore fits a 256-byte (2048-bit) modulus, and a shorter key
        // would make doFinal reject full-size chunks. Each doFinal call resets the cipher, so the
        // same instance serves every chunk.
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;

        // 对数据分段加密，每段最多245字节
        while (inputLen - offSet > 0) {
            // Each slice is encrypted on its own and the results are appended in order. With a
            // 2048-bit key, 600 input bytes become slices of 245, 245 and 110, giving three
            // 256-byte blocks and 768 output bytes. The offset is recomputed from the block
            // counter i rather than added to. Empty data skips the loop and yields an empty array.
            if (inputLen - offSet > 245) {
                cache = cipher.doFinal(data, offSet, 245);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen
                    - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * 245;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        AppMethodBeat.o(20426);
        return encryptedData;
    }

    /**
     * 首期费用字符串转换为浮点数
     * 如果front_amount为空或者front_amount == 0
     * 那么return 0无手续费
     *
     * @param bank_frontamount
     * @return
     */
    public static double foreignCardChargeToDouble(String bank_frontamount) {
        AppMethodBeat.i(20138);
        if (TextUtils.isEmpty(bank_frontamount)) {
            AppMethodBeat.o(20138);
            return 0;
        }
        // Besides the empty and zero cases, text that Double.valueOf rejects also returns 0,
        // because its exception is swallowed and frontAmount keeps 0. Negative values return 0 as
        // well. So "abc" and "-1" both give 0, while "0.03" gives 0.03.
        double frontAmount = 0;
        try {
            frontAmount = Double.valueOf(bank_frontamount);
        } catch (Exception e) {
        }
        if (frontAmount <= 0) {
            AppMethodBeat.o(20138);
            return 0;
        }
        AppMethodBeat.o(20138);
        return frontAmount;
    }

    public static CharSequence formatBankNamePrompt(Context context, int resid, String orgString, String format) {
        AppMethodBeat.i(20230);
        // A zero resource id, or an empty orgString or format, returns an empty string instead of
        // a span. Otherwise the resource text is filled with orgString and format as its first and
        // second arguments.
        if (resid == 0 || StringUtil.isEmpty(orgString) || StringUtil.isEmpty(format)) {
            AppMethodBeat.o(20230);
            return "";
        }

        String temp = String.format(context.getString(resid), orgString, format);
        if (StringUtil.isEmpty(temp)) {
            AppMethodBeat.o(20230);
            return "";
        }

        // The black style is laid over the whole text first. A second span with the orange style
        // is then added from the first occurrence of orgString to the end of the first occurrence
        // of format. Any template text between the two arguments falls inside the orange run.
        SpannableString promptSpan = new SpannableString(temp);
        promptSpan.setSpan(new TextAppearanceSpan(context, R.style.pay_common_black_more_tip_font),
            0, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        promptSpan.setSpan(
            new TextAppearanceSpan(context, R.style.pay_common_orange_more_tip_font),
            temp.indexOf(orgString),
            temp.indexOf(format) + format.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AppMethodBeat.o(20230);
        return promptSpan;
    }

    /**
     * 根据身份证号获取年龄
     * 身份证以数字、字母x、或者字母X结尾
     * 如果身份证生日为空，那么返回-1
     *
     * @param idCardNo
     * @return
     */
    public static int getAgeFromIDCardNo(String idCardNo) {
        AppMethodBeat.i(20268);
        // Two early results of -1 exist: empty input, and a birthday for which
        // CardInforUtil.isBirthdayOrDateEmpty returns 0. Past that, the first four characters are
        // read as the year and the remainder as one month-day number.
        if (StringUtil.isEmpty(idCardNo)) {
            AppMethodBeat.o(20268);
            return -1;
        }
        String idCardBirthDay = CardInforUtil.getBirthdayFromIDCard(idCardNo);
        if (CardInforUtil.isBirthdayOrDateEmpty(idCardBirthDay) == 0) {
            AppMethodBeat.o(20268);
            return -1;
        }

        // If substring or parsing throws, the error is only logged and 0 is returned instead of
        // -1. isValidTravelerInfo rejects both values alike, since each is under 18.
        int age = 0;
        try {
            // The month-day remainder is parsed as one integer, so the text "0615" becomes 615,
            // matching the currentMD encoding below. Example: birthday month-day 1231 and today's
            // 1230, thirty calendar years on, gives 30 − 1 = 29.
            int birthDayYear = StringUtil.toInt(idCardBirthDay.substring(0, 4));
            int birthDayMD = StringUtil.toInt(idCardBirthDay.substring(4));
            Calendar cal = Calendar.getInstance();
            int currentYear = cal.get(Calendar.YEAR);

            // Month and day become one comparable number, for example month 6 day 15 gives 615.
            // The year difference drops by one when today's number is below the birthday's.
            int currentMD = (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DAY_OF_MONTH);
            age = currentYear - birthDayYear;
            if (currentMD < birthDayMD) {
                age = age - 1;
            }
        } catch (Exception e) {
            LogUtil.e("PayUtil.getAgeFromIDCardNo() is error:" + e.getMessage());
        }
        AppMethodBeat.o(20268);
        return age;
    }

    public static String getAgreementTips(PaymentCacheBean bean) {
        String agreementTips;
        AppMethodBeat.i(20433);
        // Server-supplied text under that text-list key wins when it is non-empty; otherwise the
        // bundled resource string is returned. A null bean goes straight to the resource string.
        // On the server path the same lookup runs twice.
        if (bean != null && !TextUtils.isEmpty(bean.getStringFromTextList("31000101-protocol-read-remind"))) {
            agreementTips = bean.getStringFromTextList("31000101-protocol-read-remind");
            AppMethodBeat.o(20433);
            return agreementTips;
        } else {
            agreementTips = PayResourcesUtil.INSTANCE.getString(R.string.key_pay_agreement_tip);
            AppMethodBeat.o(20433);
            return agreementTips;
        }
    }

    public static int getBillAddressBitmap(BankCardItemModel bankCardItemModel, PayCardOperateEnum payCardOperateEnum) {
        AppMethodBeat.i(19885);
        // Picks the input-control block that matches the card operation and returns its
        // billAddressBitmap. A null operation, or an enum value without a case here, leaves 0. The
        // model is not null-checked, so it must be non-null whenever the operation is.
        // getCardPolicyBitmap and every need* method repeat this seven-case selection, so a new
        // operation has to be added to each switch.
        int billAddressBitmap = 0;
        if (payCardOperateEnum != null) {
            switch (payCardOperateEnum) {
                case ADD:
                    billAddressBitmap = bankCardItemModel.inputCtrl_Add.billAddressBitmap;
                    break;
                case CHECK:
                    billAddressBitmap = bankCardItemModel.inputCtrl_Check.billAddressBitmap;
                    break;
                case UPDATE:
                    billAddressBitmap = bankCardItemModel.inputCtrl_Update.billAddressBitmap;
                    break;
                case UPDATEPHONE:
                    billAddressBitmap = bankCardItemModel.inputCtrl_UpdatePhone.billAddressBitmap;
                    break;
                case REBIND_CARD:
                    billAddressBitmap = bankCardItemModel.inputCtrl_RebindCard.billAddressBitmap;
                    break;
                case HAS_REALNAME:
                    billAddressBitmap = bankCardItemModel.inputCtrl_HasRealName.billAddressBitmap;
                    break;
                case COMMON_CARD:
                    billAddressBitmap = bankCardItemModel.inputCtrl_CommonCard.billAddressBitmap;
                    break;
            }
        }
        AppMethodBeat.o(19885);
        return billAddressBitmap;
    }

    public static int getCardPolicyBitmap(BankCardItemModel bankCardItemModel, PayCardOperateEnum payCardOperateEnum) {
        AppMethodBeat.i(19905);
        // Same selection as getBillAddressBitmap but reads cardPolicySubBitMap from the chosen
        // block; a null or unlisted operation gives 0.
        int cardPolicyBitmap = 0;
        if (payCardOperateEnum != null) {
            switch (payCardOperateEnum) {
                case ADD:
                    cardPolicyBitmap = bankCardItemModel.inputCtrl_Add.cardPolicySubBitMap;
                    break;
                case CHECK:
                    cardPolicyBitmap = bankCardItemModel.inputCtrl_Check.cardPolicySubBitMap;
                    break;
                case UPDATE:
                    cardPolicyBitmap = bankCardItemModel.inputCtrl_Update.cardPolicySubBitMap;
                    break;
                case UPDATEPHONE:
                    cardPolicyBitmap = bankCardItemModel.inputCtrl_UpdatePhone.cardPolicySubBitMap;
                    break;
                case REBIND_CARD:
                    cardPolicyBitmap = bankCardItemModel.inputCtrl_RebindCard.cardPolicySubBitMap;
                    break;
                case HAS_REALNAME:
                    cardPolicyBitmap = bankCardItemModel.inputCtrl_HasRealName.cardPolicySubBitMap;
                    break;
                case COMMON_CARD:
                    cardPolicyBitmap = bankCardItemModel.inputCtrl_CommonCard.cardPolicySubBitMap;
                    break;
            }
        }
        AppMethodBeat.o(19905);
        return cardPolicyBitmap;
    }

    /**
     * 首期费用转换为XX%格式的字符串
     *
     * @param serviceFeeRate
     * @return 如果service_fee_rate为空或者service_fee_rate == 0
     * 那么return ""无手续费
     */
    public static String getChargeContent(String serviceFeeRate) {
        AppMethodBeat.i(20130);
        // Reuses foreignCardChargeToDouble, so empty, unparseable, zero and negative rates all
        // yield "". A positive fraction is turned into percent digits: ×10000 then ÷100 equals
        // ×100, and stripTrailingZeros with toPlainString drops the scale. "0.02" gives 200.0,
        // then 2, then "2"; "0.5" gives "50". The division by 100 always terminates, so divide
        // without a scale cannot throw. No percent sign is appended.
        double frontAmount = foreignCardChargeToDouble(serviceFeeRate);
        if (frontAmount <= 0) {
            AppMethodBeat.o(20130);
            return "";
        }
        String chargeContent = new BigDecimal(frontAmount * 10000).divide(new BigDecimal(100))
            .stripTrailingZeros().toPlainString();

        AppMethodBeat.o(20130);
        return chargeContent;
    }

    public static PayOrderSubmitModel getOrderSubmitPaymentModel(PaymentCacheBean bean) {
        AppMethodBeat.i(19611);
        // Builds a fresh submit model from the cached bean by reading its selection bits and
        // sub-models. The bean, selectPayInfo, orderInfoModel and payUserVerifyInfoModel are used
        // without null checks, as are the other sub-models on the paths that reach them.
        PayOrderSubmitModel orderSubmitPaymentModel = new PayOrderSubmitModel();
        // The gift-card total is split: the wallet share goes to walletMoneyOfUsed and the rest of
        // the travel-money total goes to travelMoneyOfUsed. A total of 10000 with 3000 from the
        // wallet sets the wallet side to 3000 and the travel side to 7000. A total of 3000 taken
        // wholly from the wallet sets only the wallet side, because 3000 − 3000 is not positive.
        if (PaymentType.containPayType(bean.selectPayInfo.selectPayType, 1)) {
            if (bean.giftCardViewPageModel.getWalletMoneyOfUsedWithoutServiceFee() > 0) {
                PayLogUtil.payLogDevTrace("o_pay_submit_wallet_info", "walletUsed:" + bean.giftCardViewPageModel.getWalletMoneyOfUsedWithoutServiceFee());
                orderSubmitPaymentModel.isUseWallet = true;
                orderSubmitPaymentModel.walletMoneyOfUsed.priceValue = bean.giftCardViewPageModel.getWalletMoneyOfUsedWithoutServiceFee();

            }

            if (bean.giftCardViewPageModel.getTravelMoneyOfUsedWithoutServiceFee()
                - bean.giftCardViewPageModel.getWalletMoneyOfUsedWithoutServiceFee() > 0) {
                Map<String, Long> travalInfo = new HashMap<>();
                travalInfo.put("travelMoneyOfUsedWithoutServiceFee", bean.giftCardViewPageModel.getTravelMoneyOfUsedWithoutServiceFee());
                travalInfo.put("walletMoneyOfUsedWithoutServiceFee", bean.giftCardViewPageModel.getWalletMoneyOfUsedWithoutServiceFee());
                PayLogUtil.logDevTrace(
                    "o_pay_submit_travel_info",
                    travalInfo);
                orderSubmitPaymentModel.isUseTravelMoney = true;
                orderSubmitPaymentModel.travelMoneyOfUsed.priceValue =
                    bean.giftCardViewPageModel.getTravelMoneyOfUsedWithoutServiceFee()
                        - bean.giftCardViewPageModel.getWalletMoneyOfUsedWithoutServiceFee();

                // travelMoneyOfPaymentWayID is copied only together with a positive travel-money
                // share.
                orderSubmitPaymentModel.travelMoneyOfPaymentWayID =
                    bean.travelMoneyOfPaymentWayID;
            }
        }
        // isUseCreditCard is assigned from the selection on every call, whereas the wallet and
        // travel flags above can only be switched on.
        orderSubmitPaymentModel.isUseCreditCard = PaymentType
            .containPayType(bean.selectPayInfo.selectPayType, 2);
        // Bit 0x100 is added whenever the used point amount is positive. tripPointAmount is filled
        // only when the V2 info exists, via formatY2F on its deductionAmount. Without that info
        // the bit goes out with tripPointAmount left as constructed.
        if (isUsedTripPoint(bean)) {
            orderSubmitPaymentModel.payEType |= 0x100;//携程积分支付
            if (bean.payTripPointInfo != null && bean.payTripPointInfo.infoModelV2 != null) {
                orderSubmitPaymentModel.tripPointAmount = new PriceType(PayAmountUtils.INSTANCE.formatY2F(bean.payTripPointInfo.infoModelV2.deductionAmount));
            }
        }
        // isUseThirdPay is set only when a third-pay view model is also selected. A matching pay
        // type with a null model leaves it false, which lets the foreign-card fee check below run.
        if (OrdinaryPayThirdUtils.isThirdPay(bean.selectPayInfo.selectPayType)) {
            ThirdPayViewModel model = bean.selectThirdPayViewModel;
            if (model != null) {
                orderSubmitPaymentModel.isUseThirdPay = true;
                orderSubmitPaymentModel.selectThirdPayType = model.payType;
            }
        }
        // The 0x4000 bit likewise needs both the digital-currency pay type and a selected
        // digital-currency view model. isUseDCPay tests the same value, 16384, against a pay-type
        // mask.
        if (OrdinaryPayThirdUtils.isDigitalCurrency(bean.selectPayInfo.selectPayType)) {
            if (bean.selectDCPayViewModel != null) {
                orderSubmitPaymentModel.payEType |= 0x4000;//数字货币支付
            }
        }
        // These flags come straight from selectPayType bits 16, 536870912 and 128. Bit 512
        // additionally copies in the result of the take-spend page model's clone(), and its flag
        // is set false otherwise.
        orderSubmitPaymentModel.isUseCash = PaymentType.containPayType(bean.selectPayInfo.selectPayType, 16);
        orderSubmitPaymentModel.isUseLargeRemittance = PaymentType.containPayType(bean.selectPayInfo.selectPayType, 536870912);
        orderSubmitPaymentModel.isUseIntegralGuarantee = PaymentType.containPayType(bean.selectPayInfo.selectPayType, 128);
        if (PaymentType.containPayType(bean.selectPayInfo.selectPayType, 512)) {
            orderSubmitPaymentModel.isUseTakeSpend = true;
            orderSubmitPaymentModel.takeSpendStageViewPageModel = bean.takeSpendStageViewPageModel.clone();
        } else {
            orderSubmitPaymentModel.isUseTakeSpend = false;
        }
        orderSubmitPaymentModel.orderInfoModel = bean.orderInfoModel.clone();
        orderSubmitPaymentModel.orderID = bean.orderInfoModel.payOrderCommModel.getOrderId();
        orderSubmitPaymentModel.businessTypeEnum = bean.busType;

        // The foreign-card fee goes out only when not paying through a third party and a credit
        // card is selected whose serviceFeeRate is positive after formatY2F. The fee value is
        // taken from bean.foreignCardFee, not computed here. selectCreditCard.bankCardInfo must be
        // non-null on this path.
        if (!orderSubmitPaymentModel.isUseThirdPay && bean.cardViewPageModel != null && bean.cardViewPageModel.selectCreditCard != null) {
            if (PayAmountUtils.INSTANCE.formatY2F(bean.cardViewPageModel.selectCreditCard.bankCardInfo.serviceFeeRate) > 0) {//外卡支付手续费大于0。
                orderSubmitPaymentModel.foreignCardFee.priceValue = bean.foreignCardFee.priceValue;
                PayLogTraceUtil.logTrace("o_pay_card_foreign_fee_add_request",
                    Pair.create("foreignCardFee", bean.foreignCardFee.priceValue + ""));
            }
        }
        // opAdapterBitMap collects request flags: 1 when card risk is needed, 4 on every call,
        // then 0x10, 0x20, 0x40, 0x2000, 0x4000 and 0x8000 by the conditions that follow. All are
        // OR-ed, so their order does not matter.
        if (bean.isNeedCardRisk) {
            orderSubmitPaymentModel.opAdapterBitMap |= 1;
        }
        orderSubmitPaymentModel.opAdapterBitMap |= 4;
        //指纹验证
        if (bean.payUserVerifyInfoModel.getGiftCardUserVerifyModel().isUseFingerPay() && (orderSubmitPaymentModel.isUseWallet || orderSubmitPaymentModel.isUseTravelMoney) ||
            bean.payUserVerifyInfoModel.getPayTakeSpendInfoModel().isTakeSpendUseFingerPay() && orderSubmitPaymentModel.isUseTakeSpend ||
            bean.payUserVerifyInfoModel.getPayUserVerifyModel().isUseFingerPay() && orderSubmitPaymentModel.isUseCreditCard) {
            // Set when any of three pairs holds, because && binds tighter than ||. The pairs are:
            // gift-card fingerprint with wallet or travel money in use, take-spend fingerprint
            // with take-spend in use, or card fingerprint with a credit card in use. A fingerprint
            // switch alone, without its pay method, does not set the bit.
            orderSubmitPaymentModel.opAdapterBitMap |= 0x10;
        }
        //使用支付宝，已安装支付宝钱包且未签约时，告知点单
        if (OrdinaryPayThirdUtils.isContainsAliPay(bean.selectPayInfo.selectPayType)) {
            // 0x20 needs isAlipayWalletInstalled to be true, meaning the package is present with
            // version code 37 or higher. OrdinaryPayThirdUtils.isShowedAliPaySignContract() must
            // also be false.
            if (isAlipayWalletInstalled() && !OrdinaryPayThirdUtils.isShowedAliPaySignContract()) {
                orderSubmitPaymentModel.opAdapterBitMap |= 0x20;
            }
        }
        //支付类型为512且不支持短信验证，已有验证码和手机号但密码为空时，告知点单需校验验证码
        if (bean.selectPayInfo.selectPayType == 512
            && !CtripPayInit.INSTANCE.isSupportSMSVerifyWithTakeSpend()
            && !StringUtil.emptyOrNull(bean.stageInfoModel.verifyCode)
            && !StringUtil.emptyOrNull(bean.stageInfoModel.payPhone)
            && StringUtil.emptyOrNull(bean.payUserVerifyInfoModel.getPayUserVerifyModel().getPassportInformationModel().password)
            && bean.passwordAuthInfo == null) {
            // This test compares selectPayType to 512 with ==, not containPayType, so a combined
            // selection such as 512 | 1 never sets 0x40. All the other conditions must hold too:
            // take-spend SMS verification unsupported, verify code and phone present, empty
            // password, and a null passwordAuthInfo.
            orderSubmitPaymentModel.opAdapterBitMap |= 0x40;
        }
        // 0x2000 and 0x4000 are set when the respective install checks return false. The 0x4000
        // check uses PackageUtils, a different test from isAlipayWalletInstalled, which also
        // requires a minimum version.
        if (!ThirdPayUtils.INSTANCE.isWXpayInstalled()) {
            orderSubmitPaymentModel.opAdapterBitMap |= 0x2000;
        }
        if (!PackageUtils.isAlipayLocalInstalled()) {
            orderSubmitPaymentModel.opAdapterBitMap |= 0x4000;
        }
        // A selected card whose wallet-bind model reports a wallet-bound card adds payEType bit
        // 0x200. buildPayETypeWithinOrderPaymentModel stops before its exclusive branch for any
        // model that carries that bit.
        BankCardItemModel selectCardModel = bean.selectPayInfo.selectCardModel;
        if (selectCardModel != null) {
            WalletBindCardModel walletBindCardModel = selectCardModel.walletBindCardModel;
            if (walletBindCardModel != null && walletBindCardModel.isWalletBindCard()) {
                orderSubmitPaymentModel.payEType |= 0x200;//钱包绑卡支付
            }
        }
        if (bean.isPayFront) {
            orderSubmitPaymentModel.opAdapterBitMap |= 0x8000;
        }
        AppMethodBeat.o(19611);
        return orderSubmitPaymentModel;
    }

    public static void goFinishPayActivity(final Activity tempActivity, final String tag) {
        // With no explicit activity, the holder's current one is used. Only a FragmentActivity
        // goes further: tag serves as the progress dialog's message. showProcess displays it only
        // for a CtripBaseActivity with non-empty text. After 1500 ms the fragment under that same
        // tag is removed before the activity closes.
        AppMethodBeat.i(20148);
        Activity activity = tempActivity;
        if (activity == null) {
            activity = FoundationContextHolder.getCurrentActivity();
        }
        if (activity instanceof FragmentActivity) {
            final FragmentActivity finalActivity = (FragmentActivity) activity;
            PayUtil.showProcess(finalActivity, tag);
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, normally the main thread; otherwise the constructor throws. The
            // delayed step branches on the original argument. An explicit activity is closed
            // directly, while a null argument goes through closePayActivity, whose top-screen
            // lookup runs only at that later moment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(19478);
                    CtripFragmentExchangeController.removeFragment(finalActivity.getSupportFragmentManager(), tag);
                    if (tempActivity != null) {
                        PayUtil.closeActivity(tempActivity);
                    } else {
                        PayUtil.closePayActivity();
                    }
                    AppMethodBeat.o(19478);
                }
            }, 1500);
        }
        AppMethodBeat.o(20148);
    }


    /**
     * Tests bit 256 (0x100) with PaymentType.containPayType, the same numeric value
     * getOrderSubmitPaymentModel writes into payEType when points are used.
     */
    public static boolean hasTripPoint(int payType) {
        AppMethodBeat.i(20397);
        boolean result = PaymentType.containPayType(payType, 256);
        AppMethodBeat.o(20397);
        return result;
    }

    //判断支付宝是否已经安装且版本号不低于37，否则返回false
    public static boolean isAlipayWalletInstalled() {
        AppMethodBeat.i(19636);
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent. That and any
            // other exception, including one from a null context, end in the catch and give false.
            // An installed package with versionCode below 37 also gives false, so 36 fails and 37
            // passes.
            Context context = FoundationContextHolder.context;
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0);
            if (packageInfo == null) {
                AppMethodBeat.o(19636);
                return false;
            }
            if (packageInfo.versionCode < 37) {
                AppMethodBeat.o(19636);
                return false;
            }
            AppMethodBeat.o(19636);
            return true;
        } catch (Exception e) {
        }
        AppMethodBeat.o(19636);
        return false;
    }

    /**
     * 是否为酒店业务（国内、国际、XH）
     *
     * @param businessType
     * @return
     */
    public static boolean isBU_Hotel(int businessType) {
        AppMethodBeat.i(19964);
        // Compares against exactly three enum values; any other business type returns false.
        boolean result = businessType == BasicBusinessTypeEnum.HotelInland.getValue()
            || businessType == BasicBusinessTypeEnum.HotelInternational.getValue()
            || businessType == BasicBusinessTypeEnum.HotelXH.getValue();
        AppMethodBeat.o(19964);
        return result;
    }

    /**
     * 判断 str 中是否包含 ch
     *
     * @param str
     * @param ch
     * @return
     */
    public static boolean isContainsChar(String str, CharSequence ch) {
        boolean isContained = false;
        AppMethodBeat.i(20289);
        // Null or empty on either side returns false, so an empty ch is never reported as
        // contained, though String.contains would return true for it.
        if (!StringUtil.isEmpty(str) && !TextUtils.isEmpty(ch)) {
            isContained = str.contains(ch);
        }
        AppMethodBeat.o(20289);
        return isContained;
    }

    public static boolean isDebitCard(BankCardInfo bankCardInfo) {
        AppMethodBeat.i(20211);
        // Looks for an element equal to the string "2" in attachAttributes. A null card or a null
        // or empty list gives false.
        boolean result = bankCardInfo != null
            && !CommonUtil.isListEmpty(bankCardInfo.attachAttributes)
            && bankCardInfo.attachAttributes.contains("2");
        AppMethodBeat.o(20211);
        return result;
    }

    private static boolean isPayActivity(Activity activity) {
        return activity instanceof PayBaseActivity;
    }

    /**
     * 是否受支付限制且不在黑名单中
     *
     * @param bean
     * @return
     */
    public static boolean isPayRestrictWhite(PaymentCacheBean bean) {
        // True only for a bean flagged as restricted and not also flagged black. A null bean, an
        // unrestricted one, or one that is both restricted and black all give false.
        if (bean == null) {
            return false;
        }
        return bean.isPayRestrict && !bean.isPayRestrictBlack;
    }

    public static boolean isSizeOne(List list) {
        AppMethodBeat.i(20079);
        // Null and empty both give false; otherwise only a size of exactly one counts.
        if (CommonUtil.isListEmpty(list)) {
            AppMethodBeat.o(20079);
            return false;
        }
        boolean result = list.size() == 1;
        AppMethodBeat.o(20079);
        return result;
    }

    public static boolean isSupportNfc(Context context) {
        AppMethodBeat.i(19646);
        // getDefaultAdapter returns null on a device without NFC hardware. Hardware that is
        // present but switched off also gives false.
        NfcAdapter mAdapter = NfcAdapter.getDefaultAdapter(context);
        boolean result = mAdapter != null && mAdapter.isEnabled();
        AppMethodBeat.o(19646);
        return result;
    }

    public static boolean isSupportPayType(int payType, List<Integer> payTypeList) {
        AppMethodBeat.i(20073);
        // payType is boxed for contains, which compares with equals, so Integer entries match by
        // value. A null or empty list gives false.
        if (CommonUtil.isListEmpty(payTypeList)) {
            AppMethodBeat.o(20073);
            return false;
        }
        boolean result = payTypeList.contains(payType);
        AppMethodBeat.o(20073);
        return result;
    }


    public static boolean isUseDCPay(int selectPayType) {
        AppMethodBeat.i(20380);
        // 16384 is 0x4000, the same value getOrderSubmitPaymentModel uses for its digital-currency
        // payEType bit.
        boolean result = PaymentType.containPayType(selectPayType, 16384);
        AppMethodBeat.o(20380);
        return result;
    }


    public static boolean isUsedTripPoint(PaymentCacheBean payCacheBean) {
        AppMethodBeat.i(20239);
        // Delegates to GiftCardUtil; only a strictly positive used point amount counts.
        boolean result = GiftCardUtil.INSTANCE.getCtripPointUsedAmount(payCacheBean) > 0;
        AppMethodBeat.o(20239);
        return result;
    }

    public static boolean isUsedWallet(PaymentCacheBean bean) {
        AppMethodBeat.i(20233);
        // The test reads the travel-money total without service fee, which
        // getOrderSubmitPaymentModel splits into wallet and travel shares, so any positive total
        // counts. A null bean gives false, but giftCardViewPageModel itself is not guarded.
        boolean result = bean != null
            && bean.giftCardViewPageModel.getTravelMoneyOfUsedWithoutServiceFee() > 0;
        AppMethodBeat.o(20233);
        return result;
    }

    public static boolean isValidTravelerInfo(AccountInfo accountInfo) {
        AppMethodBeat.i(20277);
        // Requires idCardType 1, a number with no '*', and an age of 18 or more from
        // getAgeFromIDCardNo. A masked number fails before its age is parsed. A null or empty
        // number passes the '*' test, because isContainsChar returns false for it, and then fails
        // at the age step with -1.
        if (accountInfo == null) {
            AppMethodBeat.o(20277);
            return false;
        }
        boolean result = accountInfo.idCardType == 1
            && !isContainsChar(accountInfo.idCardNumber, "*")
            && getAgeFromIDCardNo(accountInfo.idCardNumber) >= 18;
        AppMethodBeat.o(20277);
        return result;
    }

    public static void logTraceBuTransfer(HashMap<String, String> hashMap) {
        AppMethodBeat.i(20004);
        PayLogUtil.logDevTrace("o_pay_bu_transfer", hashMap);
        AppMethodBeat.o(20004);
    }

    public static void logTraceInsurances(List<InsuranceInfoModel> insuranceInfoModelList, String currency) {
        AppMethodBeat.i(20357);
        // Arrays.toString lists each element through its own toString. A null or empty list logs
        // an empty string. The currency is stored as given, null included.
        String insuranceInfoString = CommonUtil.isListEmpty(insuranceInfoModelList) ? "" : Arrays.toString(insuranceInfoModelList.toArray());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mainCurrency", currency);
        hashMap.put("insuranceInfo", insuranceInfoString);
        logTraceBuTransfer(hashMap);
        AppMethodBeat.o(20357);
    }

    /**
     * 是否需要填写银行卡号
     *
     * @param bankCardItemModel
     * @param payCardOperateEnum
     * @return
     */
    public static boolean needBankCardNO(BankCardItemModel bankCardItemModel, PayCardOperateEnum payCardOperateEnum) {
        AppMethodBeat.i(19770);
        // The only need* lookup that guards a null model, returning false. Otherwise it uses the
        // same seven-operation selection, with false for a null or unlisted operation.
        if (bankCardItemModel == null) {
            AppMethodBeat.o(19770);
            return false;
        }
        boolean needBankCardNO = false;
        if (payCardOperateEnum != null) {
            switch (payCardOperateEnum) {
                case ADD:
                    needBankCardNO = bankCardItemModel.inputCtrl_Add.needBankCardNO;
                    break;
                case CHECK:
                    needBankCardNO = bankCardItemModel.inputCtrl_Check.needBankCardNO;
                    break;
                case UPDATE:
                    needBankCardNO = bankCardItemModel.inputCtrl_Update.needBankCardNO;
                    break;
                case UPDATEPHONE:
                    needBankCardNO = bankCardItemModel.inputCtrl_UpdatePhone.needBankCardNO;
                    break;
                case REBIND_CARD:
                    needBankCardNO = bankCardItemModel.inputCtrl_RebindCard.needBankCardNO;
                    break;
                case HAS_REALNAME:
                    needBankCardNO = bankCardItemModel.inputCtrl_HasRealName.needBankCardNO;
                    break;
                case COMMON_CARD:
                    needBankCardNO = bankCardItemModel.inputCtrl_CommonCard.needBankCardNO;
                    break;
            }
        }
        AppMethodBeat.o(19770);
        return needBankCardNO;
    }

    public static boolean needBillAddress(BankCardItemModel bankCardItemModel, PayCardOperateEnum payCardOperateEnum) {
        AppMethodBeat.i(19842);
        // Reads needBillAddress from the block for the operation; false when the operation is null
        // or has no case. The model must be non-null whenever the operation is.
        boolean needBillAddress = false;
        if (payCardOperateEnum != null) {
            switch (payCardOperateEnum) {
                case ADD:
                    needBillAddress = bankCardItemModel.inputCtrl_Add.needBillAddress;
                    break;
                case CHECK:
                    needBillAddress = bankCardItemModel.inputCtrl_Check.needBillAddress;
                    break;
                case UPDATE:
                    needBillAddress = bankCardItemModel.inputCtrl_Update.needBillAddress;
                    break;
                case UPDATEPHONE:
                    needBillAddress = bankCardItemModel.inputCtrl_UpdatePhone.needBillAddress;
                    break;
                case REBIND_CARD:
                    needBillAddress = bankCardItemModel.inputCtrl_RebindCard.needBillAddress;
                    break;
                case HAS_REALNAME:
                    needBillAddress = bankCardItemModel.inputCtrl_HasRealName.needBillAddress;
                    break;
                case COMMON_CARD:
                    needBillAddress = bankCardItemModel.inputCtrl_CommonCard.needBillAddress;
                    break;
            }
        }
        AppMethodBeat.o(19842);
        return needBillAddress;
    }

    public static boolean needCardBank(BankCardItemModel bankCardItemModel, PayCardOperateEnum payCardOperateEnum) {
        AppMethodBeat.i(19820);
        // Same selection, reading needCardBank; a null or unlisted operation gives false.
        boolean needCardBank = false;
        if (payCardOperateEnum != null) {
            switch (payCardOperateEnum) {
                case ADD:
                    needCardBank = bankCardItemModel.inputCtrl_Add.needCardBank;
                    break;
                case CHECK:
                    needCardBank = bankCardItemModel.inputCtrl_Check.needCardBank;
                    break;
                case UPDATE:
                    needCardBank = bankCardItemModel.inputCtrl_Update.needCardBank;
                    break;
                case UPDATEPHONE:
                    needCardBank = bankCardItemModel.inputCtrl_UpdatePhone.needCardBank;
                    break;
                case REBIND_CARD:
                    needCardBank = bankCardItemModel.inputCtrl_RebindCard.needCardBank;
                    break;
                case HAS_REALNAME:
                    needCardBank = bankCardItemModel.inputCtrl_HasRealName.needCardBank;
                    break;
                case COMMON_CARD:
                    needCardBank = bankCardItemModel.inputCtrl_CommonCard.needCardBank;
                    break;
            }
        }
        AppMethodBeat.o(19820);
        return needCardBank;
    }

    /**
     * 是否需要填写银行所在国家
     *
     * @param bankCardItemModel
     * @param payCardOperateEnum
     * @return
     */
    public static boolean needCardBankCountry(BankCardItemModel bankCardItemModel, PayCardOperateEnum payCardOperateEnum) {
        AppMethodBeat.i(19807);
        // Same selection, reading needCardBankCountry; a null or unlisted operation gives false,
        // and a null model throws once the operation is non-null.
        boolean needCardBankCountry = false;
        if (payCardOperateEnum != null) {
            switch (payCardOperateEnum) {
                case ADD:
                    needCardBankCountry = bankCardItemModel.inputCtrl_Add.needCardBankCountry;
                    break;
                case CHECK:
                    needCardBankCountry = bankCardItemModel.inputCtrl_Check.needCardBankCountry;
                    break;
                case UPDATE:
                    needCardBankCountry = bankCardItemModel.inputCtrl_Update.needCardBankCountry;
                    break;
                case UPDATEPHONE:
                    needCardBankCountry = bankCardItemModel.inputCtrl_UpdatePhone.needCardBankCountry;
                    break;
                case REBIND_CARD:
                    needCardBankCountry = bankCardItemModel.inputCtrl_RebindCard.needCardBankCountry;
                    break;
                case HAS_REALNAME:
                    needCardBankCountry = bankCardItemModel.inputCtrl_HasRealName.needCardBankCountry;
                    break;
                case COMMON_CARD:
                    needCardBankCountry = bankCardItemModel.inputCtrl_CommonCard.needCardBankCountry;
                    break;
            }
        }
        AppMethodBeat.o(19807);
        return needCardBankCountry;
    }

    public static boolean needCardNo(BankCardItemModel bankCardItemModel, PayCardOperateEnum payCardOperateEnum) {
        AppMethodBeat.i(19716);
        // Same selection, reading needCardNo; false for a null or unlisted operation.
        boolean needCardNo = false;
        if (payCardOperateEnum != null) {
            switch (payCardOperateEnum) {
                case ADD:
                    needCardNo = bankCardItemModel.inputCtrl_Add.needCardNo;
                    break;
                case CHECK:
                    needCardNo = bankCardItemModel.inputCtrl_Check.needCardNo;
                    break;
                case UPDATE:
                    needCardNo = bankCardItemModel.inputCtrl_Update.needCardNo;
                    break;
                case UPDATEPHONE:
                    needCardNo = bankCardItemModel.inputCtrl_UpdatePhone.needCardNo;
                    break;
                case REBIND_CARD:
                    needCardNo = bankCardItemModel.inputCtrl_RebindCard.needCardNo;
                    break;
                case HAS_REALNAME:
                    needCardNo = bankCardItemModel.inputCtrl_HasRealName.needCardNo;
                    break;
                case COMMON_CARD:
                    needCardNo = bankCardItemModel.inputCtrl_CommonCard.needCardNo;
                    break;
            }
        }
        AppMethodBeat.o(19716);
        return needCardNo;
    }

    public static boolean needCardType(BankCardItemModel bankCardItemModel, PayCardOperateEnum payCardOperateEnum) {
        AppMethodBeat.i(19700);
        // Same selection, reading needCardType; false for a null or unlisted operation.
        boolean needCardType = false;
        if (payCardOperateEnum != null) {
            switch (payCardOperateEnum) {
                case ADD:
                    needCardType = bankCardItemModel.inputCtrl_Add.needCardType;
                    break;
                case CHECK:
                    needCardType = bankCardItemModel.inputCtrl_Check.needCardType;
                    break;
                case UPDATE:
                    needCardType = bankCardItemModel.inputCtrl_Update.needCardType;
                    break;
                case UPDATEPHONE:
                    needCardType = bankCardItemModel.inputCtrl_UpdatePhone.needCardType;
                    break;
                case REBIND_CARD:
                    needCardType = bankCardItemModel.inputCtrl_RebindCard.needCardType;
                    break;
                case HAS_REALNAME:
                    needCardType = bankCardItemModel.inputCtrl_HasRealName.needCardType;
                    break;
                case COMMON_CARD:
                    needCardType = bankCardItemModel.inputCtrl_CommonCard.needCardType;
                    break;
            }
        }
        AppMethodBeat.o(19700);
        return needCardType;
    }

    public static boolean needCvv(BankCardItemModel bankCardItemModel, PayCardOperateEnum payCardOperateEnum) {
        AppMethodBeat.i(19666);
        // Same selection, reading needCVV; false for a null or unlisted operation.
        boolean needCVV = false;
        if (payCardOperateEnum != null) {
            switch (payCardOperateEnum) {
                case ADD:
                    needCVV = bankCardItemModel.inputCtrl_Add.needCVV;
                    break;
                case CHECK:
                    needCVV = bankCardItemModel.inputCtrl_Check.needCVV;
                    break;
                case UPDATE:
                    needCVV = bankCardItemModel.inputCtrl_Update.needCVV;
                    break;
                case UPDATEPHONE:
                    needCVV = bankCardItemModel.inputCtrl_UpdatePhone.needCVV;
                    break;
                case REBIND_CARD:
                    needCVV = bankCardItemModel.inputCtrl_RebindCard.needCVV;
                    break;
                case HAS_REALNAME:
                    needCVV = bankCardItemModel.inputCtrl_HasRealName.needCVV;
                    break;
                case COMMON_CARD:
                    needCVV = bankCardItemModel.inputCtrl_CommonCard.needCVV;
                    break;
            }
        }
        AppMethodBeat.o(19666);
        return needCVV;
    }

    public static boolean needExpireDate(BankCardItemModel bankCardItemModel, PayCardOperateEnum payCardOperateEnum) {
        AppMethodBeat.i(19788);
        // Same selection, reading needExpireDate; false for a null or unlisted operation.
        boolean needExpireDate = false;
        if (payCardOperateEnum != null) {
            switch (payCardOperateEnum) {
                case ADD:
                    needExpireDate = bankCardItemModel.inputCtrl_Add.needExpireDate;
                    break;
                case CHECK:
                    needExpireDate = bankCardItemModel.inputCtrl_Check.needExpireDate;
                    break;
                case UPDATE:
                    needExpireDate = bankCardItemModel.inputCtrl_Update.needExpireDate;
                    break;
                case UPDATEPHONE:
                    needExpireDate = bankCardItemModel.inputCtrl_UpdatePhone.needExpireDate;
                    break;
                case REBIND_CARD:
                    needExpireDate = bankCardItemModel.inputCtrl_RebindCard.needExpireDate;
                    break;
                case HAS_REALNAME:
                    needExpireDate = bankCardItemModel.inputCtrl_HasRealName.needExpireDate;
                    break;
                case COMMON_CARD:
                    needExpireDate = bankCardItemModel.inputCtrl_CommonCard.needExpireDate;
                    break;
            }
        }
        AppMethodBeat.o(19788);
        return needExpireDate;
    }

    public static boolean needName(BankCardItemModel bankCardItemModel, PayCardOperateEnum payCardOperateEnum) {
        AppMethodBeat.i(19681);
        // Same selection, reading needName; false for a null or unlisted operation.
        boolean needName = false;
        if (payCardOperateEnum != null) {
            switch (payCardOperateEnum) {
                case ADD:
                    needName = bankCardItemModel.inputCtrl_Add.needName;
                    break;
                case CHECK:
                    needName = bankCardItemModel.inputCtrl_Check.needName;
                    break;
                case UPDATE:
                    needName = bankCardItemModel.inputCtrl_Update.needName;
                    break;
                case UPDATEPHONE:
                    needName = bankCardItemModel.inputCtrl_UpdatePhone.needName;
                    break;
                case REBIND_CARD:
                    needName = bankCardItemModel.inputCtrl_RebindCard.needName;
                    break;
                case HAS_REALNAME:
                    needName = bankCardItemModel.inputCtrl_HasRealName.needName;
                    break;
                case COMMON_CARD:
                    needName = bankCardItemModel.inputCtrl_CommonCard.needName;
                    break;
            }
        }
        AppMethodBeat.o(19681);
        return needName;
    }

    /**
     * 是否需要填写银行卡密码
     *
     * @param bankCardItemModel
     * @param payCardOperateEnum
     * @return
     */
    public static boolean needPassword(BankCardItemModel bankCardItemModel, PayCardOperateEnum payCardOperateEnum) {
        AppMethodBeat.i(19867);
        // Same selection, reading needPassword; false for a null or unlisted operation.
        boolean needPassword = false;
        if (payCardOperateEnum != null) {
            switch (payCardOperateEnum) {
                case ADD:
                    needPassword = bankCardItemModel.inputCtrl_Add.needPassword;
                    break;
                case CHECK:
                    needPassword = bankCardItemModel.inputCtrl_Check.needPassword;
                    break;
                case UPDATE:
                    needPassword = bankCardItemModel.inputCtrl_Update.needPassword;
                    break;
                case UPDATEPHONE:
                    needPassword = bankCardItemModel.inputCtrl_UpdatePhone.needPassword;
                    break;
                case REBIND_CARD:
                    needPassword = bankCardItemModel.inputCtrl_RebindCard.needPassword;
                    break;
                case HAS_REALNAME:
                    needPassword = bankCardItemModel.inputCtrl_HasRealName.needPassword;
                    break;
                case COMMON_CARD:
                    needPassword = bankCardItemModel.inputCtrl_CommonCard.needPassword;
                    break;
            }
        }
        AppMethodBeat.o(19867);
        return needPassword;
    }

    public static boolean needPhoneNo(BankCardItemModel bankCardItemModel, PayCardOperateEnum payCardOperateEnum) {
        AppMethodBeat.i(19730);
        // Same selection, reading needPhoneNo; false for a null or unlisted operation.
        boolean needPhoneNo = false;
        if (payCardOperateEnum != null) {
            switch (payCardOperateEnum) {
                case ADD:
                    needPhoneNo = bankCardItemModel.inputCtrl_Add.needPhoneNo;
                    break;
                case CHECK:
                    needPhoneNo = bankCardItemModel.inputCtrl_Check.needPhoneNo;
                    break;
                case UPDATE:
                    needPhoneNo = bankCardItemModel.inputCtrl_Update.needPhoneNo;
                    break;
                case UPDATEPHONE:
                    needPhoneNo = bankCardItemModel.inputCtrl_UpdatePhone.needPhoneNo;
                    break;
                case REBIND_CARD:
                    needPhoneNo = bankCardItemModel.inputCtrl_RebindCard.needPhoneNo;
                    break;
                case HAS_REALNAME:
                    needPhoneNo = bankCardItemModel.inputCtrl_HasRealName.needPhoneNo;
                    break;
                case COMMON_CARD:
                    needPhoneNo = bankCardItemModel.inputCtrl_CommonCard.needPhoneNo;
                    break;
            }
        }
        AppMethodBeat.o(19730);
        return needPhoneNo;
    }

    public static boolean needVerfyCode(BankCardItemModel bankCardItemModel, PayCardOperateEnum payCardOperateEnum) {
        AppMethodBeat.i(19753);
        // Same selection, reading needVerfyCode; false for a null or unlisted operation.
        boolean needVerfyCode = false;
        if (payCardOperateEnum != null) {
            switch (payCardOperateEnum) {
                case ADD:
                    needVerfyCode = bankCardItemModel.inputCtrl_Add.needVerfyCode;
                    break;
                case CHECK:
                    needVerfyCode = bankCardItemModel.inputCtrl_Check.needVerfyCode;
                    break;
                case UPDATE:
                    needVerfyCode = bankCardItemModel.inputCtrl_Update.needVerfyCode;
                    break;
                case UPDATEPHONE:
                    needVerfyCode = bankCardItemModel.inputCtrl_UpdatePhone.needVerfyCode;
                    break;
                case REBIND_CARD:
                    needVerfyCode = bankCardItemModel.inputCtrl_RebindCard.needVerfyCode;
                    break;
                case HAS_REALNAME:
                    needVerfyCode = bankCardItemModel.inputCtrl_HasRealName.needVerfyCode;
                    break;
                case COMMON_CARD:
                    needVerfyCode = bankCardItemModel.inputCtrl_CommonCard.needVerfyCode;
                    break;
            }
        }
        AppMethodBeat.o(19753);
        return needVerfyCode;
    }

    public static void setConvexAmountShow(Context context, TextView tgsIcon, String quantity,
                                           String currency, long amount, int dimLeftTextAppearance,
                                           int dimRightTextAppearance, int darkLeftTextAppearance,
                                           int darkRightTextAppearance) {
        AppMethodBeat.i(19941);
        // Joins quantity, currency and the amount's decimal text, then styles them in runs. The
        // last three characters of the amount text form the right-hand run, and everything between
        // the currency and them forms the left-hand run. Example with quantity "2 ", currency "$"
        // and toDecimalString returning "128.50": quantityEnd 2, currencyEnd 3, priceStart 3 + 6 −
        // 3 = 6, priceEnd 9. "128" gets the dark-left style plus bold, ".50" gets the dark-right
        // style, and bold covers only index 7 onward, so the "." is not bold.
        if (context != null && tgsIcon != null && quantity != null && currency != null) {
            int quantityStart = 0;
            int quantityEnd = quantityStart + quantity.length();
            int currencyEnd = currency.length() + quantityEnd;
            int priceStart = currencyEnd + PayAmountUtils.INSTANCE.toDecimalString(amount).length() - 3;
            // Amount text shorter than three characters puts priceStart before currencyEnd, so the
            // method returns without touching the TextView. A null context, view, quantity or
            // currency also leaves it unchanged.
            if (priceStart < currencyEnd) {
                AppMethodBeat.o(19941);
                return;
            }
            int priceEnd = priceStart + 3;
            // toDecimalString is called a second time here; the offsets above are only right if
            // both calls return the same text.
            String priceString = quantity + currency + (PayAmountUtils.INSTANCE.toDecimalString(amount));
            SpannableString ss = new SpannableString(priceString);
            ss.setSpan(new TextAppearanceSpan(context, dimLeftTextAppearance), quantityStart,
                quantityEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(context, dimRightTextAppearance), quantityEnd,
                currencyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), currencyEnd, priceStart,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(context, darkLeftTextAppearance), currencyEnd,
                priceStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(context, darkRightTextAppearance), priceStart,
                priceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), priceStart + 1, priceEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tgsIcon.setText(ss);
        }
        AppMethodBeat.o(19941);
    }

    /**
     * 左中右三段文字组合显示，左右两段使用同一格式，中间一段单独设置格式
     *
     * @param context                  当前页面的上下文
     * @param textItem                 显示组合文字的TextView
     * @param leftString               左边需要显示的字符串
     * @param middleString             中间需要显示的字符串
     * @param rightString              右边需要显示的字符串
     * @param dimLeftTextAppearance    左边和右边字符串需要的格式设置，字体大小，字体加粗等
     * @param darkLeftTextAppearance   中间字符串需要的格式设置，字体大小，字体加粗等
     */
    public static void setFrontConvexShow(Context context, TextView textItem, String leftString,
                                          String middleString, String rightString,
                                          int dimLeftTextAppearance, int darkLeftTextAppearance) {
        AppMethodBeat.i(19958);
        // Only leftString is null-checked; middleString and rightString are dereferenced for their
        // lengths, so they must be non-null. The left and right runs share dimLeftTextAppearance.
        // Example: "Pay ", "3" and " times" give runs 0–4, 4–5 and 5–11.
        if (context != null && textItem != null && leftString != null) {
            int leftStart = 0;
            int leftEnd = leftStart + leftString.length();
            int middleStart = leftEnd;
            int middleEnd = middleStart + middleString.length();
            int rightStart = middleEnd;
            int rightEnd = rightStart + rightString.length();

            String priceString = leftString + middleString + rightString;
            SpannableString ss = new SpannableString(priceString);
            ss.setSpan(new TextAppearanceSpan(context, dimLeftTextAppearance), leftStart,
                leftEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(context, darkLeftTextAppearance), middleStart,
                middleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(context, dimLeftTextAppearance), rightStart,
                rightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textItem.setText(ss);
        }
        AppMethodBeat.o(19958);
    }

    public static int getPx2dipFrom640(float pxValue) {
        // Halves the value and rounds half up by adding 0.5 before truncating: 75 gives 37.5 + 0.5
        // = 38, and 74 gives 37 + 0.5, truncated to 37. Zero and negative input return 0.
        if (pxValue <= 0) {
            return 0;
        }
        pxValue = pxValue / 2;
        return (int) (pxValue + 0.5f);
    }

    public static String showCountryCodeAndPhone(String countryCode, String phoneNO) {
        AppMethodBeat.i(20111);
        // An empty code, or 86 with or without '+', shows only the number. Any other code gets a
        // leading '+' unless it already contains one anywhere, followed by two spaces and the
        // number. So "44" and "+44" both give "+44  " and then the number. A null phone becomes ""
        // through showCountryPhoneNO, leaving just "+44  ".
        if (TextUtils.isEmpty(countryCode)) {
            String phoneNo = showCountryPhoneNO(phoneNO);
            AppMethodBeat.o(20111);
            return phoneNo;
        } else if (TextUtils.equals("86", countryCode) || TextUtils.equals("+86", countryCode)) {
            String phoneNo = showCountryPhoneNO(phoneNO);
            AppMethodBeat.o(20111);
            return phoneNo;
        } else {
            StringBuilder sb = new StringBuilder();
            if (!countryCode.contains("+")) {
                sb.append("+");
            }
            sb.append(countryCode).append("  ").append(showCountryPhoneNO(phoneNO));
            String phoneNo = sb.toString();
            AppMethodBeat.o(20111);
            return phoneNo;
        }
    }

    public static String showCountryPhoneNO(String phoneNO) {
        AppMethodBeat.i(20118);
        // A null or empty phone maps to ""; any other text is returned unchanged.
        if (!StringUtil.emptyOrNull(phoneNO)) {
            AppMethodBeat.o(20118);
            return phoneNO;
        }
        AppMethodBeat.o(20118);
        return "";
    }

    /**
     * 展示自定义阻塞弹窗
     *
     * @param curActivity
     * @param message
     */
    public static CtripBaseDialogFragmentV2 showCustomProcess(final FragmentActivity curActivity, final String message, boolean isHasBack, String dialogContext) {
        AppMethodBeat.i(19990);
        // Builds the progress dialog fragment but does not show it; the caller has to add it to a
        // FragmentManager itself. The builder travels in the Bundle as a Serializable under that
        // key. isHasBack drives setBussinessCancleable, setBackable and setSpaceable together.
        // null is returned for a null or non-CtripBaseActivity or an empty message.
        if (curActivity != null && !TextUtils.isEmpty(message) && curActivity instanceof CtripBaseActivity) {
            CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
                CtripDialogType.PROGRESS, message);
            builder.setBussinessCancleable(isHasBack)
                .setBackable(isHasBack)
                .setSpaceable(isHasBack)
                .setDialogContext(dialogContext);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CtripHDBaseDialogFragment", builder);
            CtripProcessDialogFragmentV4 ctripProcessDialogFragment = CtripProcessDialogFragmentV4.getInstance(bundle);
            AppMethodBeat.o(19990);
            return ctripProcessDialogFragment;
        }
        AppMethodBeat.o(19990);
        return null;
    }

    /**
     * 展示阻塞弹窗
     *
     * @param curActivity
     * @param message
     */
    public static void showProcess(final FragmentActivity curActivity, final String message) {
        AppMethodBeat.i(19976);
        // Shows a progress dialog at once with business cancel turned off and keeps no reference
        // to it; goFinishPayActivity relies on this before closing the activity beneath it.
        // Nothing happens for a null or non-CtripBaseActivity or an empty message.
        if (curActivity != null && !TextUtils.isEmpty(message) && curActivity instanceof CtripBaseActivity) {
            CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
                CtripDialogType.PROGRESS, message);
            builder.setBussinessCancleable(false);
            CtripDialogManager.showDialogFragment(curActivity.getSupportFragmentManager(), builder.creat(),
                null, curActivity);
        }
        AppMethodBeat.o(19976);
    }

    /**
     * 获取手机号，取星展示
     *
     * @param phoneNO
     * @return
     */
    public static String showStarForPhoneNO(String phoneNO) {
        AppMethodBeat.i(20094);
        // Text that already contains "****" is returned as it is. Longer than seven characters
        // keeps the first three and everything from index 7, with four stars in between:
        // "abcdefghijk" gives "abc****hijk". Seven or fewer characters come back unmasked, and
        // null or empty gives "".
        if (!StringUtil.emptyOrNull(phoneNO)) {
            if (phoneNO.contains("****")) {
                AppMethodBeat.o(20094);
                return phoneNO;
            }
            StringBuilder sb = new StringBuilder();
            int length = phoneNO.length();
            if (length > 7) {
                sb.append(phoneNO, 0, 3);
                sb.append("****");
                sb.append(phoneNO, 7, length);
            } else {
                sb.append(phoneNO);
            }

            String result = sb.toString();
            AppMethodBeat.o(20094);
            return result;
        }
        AppMethodBeat.o(20094);
        return "";
    }

    public static void showToastInTest(String msg) {
        AppMethodBeat.i(20063);
        // The toast appears only when Env reports a test environment; otherwise the call does
        // nothing.
        if (Env.isTestEnv()) {
            CommonUtil.showToast(msg);
        }
        AppMethodBeat.o(20063);
    }

    public static void showWeChatIsNotInstallAlert(FragmentActivity activity, String messageString) {
        AppMethodBeat.i(19623);
        // Shows an execute-type dialog with the message, a context tag and confirm and cancel
        // texts from resources. activity must be non-null, since its fragment manager is read
        // directly.
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,
            messageString);
        builder.setDialogContext(PayResourcesUtil.INSTANCE.getString(R.string.key_paynew_hint_check_install_wechat))
            .setPostiveText(PayResourcesUtil.INSTANCE.getString(R.string.key_paynew_hint_fill_confirm))
            .setNegativeText(PayResourcesUtil.INSTANCE.getString(R.string.key_pay_cancel));
        CtripDialogExchangeModel msgModel = builder.creat();
        CtripDialogManager.showDialogFragment(activity.getSupportFragmentManager(), msgModel,
            null, activity);
        AppMethodBeat.o(19623);
    }

    public static List<Integer> sortSupportPayType(PaymentCacheBean bean, List<Integer> supportPayTypes, List<ShowSortEntityModel> response) {
        // Reorders supported pay types by server sort entries. It falls back to supportPayTypes
        // unchanged when the response is missing, empty or shorter than the list, its sort numbers
        // are not consecutive, or it matches fewer types than the list holds. Otherwise it returns
        // the matched keys in PayComparator order. As a side effect it replaces
        // bean.needShowPayList and may set bean.isNeedShowMore.
        AppMethodBeat.i(20040);
        List<Integer> sortSupportPayTypes;
        //列表为空，或者数量不匹配，正常逻辑不会出现
        if (response == null || response.size() == 0 || response.size() < supportPayTypes.size()) {
            sortSupportPayTypes = supportPayTypes;
            AppMethodBeat.o(20040);
            return sortSupportPayTypes;
        }
        if (response.size() > 0) {
            // Sorts the caller's response list in place. In the sorted order each next itemSort
            // must be exactly one more than the previous: 1, 2, 3 passes, while 1, 3, 4 or 1, 1, 2
            // falls back to the default order.
            Collections.sort(response, new PayComparator());
            for (int i = 0; i < response.size(); i++) {
                if (i == response.size() - 1) {
                    break;
                }
                int tempNum = response.get(i).itemSort;
                if (response.get(i + 1).itemSort - tempNum != 1) {//序号不连续，返回默认排序
                    sortSupportPayTypes = supportPayTypes;
                    AppMethodBeat.o(20040);
                    return sortSupportPayTypes;
                }
            }
        }
        List<ShowSortEntityModel> payTypeResult = new ArrayList<>();
        // Matching walks supportPayTypes in their order. Duplicate keys in the response add
        // duplicate entries, and response entries with no matching type are dropped. With
        // supportPayTypes [2, 4] and response keys 4, 2 and 16 at itemSort 1, 2 and 3, two entries
        // match and the size check passes.
        for (Integer payType : supportPayTypes) {
            for (ShowSortEntityModel showSort : response) {
                if (payType == showSort.itemKey) {
                    payTypeResult.add(showSort);
                }
            }
        }
        //如果返回少，按照默认的来。
        if (payTypeResult.size() < supportPayTypes.size()) {
            sortSupportPayTypes = supportPayTypes;
            AppMethodBeat.o(20040);
            return sortSupportPayTypes;
        }

        if (payTypeResult.size() > 0) {
            Collections.sort(payTypeResult, new PayComparator());
            List<Integer> supportSort = new ArrayList<>();
            List<Integer> needShowPaylist = new ArrayList<>();
            // Every matched key goes into the returned order, but entries with itemStatus 2 are
            // kept out of needShowPayList and set isNeedShowMore to true. This method never sets
            // that flag back to false.
            for (int i = 0; i < payTypeResult.size(); i++) {
                supportSort.add(payTypeResult.get(i).itemKey);
                if (payTypeResult.get(i).itemStatus == 2) {//不显示list中的支付方式
                    bean.isNeedShowMore = true;
                } else {
                    needShowPaylist.add(payTypeResult.get(i).itemKey);
                }
            }
            bean.needShowPayList = needShowPaylist;
            AppMethodBeat.o(20040);
            return supportSort;

        }
        //兜底策略。
        AppMethodBeat.o(20040);
        // Reached only when supportPayTypes is empty, since a non-empty list either matched in
        // full and returned above or fell back earlier.
        return supportPayTypes;

    }

    public static void submitDigitalCurrencyPay(FragmentManager fragmentManager) {
        AppMethodBeat.i(20391);
        // Acts only when a digital-currency half-screen fragment is currently showing in that
        // manager; otherwise it does nothing.
        PayDigitalCurrencyHalfFragment digitalCurrencyHalfFragment = PayHalfScreenUtilKt.getPayDigitalCurrencyHalfFragmentShowing(
            fragmentManager);
        if (digitalCurrencyHalfFragment != null) {
            digitalCurrencyHalfFragment.submitPay();
        }
        AppMethodBeat.o(20391);
    }



    /**
     * 该支付方式是否是当前唯一支持的支付方式
     *
     * @param payTypeList
     * @param payType
     * @return
     */
    public static boolean supportOnly(List<Integer> payTypeList, int payType) {
        AppMethodBeat.i(20345);
        // True only for a one-element list whose element unboxes to payType; a null or empty list
        // gives false.
        if (CommonUtil.isListEmpty(payTypeList)) {
            AppMethodBeat.o(20345);
            return false;
        }
        boolean result = payTypeList.size() == 1 && payTypeList.get(0) == payType;
        AppMethodBeat.o(20345);
        return result;
    }

    /**
     * 跟踪从第三方支付回来但是用户未付款取消支付的情况
     */
    public static boolean traceThirdPayCancelLog(PaymentCacheBean payCacheData) {

        AppMethodBeat.i(20058);
        // The result is taken before the reset below. It is true when the PayThirdUtil flags show
        // a return from third-party pay with no response, and only then is a cancel trace logged
        // with order id, request id and business type. Both flags are cleared on every call, so an
        // immediate second call returns false. payCacheData and its nested models need to be
        // non-null only on the logging path.
        boolean result = PayThirdUtil.getIS_FROM_THIRD_PAY() && !PayThirdUtil.getHAS_THIRD_PAY_RESP();
        if (PayThirdUtil.getIS_FROM_THIRD_PAY()
            && !PayThirdUtil.getHAS_THIRD_PAY_RESP()) {
            PayUbtLogUtil.INSTANCE.payLogTrace("o_pay_third_pay_cancel",
                payCacheData.orderInfoModel.payOrderCommModel.getOrderId() + "",
                payCacheData.orderInfoModel.payOrderCommModel.getRequestId(),
                payCacheData.orderSubmitPaymentModel.businessTypeEnum + "", "", "", "");
        }
        PayThirdUtil.setIS_FROM_THIRD_PAY(false);
        PayThirdUtil.setHAS_THIRD_PAY_RESP(false);

        AppMethodBeat.o(20058);
        return result;
    }

    public static boolean weChatHelpPayTimeIsEnough(PaymentCacheBean bean) {
        AppMethodBeat.i(20374);
        boolean isEnough = false;
        // Remaining time is bean.currentTime plus effectiveTime seconds in milliseconds, minus the
        // current clock. It must strictly exceed minTime seconds in milliseconds. With
        // effectiveTime 600, minTime 60 and 300000 ms elapsed since currentTime, 300000 ms remain
        // against 60000, so the result is true. Exactly 60000 ms remaining gives false.
        long current = bean.currentTime + bean.effectiveTime * 1000 - CtripTime.getCurrentCalendar().getTimeInMillis();
        long min = bean.minTime * 1000;
        if (current > min) {
            isEnough = true;
        }
        AppMethodBeat.o(20374);
        return isEnough;
    }

    /**
     * 展示阻塞弹窗
     *
     * @param curActivity
     * @param message
     */
    public static CtripBaseDialogFragmentV2 showProcess(final FragmentActivity curActivity, final String message, boolean isHasBack, String dialogContext) {
        AppMethodBeat.i(20002);
        // Same checks as the two-argument form, but isHasBack drives setBussinessCancleable,
        // setBackable and setSpaceable together. The dialog is shown at once and the shown
        // fragment is returned so the caller can dismiss it; null is returned when nothing is
        // shown.
        if (curActivity != null && !TextUtils.isEmpty(message) && curActivity instanceof CtripBaseActivity) {
            CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
                CtripDialogType.PROGRESS, message);
            builder.setBussinessCancleable(isHasBack)
                .setBackable(isHasBack)
                .setSpaceable(isHasBack)
                .setDialogContext(dialogContext);
            CtripBaseDialogFragmentV2 process = CtripDialogManager.showDialogFragment(curActivity.getSupportFragmentManager(),
                builder.creat(), null, curActivity);
            AppMethodBeat.o(20002);
            return process;
        }
        AppMethodBeat.o(20002);
        return null;
    }


}
