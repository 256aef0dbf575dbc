package ctrip.android.pay.business.auth.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The real-name info the pay service shows back for the user: name, ID type (display name) and
 * number, and the protocols that go with it.
 */
public class PayShowUserInfoModel implements Serializable {
    public String userName = "";
    public String IDTypeStr = "";
    public String IDNo = "";
    public ArrayList<String> procotolInfos = new ArrayList<>();
}
