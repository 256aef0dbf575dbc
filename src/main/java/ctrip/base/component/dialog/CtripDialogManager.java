/*
 * Both overloads build the same Bundle, choose the fragment class from the dialog type, attach a
 * listener and add the fragment under the model's tag. They differ only in what they attach: a
 * caller's CtripDialogCallBackContainer, or a one-button callback taken from the fragment or the
 * activity. A null FragmentManager makes either overload return null and show nothing.
 */
package ctrip.base.component.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Shows framework dialogs from their CtripDialogExchangeModel: a PROGRESS model as the loading
 * dialog, any other as the plain message dialog. The button press of a one-button dialog goes to
 * the fragment when it is a CtripSingleDialogFragmentCallBack, else to the activity when it is one.
 */
public class CtripDialogManager {

    public static CtripBaseDialogFragmentV2 showDialogFragment(FragmentManager fragmentManager, CtripDialogExchangeModel model, CtripDialogCallBackContainer callBackContainer, Fragment fragment, FragmentActivity activity) {
        if (fragmentManager == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        // The Serializable builder is stored, not the model, so the settings travel with the
        // fragment's arguments when Android recreates it.
        bundle.putSerializable(CtripBaseDialogFragmentV2.MODEL_KEY, model.getBuilder());
        // Only PROGRESS gets the loading fragment; SINGLE, EXCUTE and CUSTOMER all get the base
        // message fragment.
        CtripBaseDialogFragmentV2 dialogFragment = model.getDialogType() == CtripDialogType.PROGRESS
                ? CtripProcessDialogFragmentV2.getInstance(bundle)
                : CtripBaseDialogFragmentV2.getInstance(bundle);
        dialogFragment.setCallBackContainer(callBackContainer);
        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // where commit would throw. The dialog can then be missing after a state restore.
        fragmentManager.beginTransaction().add(dialogFragment, model.getTag()).commitAllowingStateLoss();
        return dialogFragment;
    }

    public static CtripBaseDialogFragmentV2 showDialogFragment(FragmentManager fragmentManager, CtripDialogExchangeModel model, Fragment fragment, FragmentActivity activity) {
        if (fragmentManager == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(CtripBaseDialogFragmentV2.MODEL_KEY, model.getBuilder());
        CtripBaseDialogFragmentV2 dialogFragment = model.getDialogType() == CtripDialogType.PROGRESS
                ? CtripProcessDialogFragmentV2.getInstance(bundle)
                : CtripBaseDialogFragmentV2.getInstance(bundle);
        // The fragment is checked first, so when both the fragment and the activity implement the
        // callback, only the fragment is told. When neither implements it, no callback is set.
        if (fragment instanceof CtripSingleDialogFragmentCallBack) {
            dialogFragment.setSingleDialogFragmentCallBack((CtripSingleDialogFragmentCallBack) fragment);
        } else if (activity instanceof CtripSingleDialogFragmentCallBack) {
            dialogFragment.setSingleDialogFragmentCallBack((CtripSingleDialogFragmentCallBack) activity);
        }
        fragmentManager.beginTransaction().add(dialogFragment, model.getTag()).commitAllowingStateLoss();
        return dialogFragment;
    }
}
