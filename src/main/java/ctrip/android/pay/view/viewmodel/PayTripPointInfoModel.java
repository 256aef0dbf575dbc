package ctrip.android.pay.view.viewmodel;

import java.io.Serializable;

/**
 * Trip points offered on the order and whether the user switched them on; deductionAmount is in yuan.
 */
public class PayTripPointInfoModel implements Serializable {
    public boolean isSelected;
    public InfoModelV2 infoModelV2;

    public static class InfoModelV2 implements Serializable {
        public String deductionAmount = "";
    }
}
