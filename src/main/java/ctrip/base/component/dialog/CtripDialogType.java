package ctrip.base.component.dialog;

/**
 * Kinds of framework dialogs: a progress spinner, one button, two buttons (execute / cancel), or
 * a custom view.
 */
public enum CtripDialogType {
    PROGRESS, SINGLE, EXCUTE, CUSTOMER
}
