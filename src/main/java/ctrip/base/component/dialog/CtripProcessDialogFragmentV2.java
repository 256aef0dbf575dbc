package ctrip.base.component.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The framework's loading dialog: a spinner with the text of its CtripDialogExchangeModel, which
 * comes in the arguments as the builder under "CtripHDBaseDialogFragment". The model's backable
 * flag says whether the back key closes it, its spaceable flag whether a touch outside does.
 */
public class CtripProcessDialogFragmentV2 extends CtripBaseDialogFragmentV2 {
    public static CtripProcessDialogFragmentV2 getInstance(Bundle bundle) {
        CtripProcessDialogFragmentV2 fragment = new CtripProcessDialogFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A plain dialog: the spinner comes from onCreateView, not from the message dialog of the base.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        float density = inflater.getContext().getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(inflater.getContext()));
        String text = exchangeModel == null ? null : exchangeModel.getDialogContext();
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new TextView(inflater.getContext());
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(0, padding / 2, 0, 0);
            layout.addView(textView);
        }
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().setCanceledOnTouchOutside(exchangeModel != null && exchangeModel.isSpaceable());
        }
    }
}
