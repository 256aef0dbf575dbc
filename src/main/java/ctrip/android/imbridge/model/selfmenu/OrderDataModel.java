package ctrip.android.imbridge.model.selfmenu;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the order-action self-help menu.
 */
public class OrderDataModel implements Serializable {
    public String displayTitle;
    public List<ActionOrder.Action> orderInfo;
}
