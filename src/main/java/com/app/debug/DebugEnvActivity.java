/*
 * Lets a tester switch the app's server environment among UAT, FAT, BAOLEI and PRD tabs. One click
 * listener, built in the constructor, handles all five buttons. A tab click fills the server IP
 * and port fields, saves the environment through Env and marks that tab via selectTab, while save
 * reloads JS and closes the activity. onCreate looks up the fields, attaches the listener, then
 * replays a click on the tab of the stored environment so the screen opens showing it.
 */
package com.app.debug;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jsc.JsFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.env.Env;
import ctrip.common.CtripAppInitializer;

public class DebugEnvActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    EditText serverIpInput;
    EditText serverPortInput;
    TextView selectedTab;
    private View.OnClickListener envClickListener;

    public DebugEnvActivity() {
        AppMethodBeat.i(113076);
        // Created in the constructor but attached only in onCreate, after serverIpInput and
        // serverPortInput are found, so those fields are set whenever onClick runs.
        envClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inside this anonymous listener, this is the listener itself, and
                // changeQuickRedirect resolves to the activity's static field.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23453, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(110689);

                int resId = view.getId();
                if (resId == com.app.main.R.id.uat) {
                    serverIpInput.setText("10.2.29.231");
                    serverPortInput.setText("443");
                    Env.saveNetworkEnv(Env.eNetworkEnvType.UAT);
                    // Only the UAT branch also saves a rec env type. Only UAT and FAT call
                    // CtripAppInitializer.refreshServerIp, while PRD and BAOLEI just save the
                    // network env.
                    Env.saveRecEnvType("UAT");
                    CtripAppInitializer.refreshServerIp();
                    selectTab(com.app.main.R.id.uat);
                } else if (resId == com.app.main.R.id.prod) {
                    serverIpInput.setText("203.0.113.10");
                    serverPortInput.setText("443");
                    Env.saveNetworkEnv(Env.eNetworkEnvType.PRD);
                    selectTab(com.app.main.R.id.prod);
                } else if (resId == com.app.main.R.id.fat) {
                    serverIpInput.setText("10.2.240.118");
                    serverPortInput.setText("443");
                    Env.saveNetworkEnv(Env.eNetworkEnvType.FAT);
                    CtripAppInitializer.refreshServerIp();
                    selectTab(com.app.main.R.id.fat);
                } else if (resId == com.app.main.R.id.baolei) {
                    serverIpInput.setText("203.0.113.20");
                    serverPortInput.setText("443");
                    Env.saveNetworkEnv(Env.eNetworkEnvType.BAOLEI);
                    selectTab(com.app.main.R.id.baolei);
                } else if (resId == com.app.main.R.id.save) {
                    // Save writes nothing itself, since each tab click already saved its
                    // environment; it reloads JS with this activity and then finishes it.
                    JsFactory.reloadJS(DebugEnvActivity.this);
                    finish();
                }

                AppMethodBeat.o(110689);
            }
        };
        AppMethodBeat.o(113076);
    }

    public void selectTab(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 23451, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(113111);

        // Null only before the first selection, so the first call just selects; later calls clear
        // the previous tab, keeping one tab selected at a time.
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }
        // The cast requires every tab id to be a TextView in the layout, otherwise it throws
        // ClassCastException.
        selectedTab = (TextView) findViewById(resId);
        selectedTab.setSelected(true);

        AppMethodBeat.o(113111);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23450, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(113103);

        super.onCreate(savedInstanceState);
        setContentView(com.app.main.R.layout.activity_debug_env);
        serverIpInput = (EditText) findViewById(com.app.main.R.id.serverIp);
        serverPortInput = (EditText) findViewById(com.app.main.R.id.serverPort);

        findViewById(com.app.main.R.id.uat).setOnClickListener(envClickListener);
        findViewById(com.app.main.R.id.fat).setOnClickListener(envClickListener);
        findViewById(com.app.main.R.id.baolei).setOnClickListener(envClickListener);
        findViewById(com.app.main.R.id.prod).setOnClickListener(envClickListener);
        findViewById(com.app.main.R.id.save).setOnClickListener(envClickListener);

        // Must run after the listeners are attached, because performClick reaches envClickListener
        // only once it is set. The replayed click also re-saves the same environment and, for UAT
        // or FAT, refreshes the server IP. If the stored type matches none of the four, no tab is
        // selected and the fields keep their layout text.
        if (Env.getNetworkEnvType() == Env.eNetworkEnvType.FAT) {
            findViewById(com.app.main.R.id.fat).performClick();
        } else if (Env.getNetworkEnvType() == Env.eNetworkEnvType.UAT) {
            findViewById(com.app.main.R.id.uat).performClick();
        } else if (Env.getNetworkEnvType() == Env.eNetworkEnvType.BAOLEI) {
            findViewById(com.app.main.R.id.baolei).performClick();
        } else if (Env.getNetworkEnvType() == Env.eNetworkEnvType.PRD) {
            findViewById(com.app.main.R.id.prod).performClick();
        }

        AppMethodBeat.o(113103);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23452, new Class[]{Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        // super runs first, then AppMethodBeat.at reports the focus change, in the same order as
        // the CRN settings screen.
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
