/*
 * Builds a dialog holding a tip line, a CalendarPickerView, a line telling what is picked and a
 * confirm button, and hands a whole pick to a listener. The caller sets options, calls create,
 * inits the picker from getCalendarView, then shows; the tip setters and setALLWidth act only
 * after create. A pick reaches the listener through commit, from the button or, with the button
 * hidden, as soon as the picker reports it complete. The dismiss that follows also calls the
 * listener's onDismiss.
 */
package com.app.base.calender3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

/**
 * The app's date picker dialog.
 */
public class CalendarDialog {

    public static class Builder {

        /** Hears the dates picked and the dialog closing. */
        public interface OnCalendarSelectedListener {
            /**
             * Gets a copy of the picked dates: one date, or the first and last of a range.
             */
            void onSelected(List<Date> dates);

            void onDismiss(DialogInterface dialog);
        }

        /** Tip styles: 1 a warning (orange), other values a note (grey). */
        public static final int TIP_WARNING = 1;

        private final Context context;
        private CalendarCellDecorator decorator;
        /**
         * Read only in create, like showBottomMsg, so changing either after create has no effect.
         */
        private boolean showCommitBtn = true;
        private boolean showBottomMsg = true;
        private Dialog dialog;
        private CalendarPickerView calendarView;
        private TextView tipsView;
        private TextView bottomView;
        private TextView commitView;
        private OnCalendarSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCalendarCellDecorator(CalendarCellDecorator decorator) {
            this.decorator = decorator;
            // Before create there is no picker yet, and create passes the stored decorator on.
            if (calendarView != null) {
                calendarView.setDecorator(decorator);
            }
            return this;
        }

        /** Whether a pick must be confirmed with a button; without one a whole pick closes the dialog. */
        public Builder setShowCommitBtn(boolean show) {
            this.showCommitBtn = show;
            return this;
        }

        /** Whether the line under the calendar tells what is picked. */
        public Builder setShowBottomMsg(boolean show) {
            this.showBottomMsg = show;
            return this;
        }

        public Builder setOnCalendarSelectedListener(OnCalendarSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Makes the dialog and its calendar; init the calendar (getCalendarView) before show. */
        public Dialog create() {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            tipsView = newLine(12);
            tipsView.setVisibility(android.view.View.GONE);
            root.addView(tipsView);
            calendarView = new CalendarPickerView(context);
            calendarView.setDecorator(decorator);
            // The calendar takes 60% of the screen height, for example 1200 px on a 2000 px tall
            // screen, and scrolls inside it.
            int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f);
            root.addView(calendarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            bottomView = newLine(12);
            bottomView.setVisibility(showBottomMsg ? android.view.View.VISIBLE : android.view.View.GONE);
            root.addView(bottomView);
            commitView = newLine(16);
            commitView.setText("确定");
            commitView.setTextColor(Color.WHITE);
            commitView.setBackgroundColor(Color.parseColor("#1E90FF"));
            commitView.setVisibility(showCommitBtn ? android.view.View.VISIBLE : android.view.View.GONE);
            commitView.setOnClickListener(v -> commit());
            root.addView(commitView);
            // Each pick rewrites the bottom line: a count of picked dates when the pick is whole,
            // otherwise a prompt for the end date.
            calendarView.setOnDateSelectedListener((dates, complete) -> {
                if (bottomView != null) {
                    bottomView.setText(complete ? "已选" + dates.size() + "个日期" : "请选择结束日期");
                }
                // Without the confirm button a whole pick commits at once; with it, the user must
                // press the button.
                if (complete && !showCommitBtn) {
                    commit();
                }
            });
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            // Fires on every close, including the one commit makes.
            dialog.setOnDismissListener(d -> {
                if (listener != null) {
                    listener.onDismiss(d);
                }
            });
            return dialog;
        }

        private TextView newLine(int sizeDp) {
            TextView line = new TextView(context);
            line.setGravity(Gravity.CENTER);
            line.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
            line.setPadding(padding, padding, padding, padding);
            return line;
        }

        /** Hands a whole pick (both ends of a range) to the listener and closes the dialog. */
        private void commit() {
            List<Date> dates = calendarView.getSelectedDates();
            // A range counts only with both ends, so the button does nothing while only the start
            // is picked.
            if (calendarView.getSelectionMode() == SelectionMode.RANGE && dates.size() < 2) {
                return;
            }
            if (dates.isEmpty()) {
                return;
            }
            if (listener != null) {
                listener.onSelected(dates);
            }
            // Dismissing after onSelected means the listener hears onSelected first and onDismiss
            // second.
            dialog.dismiss();
        }

        public CalendarPickerView getCalendarView() {
            return calendarView;
        }

        /** Shows tip above the calendar in the given style (1 warning). */
        public Builder setWaringTips(String tip, int type) {
            // tipsView exists only after create; a tip set before that is dropped.
            if (tipsView != null) {
                tipsView.setText(tip);
                tipsView.setTextColor(type == TIP_WARNING ? Color.parseColor("#FF7D13") : Color.parseColor("#666666"));
                tipsView.setVisibility(android.view.View.VISIBLE);
            }
            return this;
        }

        /** Shows the default tip for the calendar's mode. */
        public Builder setTips() {
            if (calendarView != null) {
                // Uses the grey note style (type 0) with a prompt that suits the picker's mode.
                setWaringTips(calendarView.getSelectionMode() == SelectionMode.RANGE ? "请选择开始和结束日期" : "请选择日期", 0);
            }
            return this;
        }

        public void show() {
            // show creates the dialog when needed, but a picker made here has not been through
            // init and draws nothing.
            if (dialog == null) {
                create();
            }
            dialog.show();
        }

        /** Lets the dialog take the whole width at the bottom of the screen. */
        public void setALLWidth() {
            // Acts only on a created dialog: the window is laid out full width with its height
            // fitting the content, and pinned to the bottom.
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
        }
    }
}
