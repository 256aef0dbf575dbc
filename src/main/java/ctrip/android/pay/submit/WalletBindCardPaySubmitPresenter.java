package ctrip.android.pay.submit;

/**
 * Presenter of a submit paid with a card bound through the wallet.
 */
public class WalletBindCardPaySubmitPresenter {
}
