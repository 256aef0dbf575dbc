package ctrip.android.basebusiness.ui.keyboard;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that can type on the app's own keyboard instead of the system one: with
 * setCtripKeyboard(true, viewType, ...) the keyboard dialog of its view type (initDialog) shows
 * while it has focus, and the system keyboard stays away.
 */
public class CtripKeyboardEditText extends AppCompatEditText implements View.OnFocusChangeListener {
    private boolean useCtripKeyboard;
    private int viewType;
    private View keyboardParent;
    private Dialog keyboardDialog;

    public CtripKeyboardEditText(Context context) {
        super(context);
    }

    public CtripKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CtripKeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Turns the app's keyboard on or off for this field; viewType picks the keyboard, and
     * keyboardParent (may be null) is the view the keyboard belongs to.
     */
    public void setCtripKeyboard(boolean useCtripKeyboard, int viewType, View keyboardParent) {
        this.useCtripKeyboard = useCtripKeyboard;
        this.viewType = viewType;
        this.keyboardParent = keyboardParent;
        hideCtripKeyboard();
        keyboardDialog = null;
        enableSystemKeyboard(!useCtripKeyboard);
        setOnFocusChangeListener(useCtripKeyboard ? this : null);
    }

    public int getViewType() {
        return viewType;
    }

    /** Whether focus brings up the system keyboard. */
    public void enableSystemKeyboard(boolean enable) {
        setShowSoftInputOnFocus(enable);
    }

    /** Height of the app's keyboard while it shows, else 0. */
    public int getKeyboardHeight() {
        if (keyboardDialog == null || !keyboardDialog.isShowing() || keyboardDialog.getWindow() == null) {
            return 0;
        }
        return keyboardDialog.getWindow().getDecorView().getHeight();
    }

    /** The keyboard dialog of this field's view type; the base one is an empty dialog. */
    public Dialog initDialog() {
        return new Dialog(getContext());
    }

    /** Shows the app's keyboard, when this field uses it. */
    public void showCtripKeyboard() {
        if (!useCtripKeyboard) {
            return;
        }
        if (keyboardDialog == null) {
            keyboardDialog = initDialog();
        }
        if (keyboardDialog != null && !keyboardDialog.isShowing()) {
            keyboardDialog.show();
        }
    }

    public void hideCtripKeyboard() {
        if (keyboardDialog != null && keyboardDialog.isShowing()) {
            keyboardDialog.dismiss();
        }
    }

    /** Focus shows the app's keyboard and losing it hides it. */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!useCtripKeyboard) {
            return;
        }
        if (hasFocus) {
            showCtripKeyboard();
        } else {
            hideCtripKeyboard();
        }
    }
}
