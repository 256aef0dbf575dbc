/*
 * Relays a UnionPay payment through this activity and hands the outcome back to whoever started it
 * for a result. onCreate reads a serialized UnionPayInfo from the launch intent and starts the
 * UnionPay SDK with its tn and mode. The SDK's answer arrives in onActivityResult or onNewIntent.
 * Both pass that intent to sendResultToPayWorker, which sets it as this activity's result and
 * finishes. When the launch intent carries no pay info, the activity finishes at once with an
 * empty result.
 */
package com.app.pay.paytype.union;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.app.base.utils.SYLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.unionpay.UPPayAssistEx;

public class UnionPayInteractionActivity extends FragmentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param intent 可为空
     */
    private void sendResultToPayWorker(Intent intent) {
        // If a loaded Robust patch supports this method, the patched body has already run, so this
        // body is skipped.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 33300, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(23952);
        SYLog.d("PayWorker", "发送云闪付支付结果");
        // The result code is always RESULT_OK, even with a null intent, so the caller must judge
        // the payment from the intent's extras or their absence.
        setResult(RESULT_OK, intent);
        finish();
        AppMethodBeat.o(23952);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 33299, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(23949);
        SYLog.d("PayWorker", "发送云闪付支付结果  onActivityResult");
        super.onActivityResult(requestCode, resultCode, intent);
        // The SDK's intent is forwarded as is; requestCode and resultCode are not checked.
        sendResultToPayWorker(intent);
        AppMethodBeat.o(23949);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 33297, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(23932);
        super.onCreate(bundle);
        SYLog.d("PayWorker", "UnionPayInteractionActivity  onCreate");
        Intent intent = getIntent();
        if (intent != null && intent.getSerializableExtra("unionPayInfo") != null) {
            UnionPayInfo unionPayInfo = (UnionPayInfo) intent.getSerializableExtra("unionPayInfo");
            if (unionPayInfo == null) {
                finish();
                Toast.makeText(this, "请求参数异常", Toast.LENGTH_SHORT).show();
                AppMethodBeat.o(23932);
                return;
            }
            // The activity is passed as the launching context, so the SDK's reply returns to
            // onActivityResult here.
            UPPayAssistEx.startPay(this, null, null, unionPayInfo.getTn(), unionPayInfo.getMode());
        } else {
            // No launch intent or no pay info: the caller receives RESULT_OK with null data.
            sendResultToPayWorker(null);
        }
        AppMethodBeat.o(23932);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 33298, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(23940);
        super.onNewIntent(intent);
        // A new intent delivered to this running activity is also treated as the payment result.
        sendResultToPayWorker(intent);
        SYLog.d("PayWorker", "发送云闪付支付结果  onNewIntent");
        AppMethodBeat.o(23940);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33301, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // Lets Matrix trace record the window focus change for this activity.
        AppMethodBeat.at(this, hasFocus);
    }
}
