package ctrip.android.reactnative.preloadv2;

import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.android.reactnative.container.CRNBaseFragmentV2;

/**
 * The React Native page for URLs opened with a preloaded instance ("usepreloadv2=yes"), shown in
 * a CRNBaseFragmentV2; without a runtime it behaves as CRNBaseActivity.
 */
public class CRNBaseActivityV2 extends CRNBaseActivity {

    @Override
    protected CRNBaseFragment createCRNBaseFragment() {
        return new CRNBaseFragmentV2();
    }

    @Override
    public CRNBaseFragmentV2 getCRNBaseFragment() {
        return (CRNBaseFragmentV2) super.getCRNBaseFragment();
    }
}
