/*
 * Shows the given strings on a NumberPicker inside an AlertDialog. The title, the listener with
 * its request code and the list must be set before the dialog is created, since onCreateDialog
 * reads them once. The request code lets one listener tell apart the pickers it opened.
 */
package com.app.ship.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/**
 * Picks one entry of a list on a wheel; OK reports the list and the picked index under the
 * request code it was opened with.
 */
public class PickerSingleDialog extends DialogFragment {

    public static final String TAG = "PickerSingleDialog";

    public interface SingleSelectListener {
        void pickerSingleDialogBtnOkListener(int requestCode, ArrayList<String> list, int index);
    }

    private String title = "";
    private SingleSelectListener listener;
    private int requestCode;
    private ArrayList<String> list = new ArrayList<>();
    private String value;

    public static PickerSingleDialog newInstance() {
        return new PickerSingleDialog();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setListener(SingleSelectListener listener, int requestCode) {
        this.listener = listener;
        this.requestCode = requestCode;
    }

    /** The entries, with value preselected when it is one of them. */
    public void setWheelListData(String value, ArrayList<String> list) {
        this.value = value;
        this.list = list == null ? new ArrayList<>() : list;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final NumberPicker picker = new NumberPicker(requireContext());
        // Blocking descendant focus keeps the wheel's text field from taking focus and opening a
        // keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        picker.setMinValue(0);
        // An empty list still gets a valid range of 0 to 0 rather than 0 to -1.
        picker.setMaxValue(Math.max(0, list.size() - 1));
        if (!list.isEmpty()) {
            // Displayed values are set only for a non-empty list, as the picker needs one value
            // for each position in its range.
            picker.setDisplayedValues(list.toArray(new String[0]));
            // indexOf gives -1 for a null value or one not in the list, which clamps to the first
            // entry; with the list A, B, C and the value "B" the wheel starts at index 1.
            picker.setValue(Math.max(0, list.indexOf(value)));
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // With an empty list OK reports nothing, so the listener never gets an index
                    // into an empty list.
                    if (listener != null && !list.isEmpty()) {
                        listener.pickerSingleDialogBtnOkListener(requestCode, list, picker.getValue());
                    }
                })
                .create();
    }
}
