package ctrip.android.pay.foundation.viewmodel;

import java.io.Serializable;

/**
 * Guide (lead) data the pay service attaches to a verification: the token of the password
 * verification the guide follows.
 */
public class PayLeadInfoModel implements Serializable {
    public String pwdVerifyToken = "";
}
