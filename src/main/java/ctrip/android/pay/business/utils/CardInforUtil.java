/*
 * Validates the fields of a bank-card entry form and returns error descriptors for the ones that
 * fail. checkCreditCardValue reads the page model and asks the item model which fields are
 * required. It then runs one checker per field (card number, expiry, CVV, holder name, ID type, ID
 * number, phone, SMS code) and keeps each PayErrorInfo whose errorInfoResId is not -1. Each
 * checker builds a fresh PayErrorInfo and sets an error resource id only on failure, so a returned
 * object still at -1 means the field passed. Most methods are bracketed by AppMethodBeat.i/o with
 * a shared id, and each early return calls o first.
 */
package ctrip.android.pay.business.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.business.bankcard.viewmodel.CardInputItemModel;
import ctrip.android.pay.business.cachebean.PayBaseCacheBean;
import ctrip.android.pay.business.constant.PayErrorInfo;
import ctrip.android.pay.business.personinfo.idcard.IDCardChildModel;
import ctrip.android.pay.business.viewmodel.BankCardPageModel;
import ctrip.android.pay.business.viewmodel.PayOrderModel;
import ctrip.android.pay.foundation.server.enumModel.PaymentCardTypeCategoryEnum;
import ctrip.android.pay.foundation.util.CreditCardTransUtil;
import ctrip.android.pay.foundation.util.PayLogUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static helpers; the public constructor has no state to set up.
 */
public class CardInforUtil {
    public CardInforUtil() {
    }

    /**
     * 校验信用卡
     *
     * @return 错误码
     */
    public static List<PayErrorInfo> checkCreditCardValue(PayOrderModel info, CardInputItemModel itemModel,
                                                          BankCardPageModel bankCardPageModel, boolean isSkipCheckPhoneVerifyCode) {
        // Returns null, not an empty list, when any argument is null; otherwise the list is empty
        // when all required fields pass and holds errors in the fixed order of the checks below.
        AppMethodBeat.i(134770);
        if ((info == null) || (itemModel == null) || (bankCardPageModel == null)) {
            AppMethodBeat.o(134770);
            return null;
        }
        List<PayErrorInfo> list = new ArrayList<>();
        // 卡号输入不完整
        boolean isCardNewOK = bankCardPageModel.cardInfoModel.isNewCard(); //判断用户录入的银行卡是否能编辑
        // The card-number check always runs; each remaining check runs only when the item model
        // says its field is needed.
        PayErrorInfo cardNumInfo = checkCardNOComplete(isCardNewOK, bankCardPageModel);
        if (cardNumInfo.errorInfoResId != -1) {
            list.add(cardNumInfo);
        }

        if (itemModel.isNeedExpireDate()) {
            //有效期
            checkExpireDate(info, bankCardPageModel.getExpireDate(), list);
        }
        if (itemModel.isNeedCvv()) {
            //cvv
            PayErrorInfo cvvInfo = checkCvvNo(bankCardPageModel.cvv, 11,
                    bankCardPageModel.cardInfoModel.getBankcode());
            if (cvvInfo.errorInfoResId != -1) {
                list.add(cvvInfo);
            }
        }
        if (itemModel.isNeedName()) {
            //持卡人姓名
            boolean isExit = bankCardPageModel.cardInfoModel.getAuthenticationUser() != null &&
                    !bankCardPageModel.cardInfoModel.getAuthenticationUser().authenticationName.isEmpty();
            // The name counts as already verified when a non-empty authenticated name exists, the
            // holder field was not edited and the user info is saved; checkHolderName then skips
            // its 4-to-40 length rule, though a cardNameVerify pattern still applies.
            boolean isNewCardInfo = isExit && !bankCardPageModel.isCardHolderUpdated
                    && bankCardPageModel.cardInfoModel.isUserInfoSaved();
            PayErrorInfo cardHolderInfo = checkHolderName(bankCardPageModel.cardHolder
                    , isNewCardInfo, bankCardPageModel);
            if (cardHolderInfo.errorInfoResId != -1) {
                list.add(cardHolderInfo);
            }
        }
        if (itemModel.isNeedIdType()) {
            //证件类型
            PayErrorInfo idTypeInfo = checkIDCardType(bankCardPageModel.idCardChildModel);
            if (idTypeInfo.errorInfoResId != -1) {
                list.add(idTypeInfo);
            }
        }
        // The ID number is skipped entirely when idCardChildModel is null; the ID-type check above
        // reports a missing type when that field is required.
        if (itemModel.isNeedIdCardNumber() && bankCardPageModel.idCardChildModel != null) {
            //证件号码
            boolean isExit = bankCardPageModel.cardInfoModel.getAuthenticationUser() != null &&
                    !bankCardPageModel.cardInfoModel.getAuthenticationUser().idNum.isEmpty();
            // Unlike the name rule, the ID number also needs isNewCard() before it counts as
            // verified; when true, checkIdCardNo stops after its non-empty check.
            boolean isNewCardInfo = isExit && !bankCardPageModel.isIdNoUpdated && bankCardPageModel.cardInfoModel.isNewCard() &&
                    bankCardPageModel.cardInfoModel.isUserInfoSaved();
            PayErrorInfo idCardNoInfo = checkIdCardNo(bankCardPageModel.idCardChildModel.iDCardType, bankCardPageModel.idCardChildModel.iDCardNo,
                    isNewCardInfo, bankCardPageModel.idCardNoVerifyList);
            if (idCardNoInfo.errorInfoResId != -1) {
                list.add(idCardNoInfo);
            }
        }
        if (itemModel.isNeedMobilePhone()) {
            //手机号码
            PayErrorInfo phoneNoInfo = checkPhoneNO(bankCardPageModel.phoneNO, bankCardPageModel.cardInfoModel.getPhoneRegularExpression());
            if (phoneNoInfo.errorInfoResId != -1) {
                list.add(phoneNoInfo);
            }
        }
        if (itemModel.isNeedPhoneVerifyCode()) {
            //验证码
            if (!isSkipCheckPhoneVerifyCode) {
                PayErrorInfo verifyCodeInfo = checkVerifyCode(bankCardPageModel.verifyCode);
                if (verifyCodeInfo.errorInfoResId != -1) {
                    list.add(verifyCodeInfo);
                }
            }
        }
        AppMethodBeat.o(134770);
        return list;
    }

