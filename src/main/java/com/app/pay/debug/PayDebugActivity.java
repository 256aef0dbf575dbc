/*
 * Offers a screen with two buttons that each start the pay flow through PayCenterLauncher.startPay
 * with a fixed PayInfo, one in dialog mode and one in page mode. initView looks up both buttons in
 * the layout from provideLayoutId and wires their clicks to callPayDialog and callPayPage. Each
 * launch passes its own anonymous PayFlowCallback, which turns success or failure into text for
 * showResultDialog. The dialog variant also fills the pay tag and tips through the four-argument
 * PayInfo constructor.
 */
package com.app.pay.debug;

import android.view.View;
import android.widget.Button;

import com.app.base.ui.ZBaseActivity;
import com.app.base.utils.BaseBusinessUtil;
import com.app.main.R;
import com.app.pay.PayCenterLauncher;
import com.app.pay.worker.PayFlowCallback;
import com.app.pay.model.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Locale;

public class PayDebugActivity extends ZBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both buttons stay null until initView runs, and they are only used inside it.
     */
    private Button mBtnCallPayDialog;
    private Button mBtnCallPayPage;

    @Override
    public int provideLayoutId() {
        // This layout must contain btn_call_pay_dialog and btn_call_pay_page; if either is
        // missing, findViewById returns null and setOnClickListener in initView throws.
        return R.layout.activity_pay_debug;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33274, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(17982);
        setTitle("支付中心测试页面");
        mBtnCallPayDialog = (Button) findViewById(R.id.btn_call_pay_dialog);
        mBtnCallPayPage = (Button) findViewById(R.id.btn_call_pay_page);
        // The lambdas only forward the clicked view to the private launch methods, which keeps
        // each launch path separate.
        mBtnCallPayDialog.setOnClickListener(
                v -> callPayDialog(v)
        );
        mBtnCallPayPage.setOnClickListener(
                v -> callPayPage(v)
        );
        AppMethodBeat.o(17982);
    }

    /**
     * Nothing is loaded up front, because each button builds its PayInfo only when pressed.
     */
    @Override
    public void initData() {
    }

    /**
     * The superclass handles the focus change first, and then AppMethodBeat.at reports this
     * activity's new focus state to the tracer.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33279, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    private void callPayPage(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33276, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(18002);
        // The two-argument constructor fills only the order number and goods id, so the pay tag
        // and tips stay null in page mode.
        PayInfo payInfo = new PayInfo(
                "2324224521132",
                "2499");
        PayCenterLauncher.startPay(this,
                payInfo,
                /*使用dialog模式*/false,
                /*一些零散的业务处理*/new PayFlowCallback() {

                    // Each anonymous callback carries its own changeQuickRedirect, so a patch can
                    // replace its methods independently of the enclosing activity's.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.app.pay.worker.PayFlowCallback
                    public void onSuccess() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33282, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(23747);
                        PayDebugActivity.this.showResultDialog("支付成功");
                        AppMethodBeat.o(23747);
                    }

                    @Override // com.app.pay.worker.PayFlowCallback
                    public void onPayResult(int errCode, String errMsg, int businessResultCode) {
                        // The ints are boxed into the argument array before the patch check,
                        // because PatchProxy takes its arguments as Object[].
                        Object[] params = {new Integer(errCode), errMsg, new Integer(businessResultCode)};
                        if (PatchProxy.proxy(params, this, changeQuickRedirect, false, 33283, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(23760);
                        // With errCode 3, errMsg "x" and businessResultCode 5, this shows 支付失败(3),
                        // then errMsg:x and businessResultCode:5 on separate lines.
                        PayDebugActivity.this.showResultDialog(String.format(Locale.CHINESE, "支付失败(%d)\nerrMsg:%s\nbusinessResultCode:%d", Integer.valueOf(errCode), errMsg, Integer.valueOf(businessResultCode)));
                        AppMethodBeat.o(23760);
                    }
                });
        AppMethodBeat.o(18002);
    }

    private void callPayDialog(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33277, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(18013);
        // With four arguments, the third string is stored as the pay tag and the fourth as the pay
        // tips.
        PayInfo payInfo = new PayInfo(
                "2324224521132",
                "2499",
                "会员返现 最高¥200",
                "温馨提示：xxxxxxx"
        );
        // Passing true selects dialog mode, as the inline comment marks; its callback behaves the
        // same as the page-mode one apart from its patch ids.
        PayCenterLauncher.startPay(this,
                payInfo,
                /*使用dialog模式*/true,
                /*一些零散的业务处理*/new PayFlowCallback() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.app.pay.worker.PayFlowCallback
                    public void onSuccess() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33280, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(21621);
                        PayDebugActivity.this.showResultDialog("支付成功");
                        AppMethodBeat.o(21621);
                    }

                    @Override // com.app.pay.worker.PayFlowCallback
                    public void onPayResult(int errCode, String errMsg, int businessResultCode) {
                        Object[] params = {new Integer(errCode), errMsg, new Integer(businessResultCode)};
                        if (PatchProxy.proxy(params, this, changeQuickRedirect, false, 33281, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(21632);
                        PayDebugActivity.this.showResultDialog(String.format(Locale.CHINESE, "支付失败(%d)\nerrMsg:%s\nbusinessResultCode:%d", Integer.valueOf(errCode), errMsg, Integer.valueOf(businessResultCode)));
                        AppMethodBeat.o(21632);
                    }
                });
        AppMethodBeat.o(18013);
    }

    /**
     * All four callback methods report through this helper, which shows msg in a warning dialog
     * anchored to this activity.
     */
    private void showResultDialog(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 33275, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(17993);
        BaseBusinessUtil.showWaringDialog(this, msg);
        AppMethodBeat.o(17993);
    }
}
