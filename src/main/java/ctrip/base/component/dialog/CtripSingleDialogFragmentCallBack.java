package ctrip.base.component.dialog;

/**
 * Told when the button of a one-button dialog is pressed, with the dialog's tag.
 */
public interface CtripSingleDialogFragmentCallBack {
    void onSingleBtnClick(String tag);
}
