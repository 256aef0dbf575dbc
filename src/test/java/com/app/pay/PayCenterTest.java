/*
 * Exercises PayCenterLauncher.startPay and ZTPayCenterActivity under Robolectric with no pay
 * server. One test waits for the toast a failed pay-info request shows and checks that nothing
 * paid or started. One starts the cashier directly with a prepared PaymentDetail and waits for its
 * pay type titles. One passes an empty order number and reads the callback's first result. The
 * shared callback records each outcome as text in results.
 */
package com.app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.app.pay.model.PayInfo;
import com.app.pay.model.PaymentDetail;
import com.app.pay.model.PaymentType;
import com.app.pay.ui.ZTPayCenterActivity;
import com.app.pay.worker.PayFlowCallback;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The pay centre, started for an order as the H5 bridge starts it: with no pay server it never pays. */
@RunWith(RobolectricTestRunner.class)
public class PayCenterTest {

    /**
     * Filled by callback: "paid" on success, or code and message joined by a space for each pay
     * result. For example, code -1 with message X reads "-1 X".
     */
    private final List<String> results = new ArrayList<>();

    private final PayFlowCallback callback = new PayFlowCallback() {
        @Override
        public void onSuccess() {
            results.add("paid");
        }

        @Override
        public void onPayResult(int code, String msg, int payResultCode) {
            results.add(code + " " + msg);
        }
    };

    @Test
    public void payCentreWithoutAPayServerSaysThePayInfoFailedAndNeverPays() {
        MainActivity activity = Started.agreed();
        ShadowToast.reset();

        PayCenterLauncher.startPay(activity, new PayInfo("1001", "g1", "train", ""), false, callback);
        // The failure arrives after a background request, so the test idles and sleeps until any
        // toast exists. waitUntil gives up without failing after its tries, which leaves the
        // following assertEquals to report the miss.
        Started.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("获取支付信息失败，请重试。", ShadowToast.getTextOfLatestToast());
        assertFalse(results.contains("paid"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theCashierListsThePayTypesOfItsPaymentDetail() {
        MainActivity activity = Started.agreed();
        PaymentDetail detail = new PaymentDetail();
        List<PaymentType> types = Arrays.asList(payType("AliPay", "支付宝"), payType("WeixinPay", "微信支付"));
        detail.setPaymentTypes(types);
        detail.setMorePaymentTypes(types);
        Intent intent = new Intent(activity, ZTPayCenterActivity.class)
                .putExtra(PayCenterLauncher.DETAIL_KEY, detail)
                .putExtra(PayCenterLauncher.PAY_INFO_KEY, new PayInfo("1001", "g1", "train", ""));

        ZTPayCenterActivity cashier = Robolectric.buildActivity(ZTPayCenterActivity.class, intent).setup().get();

        assertNotNull(Started.waitForText(cashier.getWindow().getDecorView(), "支付宝"));
        assertNotNull(Started.waitForText(cashier.getWindow().getDecorView(), "微信支付"));
    }

    private static PaymentType payType(String code, String title) {
        PaymentType type = new PaymentType();
        type.setCode(code);
        type.setTitle(title);
        return type;
    }

    @Test
    public void anOrderWithoutItsNumberIsAParameterError() {
        MainActivity activity = Started.agreed();

        // No idling or waiting follows. The assertion on results.get(0) relies on startPay
        // rejecting the empty order number within the call itself.
        PayCenterLauncher.startPay(activity, new PayInfo("", "g1", "train", ""), false, callback);

        assertEquals("-1 参数错误", results.get(0));
    }
}