    /**
     * 校验有效期，有错误时加入列表
     */
    public static void checkExpireDate(PayOrderModel info, String expireDate, List<PayErrorInfo> list) {
        AppMethodBeat.i(134924);
        // Packs order id, request id and business type in the positional order that logAction
        // reads them.
        String[] params = getStringArray(info.orderID + "",
                info.requestID, info.busType + "");
        // useEType bits select the stricter guarantee rule; lastGuranteeDay, when set, adds a
        // second lower bound on the expiry.
        boolean isGuaranteeNotPreAuth = isGuranteeAndNotPreAuth(info.useEType);
        PayErrorInfo payErrorInfo = checkExpireDate(params, expireDate, isGuaranteeNotPreAuth, info.lastGuranteeDay);
        if (payErrorInfo.errorInfoResId != -1) {
            list.add(payErrorInfo);
        }
        AppMethodBeat.o(134924);
    }

    /**
     * 是否是担保(非预授权)
     *
     * @param eType
     * @return
     */
    public static boolean isGuranteeAndNotPreAuth(int eType) {
        // Bit 2 must be set and bit 4 clear: eType 2 or 3 gives true, 6 gives false because bit 4
        // is also set, and 4 gives false.
        return ((eType & 2) == 2) && ((eType & 4) == 0);
    }

    /**
     * 组装日志参数：orderId、requestId、busType
     */
    public static String[] getStringArray(String orderId, String requestId, String busType) {
        return new String[]{orderId, requestId, busType};
    }

