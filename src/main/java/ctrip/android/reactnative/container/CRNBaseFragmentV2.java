package ctrip.android.reactnative.container;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ctrip.android.reactnative.CRNBaseFragment;

/**
 * The React Native container of pages opened with a preloaded instance (CRNBaseActivityV2).
 */
public class CRNBaseFragmentV2 extends CRNBaseFragment {

    /**
     * The preloaded-instance container shown in the activity, or null.
     */
    public static CRNBaseFragmentV2 getCRNBaseFragment(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CRNBaseFragmentV2) {
                return (CRNBaseFragmentV2) fragment;
            }
        }
        return null;
    }

    public void invokeError(String errorMessage, String errorType, boolean fatal) {
        invokeError(errorMessage, errorType, fatal, false);
    }
}
