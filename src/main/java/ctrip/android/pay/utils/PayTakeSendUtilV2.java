/*
 * Status checks for a take-spend pay way and a builder for its "cannot use" view data. The older
 * information model keeps its status as integer bit flags. The newer FinanceExtendPayWayInfo keeps
 * a list of string codes, which are matched element by element. The builder compares the amount to
 * be paid with the available amount converted by formatY2F.
 */
package ctrip.android.pay.utils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.pay.R;
import ctrip.android.pay.business.viewmodel.PayTakeSpendUnUseInfo;
import ctrip.android.pay.foundation.http.model.FinanceExtendPayWayInfo;
import ctrip.android.pay.foundation.server.model.FinanceExtendPayWayInformationModel;
import ctrip.android.pay.foundation.util.PayAmountUtils;
import ctrip.android.pay.foundation.util.PayResourcesUtil;
import ctrip.foundation.util.StringUtil;

public class PayTakeSendUtilV2 {

    /**
     * Tests bit value 16. A status of 20 (16 + 4) passes both this check and the maintenance
     * check. payInfo must be non-null.
     */
    public static boolean isCanActiveTakeSpend(FinanceExtendPayWayInformationModel payInfo) {
        return (payInfo.status & 16) == 16;
    }

    public static boolean isTakeSpendMaintenance(FinanceExtendPayWayInformationModel payInfo) {
        return (payInfo.status & 4) == 4;
    }

    public static boolean isTakeSpendNemo(String accoutName) {
        AppMethodBeat.i(17353);
        // The match with "NEMO" is exact and case-sensitive; null or empty input returns false.
        boolean result = !StringUtil.emptyOrNull(accoutName) && StringUtil.equals("NEMO", accoutName);
        AppMethodBeat.o(17353);
        return result;
    }

    public static boolean isTakeSpendCanTemporyRaise(FinanceExtendPayWayInfo financePayWayInfo) {
        AppMethodBeat.i(17363);
        // A null info object or an empty status list returns false.
        if (financePayWayInfo == null || CommonUtil.isListEmpty(financePayWayInfo.status)) {
            AppMethodBeat.o(17363);
            return false;
        }
        // List.contains compares whole elements, so only the element "12" matches, not "112". A
        // list like ["1","12"] passes both this check and isTakeSpendCanUse.
        boolean result = financePayWayInfo.status.contains("12");
        AppMethodBeat.o(17363);
        return result;
    }

    public static boolean isTakeSpendCanUse(FinanceExtendPayWayInfo financePayWayInfo) {
        AppMethodBeat.i(17372);
        if (financePayWayInfo == null || CommonUtil.isListEmpty(financePayWayInfo.status)) {
            AppMethodBeat.o(17372);
            return false;
        }
        boolean result = financePayWayInfo.status.contains("1");
        AppMethodBeat.o(17372);
        return result;
    }

    /**
     * financePayWayInfo must be non-null, because its availableAmount is read without a check.
     */
    public static PayTakeSpendUnUseInfo buildTakeSpendViewModel(long payAmount, long limitSpendAmount, FinanceExtendPayWayInfo financePayWayInfo) {
        AppMethodBeat.i(17333);
        PayTakeSpendUnUseInfo payTakeSpendUnUseInfo = new PayTakeSpendUnUseInfo();
        // A positive payAmount wins; otherwise the limit is used. For example, payAmount 0 with
        // limit 5000 gives 5000.
        long canUseLimitAmount = payAmount > 0 ? payAmount : limitSpendAmount;
        long balanceAvailableAmount = PayAmountUtils.INSTANCE.formatY2F(financePayWayInfo.availableAmount);
        String out_insufficient = PayResourcesUtil.INSTANCE.getString(R.string.c_pay_takespend_out_insufficient);
        // The comparison is strict, so an amount equal to the converted balance is not flagged.
        // Only the insufficient case sets unUseType 13 and its text and toast.
        if (canUseLimitAmount > balanceAvailableAmount) {
            payTakeSpendUnUseInfo.unUseType = 13;
            payTakeSpendUnUseInfo.isCanUse = false;
            payTakeSpendUnUseInfo.unUseContent = out_insufficient;
            payTakeSpendUnUseInfo.unUseToast = PayResourcesUtil.INSTANCE.getString(R.string.c_pay_takespend_out_insufficient_toast);
            AppMethodBeat.o(17333);
            return payTakeSpendUnUseInfo;
        }


        // When the balance is enough, the object is returned with its fields untouched.
        AppMethodBeat.o(17333);
        return payTakeSpendUnUseInfo;
    }
}
