package ctrip.android.pay.business.viewmodel;

/**
 * Pay types are bits of one int (2 card, 4 third party, 0x200 wallet bind card ...).
 */
public class PaymentType {

    public static boolean containPayType(int payType, int type) {
        return (payType & type) == type;
    }
}