    /**
     * 校验有效期
     *
     * @param params                   0-2 对应orderId requestId busType
     * @param expireDate
     * @param isGuaranteeNotPreAuth
     * @param lastGuaranteeDateCalendar
     * @return
     */
    public static PayErrorInfo checkExpireDate(String[] params, String expireDate,
                                               boolean isGuaranteeNotPreAuth, Calendar lastGuaranteeDateCalendar) {
        AppMethodBeat.i(134966);
        PayErrorInfo info = new PayErrorInfo();
        // errorType 15 marks expiry errors whichever rule fails.
        info.errorType = 15;
        // An empty date records an error but is not logged; it skips the length branch and the
        // date checks, and returns at the shared error check below.
        if (StringUtil.emptyOrNull(expireDate)) {
            info.errorInfoResId = 2131888287;
        } else if (expireDate.length() != 8) {
            info.errorInfoResId = 2131888012;
            logAction("c_pay_error_day1", params);
            AppMethodBeat.o(134966);
            return info;
        }
        if (info.errorInfoResId == -1) {
            if (!StringUtil.isDateRight(expireDate)) {
                info.errorInfoResId = 2131888012;
                logAction("c_pay_error_day1", params);
            } else if (DateUtil.compareDateStringByLevel(expireDate, DateUtil.getCurrentDate(), 1) < 0) {
                info.errorInfoResId = 2131888004;
                logAction("c_pay_error_day2", params);
            }
        }

        // Past this point the date is well-formed and not before today, so the guarantee rules can
        // compare it.
        if (info.errorInfoResId != -1) {
            AppMethodBeat.o(134966);
            return info;
        }

        // For a guarantee that is not a pre-authorization, the expiry must not fall before the
        // date DateUtil.getNextMonth returns.
        if (isGuaranteeNotPreAuth) {
            if (DateUtil.compareDateStringByLevel(expireDate, DateUtil.getNextMonth(), 1) < 0) {
                info.errorInfoResId = 2131887633;
                logAction("c_pay_error_day3", params);
                AppMethodBeat.o(134966);
                return info;
            }
        }
        // Both guarantee rules share one error id and log code; this one compares by month against
        // the calendar formatted with DateUtil pattern 6.
        if (lastGuaranteeDateCalendar != null) {
            if (CreditCardTransUtil.compareTwoCalendarByMonth(expireDate, DateUtil.getCalendarStrBySimpleDateFormat(lastGuaranteeDateCalendar, 6)) < 0) {
                info.errorInfoResId = 2131887633;
                logAction("c_pay_error_day3", params);
                AppMethodBeat.o(134966);
                return info;
            }
        }


        AppMethodBeat.o(134966);
        return info;
    }

    /**
     * 日志
     *
     * @param actionCode
     * @param params
     */
    private static void logAction(String actionCode, String[] params) {
        AppMethodBeat.i(134973);
        // An empty order id is logged as 0; Long.valueOf throws NumberFormatException on
        // non-numeric text, so params[0] must hold digits or be empty.
        PayLogUtil.logAction(actionCode, TextUtils.isEmpty(params[0]) ? 0L : Long.valueOf(params[0]),
                params[1], params[2]);
        AppMethodBeat.o(134973);
    }

    /**
     * 检测手机号与服务端给出的正则表达式是否匹配
     *
     * @param phoneNO
     * @return
     */
    public static boolean isMatchPhoneExpression(String phoneNO, String regularExpression) {
        AppMethodBeat.i(134977);
        // The pattern is compiled on each call and must match the whole number, not just a
        // substring.
        Pattern pattern = Pattern.compile(regularExpression);
        Matcher matcher = pattern.matcher(phoneNO);
        boolean isMatch = matcher.matches();
        AppMethodBeat.o(134977);
        return isMatch;
    }

