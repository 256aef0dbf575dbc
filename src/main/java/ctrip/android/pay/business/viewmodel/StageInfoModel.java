package ctrip.android.pay.business.viewmodel;

import java.io.Serializable;
import java.util.ArrayList;

import ctrip.android.pay.foundation.server.model.StageInformationModel;

/**
 * The instalment plans take-spend offers for this order, and the phone and code it was verified
 * with.
 */
public class StageInfoModel implements Serializable {
    public boolean available;
    public ArrayList<StageInformationModel> stageInformationList = new ArrayList<>();
    public String payPhone = "";
    public String verifyCode = "";
}
