package ctrip.android.pay.http.model;

import java.util.ArrayList;

import ctrip.android.pay.foundation.http.model.PayHttpBaseResponse;
import ctrip.android.pay.foundation.server.model.StageInformationModel;

/**
 * Answer to the take-spend stage query (head code 100000 is success): the plans offered.
 */
public class StageInfoQueryServiceResponseType extends PayHttpBaseResponse {
    public String loanPaymentStyle;
    public ArrayList<StageInformationModel> stageInformationList;
}