    /*body输入框。脱敏手机号专用*/
    public static String getSpecialPhoneNumber(String phone) {
        AppMethodBeat.i(135053);
        // Only unmasked values of at least 11 characters change: 12345678901 becomes 123****8901,
        // keeping characters 0-2 and everything from index 7; shorter or starred input is returned
        // as given.
        if (!StringUtil.emptyOrNull(phone) && phone.length() >= 11 && !phone.contains("*")) {
            // 只替换第4到第7位
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        AppMethodBeat.o(135053);
        return phone;
    }

    /**
     * Copies order identity, amount, currency, usage type and last guarantee day from the cache
     * bean; beanCache, its orderInfoModel and payOrderCommModel must all be non-null.
     */
    public static PayOrderModel getPayOrderModel(PayBaseCacheBean beanCache) {
        AppMethodBeat.i(135046);
        PayOrderModel model = new PayOrderModel();
        model.useEType = beanCache.useEType;
        model.orderID = beanCache.orderInfoModel.payOrderCommModel.getOrderId();
        model.requestID = beanCache.orderInfoModel.payOrderCommModel.getRequestId();
        model.busType = beanCache.busType;
        model.mainOrderAmount = beanCache.orderInfoModel.mainOrderAmount;
        model.mainCurrency = beanCache.orderInfoModel.mainCurrency;
        model.lastGuranteeDay = beanCache.lastGuranteeDay;
        model.payToken = beanCache.orderInfoModel.payOrderCommModel.getPayToken();
        AppMethodBeat.o(135046);
        return model;
    }

    /**
     * errorType 13 marks card-number errors; when the card is not editable no rule runs and the
     * result passes.
     */
    private static PayErrorInfo checkCardNOComplete(boolean isCardNewOK, BankCardPageModel bankCardPageModel) {
        AppMethodBeat.i(134701);
        PayErrorInfo errInfoModel = new PayErrorInfo();
        errInfoModel.errorType = 13;
        String cardno = bankCardPageModel.cardInfoModel.getCardNameModel().getBankCardNO();
        PaymentCardTypeCategoryEnum cardtype = bankCardPageModel.cardInfoModel.getCardTypeCategory();

        if (isCardNewOK) {
            if (StringUtil.emptyOrNull(cardno)) {
                // With no card type category known, neither an empty nor an overlong number is
                // reported; the DC category has its own error ids and every other category shares
                // another pair.
                if (cardtype != null) {
                    if (PaymentCardTypeCategoryEnum.DC == cardtype) {
                        errInfoModel.errorInfoResId = 2131888113;
                    } else {
                        errInfoModel.errorInfoResId = 2131888007;
                    }
                }
            } else {
                int cardNOLength = cardno.length();
                if (cardtype != null) {
                    if (PaymentCardTypeCategoryEnum.DC == cardtype) {
                        // cardno is non-empty here, so only lengths above 19 fail: 19 characters
                        // pass, 20 fail.
                        if (cardNOLength < 1 || cardNOLength > 19) {
                            errInfoModel.errorInfoResId = 2131888085;
                        }
                    } else {
                        if (cardNOLength < 1 || cardNOLength > 19) {
                            errInfoModel.errorInfoResId = 2131888288;
                        }
                    }
                }
            }
        }
        AppMethodBeat.o(134701);
        return errInfoModel;
    }

    /*验证持卡人姓名*/
    public static PayErrorInfo checkHolderName(String cardHolder, boolean isCardNewOK, BankCardPageModel cardPageModel) {
        AppMethodBeat.i(134803);
        PayErrorInfo payErrorInfo = getCheckHolderNameResult(cardHolder, isCardNewOK, cardPageModel);
        AppMethodBeat.o(134803);
        return payErrorInfo;
    }

    /**
     * Same check without a page model, so no server pattern applies and only the emptiness and
     * length rules run.
     */
    public static PayErrorInfo checkHolderName(String cardHolder, boolean isCardNewOK) {
        AppMethodBeat.i(134805);
        PayErrorInfo payErrorInfo = getCheckHolderNameResult(cardHolder, isCardNewOK, null);
        AppMethodBeat.o(134805);
        return payErrorInfo;
    }

    public static PayErrorInfo getCheckHolderNameResult(String cardHolder, boolean isCardNewOK, BankCardPageModel cardPageModel) {
        AppMethodBeat.i(134822);
        PayErrorInfo payErrorInfo = new PayErrorInfo();
        payErrorInfo.errorType = 14;
        // An empty name fails before any other rule, whatever isCardNewOK is.
        if (StringUtil.emptyOrNull(cardHolder)) {
            payErrorInfo.errorInfoResId = 2131888008;
            AppMethodBeat.o(134822);
            return payErrorInfo;
        }
        // A non-empty cardNameVerify pattern replaces the length rule entirely; the method returns
        // here whether or not the name matches.
        if (cardPageModel != null && !TextUtils.isEmpty(cardPageModel.cardNameVerify)) {
            String checkCardName;
            checkCardName = cardPageModel.cardNameVerify;
            Pattern pattern = Pattern.compile(checkCardName);
            Matcher matcher = pattern.matcher(cardHolder);
            boolean isMatch = matcher.matches();
            if (!isMatch) {
                payErrorInfo.errorInfoResId = 2131888290;
            }
            AppMethodBeat.o(134822);
            return payErrorInfo;
        }

        // Length comes from StringUtil.getSBCCaseLength, and the 4-to-40 bound applies only when
        // isCardNewOK is false; a verified name of any non-empty length passes.
        int length = StringUtil.getSBCCaseLength(cardHolder);
        if (!isCardNewOK) {
            if (length < 4 || length > 40) {
                payErrorInfo.errorInfoResId = 2131888289;
                AppMethodBeat.o(134822);
                return payErrorInfo;
            }
        }
        AppMethodBeat.o(134822);
        return payErrorInfo;
    }

    /**
     * 正则表达式匹配，判断持卡人姓名是否合法
     */
    public static boolean isHolderNameValid(String cardHolder) {
        AppMethodBeat.i(134990);
        // Allows CJK ideographs in the range 4E00-9FA5, ASCII letters, slash, middle dot, bullet
        // and space; the trailing star lets an empty string match.
        String patternStr = "^[\u4e00-\u9fa5a-zA-Z/·\u2022 ]*$";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(cardHolder);
        boolean index = matcher.matches();
        AppMethodBeat.o(134990);
        return index;
    }

    /*验证CVV*/
    public static PayErrorInfo checkCvvNo(String cvvNo, int vCodeType, String cardBank) {
        AppMethodBeat.i(134793);
        PayErrorInfo payErrorInfo = new PayErrorInfo();
        // The caller chooses errorType, so the same check can report under different field types.
        payErrorInfo.errorType = vCodeType;
        if (StringUtil.emptyOrNull(cvvNo)) {
            // The error id for an empty value depends on whether the bank code is AMEX.
            payErrorInfo.errorInfoResId = isAMEXCard(cardBank) ? 2131886483 : 2131886481;

            AppMethodBeat.o(134793);
            return payErrorInfo;
        }
        int length = cvvNo.length();
        if (isAMEXCard(cardBank)) {
            // For AMEX the length must be exactly 4; other banks accept 3 or 4, and both require
            // digits only.
            if (length <= 3 || length > 4 || !isNumeric(cvvNo)) {
                payErrorInfo.errorInfoResId = 2131886484;
            }
        } else {
            if (length < 3 || length > 4 || !isNumeric(cvvNo)) {
                payErrorInfo.errorInfoResId = 2131886482;
            }
        }
        AppMethodBeat.o(134793);
        return payErrorInfo;
    }

    public static boolean isAMEXCard(String cardBank) {
        AppMethodBeat.i(134775);
        // Exact, case-sensitive comparison with "AMEX"; a null bank code gives false.
        boolean isAMEX = "AMEX".equals(cardBank);
        AppMethodBeat.o(134775);
        return isAMEX;
    }

    private static boolean isNumeric(String str) {
        AppMethodBeat.i(134801);
        // Matches all-digit strings; the star also lets an empty string count as numeric, so
        // callers check emptiness first.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        boolean isNumeric = isNum.matches();
        AppMethodBeat.o(134801);
        return isNumeric;
    }

    /*验证证件号码*/
    public static PayErrorInfo checkIdCardNo(int cardType, String cardNo, boolean isCardNewOK, List<IDCardNoVerifyModel> cardNoVerifyList) {
        AppMethodBeat.i(134898);
        PayErrorInfo payErrorInfo = new PayErrorInfo();
        // errorType 17 marks ID-number errors; an empty number always fails, while a number
        // treated as verified (isCardNewOK) passes with no format check.
        payErrorInfo.errorType = 17;
        if (StringUtil.emptyOrNull(cardNo)) {
            payErrorInfo.errorInfoResId = 2131888009;
            AppMethodBeat.o(134898);
            return payErrorInfo;
        }

        // This length feeds the limits for the other types; the type 1 branch uses the plain
        // character count instead.
        int length = StringUtil.getSBCCaseLength(cardNo);

        if (isCardNewOK) {
            AppMethodBeat.o(134898);
            return payErrorInfo;
        }

        // Type 1 must be a 15- or 18-character number accepted by isValidIDCard; a 15-character
        // number must also be 14 digits followed by a digit or X.
        if (1 == cardType) {
            //身份证类型
            if ((cardNo.length() == 15 && !isValidIdNo(cardNo)) || (isValidIDCard(cardNo) == 0)) {
                payErrorInfo.errorInfoResId = 2131888010;
                AppMethodBeat.o(134898);
                return payErrorInfo;
            }
        } else if (4 == cardType) {
            Pair<String, Integer> pair = getRule(cardType, cardNoVerifyList);
            // A missing or non-positive server maximum falls back to 20, so with no rule list a
            // 21-character number fails.
            int maxLen = pair.second == null || pair.second <= 0 ? 20 : pair.second;
            if (length > maxLen) {
                payErrorInfo.errorInfoResId = 2131888010;
                AppMethodBeat.o(134898);
                return payErrorInfo;
            }

            String rule = pair.first;
            // An empty rule for type 4 falls back to a pattern allowing CJK ideographs, ASCII
            // letters, digits and parentheses.
            if (rule.isEmpty()) {
                rule = "^[\\u4e00-\\u9fa5a-zA-Z0-9\\(\\)]*$";
            }
            Pattern p = Pattern.compile(rule);
            Matcher m = p.matcher(cardNo);
            //只需要正则校验
            if (m.matches()) {
            } else {
                payErrorInfo.errorInfoResId = 2131888010;
                AppMethodBeat.o(134898);
                return payErrorInfo;
            }
        } else {
            //其它类型
            Pair<String, Integer> pair = getRule(cardType, cardNoVerifyList);
            // All other types use the same length rule as type 4.
            int maxLen = pair.second == null || pair.second <= 0 ? 20 : pair.second;
            if (length > maxLen) {
                payErrorInfo.errorInfoResId = 2131888010;
                AppMethodBeat.o(134898);
                return payErrorInfo;
            }

            String rule = pair.first;
            // For these types the fallback pattern drops CJK ideographs and allows only ASCII
            // letters, digits and parentheses.
            if (rule.isEmpty()) {
                rule = "^[a-zA-Z0-9\\(\\)]*$";
            }
            Pattern p = Pattern.compile(rule);
            Matcher m = p.matcher(cardNo);
            //只需要正则校验
            if (m.matches()) {
            } else {
                payErrorInfo.errorInfoResId = 2131888010;
                AppMethodBeat.o(134898);
                return payErrorInfo;
            }
        }
        AppMethodBeat.o(134898);
        return payErrorInfo;
    }

    /**
     * 获取特定证件的校验规则
     */
    public static Pair<String, Integer> getRule(int cardtype, List<IDCardNoVerifyModel> cardNoVerifyList) {
        AppMethodBeat.i(134912);

        // With no list, or no usable entry, the result is an empty rule and length 0, which
        // checkIdCardNo turns into its fallback pattern and a maximum of 20.
        String defaultCheckRule = "";
        Integer maxLength = 0;

        if (cardNoVerifyList == null) {
            Pair<String, Integer> pair = new Pair<>(defaultCheckRule, maxLength);
            AppMethodBeat.o(134912);
            return pair;
        }
        // Returns the first entry whose idType equals cardtype; if none matches, the last entry
        // with idType 0 seen in the list supplies the rule and length.
        for (IDCardNoVerifyModel model : cardNoVerifyList) {

            if (model.idType == 0) {
                defaultCheckRule = model.rule;
                maxLength = model.maxLen;
            }

            if (model.idType == cardtype) {
                Pair<String, Integer> pair = new Pair<>(model.rule, model.maxLen);
                AppMethodBeat.o(134912);
                return pair;
            }
        }
        Pair<String, Integer> pair = new Pair<>(defaultCheckRule, maxLength);
        AppMethodBeat.o(134912);
        return pair;
    }

    /**
     * 判断是否是身份证
     */
    private static boolean isValidIdNo(String idNo) {
        AppMethodBeat.i(134985);
        // Fourteen digits followed by a digit or an uppercase X; a lowercase x does not match.
        Pattern pattern = Pattern.compile("[0-9]{14}[0-9X]");
        Matcher selectMatcher = pattern.matcher(idNo);
        boolean isMatch = selectMatcher.matches();
        AppMethodBeat.o(134985);
        return isMatch;

    }

    /**
     * 判断身份证是否有效
     *
     * @param idCard 身份证号
     * @return 是否有效 0:无效 1:有效
     */
    public static int isValidIDCard(String idCard) {
        AppMethodBeat.i(135019);
        // Returns 0 for null and for any length other than 15 or 18.
        if (idCard == null) {
            AppMethodBeat.o(135019);
            return 0;
        }
        int len = idCard.length();
        if (len == 15) {
            //15位身份证
            if (!StringUtil.isDateRight("19" + idCard.substring(6, 12))) {
                AppMethodBeat.o(135019);
                return 0;
            }
            AppMethodBeat.o(135019);
            return 1;

        } else if (len == 18) {
            //18位身份证
            if (idCard.substring(17, 18).equalsIgnoreCase(getVerify(idCard))) {
                AppMethodBeat.o(135019);
                return 1;
            }
            AppMethodBeat.o(135019);
            return 0;
        }
        //0standing for invalid.
        AppMethodBeat.o(135019);
        return 0;

    }

    /**
     * Per-position weights for the first 17 digits; the 18th entry is not read by getVerify.
     */
    static final int[] idCardWeights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7,
            9, 10, 5, 8, 4, 2, 1};
    /**
     * Indexed by the weighted sum modulo 11; index 2 is never read because getVerify returns "x"
     * for that remainder.
     */
    static final int[] idCardCheckCodes = {1, 0, 88, 9, 8, 7, 6, 5, 4, 3,
            2};
    /**
     * Buffer that getVerify overwrites with the parsed digits of the number it is checking.
     */
    private static int[] idCardDigits = new int[18];

