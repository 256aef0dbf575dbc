/*
 * Holds one ordinary payment's state as public fields: caller and cashier settings, the selected
 * and default pay ways, installment, discount, gift card and third-party pay models, and texts
 * from the pay service. Most model fields start as fresh instances and many strings start as "",
 * so readers get a value before anything is filled. Fields such as orderSubmitPaymentModel,
 * guideAlertInfo, loanPaymentStyle and the selected third-party view models start null. Two
 * helpers read the cashier type and the text map.
 */
package ctrip.android.pay.sender.cachebean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ctrip.android.pay.business.cachebean.PayBaseCacheBean;
import ctrip.android.pay.business.common.model.PayUserVerifyInfoModel;
import ctrip.android.pay.business.initpay.PayResultModel;
import ctrip.android.pay.business.viewmodel.OrderSubmitPaymentModel;
import ctrip.android.pay.business.viewmodel.StageInfoModel;
import ctrip.android.pay.business.viewmodel.TakeSpendViewModel;
import ctrip.android.pay.business.viewmodel.ThirdPayRequestViewModel;
import ctrip.android.pay.http.model.AbTestInfo;
import ctrip.android.pay.view.viewmodel.CardViewPageModel;
import ctrip.android.pay.view.viewmodel.DiscountCacheModel;
import ctrip.android.pay.view.viewmodel.GiftCardViewPageModel;
import ctrip.android.pay.view.viewmodel.GuideAlertInfo;
import ctrip.android.pay.view.viewmodel.LoanComplianceInfo;
import ctrip.android.pay.view.viewmodel.PayInfoModel;
import ctrip.android.pay.view.viewmodel.PayResultMarkModel;
import ctrip.android.pay.view.viewmodel.PayTripPointInfoModel;
import ctrip.android.pay.view.viewmodel.TakeSpendStageViewPageModel;
import ctrip.android.pay.view.viewmodel.thirdpay.ThirdPayViewModel;
import ctrip.business.handle.PriceType;

/**
 * What an ordinary payment keeps from its order json, the payment list and the pay way chosen.
 */
public class PaymentCacheBean extends PayBaseCacheBean {
    public PayResultModel payResultModel = new PayResultModel();
    public int caller = 1;
    public boolean schemeModel;
    public boolean isNeedCheckUrl = true;
    public String uidToken = "";
    public String payLink = "";
    public boolean isCRNPay;
    public boolean isDegradePay;
    public boolean isRapidCashier;
    /**
     * Starts at 0, so isFrontCashier stays false until the type is set to 1.
     */
    public int cashierType;
    public String jsonExtend = "";
    public OrderSubmitPaymentModel orderSubmitPaymentModel;
    public PayResultMarkModel payResultMark = new PayResultMarkModel();
    public AbTestInfo abTestInfo = new AbTestInfo();
    /**
     * The selected and default pay infos are two separate instances, so changing the selection
     * leaves the default as it was.
     */
    public PayInfoModel selectPayInfo = new PayInfoModel();
    public PayInfoModel defaultPayInfo = new PayInfoModel();
    public ThirdPayRequestViewModel thirdPayRequestViewModel;
    public PayUserVerifyInfoModel payUserVerifyInfoModel = new PayUserVerifyInfoModel();
    public int stageCount;
    public int isFirstQueryInstallment;
    public int effectiveTime;
    public String displayTitle = "";
    public String orderSummary = "";
    public boolean isTakeSpendSwitch;
    public boolean frontTakeSpendloadError;
    public boolean isPwdGuide;
    public String pwdSetToken = "";
    public GuideAlertInfo guideAlertInfo;
    public DiscountCacheModel discountCacheModel = new DiscountCacheModel();
    public TakeSpendViewModel takeSpendViewModel = new TakeSpendViewModel();
    public StageInfoModel stageInfoModel = new StageInfoModel();
    public String loanPaymentStyle;
    public GiftCardViewPageModel giftCardViewPageModel = new GiftCardViewPageModel();
    public String qunarExtendInfo = "";
    public int changeTerm;
    public String travelMoneyOfPaymentWayID = "";
    public PayTripPointInfoModel payTripPointInfo;
    public ThirdPayViewModel selectThirdPayViewModel;
    public ThirdPayViewModel selectDCPayViewModel;
    public TakeSpendStageViewPageModel takeSpendStageViewPageModel = new TakeSpendStageViewPageModel();
    public CardViewPageModel cardViewPageModel = new CardViewPageModel();
    public PriceType foreignCardFee = new PriceType();
    public boolean isNeedCardRisk;
    public String passwordAuthInfo;
    public boolean isPayFront;
    public boolean isPayRestrict;
    public boolean isPayRestrictBlack;
    /**
     * Starts as an empty mutable list rather than null.
     */
    public List<Integer> needShowPayList = new ArrayList<>();
    public boolean isNeedShowMore;
    public long currentTime;
    public int minTime;
    public LoanComplianceInfo loanCompLianceInfo;
    /**
     * Maps text keys to texts. It is private, so it is read only through getStringFromTextList,
     * which turns missing entries into "".
     */
    private final HashMap<String, String> textList = new HashMap<>();

    /**
     * Cashier type 1 is the front (half-screen) cashier.
     */
    public boolean isFrontCashier() {
        return cashierType == 1;
    }

    /**
     * The text the pay service gave under this key, or "" when it gave none.
     */
    public String getStringFromTextList(String key) {
        // A null key skips the lookup. A missing key or a null value both end as "", for example
        // an absent key "x" gives "".
        String text = key == null ? null : textList.get(key);
        return text == null ? "" : text;
    }

}
