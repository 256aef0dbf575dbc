/*
 * Shows a seat-class picker built on WheelView in a dialog anchored to the bottom edge, and
 * reports the chosen index to a listener. The constructor builds the whole dialog at once, so
 * show() and dismiss() only toggle it. Confirm passes the wheel's selected index, a position in
 * seatClassNames, to the listener and then closes the dialog. Cancel closes it without any
 * callback.
 */
package com.app.flight.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Arrays;

public class SeatClassDialog {
    /**
     * The listener receives a position in this array, 0 to 3, so reordering the entries changes
     * what each index means to callers.
     */
    public static final String[] seatClassNames = {"经济/超级经济舱", "公务/头等舱", "公务舱", "头等舱"};
    private Context context;
    private Dialog dialog;
    private OnSeatClassSelectListener listener;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The listener has to be non-null by the time confirm is tapped, because the confirm handler
     * calls it without a check.
     */
    public SeatClassDialog(Context context, OnSeatClassSelectListener listener) {
        AppMethodBeat.i(86319);
        this.listener = listener;
        this.context = context;
        initDialog();
        AppMethodBeat.o(86319);
    }

    /**
     * Runs once from the constructor and returns early when PatchProxy handles the call, in which
     * case dialog stays null.
     */
    private void initDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26079, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(86349);
        this.dialog = new Dialog(this.context, 2131952233);
        final RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.seat_class_view, null);
        final WheelView wheelView = (WheelView) contentView.findViewById(R.id.wheel_view);
        wheelView.setItems(Arrays.asList(seatClassNames));
        this.dialog.setContentView(contentView);
        Window window = this.dialog.getWindow();
        window.setWindowAnimations(2131954063);
        // The picker sits on the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        // lp is read here but written back only by setAttributes at the end, after its fields are
        // filled.
        WindowManager.LayoutParams lp = window.getAttributes();
        contentView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26082, new Class[]{View.class}, Void.TYPE).isSupported) {
                    AppMethodBeat.i(42846);
                    // The callback runs before dismiss, so the listener is called while the dialog
                    // is still showing.
                    SeatClassDialog.this.listener.onSeatClassSelected(wheelView.getSeletedIndex());
                    SeatClassDialog.this.dialog.dismiss();
                    AppMethodBeat.o(42846);
                }
            }
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26083, new Class[]{View.class}, Void.TYPE).isSupported) {
                    AppMethodBeat.i(55745);
                    SeatClassDialog.this.dialog.dismiss();
                    AppMethodBeat.o(55745);
                }
            }
        });
        lp.x = 0;
        lp.y = 0;
        // The window spans the full screen width in pixels, taken from the display metrics.
        lp.width = this.context.getResources().getDisplayMetrics().widthPixels;
        // A MeasureSpec of 0 has mode UNSPECIFIED, so the layout reports its natural height, which
        // then becomes the window height.
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();
        lp.alpha = 9.0f;
        window.setAttributes(lp);
        AppMethodBeat.o(86349);
    }

    /**
     * The dialog already exists after the constructor, so this can be called repeatedly without
     * rebuilding.
     */
    public void show() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26080, new Class[0], Void.TYPE).isSupported) {
            AppMethodBeat.i(86353);
            this.dialog.show();
            AppMethodBeat.o(86353);
        }
    }

    public void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26081, new Class[0], Void.TYPE).isSupported) {
            AppMethodBeat.i(86359);
            this.dialog.dismiss();
            AppMethodBeat.o(86359);
        }
    }

    /** Receives the index of the seat class picked in the wheel. */
    public interface OnSeatClassSelectListener {
        /**
         * index is the wheel's selected position at the moment confirm is tapped.
         */
        void onSeatClassSelected(int index);
    }
}
