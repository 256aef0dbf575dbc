package ctrip.android.pay.http.model;

import java.util.ArrayList;

import ctrip.android.pay.foundation.http.model.PayHttpBaseResponse;
import ctrip.android.pay.foundation.server.model.StageInformationModel;

/**
 * Answer to the card instalment query: the plans the card offers for the amount.
 */
public class CardStageInfoQueryResponseType extends PayHttpBaseResponse {
    public ArrayList<StageInformationModel> stageInformationList;
}
