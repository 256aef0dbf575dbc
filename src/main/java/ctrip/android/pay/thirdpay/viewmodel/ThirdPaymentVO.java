/*
 * Data model for one third-party payment, filled by fastjson from JSON in ThirdPayHelper. The JSON
 * keys "oamount" and "odesc" map to orderAmount and orderDesc. The constructor sets -1,
 * empty-string and object defaults, and these remain for any key the JSON omits.
 */
package ctrip.android.pay.thirdpay.viewmodel;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.server.enumModel.BasicOperateTypeEnum;
import ctrip.android.pay.foundation.server.model.MyAccountInformationModel;
import ctrip.android.pay.foundation.server.model.UserAuthInfoModel;
import ctrip.android.pay.view.viewmodel.RiskVerifyViewModel;
import ctrip.android.pay.view.viewmodel.ThirdPartyPayInfo;
import ctrip.android.pay.view.viewmodel.ThirdRiskControlModel;
import ctrip.business.ViewModel;

@Keep
public class ThirdPaymentVO extends ViewModel {

    public int busType;
    @JSONField(name = "oamount")
    public long orderAmount;
    public long oid;
    public long orderId;
    public int category;
    public String currency;
    public int payType;
    public ThirdPartyPayInfo thirdInfo;

    public String merchantId;
    @JSONField(name = "odesc")
    public String orderDesc;

    /**
     * Not set by the constructor, so it is null unless the JSON supplies it; go2RiskControlPage
     * returns early in that case.
     */
    public ThirdRiskControlModel riskControl;
    public MyAccountInformationModel myAccountinfo;

    public int payEType;
    public int useEType;
    public int subUseEType;
    /**
     * go2RiskControlPage copies this value into the risk request.
     */
    public String payToken;

    public int payDealType;
    public int payee;

    public BasicOperateTypeEnum operateType;
    public int subPayType;
    public String requestId;
    public int resultCode;
    public String billNo;
    public String extendJson;
    public UserAuthInfoModel authInfo;
    public boolean isUnified;
    public String vChainToken;
    public RiskVerifyViewModel riskVerifyViewModel;

    /**
     * Leaves currency, orderDesc, riskControl, myAccountinfo, operateType and authInfo null.
     * thirdInfo and riskVerifyViewModel always start as new objects, so they are non-null unless
     * the JSON overwrites them.
     */
    public ThirdPaymentVO() {
        AppMethodBeat.i(17311);
        busType = -1;
        // The ids, amount and payType start at -1 and keep that value when the JSON has no
        // matching key.
        orderAmount = -1;
        oid = -1L;
        orderId = -1L;
        merchantId = "";

        payType = -1;
        thirdInfo = new ThirdPartyPayInfo();

        subPayType = 0;
        billNo = "";
        category = 0;
        extendJson = "";
        subUseEType = 0;
        payToken = "";
        isUnified = false;
        vChainToken = "";
        riskVerifyViewModel = new RiskVerifyViewModel();
        AppMethodBeat.o(17311);
    }
}
