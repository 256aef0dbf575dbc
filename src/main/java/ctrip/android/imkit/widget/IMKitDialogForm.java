package ctrip.android.imkit.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.imkit.utils.DensityUtils;

/**
 * The form the chat kit's small dialogs are built in: a white column with a title, their own fields, and a row of
 * a grey cancel and a blue confirm button at its end.
 */
public final class IMKitDialogForm {

    private IMKitDialogForm() {
    }

    /** The column, with the title added. */
    public static LinearLayout create(Context context, CharSequence title) {
        int padding = DensityUtils.dp2px(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(titleView);
        return root;
    }

    /** Adds the button row; returns the cancel and the confirm button, in that order. */
    public static TextView[] addButtons(LinearLayout root, int cancelText, int confirmText) {
        Context context = root.getContext();
        int padding = DensityUtils.dp2px(16);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancel = new TextView(context);
        cancel.setText(cancelText);
        cancel.setTextColor(Color.GRAY);
        cancel.setPadding(padding, padding / 2, padding, padding / 2);
        TextView confirm = new TextView(context);
        confirm.setText(confirmText);
        confirm.setTextColor(Color.parseColor("#0086F6"));
        confirm.setPadding(padding, padding / 2, padding, padding / 2);
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        return new TextView[]{cancel, confirm};
    }
}
