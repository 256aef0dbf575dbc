package ctrip.android.pay.foundation.viewmodel;

import java.io.Serializable;

/**
 * The token a wallet-bound card pays with.
 */
public class TokenPaymentInfoModel implements Serializable {
    public String token;
}