    /*计算身份证校验位*/
    private static String getVerify(String eightyeight) {
        AppMethodBeat.i(135033);
        int sum = 0;
        int mode = 0;

        /* 验证前17位*/
        if (eightyeight.length() == 18)
            eightyeight = eightyeight.substring(0, 17);
        // Only the first 17 characters count; the sole caller passes the full 18-character number.
        if (eightyeight.length() == 17) {
            for (int i = 0; i < 17; i++) {
                String k = eightyeight.substring(i, i + 1);
                idCardDigits[i] = StringUtil.toInt(k);
                // A position that StringUtil.toInt reports as -1 makes the result an empty string,
                // which never equals the one-character 18th position, so the number is rejected.
                if (idCardDigits[i] == -1) {
                    AppMethodBeat.o(135033);
                    return "";
                }
            }
            for (int i = 0; i < 17; i++) {
                sum = sum + idCardWeights[i] * idCardDigits[i];
            }

            // Example: seventeen 1s give a weighted sum of 100, 100 % 11 = 1, and
            // idCardCheckCodes[1] yields "0".
            mode = sum % 11;
        }

        String result = "";
        if (mode >= 0) {
            // Remainder 2 maps to the letter "x" instead of a table entry.
            result = mode == 2 ? "x" : String.valueOf(idCardCheckCodes[mode]);
        }
        AppMethodBeat.o(135033);
        return result;
    }

