/*
 * Runs one payment through the cmbapi SDK. onCreate reads a serialized CMBPayInfo from the
 * "cmbPayInfo" extra, builds a CMBRequest from it, stores the CMBApi in PayWorker's shared slot
 * and sends the request. The SDK's answer arrives as a new Intent or as an activity result, and
 * both go to sendResultToPayWorker. That method returns the data to the caller with RESULT_OK and
 * finishes the activity. A missing extra takes the same path at once with a null Intent.
 */
package com.app.pay.paytype.cmb;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBRequest;

import com.app.base.utils.SYLog;
import com.app.pay.worker.PayWorker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CMBPayInteractionActivity extends FragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every call ends the activity, so this is the single exit through which results leave it.
     */
    private void sendResultToPayWorker(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 33294, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(24249);
        SYLog.d("PayWorker", "发送招行支付结果");
        // RESULT_OK is sent even when data is null, so the receiver must check the Intent itself.
        setResult(RESULT_OK, data);
        finish();
        AppMethodBeat.o(24249);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 33293, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(24245);
        SYLog.d("PayWorker", "发送招行支付结果  onActivityResult");
        // The data is forwarded whatever requestCode and resultCode were, so a cancelled result
        // still reaches the caller as RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        sendResultToPayWorker(data);
        AppMethodBeat.o(24245);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 33291, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(24235);
        super.onCreate(savedInstanceState);
        SYLog.d("PayWorker", "CMBPayInteractionActivity  onCreate");
        Intent intent = getIntent();
        // With no intent or no extra, the caller is answered at once with null data rather than
        // left waiting.
        if (intent == null || intent.getSerializableExtra("cmbPayInfo") == null) {
            sendResultToPayWorker(null);
        } else {
            CMBPayInfo cmbPayInfo = (CMBPayInfo) intent.getSerializableExtra("cmbPayInfo");
            if (cmbPayInfo == null) {
                finish();
                Toast.makeText(this, "请求参数异常", 0).show();
                AppMethodBeat.o(24235);
                return;
            }
            // The SDK instance is bound to this activity and to the appid carried in the payment
            // info.
            CMBApi cmbApi = CMBApiFactory.createCMBAPI(this, cmbPayInfo.getAppid());
            CMBRequest request = new CMBRequest();
            request.CMBH5Url = cmbPayInfo.getH5Url();
            request.CMBJumpAppUrl = cmbPayInfo.getCMBJumpUrl();
            request.method = cmbPayInfo.getMethod();
            request.requestData = cmbPayInfo.getRequestData();
            request.isShowNavigationBar = true;
            // Stored before sendReq, so PayWorker can already reach this instance while the
            // request is in flight.
            PayWorker.setSharedCmbApi(cmbApi);
            cmbApi.sendReq(request);
        }
        AppMethodBeat.o(24235);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 33292, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(24238);
        super.onNewIntent(intent);
        // Forwards the newly delivered intent, not the one that started the activity.
        sendResultToPayWorker(intent);
        SYLog.d("PayWorker", "发送招行支付结果  onNewIntent");
        AppMethodBeat.o(24238);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Robust's dispatch receives the boolean boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 33295, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // Reports the focus change of this activity to Matrix tracing.
        AppMethodBeat.at(this, hasFocus);
    }
}
