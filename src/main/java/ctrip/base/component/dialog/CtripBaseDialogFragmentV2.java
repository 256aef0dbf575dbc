package ctrip.base.component.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A framework dialog built from the CtripDialogExchangeModel it gets in its arguments (the builder
 * under "CtripHDBaseDialogFragment"). On its own it shows the model's text with a button, and for
 * an EXCUTE model a second, negative one; the model's backable flag says whether the back key
 * closes it, its spaceable flag whether a touch outside does. The button press of a one-button
 * dialog goes to the single-dialog callback with the dialog's tag.
 */
public class CtripBaseDialogFragmentV2 extends DialogFragment {
    public static final String MODEL_KEY = "CtripHDBaseDialogFragment";

    protected CtripDialogExchangeModel exchangeModel;
    private CtripSingleDialogFragmentCallBack singleDialogFragmentCallBack;
    private CtripDialogCallBackContainer callBackContainer;

    public static CtripBaseDialogFragmentV2 getInstance(Bundle bundle) {
        CtripBaseDialogFragmentV2 fragment = new CtripBaseDialogFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setSingleDialogFragmentCallBack(CtripSingleDialogFragmentCallBack callBack) {
        this.singleDialogFragmentCallBack = callBack;
    }

    public void setCallBackContainer(CtripDialogCallBackContainer callBackContainer) {
        this.callBackContainer = callBackContainer;
    }

    @Override
    public void onCancel(@NonNull android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        if (callBackContainer != null && callBackContainer.onCancelCallBack != null) {
            callBackContainer.onCancelCallBack.callBack();
        }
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

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (exchangeModel != null) {
            builder.setMessage(exchangeModel.getDialogContext());
            String positive = TextUtils.isEmpty(exchangeModel.getPostiveText()) ? getString(android.R.string.ok) : exchangeModel.getPostiveText();
            builder.setPositiveButton(positive, (dialog, which) -> {
                if (singleDialogFragmentCallBack != null) {
                    singleDialogFragmentCallBack.onSingleBtnClick(exchangeModel.getTag());
                }
            });
            if (exchangeModel.getDialogType() == CtripDialogType.EXCUTE) {
                String negative = TextUtils.isEmpty(exchangeModel.getNegativeText()) ? getString(android.R.string.cancel) : exchangeModel.getNegativeText();
                builder.setNegativeButton(negative, null);
            }
        }
        if (callBackContainer != null && callBackContainer.customView != null) {
            if (callBackContainer.customView.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) callBackContainer.customView.getParent()).removeView(callBackContainer.customView);
            }
            builder.setView(callBackContainer.customView);
        }
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(exchangeModel != null && exchangeModel.isSpaceable());
        return dialog;
    }

    /**
     * Closes the dialog, also when the host's state is already saved.
     */
    public void dismissSelf() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
