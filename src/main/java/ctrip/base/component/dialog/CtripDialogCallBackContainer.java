package ctrip.base.component.dialog;

import android.view.View;

/**
 * What a custom dialog shows (customView) and what its cancel does.
 */
public class CtripDialogCallBackContainer {
    public CtripDialogHandleEvent onCancelCallBack;
    public View customView;
}
