package ctrip.android.pay.business.utils;

import java.io.Serializable;

/**
 * The server's rule for an ID type's number (idType 0 the fallback): a regular expression and a maximum length.
 */
public class IDCardNoVerifyModel implements Serializable {
    public int idType;
    public String rule = "";
    public int maxLen;
}