    /*验证手机号格式*/
    public static PayErrorInfo checkPhoneNO(String phoneNO, String regularExpression) {
        AppMethodBeat.i(134835);
        PayErrorInfo payErrorInfo = new PayErrorInfo();
        // errorType 19 marks phone errors; empty input fails first.
        payErrorInfo.errorType = 19;
        if (StringUtil.emptyOrNull(phoneNO)) {
            payErrorInfo.errorInfoResId = 2131888116;
            AppMethodBeat.o(134835);
            return payErrorInfo;
        }

        // Without a server pattern the number must be exactly 11 characters and, through the
        // default pattern, all digits.
        if (TextUtils.isEmpty(regularExpression)) {
            if (phoneNO.length() != 11) {
                payErrorInfo.errorInfoResId = 2131888086;
                AppMethodBeat.o(134835);
                return payErrorInfo;
            }
            regularExpression = "\\d{11}";
        }

        // A number containing four consecutive stars passes without the pattern check, though the
        // 11-character rule above still applies when no pattern is given.
        if (phoneNO.contains("****")) {
            AppMethodBeat.o(134835);
            return payErrorInfo;
        }

        if (!isMatchPhoneExpression(phoneNO, regularExpression)) {
            payErrorInfo.errorInfoResId = 2131888086;
        }
        AppMethodBeat.o(134835);
        return payErrorInfo;
    }

