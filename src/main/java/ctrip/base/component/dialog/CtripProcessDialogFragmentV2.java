package ctrip.base.component.dialog;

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
import androidx.fragment.app.DialogFragment;

/**
 * The framework's loading dialog: a spinner with the text of its CtripDialogExchangeModel, which
 * comes in the arguments as the builder under "CtripHDBaseDialogFragment". The model's backable
 * flag says whether the back key closes it.
 */
public class CtripProcessDialogFragmentV2 extends DialogFragment {
    public static final String MODEL_KEY = "CtripHDBaseDialogFragment";

    protected CtripDialogExchangeModel exchangeModel;

    public static CtripProcessDialogFragmentV2 getInstance(Bundle bundle) {
        CtripProcessDialogFragmentV2 fragment = new CtripProcessDialogFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getSerializable(MODEL_KEY) instanceof CtripDialogExchangeModel.CtripDialogExchangeModelBuilder) {
            exchangeModel = ((CtripDialogExchangeModel.CtripDialogExchangeModelBuilder) arguments.getSerializable(MODEL_KEY)).creat();
            setCancelable(exchangeModel.isBackable());
        }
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
