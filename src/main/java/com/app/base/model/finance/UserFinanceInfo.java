package com.app.base.model.finance;

import java.io.Serializable;

/**
 * The user's finance accounts shown on the personal page: two credit lines and the credit card,
 * each with its amount and unit.
 */
public class UserFinanceInfo implements Serializable {

    /** Amount of one account, and its unit text (e.g. "万"); the amount offered and a note for the wallet. */
    public static class AccountInfo implements Serializable {
        private String amount;
        private String amountUnitW;
        private String recommendAmount;
        private String desc;

        public String getRecommendAmount() {
            return recommendAmount;
        }

        public void setRecommendAmount(String recommendAmount) {
            this.recommendAmount = recommendAmount;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmountUnitW() {
            return amountUnitW;
        }

        public void setAmountUnitW(String amountUnitW) {
            this.amountUnitW = amountUnitW;
        }
    }

    private AccountInfo jQhuaAccountInfo;
    private AccountInfo nQhuaAccountInfo;
    private AccountInfo creditCardAccountInfo;

    public AccountInfo getjQhuaAccountInfo() {
        return jQhuaAccountInfo;
    }

    public void setjQhuaAccountInfo(AccountInfo jQhuaAccountInfo) {
        this.jQhuaAccountInfo = jQhuaAccountInfo;
    }

    public AccountInfo getnQhuaAccountInfo() {
        return nQhuaAccountInfo;
    }

    public void setnQhuaAccountInfo(AccountInfo nQhuaAccountInfo) {
        this.nQhuaAccountInfo = nQhuaAccountInfo;
    }

    public AccountInfo getCreditCardAccountInfo() {
        return creditCardAccountInfo;
    }

    public void setCreditCardAccountInfo(AccountInfo creditCardAccountInfo) {
        this.creditCardAccountInfo = creditCardAccountInfo;
    }
}
