package com.app.main;

import com.app.base.crn.util.CRNUtil;
import com.app.main.entrance.MainActivity;
import com.facebook.react.bridge.CatalystInstance;
import ctrip.android.reactnative.CRNBaseActivity;
import org.robolectric.Robolectric;

/** Test support: a CRN page opened as the program opens one, and the bridge its script would call native code through. */
public final class CRNPages {

    private CRNPages() {
    }

    public static CRNBaseActivity open(MainActivity home, String url) {
        CRNUtil.openCRNPage(home, url);
        return Robolectric.buildActivity(CRNBaseActivity.class, Started.nextStarted(home)).setup().get();
    }

    public static CatalystInstance bridge(CRNBaseActivity page) {
        return page.getReactInstanceManager().getCatalystInstance();
    }
}
