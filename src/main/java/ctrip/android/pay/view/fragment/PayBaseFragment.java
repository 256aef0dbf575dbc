package ctrip.android.pay.view.fragment;

import ctrip.base.component.CtripServiceFragment;

/**
 * Base of the ordinary pay page's fragments; told when the pay page receives a new intent.
 */
public class PayBaseFragment extends CtripServiceFragment {

    public void onNewIntent() {
    }
}
