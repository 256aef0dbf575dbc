/*
 * Creates the pay module's blocking dialog fragment with the given arguments; apart from this
 * factory it adds nothing to the base dialog fragment.
 */
package ctrip.android.pay.foundation.fragment;

import android.os.Bundle;

import ctrip.base.component.dialog.CtripProcessDialogFragmentV2;

/**
 * The pay module's custom blocking dialog.
 */
public class CtripProcessDialogFragmentV4 extends CtripProcessDialogFragmentV2 {

    public static CtripProcessDialogFragmentV4 getInstance(Bundle bundle) {
        CtripProcessDialogFragmentV4 fragment = new CtripProcessDialogFragmentV4();
        fragment.setArguments(bundle);
        return fragment;
    }
}
