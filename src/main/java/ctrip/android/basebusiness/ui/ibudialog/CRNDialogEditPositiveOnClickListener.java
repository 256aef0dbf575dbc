package ctrip.android.basebusiness.ui.ibudialog;

/**
 * The confirm button of a CRN edit dialog: keeps the text entered when it was tapped.
 */
public class CRNDialogEditPositiveOnClickListener implements IBUDialogInterface.EditPositiveOnClickListener {
    public String text;

    @Override
    public void onClick(String text) {
        this.text = text;
    }
}
