/*
 * Shows a modal tips dialog with two buttons, each of which dismisses the dialog and then reports
 * the choice to a DialogClickCallback. onCreate sets the window background and layout, then wires
 * both buttons to one shared click listener. Tapping outside the dialog does not close it.
 */
package com.app.base.locate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GoogleMapTipsDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView sureBtn;
    TextView navigatBtn;
    /**
     * May be null, in which case a click only dismisses the dialog.
     */
    DialogClickCallback callback;

    public GoogleMapTipsDialog(Context context, DialogClickCallback callback) {
        // The dialog theme is passed as a raw resource id.
        super(context, 2131952736);
        AppMethodBeat.i(210641);
        this.callback = callback;
        AppMethodBeat.o(210641);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6389, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(210642);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.google_map_dialog_bg);
        setContentView(R.layout.google_map_tips_dialog);

        sureBtn = findViewById(R.id.sure_btn);
        navigatBtn = findViewById(R.id.navigate_btn);

        // onClickListener is assigned during field initialization, before the constructor body
        // runs, so it is already set when onCreate attaches it to both buttons.
        sureBtn.setOnClickListener(onClickListener);
        navigatBtn.setOnClickListener(onClickListener);

        // Touches outside do not close the dialog; a back-key cancel, if allowed, closes it
        // without calling either callback.
        setCanceledOnTouchOutside(false);
        AppMethodBeat.o(210642);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6390, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(127035);
            int id = v.getId();
            if (id == R.id.sure_btn) {
                // Dismiss runs before the callback, so any dialog or screen the callback opens
                // appears after this one is gone.
                GoogleMapTipsDialog.this.dismiss();
                if (GoogleMapTipsDialog.this.callback != null) {
                    GoogleMapTipsDialog.this.callback.onPositiveBtnClick();
                }
            } else if (id == R.id.navigate_btn) {
                // navigate_btn reports through onNegtiveBtnClick.
                GoogleMapTipsDialog.this.dismiss();
                if (GoogleMapTipsDialog.this.callback != null) {
                    GoogleMapTipsDialog.this.callback.onNegtiveBtnClick();
                }
            }
            AppMethodBeat.o(127035);
        }
    };

    public interface DialogClickCallback {
        void onPositiveBtnClick();

        void onNegtiveBtnClick();
    }
}
