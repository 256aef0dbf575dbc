/*
 * A plain holder with public fields and chaining setters, which IBUDialogHelper reads when it
 * builds the dialog. It is Serializable, but the listener fields are transient, so a serialized
 * copy comes back without listeners and they must be set again before the dialog is shown.
 */
package ctrip.android.basebusiness.ui.ibudialog;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What an IBU dialog shows (type, title, message, button texts, edit hint, choices) and the
 * listeners of its buttons; the fields are filled from the page's JSON, the listeners by the caller.
 */
public class IBUDialogConfig implements Serializable {
    /**
     * Read by prefix: EDIT gives an edit dialog, SELECT gives a choice dialog (multiple choice
     * only for the exact value SELECT_MULTICHOICE), and anything else, null included, gives a text
     * dialog.
     */
    public String dialogType;
    public String title;
    public String message;
    public String textPositive;
    /**
     * Empty button texts fall back to the helper's defaults; in a text dialog a non-empty
     * textNegative alone is enough to add the cancel button.
     */
    public String textNegative;
    public String editHint;
    public boolean autoEnableMessageScroll;
    /**
     * Passed to the dialog builder, so by default the back key can dismiss the dialog.
     */
    public boolean cancelable = true;
    /**
     * The helper writes the user's ticks into these same items and hands this list to the select
     * confirm listener; the helper uses an empty list in place of null.
     */
    public ArrayList<IBUDialogSelectConfig> selectList;

    public transient IBUDialogInterface.TextOnClickListener textPositiveListener;
    public transient IBUDialogInterface.TextOnClickListener textNegativeListener;
    public transient IBUDialogInterface.EditPositiveOnClickListener editPositiveOnClickListener;
    public transient IBUDialogInterface.EditNegativeOnClickListener editNegativeOnClickListener;
    public transient IBUDialogInterface.SelectPositiveOnClickListener selectPositiveOnClickListener;
    public transient IBUDialogInterface.SelectNegativeOnClickListener selectNegativeOnClickListener;

    /**
     * Returns this so the listener setters below can be chained after it.
     */
    public IBUDialogConfig type(String dialogType) {
        this.dialogType = dialogType;
        return this;
    }

    public IBUDialogConfig textPositiveListener(IBUDialogInterface.TextOnClickListener listener) {
        this.textPositiveListener = listener;
        return this;
    }

    public IBUDialogConfig textNegativeListener(IBUDialogInterface.TextOnClickListener listener) {
        this.textNegativeListener = listener;
        return this;
    }

    public IBUDialogConfig editPositiveOnClickListener(IBUDialogInterface.EditPositiveOnClickListener listener) {
        this.editPositiveOnClickListener = listener;
        return this;
    }

    public IBUDialogConfig editNegativeOnClickListener(IBUDialogInterface.EditNegativeOnClickListener listener) {
        this.editNegativeOnClickListener = listener;
        return this;
    }

    public IBUDialogConfig selectPositiveOnClickListener(IBUDialogInterface.SelectPositiveOnClickListener listener) {
        this.selectPositiveOnClickListener = listener;
        return this;
    }

    public IBUDialogConfig selectNegativeOnClickListener(IBUDialogInterface.SelectNegativeOnClickListener listener) {
        this.selectNegativeOnClickListener = listener;
        return this;
    }
}
