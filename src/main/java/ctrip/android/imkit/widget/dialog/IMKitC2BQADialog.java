package ctrip.android.imkit.widget.dialog;

/**
 * The dialog where the user edits the question for the supplier of a chat; callers hear through
 * its listener whether the question was sent.
 */
public class IMKitC2BQADialog {

    public interface C2BDialogListener {
        void onSubmit(boolean success);

        void onCancel();
    }
}
