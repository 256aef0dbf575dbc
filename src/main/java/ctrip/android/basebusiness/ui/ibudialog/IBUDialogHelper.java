/*
 * Builds an AlertDialog from an IBUDialogConfig, picking the edit, choice or text layout from the
 * dialogType prefix, then shows it and returns it so the caller can dismiss it later. Button
 * clicks forward to the config's listeners only when those are set, and the AlertDialog buttons
 * close the dialog either way. A null context or config shows nothing and returns null.
 */
package ctrip.android.basebusiness.ui.ibudialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Shows an IBU dialog as its config says: a text dialog, an edit dialog or a single/multiple
 * choice dialog, each with a confirm and a cancel button.
 */
public class IBUDialogHelper {

    private static final String DEFAULT_POSITIVE = "确定";
    private static final String DEFAULT_NEGATIVE = "取消";

    public static AlertDialog showIBUDialogwithConfig(Context context, final IBUDialogConfig config) {
        if (context == null || config == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(config.title)) {
            builder.setTitle(config.title);
        }
        builder.setCancelable(config.cancelable);
        // Empty or null texts fall back to the two defaults above.
        String positive = TextUtils.isEmpty(config.textPositive) ? DEFAULT_POSITIVE : config.textPositive;
        String negative = TextUtils.isEmpty(config.textNegative) ? DEFAULT_NEGATIVE : config.textNegative;
        // A null type becomes empty, so the prefix checks below cannot throw and the text dialog
        // is used.
        String type = config.dialogType == null ? "" : config.dialogType;
        if (type.startsWith("EDIT")) {
            // A fresh field is made for each dialog, and its text is read only when confirm is
            // tapped.
            final EditText editText = new EditText(context);
            editText.setHint(config.editHint);
            if (!TextUtils.isEmpty(config.message)) {
                builder.setMessage(config.message);
            }
            builder.setView(editText);
            builder.setPositiveButton(positive, (dialog, which) -> {
                if (config.editPositiveOnClickListener != null) {
                    config.editPositiveOnClickListener.onClick(editText.getText().toString());
                }
            });
            builder.setNegativeButton(negative, (dialog, which) -> {
                if (config.editNegativeOnClickListener != null) {
                    config.editNegativeOnClickListener.onClick();
                }
            });
        } else if (type.startsWith("SELECT")) {
            // A null list is replaced by an empty one, so the confirm listener never receives
            // null.
            final ArrayList<IBUDialogSelectConfig> items = config.selectList == null ? new ArrayList<>() : config.selectList;
            CharSequence[] texts = new CharSequence[items.size()];
            boolean[] checked = new boolean[items.size()];
            // The first selected item becomes the single-choice preselection; for flags false,
            // true, true it is 1, and it stays -1 when nothing is selected.
            int checkedItem = -1;
            for (int i = 0; i < items.size(); i++) {
                texts[i] = items.get(i).text;
                checked[i] = items.get(i).isSelected;
                if (checked[i] && checkedItem < 0) {
                    checkedItem = i;
                }
            }
            if ("SELECT_MULTICHOICE".equals(type)) {
                // Ticks are written straight back into the items, so the list passed on confirm
                // reflects them; cancel does not undo those writes.
                builder.setMultiChoiceItems(texts, checked, (dialog, which, isChecked) -> items.get(which).isSelected = isChecked);
            } else {
                // Any SELECT type other than SELECT_MULTICHOICE is single choice, and a tap marks
                // only the tapped item as selected.
                builder.setSingleChoiceItems(texts, checkedItem, (dialog, which) -> {
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).isSelected = i == which;
                    }
                });
            }
            builder.setPositiveButton(positive, (dialog, which) -> {
                if (config.selectPositiveOnClickListener != null) {
                    config.selectPositiveOnClickListener.onClick(items);
                }
            });
            builder.setNegativeButton(negative, (dialog, which) -> {
                if (config.selectNegativeOnClickListener != null) {
                    config.selectNegativeOnClickListener.onClick();
                }
            });
        } else {
            // The message is set even when it is null or empty.
            builder.setMessage(config.message);
            builder.setPositiveButton(positive, (dialog, which) -> {
                if (config.textPositiveListener != null) {
                    config.textPositiveListener.onClick();
                }
            });
            // The cancel button appears only when a listener or a cancel text was given, so a bare
            // text dialog has confirm alone.
            if (config.textNegativeListener != null || !TextUtils.isEmpty(config.textNegative)) {
                builder.setNegativeButton(negative, (dialog, which) -> {
                    if (config.textNegativeListener != null) {
                        config.textNegativeListener.onClick();
                    }
                });
            }
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
