package ctrip.android.pay.foundation.server.service;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/**
 * The answer to the user-info query: result 0 or 2 with the user's name, ID type and number and
 * the protocols; any other result is a failure with its message.
 */
public class ShowUserInfoServiceResponse extends CtripBusinessBean {
    public int result = 0;
    public String resultMessage = "";
    public String name = "";
    public int iDType;
    public String iDNo = "";
    public ArrayList<String> procotolInfos = new ArrayList<>();
}
