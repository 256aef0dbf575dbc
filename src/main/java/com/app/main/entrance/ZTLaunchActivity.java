/*
 * Launch screen reachable through the "/app/launch" route; the base launch activity runs the
 * startup flow, this subclass only adds a dev trace on creation and chooses where startup ends.
 * When the base class calls gotoHomePage, it opens MainActivity and finishes itself. Each method
 * first gives PatchProxy a chance to take over, and AppMethodBeat calls bracket the body for
 * tracing.
 */
package com.app.main.entrance;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.base.activity.BaseLaunchActivity;
import com.app.base.log.ZTUBTLogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

@Route(path = "/app/launch")
@Deprecated
public class ZTLaunchActivity extends BaseLaunchActivity {
    /**
     * Patch redirect read by every PatchProxy.proxy call in this class; when the proxy reports
     * isSupported, the method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 32821, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(144612);
        super.onCreate(savedInstanceState);
        ZTUBTLogUtil.logDevTrace("zt_old_launch_page");
        AppMethodBeat.o(144612);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32823, new Class[]{Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    public void gotoHomePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32822, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(144618);
        // Finishing right after the start keeps the launch screen off the back stack, so Back from
        // MainActivity does not return here.
        this.context.startActivity(new Intent(this.context, MainActivity.class));
        finish();
        AppMethodBeat.o(144618);
    }
}
