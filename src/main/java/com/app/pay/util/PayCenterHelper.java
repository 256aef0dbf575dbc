package com.app.pay.util;

import android.text.TextUtils;

import com.app.base.helper.ZTSharePrefs;
import com.app.pay.model.PayTypeProvider;
import com.app.pay.model.PaymentType;

import java.util.List;

/**
 * Chooses how the pay center lists the pay types, and remembers the pay type last paid with.
 */
public class PayCenterHelper {
    private static final String KEY_LAST_PAY_CODE = "pay_center_last_pay_code";

    /** CHECK_STYLE: one list to tick. FOLD_STYLE: a few types first, the others behind "more". */
    public enum PayCenterVersion {
        CHECK_STYLE,
        FOLD_STYLE
    }

    /**
     * FOLD_STYLE when the first list holds types and a later list holds more of them; the type last
     * paid with then moves to the front of the first list. Otherwise CHECK_STYLE.
     */
    public static PayCenterVersion getPayCenterVersion(PayTypeProvider provider) {
        if (provider == null) {
            return PayCenterVersion.CHECK_STYLE;
        }
        List<PaymentType> first = provider.getPaymentTypes();
        if (first == null || first.isEmpty() || (!hasMore(first, provider.getMiddlePaymentTypes()) && !hasMore(first, provider.getMorePaymentTypes()))) {
            return PayCenterVersion.CHECK_STYLE;
        }
        String lastCode = getPayCode();
        if (!TextUtils.isEmpty(lastCode)) {
            provider.setTopPayType(lastCode);
        }
        return PayCenterVersion.FOLD_STYLE;
    }

    private static boolean hasMore(List<PaymentType> first, List<PaymentType> later) {
        return later != null && later.size() > first.size();
    }

    /** Remembers the code of the pay type an order was just paid with. */
    public static void savePayCode(String payCode) {
        if (!TextUtils.isEmpty(payCode)) {
            ZTSharePrefs.getInstance().putString(KEY_LAST_PAY_CODE, payCode);
        }
    }

    /** The code of the pay type last paid with, or "". */
    public static String getPayCode() {
        return ZTSharePrefs.getInstance().getString(KEY_LAST_PAY_CODE, "");
    }
}
