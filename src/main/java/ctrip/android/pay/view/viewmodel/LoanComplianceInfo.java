package ctrip.android.pay.view.viewmodel;

import java.io.Serializable;

/**
 * Texts the loan-compliance rules put on the pay way list: its title and the "other pay way" row.
 */
public class LoanComplianceInfo implements Serializable {
    public String changePayway = "";
    public String otherPayway = "";
}
