// Stand-in for the renamed mini-app SDK: ui.MiniAppMainActivity; the mini-app runtime is absent, so the page closes at once.
package com.sylara.dxmpay.miniapp.ui;

import android.app.Activity;
import android.os.Bundle;

public class MiniAppMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
