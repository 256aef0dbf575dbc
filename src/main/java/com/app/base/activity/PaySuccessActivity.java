/*
 * Receives a payment result as the launching intent's data string and passes it on. The string is
 * stored in the static QQPayResult, handed to the static callback registered through setPayResult
 * with PayType.QQPay, and then the activity finishes. The callback must be registered before this
 * activity starts; if it is not, only QQPayResult is updated.
 */
package com.app.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.base.callback.PayResultCallBack;
import com.app.base.config.PayType;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class PaySuccessActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it stays set across activity instances until setPayResult replaces it; passing
     * null clears it.
     */
    private static PayResultCallBack payResultCallBack;
    private static final String TAG;
    /**
     * The last received result string; it is "" until the first result arrives.
     */
    public static String QQPayResult;

    static {
        AppMethodBeat.i(204342);
        TAG = PaySuccessActivity.class.getSimpleName();
        QQPayResult = "";
        AppMethodBeat.o(204342);
    }


    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 757, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(204338);
        super.onCreate(bundle);
        setContentView(R.layout.activity_pay_result);
        Intent intent = getIntent();
        if (intent != null) {
            // getDataString may return null; the null is then passed through unchanged to
            // QQPayResult and the callback.
            handlePayResult(intent.getDataString());
        }
        AppMethodBeat.o(204338);
    }

    public static void setPayResult(PayResultCallBack callBack) {
        payResultCallBack = callBack;
    }

    private void handlePayResult(String payResult) {
        if (PatchProxy.proxy(new Object[]{payResult}, this, changeQuickRedirect, false, 758, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(204341);
        QQPayResult = payResult;
        PayResultCallBack callBack = payResultCallBack;
        if (callBack != null) {
            callBack.handlePayResult(PayType.QQPay, payResult);
        }
        // Finishes whether or not a callback was registered, so the screen is never left open.
        finish();
        AppMethodBeat.o(204341);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 759, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