    /*验证证件类型是否已选择*/
    public static PayErrorInfo checkIDCardType(IDCardChildModel idCardChildModel) {
        AppMethodBeat.i(134855);
        PayErrorInfo payErrorInfo = new PayErrorInfo();
        // A null model or type 0 counts as not selected; errorType 16 is set only on failure.
        if (idCardChildModel == null || idCardChildModel.iDCardType == 0) {
            payErrorInfo.errorInfoResId = 2131888011;
            payErrorInfo.errorType = 16;
        }
        AppMethodBeat.o(134855);
        return payErrorInfo;
    }

    /*校验验证码是否为6位*/
    public static PayErrorInfo checkVerifyCode(String verifyCode) {
        AppMethodBeat.i(134846);
        PayErrorInfo errInfoModel = new PayErrorInfo();
        // errorType 18 is set only on failure; a non-empty code must be exactly six characters,
        // and its content is not checked.
        if (StringUtil.emptyOrNull(verifyCode)) {
            errInfoModel.errorInfoResId = 2131888117;
            errInfoModel.errorType = 18;
            AppMethodBeat.o(134846);
            return errInfoModel;
        }

        if (verifyCode.length() != 6) {
            errInfoModel.errorInfoResId = 2131888088;
            errInfoModel.errorType = 18;
        }
        AppMethodBeat.o(134846);
        return errInfoModel;
    }

