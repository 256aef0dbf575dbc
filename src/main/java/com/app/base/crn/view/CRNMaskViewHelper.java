/*
 * Shows and hides a progress dialog for React Native loading requests. showMaskView builds a
 * PROGRESS dialog from the params' text and cancelable flag. Only for a FragmentActivity does it
 * show the dialog and store it in the static currentProgressFragment. hideMaskView later dismisses
 * whatever dialog that field holds, so a second show replaces the reference and only the latest
 * dialog can be hidden through it.
 */
package com.app.base.crn.view;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripProcessDialogFragmentV2;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import com.facebook.react.bridge.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.reactnative.modules.NativeLoadingModule;

public class CRNMaskViewHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only by showMaskView and read only by hideMaskView; nothing here sets it back to
     * null.
     */
    private static CtripBaseDialogFragmentV2 currentProgressFragment;

    /**
     * Does nothing if no dialog has been shown yet.
     */
    public static void hideMaskView(Activity currentActivity) {
        if (PatchProxy.proxy(new Object[]{currentActivity}, null, changeQuickRedirect, true, 2605, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(123429);
        CtripBaseDialogFragmentV2 progressFragment = currentProgressFragment;
        if (progressFragment != null) {
            progressFragment.dismissSelf();
        }
        AppMethodBeat.o(123429);
    }

    public static void showMaskView(Activity currentActivity, NativeLoadingModule.ProgressParams params, Callback callback) {
        if (PatchProxy.proxy(new Object[]{currentActivity, params, callback}, null, changeQuickRedirect, true, 2604, new Class[]{Activity.class, NativeLoadingModule.ProgressParams.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(123423);
        // params.cancelable and params.text are passed through to the builder, while backable and
        // spaceable are fixed to false.
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "progress_crn");
        builder.setBackable(false).setBussinessCancleable(params.cancelable).setSpaceable(false).setDialogContext(params.text);
        // Any other activity gets no dialog and leaves currentProgressFragment unchanged, because
        // showing the dialog needs the support FragmentManager.
        if (currentActivity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) currentActivity;
            // Kept so that hideMaskView can dismiss it later
            currentProgressFragment = CtripDialogManager.showDialogFragment(fragmentActivity.getSupportFragmentManager(), builder.creat(), null, fragmentActivity);
            // This cast relies on showDialogFragment building a CtripProcessDialogFragmentV2 for
            // the PROGRESS type.
            CtripProcessDialogFragmentV2 progressDialogFragment = (CtripProcessDialogFragmentV2) currentProgressFragment;
            progressDialogFragment.setSingleDialogFragmentCallBack(new CtripSingleDialogFragmentCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSingleBtnClick(String tag) {
                }
            });
        }
        AppMethodBeat.o(123423);
    }
}
