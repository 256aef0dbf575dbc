/*
 * Wraps a bottom-anchored date picker for special-fare tickets. The outer Dialog subclass only
 * forwards its constructors, and the nested helper does the work. The helper inflates the date
 * filter layout and gives its FlightDateFuzzySearchView, with the caller's DateSelectListener, to
 * a SpecialDatePresenter. Callers must call show() to build the CustomerDialog and then
 * showIfCreated() to display it; dismiss() and the close button both close it.
 */
package com.app.flight.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.app.base.uc.CustomerDialog;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.DisplayUtil;
import com.app.base.widget.RestrictSizeLinearLayout;
import com.app.flight.main.mvp.presenter.SpecialDatePresenter;
import com.app.main.R;

/**
 * 特价机票日期选择组件 包装
 */
public class FlightDateFilterDialog extends Dialog {
    public FlightDateFilterDialog(@NonNull Context context) {
        super(context);
    }

    public FlightDateFilterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Controls one CustomerDialog at a time: the dialog field is null until show() runs, and each
     * show() call replaces it with a newly built one.
     */
    public static class DateFilterDialogHelper implements View.OnClickListener {
        private CustomerDialog dialog;
        private View contentView;
        private Context context;
        private LayoutInflater inflater;
        /**
         * Holds the caller's listener, which buildContent() passes on to the SpecialDatePresenter
         * it creates.
         */
        private SpecialDatePresenter.DateSelectListener presenter;

        public DateFilterDialogHelper(Context context, SpecialDatePresenter.DateSelectListener listener) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.presenter = listener;
        }

        private void buildContent() {
            contentView = inflater.inflate(R.layout.layout_flight_special_ticket_date_filter_dialog, null);

            // Setting the minimum and maximum width to the same display width pins the panel to
            // the full screen width; its height is capped by DisplayUtil.getDisplayHeightRadio
            // with factor 0.9.
            RestrictSizeLinearLayout restrictSizeLinearLayout = (RestrictSizeLinearLayout) AppViewUtil.findViewById(contentView, R.id.flight_date_filter_restrict_layout);
            restrictSizeLinearLayout.setMinimumWidth(DisplayUtil.getDisplayWidth(context));
            restrictSizeLinearLayout.setMaxWidth(DisplayUtil.getDisplayWidth(context));
            restrictSizeLinearLayout.setMaxHeight(DisplayUtil.getDisplayHeightRadio(context, 0.9f));

            AppViewUtil.setClickListener(contentView, R.id.flight_date_filter_close, this);

            FlightDateFuzzySearchView dateFuzzySearchView = (FlightDateFuzzySearchView) AppViewUtil.findViewById(contentView, R.id.flight_date_fuzzy_search_view);
            SpecialDatePresenter datePresenter = new SpecialDatePresenter(dateFuzzySearchView, presenter);
            datePresenter.setFuzzyEnabled(false);
        }

        /**
         * 只创建弹窗，显示需调用 showIfCreated()
         */
        public void show() {
            buildContent();
            // The content must be built before this because setContentView needs contentView; the
            // window is then anchored to the bottom, and a tap outside cancels the dialog.
            dialog = new CustomerDialog(context, 2131951856);
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(2131954063);
        }

        public void dismiss() {
            // Does nothing before show() has built the dialog, or when the dialog is not currently
            // showing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        public void showIfCreated() {
            if (dialog != null) {
                dialog.show();
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.flight_date_filter_close) {
                dismiss();
            }
        }
    }
}
