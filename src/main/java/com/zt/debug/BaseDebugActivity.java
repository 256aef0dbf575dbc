package com.zt.debug;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.app.base.uc.UIBottomPopupView;
import com.app.base.utils.AppViewUtil;
import com.app.debug.DebugAbtValue;
import com.app.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the older debug setting pages (/debug/flight, /debug/train, /debug/bus): the ABT popup
 * (popupView holding abtListView over abtAdapter, filled from getAbtValues()) and a one-line input
 * dialog whose buttons report to onClick(DialogInterface, int); its view is dialogView (inputView for
 * showEditDialog and showTextDialog).
 */
public class BaseDebugActivity extends com.app.debug.BaseDebugActivity {

    protected UIBottomPopupView popupView;
    protected ListView abtListView;
    protected View dialogView;
    protected View inputView;

    protected List<DebugAbtValue> getAbtValues() {
        return new ArrayList<>();
    }

    @Override
    public List<DebugAbtValue> getABTData() {
        return getAbtValues();
    }

    protected AlertDialog buildInputDialog(String text, String hint, String title) {
        EditText input = new EditText(this);
        input.setId(R.id.et_debug_input);
        input.setText(text);
        input.setHint(hint);
        FrameLayout container = new FrameLayout(this);
        int padding = AppViewUtil.dp2px(15);
        container.setPadding(padding, padding, padding, 0);
        container.addView(input);
        dialogView = container;
        return new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(dialogView)
                .setPositiveButton("确定", this)
                .setNegativeButton("取消", this)
                .create();
    }

    /**
     * An input dialog titled title over an edit box (dialog_input_edit, whose view is inputView)
     * holding text; its buttons report to onClick(DialogInterface, int).
     */
    protected AlertDialog showEditDialog(String title, String hint, String text) {
        return showTextDialog(title, null, text, hint, null);
    }

    /** The same input dialog with a message above the edit box and, when given, its own confirm text. */
    protected AlertDialog showTextDialog(String title, String message, String text, String hint, String confirm) {
        EditText input = new EditText(this);
        input.setId(R.id.dialog_input_edit);
        input.setText(text);
        input.setHint(hint);
        FrameLayout container = new FrameLayout(this);
        int padding = AppViewUtil.dp2px(15);
        container.setPadding(padding, padding, padding, 0);
        container.addView(input);
        inputView = container;
        return new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(TextUtils.isEmpty(message) ? null : message)
                .setView(inputView)
                .setPositiveButton(TextUtils.isEmpty(confirm) ? "确定" : confirm, this)
                .setNegativeButton("取消", this)
                .create();
    }
}
