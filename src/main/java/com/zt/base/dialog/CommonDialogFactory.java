/*
 * Collects settings through chained setters and turns them into an AlertDialog in create. Content
 * is added only for type 3 with data: a single-choice list whose preselected row is the first true
 * entry of listSelected. The click handler reads listener and listLimit at tap time, so setters
 * called after create still take effect on taps.
 */
package com.zt.base.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Builds the older pages' common dialog. Content type 3 is a list of choices (the given ones marked); with a
 * list limit of 1 a tap on a choice hands its index to the listener.
 */
public class CommonDialogFactory {

    public interface OnDialogClickListener {
        void onClick(Bundle data, DialogInterface dialog, int buttonIndex);
    }

    private final Context context;
    private String title;
    private int contentType;
    private int listLimit;
    private String[] contentData;
    private boolean[] listSelected;
    private OnDialogClickListener listener;

    public CommonDialogFactory(Context context) {
        this.context = context;
    }

    public CommonDialogFactory setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialogFactory setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    public CommonDialogFactory setListLimit(int listLimit) {
        this.listLimit = listLimit;
        return this;
    }

    public CommonDialogFactory setContentData(String[] contentData) {
        this.contentData = contentData;
        return this;
    }

    public CommonDialogFactory setListSelected(boolean[] listSelected) {
        this.listSelected = listSelected;
        return this;
    }

    public CommonDialogFactory setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public Dialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        if (contentType == 3 && contentData != null) {
            // A value of -1 makes setSingleChoiceItems check no row. For {false, true, true}, row
            // 1 is checked, because only the first true entry counts.
            int checked = -1;
            for (int i = 0; listSelected != null && i < listSelected.length; i++) {
                if (listSelected[i]) {
                    checked = i;
                    break;
                }
            }
            builder.setSingleChoiceItems(contentData, checked, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // With any limit other than 1, taps are not reported. The tapped row index is
                    // passed as buttonIndex, and the Bundle is null.
                    if (listener != null && listLimit == 1) {
                        listener.onClick(null, dialog, which);
                    }
                }
            });
        }
        return builder.create();
    }
}
