/*
 * Mutable holder of the card page's inputs, with public fields and no checks of its own.
 */
package ctrip.android.pay.business.viewmodel;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.pay.business.bankcard.viewmodel.PayCardInfoModel;
import ctrip.android.pay.business.personinfo.idcard.IDCardChildModel;
import ctrip.android.pay.business.utils.IDCardNoVerifyModel;

/**
 * What the user typed on the card page, and the card it is for.
 */
public class BankCardPageModel {
    public PayCardInfoModel cardInfoModel = new PayCardInfoModel();
    public String cardHolder = "";
    public boolean isCardHolderUpdated;
    public String cardNameVerify = "";
    public String cvv = "";
    public String expireDate = "";
    /**
     * This is the only reference field that starts as null. The strings start empty, and the card
     * and the list start as new objects.
     */
    public IDCardChildModel idCardChildModel;
    public List<IDCardNoVerifyModel> idCardNoVerifyList = new ArrayList<>();
    public boolean isIdNoUpdated;
    public String phoneNO = "";
    public String verifyCode = "";

    /**
     * The only accessor; it returns the field as stored, with no formatting or validation.
     */
    public String getExpireDate() {
        return expireDate;
    }
}
