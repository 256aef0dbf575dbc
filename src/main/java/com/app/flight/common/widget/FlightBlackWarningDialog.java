/*
 * Shows a cancelable dialog whose single text view holds the string given to the constructor. The
 * text is written once in onCreate, after the layout is inflated and its container is found.
 */
package com.app.flight.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.base.utils.AppViewUtil;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 黑名单提示
 */

public class FlightBlackWarningDialog extends Dialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Found in onCreate; bindWarningText reads the text view through it, so it has to run
     * afterwards.
     */
    private View warningLayout;
    /**
     * No setter exists, so the text cannot change once the dialog is built.
     */
    private String warningText;

    public FlightBlackWarningDialog(@NonNull Context context, String warningText) {
        super(context, 2131952585);
        this.warningText = warningText;
    }

    private void bindWarningText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25967, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(37604);
        // A null or empty warningText is passed straight to AppViewUtil.setText.
        AppViewUtil.setText(warningLayout, R.id.flight_black_waring_text, warningText);
        AppMethodBeat.o(37604);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25966, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(37599);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_flight_black_waring_dialog);
        warningLayout = findViewById(R.id.flight_black_waring_layout);
        setCancelable(true);
        bindWarningText();
        AppMethodBeat.o(37599);
    }
}
