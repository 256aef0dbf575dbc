package ctrip.android.pay.http.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A card as the pay list gives it: its foreign-card fee rate in yuan and its attributes ("2" marks a debit card).
 */
public class BankCardInfo implements Serializable {
    public String cardInfoId = "";
    public String serviceFeeRate = "";
    public List<String> attachAttributes = new ArrayList<>();
}
