package ctrip.base.component.dialog;

/**
 * What a dialog button does.
 */
public interface CtripDialogHandleEvent {
    void callBack();
}
