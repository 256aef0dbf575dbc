package ctrip.android.pay.foundation.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * A credit pay way (take-spend) as the payment list gives it: its status codes and the amount
 * still available, in yuan.
 */
public class FinanceExtendPayWayInfo implements Serializable {
    public List<String> status;
    public String availableAmount;
}
