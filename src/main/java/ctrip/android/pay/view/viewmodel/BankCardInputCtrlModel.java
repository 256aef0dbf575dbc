/*
 * Flags for the fields a card form asks for. Every boolean starts false, so a new instance asks
 * for nothing until filled, and Serializable lets it travel inside BankCardItemModel.
 */
package ctrip.android.pay.view.viewmodel;

import java.io.Serializable;

/**
 * Which fields a card operation asks the user for.
 */
public class BankCardInputCtrlModel implements Serializable {
    public int billAddressBitmap;
    public int cardPolicySubBitMap;
    public boolean needBankCardNO;
    public boolean needBillAddress;
    public boolean needCVV;
    public boolean needCardBank;
    public boolean needCardBankCountry;
    public boolean needCardNo;
    public boolean needCardType;
    public boolean needExpireDate;
    public boolean needName;
    public boolean needPassword;
    public boolean needPhoneNo;
    public boolean needVerfyCode;
}