    /**
     * 从合法的身份证号中获取生日
     */
    public static String getBirthdayFromIDCard(String id) {
        AppMethodBeat.i(135000);
        String bitrth = "";
        boolean isOK = false;
        // Only numbers accepted by isValidIDCard yield a birthday; anything else returns an empty
        // string.
        if (isValidIDCard(id) == 1) { // 18位或者15位身份证是合法的。
            isOK = true;
        }
        if (!isOK) {
            AppMethodBeat.o(135000);
            return bitrth;
        }
        if (id.length() == 18) {
            // Characters 6 to 13 of an 18-character number are returned as an eight-character
            // date.
            bitrth = id.substring(6, 14);
        } else if (id.length() == 15) {
            // The 15-character form gets a "19" prefix, giving eight characters, and must pass the
            // date check.
            bitrth = "19" + id.substring(6, 12);//15位的19xx年
            if (!StringUtil.isDateRight(bitrth)) {
                bitrth = "";
            }
        }
        AppMethodBeat.o(135000);
        return bitrth;
    }

    /***
     * 判断生日是否有效：空或占位日期返回0，否则返回1
     * @param birthday
     * @return
     */
    public static int isBirthdayOrDateEmpty(String birthday) {
        AppMethodBeat.i(135008);
        if (StringUtil.emptyOrNull(birthday)) {
            AppMethodBeat.o(135008);
            return 0;
        }
        int result;
        // Returns 0 for four fixed placeholder dates and for any value starting with 0000 or 0001;
        // everything else returns 1 without any date validation.
        if (!"19000101".equalsIgnoreCase(birthday)
                && !"00010101".equalsIgnoreCase(birthday)
                && !"20990101".equalsIgnoreCase(birthday)
                && !"00000101".equalsIgnoreCase(birthday)
                && !birthday.startsWith("0000")
                && !birthday.startsWith("0001")) {
            result = 1;
        } else {
            result = 0;
        }

        AppMethodBeat.o(135008);
        return result;
    }
}
