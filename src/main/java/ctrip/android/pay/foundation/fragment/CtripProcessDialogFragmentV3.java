package ctrip.android.pay.foundation.fragment;

import android.os.Bundle;

import ctrip.base.component.dialog.CtripProcessDialogFragmentV2;

/**
 * The pay module's loading dialog, shown while a pay request runs.
 */
public class CtripProcessDialogFragmentV3 extends CtripProcessDialogFragmentV2 {

    public static CtripProcessDialogFragmentV3 getInstance(Bundle bundle) {
        CtripProcessDialogFragmentV3 fragment = new CtripProcessDialogFragmentV3();
        fragment.setArguments(bundle);
        return fragment;
    }
}
