package ctrip.android.pay.business.h5.url;

import ctrip.android.pay.business.db.PaymentDBUtil;

/**
 * Links of the pay H5 pages, chosen by page type (by its ordinal). A link stored in the extend
 * data under the page's key wins over the default one.
 */
public class H5PayURL {
    private static final String BASE_URL = "https://secure.pay.example/webapp/payment2/";

    public enum eH5PayURLType {
        H5PayURLType_Used_Card_Agreement("31000102-Manpages-UsedCardAgreement", "agreement/usedcard"),
        H5PayURLType_FastPay_Standard_BindCard_Process("31000102-Manpages-FastPayBindCard", "fastpay/bindcard"),
        H5PayURLType_WeChatRealName("31000102-Manpages-WeChatRealName", "wechat/realname");

        private final String dbKey;
        private final String path;

        eH5PayURLType(String dbKey, String path) {
            this.dbKey = dbKey;
            this.path = path;
        }
    }

    public static String makeUrl(int typeOrdinal) {
        eH5PayURLType[] types = eH5PayURLType.values();
        if (typeOrdinal < 0 || typeOrdinal >= types.length) {
            return "";
        }
        eH5PayURLType type = types[typeOrdinal];
        String stored = PaymentDBUtil.getStringFromDBByKey(type.dbKey);
        return stored.isEmpty() ? BASE_URL + type.path : stored;
    }

    /**
     * The same link for an ad-style page, opened without extra parameters.
     */
    public static String makeH5AdvUrl(eH5PayURLType type) {
        return type == null ? "" : makeUrl(type.ordinal());
    }
}
