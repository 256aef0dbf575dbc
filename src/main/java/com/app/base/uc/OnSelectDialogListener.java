package com.app.base.uc;

/**
 * Told which button of a two-button dialog was pressed: true for the left one.
 */
public interface OnSelectDialogListener {
    void onSelect(boolean isLeftSelected);
}
