package ctrip.android.basebusiness.ui.ibudialog;

import java.io.Serializable;

/**
 * One choice of a selection dialog: its text and whether it is ticked.
 */
public class IBUDialogSelectConfig implements Serializable {
    public String text;
    public boolean isSelected;
}
