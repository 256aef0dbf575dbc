package ctrip.android.pay.bankcard.presenter;

/**
 * Presenter of the half-screen card page an ordinary payment moves to; a failed submit is handed
 * on with it.
 */
public class OrdianryPayToCardHalfPresenter {
}
