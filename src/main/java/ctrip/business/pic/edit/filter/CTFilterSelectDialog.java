/*
 * Bottom-anchored, full-size dialog that hosts a filter selection widget and relays its events to
 * one outside listener. create is the only place that builds the widget and connects it, so
 * dialogs made with the public constructors have no content and no event wiring. Selection changes
 * and show and dismiss events are forwarded only if a listener is set at that moment; earlier
 * events are dropped. A close request from the widget dismisses the dialog, which in turn reports
 * onDialogDismiss. The show, dismiss and cancel overrides swallow any exception from the window
 * system.
 */
package ctrip.business.pic.edit.filter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import ctrip.business.pic.edit.imagesedit.CTMultipleImagesEditActivity;

public class CTFilterSelectDialog extends Dialog {

    public CTFilterSelectWidget filterSelectWidget;
    public FilterSelectDialogListener listener;

    public interface FilterSelectDialogListener {
        void onFilterSelectChanged(CTFilterSelectedModel model);

        void onDialogDismiss();

        void onDialogShow();
    }

    public CTFilterSelectDialog(@NonNull Context context) {
        super(context);
    }

    public CTFilterSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static CTFilterSelectDialog create(CTMultipleImagesEditActivity ctMultipleImagesEditActivity) {
        // The second argument is the theme resource id.
        final CTFilterSelectDialog dialog = new CTFilterSelectDialog(ctMultipleImagesEditActivity, 2131951865);
        // The activity is passed twice, filling both widget constructor arguments.
        CTFilterSelectWidget filterSelectWidget = new CTFilterSelectWidget(ctMultipleImagesEditActivity, ctMultipleImagesEditActivity);
        dialog.filterSelectWidget = filterSelectWidget;
        dialog.setContentView(filterSelectWidget, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // Dismissal by outside touch, back press, or the widget's close action all end here.
        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog.listener != null) {
                    dialog.listener.onDialogDismiss();
                }
            }
        });

        dialog.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (dialog.listener != null) {
                    dialog.listener.onDialogShow();
                }
            }
        });

        filterSelectWidget.setFilterSelectWidgetListener(new CTFilterSelectWidget.FilterSelectWidgetListener() {

            @Override
            public void onFilterSelectChanged(CTFilterSelectedModel model) {
                if (dialog.listener != null) {
                    dialog.listener.onFilterSelectChanged(model);
                }
            }

            @Override
            public void onFilterSelectClose() {
                // Calls the overridden dismiss below, so exceptions are swallowed and
                // onDialogDismiss still comes through the dismiss listener.
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(2131951866);
        // Full-size layout with bottom gravity, so the widget's own layout decides where the
        // visible panel sits.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    /**
     * Replaces any earlier listener; passing null silences every forwarded event.
     */
    public void setFilterSelectDialogListener(FilterSelectDialogListener listener) {
        this.listener = listener;
    }


    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void cancel() {
        try {
            super.cancel();
        } catch (Exception e) {

        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {

        }
    }
}
