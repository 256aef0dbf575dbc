package ctrip.android.pay.business.personinfo.idcard;

import java.io.Serializable;

/**
 * An ID the user entered: its type (0 none chosen) and number.
 */
public class IDCardChildModel implements Serializable {
    public int iDCardType;
    public String iDCardNo = "";
}
