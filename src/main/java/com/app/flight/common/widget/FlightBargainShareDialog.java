/*
 * Shows a bottom-anchored share sheet for a bargain response with two buttons, weixin and
 * weixin_circle. onCreate inflates the layout, registers this dialog as the click listener for
 * both buttons and stretches the window to full width. A click shares the response through
 * BargainShareHelper from the current foreground activity and records an event. It then calls
 * issueCashBack, which sends a request only for showFlag 0 with version 3, and closes the dialog.
 */
package com.app.flight.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.app.base.AppManager;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.DisplayUtil;
import com.app.flight.main.helper.BargainShareHelper;
import com.app.flight.main.model.FlightBargainShareResponse;
import com.app.jsc.ZTService;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 机票分享Dialog
 */
public class FlightBargainShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Static hook that every method passes to PatchProxy; when it holds a redirect that supports
     * the method, that redirect runs and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Supplies showFlag, version and orderNumber and is handed to the share helper; it is not
     * null-checked, so a null response throws on the first click.
     */
    private FlightBargainShareResponse bargainResponse;
    /**
     * Assigned only in onCreate, so bindClickListeners must not run before the content view is
     * set.
     */
    private ViewGroup rootView;

    public FlightBargainShareDialog(@NonNull Context context, FlightBargainShareResponse response) {
        super(context, 2131951856);
        this.context = context;
        this.bargainResponse = response;
    }

    /**
     * Both buttons route to this dialog's onClick, which tells them apart by view id.
     */
    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25945, new Class[0], void.class).isSupported) {
            return;
        }
        // AppMethodBeat.i and AppMethodBeat.o bracket the method with the same id for tracing, so
        // every path after .i must reach .o.
        AppMethodBeat.i(49455);
        AppViewUtil.setClickListener(this.rootView, R.id.flight_bargain_share_weixin, this);
        AppViewUtil.setClickListener(this.rootView, R.id.flight_bargain_share_weixin_circle, this);
        AppMethodBeat.o(49455);
    }

    /**
     * Sends the request only when showFlag is 0 and version is 3, so showFlag 0 with version 2
     * sends nothing. Both callbacks are empty, so success and failure are ignored and nothing is
     * retried or shown, and the dialog has already begun closing by then.
     */
    private void issueCashBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25949, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(49485);
        if (bargainResponse.getShowFlag() == 0 && bargainResponse.getVersion() == 3) {
            ZTService.build("17420", "issueCashBack").addParam("orderNumber", bargainResponse.getOrderNumber()).call(new ZTCallbackBase<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onError(TZError error) {
                }

                @Override
                public void onSuccess(Object result) {
                }
            });
        }
        AppMethodBeat.o(49485);
    }

    private void shareToWeixin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25947, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(49469);
        // Uses the activity currently on top of AppManager's stack rather than this dialog's
        // context.
        BargainShareHelper.shareWxMini(AppManager.getAppManager().currentActivity(), bargainResponse);
        AppUtil.addUmentEventWatch("kanjia_friends");
        AppMethodBeat.o(49469);
    }

    private void shareToWeixinCircle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25948, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(49472);
        // Same flow as shareToWeixin, but through shareWxMiniProgramCode and under its own event
        // key.
        BargainShareHelper.shareWxMiniProgramCode(AppManager.getAppManager().currentActivity(), bargainResponse);
        AppUtil.addUmentEventWatch("kanjia_friends_quan");
        AppMethodBeat.o(49472);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25946, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(49463);
        // Order per button is share, then the request, then dismiss. A view with any other id does
        // nothing and leaves the dialog open.
        int id = v.getId();
        if (id == R.id.flight_bargain_share_weixin) {
            shareToWeixin();
            issueCashBack();
            dismiss();
        } else if (id == R.id.flight_bargain_share_weixin_circle) {
            shareToWeixinCircle();
            issueCashBack();
            dismiss();
        }
        AppMethodBeat.o(49463);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25944, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(49449);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_flight_share_bargain);
        // The lookup must follow setContentView; before it, the layout is not attached and
        // findViewById finds nothing.
        this.rootView = (ViewGroup) findViewById(R.id.layout_flight_bargain_root);
        bindClickListeners();
        // Width ratio 1f gives full display width, and height wraps its content. setAttributes
        // pushes the edited params back to the window so the size takes effect.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DisplayUtil.getDisplayWidthRadio(this.getContext(), 1f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(2131954063);
        // Lets the back key close the sheet without sharing or sending the request.
        setCancelable(true);

        AppMethodBeat.o(49449);
    }
}
