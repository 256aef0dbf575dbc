/*
 * Shows a two-button dialog from the google_map_tips_dialog layout and forwards each tap to a
 * callback supplied by the caller. The constructor stores the callback, onCreate wires both
 * buttons to one shared listener, and show and dismiss discard any exception they raise.
 */
package ctrip.android.map.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GoogleMapTipsDialog extends Dialog {

    TextView sureBtn;
    TextView navigatBtn;

    /**
     * sure_btn reports onPositiveBtnClick and navigate_btn reports onNegtiveBtnClick; both are
     * called only after the dialog has been dismissed.
     */
    public interface DialogClickCallback {
        void onPositiveBtnClick();

        void onNegtiveBtnClick();
    }

    /**
     * May be null, in which case a tap only closes the dialog.
     */
    DialogClickCallback callback;

    public GoogleMapTipsDialog(Context context, DialogClickCallback dialogClickCallback) {
        // The second argument is a theme resource id passed straight to Dialog.
        super(context, 2131952736);
        AppMethodBeat.i(160621);
        this.callback = dialogClickCallback;
        AppMethodBeat.o(160621);
    }

    /**
     * Any exception from super.dismiss is discarded, so neither callers nor the click listener
     * ever see it.
     */
    @Override
    public void dismiss() {
        AppMethodBeat.i(160643);
        try {
            super.dismiss();
        } catch (Exception e) {
        }
        AppMethodBeat.o(160643);
    }

    /**
     * Field initializers run before the constructor body, so this listener exists before onCreate
     * attaches it; taps on views with other ids do nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppMethodBeat.i(160601);
            int id = view.getId();
            if (id == R.id.sure_btn) {
                GoogleMapTipsDialog.this.dismiss();
                if (GoogleMapTipsDialog.this.callback != null) {
                    GoogleMapTipsDialog.this.callback.onPositiveBtnClick();
                }
            } else if (id == R.id.navigate_btn) {
                GoogleMapTipsDialog.this.dismiss();
                if (GoogleMapTipsDialog.this.callback != null) {
                    GoogleMapTipsDialog.this.callback.onNegtiveBtnClick();
                }
            }
            AppMethodBeat.o(160601);
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        AppMethodBeat.i(160630);
        super.onCreate(bundle);
        getWindow().setBackgroundDrawableResource(R.drawable.google_map_dialog_bg);
        setContentView(R.layout.google_map_tips_dialog);
        this.sureBtn = (TextView) findViewById(R.id.sure_btn);
        this.navigatBtn = (TextView) findViewById(R.id.navigate_btn);
        this.sureBtn.setOnClickListener(this.onClickListener);
        this.navigatBtn.setOnClickListener(this.onClickListener);
        // Outside taps do not close the dialog, so a button press is the way to reach a callback;
        // cancelling by other means calls neither method.
        setCanceledOnTouchOutside(false);
        AppMethodBeat.o(160630);
    }

    @Override
    public void show() {
        AppMethodBeat.i(160636);
        try {
            super.show();
        } catch (Exception e) {
        }
        AppMethodBeat.o(160636);
    }
}
