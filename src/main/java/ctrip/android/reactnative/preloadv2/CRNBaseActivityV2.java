package ctrip.android.reactnative.preloadv2;

import ctrip.android.reactnative.CRNBaseActivity;

/**
 * The React Native page for URLs opened with a preloaded instance ("usepreloadv2=yes"); without
 * a runtime it behaves as CRNBaseActivity.
 */
public class CRNBaseActivityV2 extends CRNBaseActivity {
}
