/*
 * A debug screen of buttons, each of which opens one fixed CRN page through CRNUtil.openCRNPage
 * with this activity as the context. initView wires thirteen button ids through lambdas to the
 * private methods openCRNPage4 to openCRNPage16, one method per button. Every method first asks
 * ChangeRegistry for a patch under its own number. When a patch is registered, the call is handed
 * to it with that number, the arguments and this instance, and the method's own body is skipped.
 * No state is kept between calls, so buttons can be pressed in any order and more than once.
 */
package com.zt.debug;

import android.view.View;

import com.zt.base.crn.util.CRNUtil;
import com.zt.base.ui.ZBaseActivity;
import com.zt.base.utils.AppViewUtil;

import hotfix.patch.redirect.ChangeRegistry;

public class DebugCRNSettingActivity extends ZBaseActivity {

    /**
     * Runs when the button bound to it in initView is tapped; the view is forwarded only to a
     * patch, and the fallback opens its page without it.
     */
    private void openCRNPage16(View view) {
        // The patch is looked up again for the invoke, and the return stops the fallback from also
        // opening the page.
        if (ChangeRegistry.getPatch("", 16) != null) {
            ChangeRegistry.getPatch("", 16).invoke(16, new Object[]{view}, this);
            return;
        }
        // The qualified this names the activity as the context; the page string is fixed, so every
        // tap opens the same page.
        CRNUtil.openCRNPage(DebugCRNSettingActivity.this,
                "");
    }

    /**
     * Same pattern as openCRNPage16 with patch number 15; each method has its own number, so a
     * patch can replace one button's action without touching the others.
     */
    private void openCRNPage15(View view) {
        if (ChangeRegistry.getPatch("", 15) != null) {
            ChangeRegistry.getPatch("", 15).invoke(15, new Object[]{view}, this);
            return;
        }
        CRNUtil.openCRNPage(DebugCRNSettingActivity.this,
                "");
    }

    private void openCRNPage14(View view) {
        if (ChangeRegistry.getPatch("", 14) != null) {
            ChangeRegistry.getPatch("", 14).invoke(14, new Object[]{view}, this);
            return;
        }
        CRNUtil.openCRNPage(DebugCRNSettingActivity.this,
                "");
    }

    private void openCRNPage13(View view) {
        if (ChangeRegistry.getPatch("", 13) != null) {
            ChangeRegistry.getPatch("", 13).invoke(13, new Object[]{view}, this);
            return;
        }
        CRNUtil.openCRNPage(DebugCRNSettingActivity.this,
                "");
    }

    private void openCRNPage12(View view) {
        if (ChangeRegistry.getPatch("", 12) != null) {
            ChangeRegistry.getPatch("", 12).invoke(12, new Object[]{view}, this);
            return;
        }
        CRNUtil.openCRNPage(DebugCRNSettingActivity.this,
                "");
    }

    private void openCRNPage11(View view) {
        if (ChangeRegistry.getPatch("", 11) != null) {
            ChangeRegistry.getPatch("", 11).invoke(11, new Object[]{view}, this);
            return;
        }
        CRNUtil.openCRNPage(DebugCRNSettingActivity.this,
                "");
    }

    private void openCRNPage10(View view) {
        if (ChangeRegistry.getPatch("", 10) != null) {
            ChangeRegistry.getPatch("", 10).invoke(10, new Object[]{view}, this);
            return;
        }
        CRNUtil.openCRNPage(DebugCRNSettingActivity.this,
                "");
    }

    private void openCRNPage9(View view) {
        if (ChangeRegistry.getPatch("", 9) != null) {
            ChangeRegistry.getPatch("", 9).invoke(9, new Object[]{view}, this);
            return;
        }
        CRNUtil.openCRNPage(DebugCRNSettingActivity.this,
                "");
    }

    private void openCRNPage8(View view) {
        if (ChangeRegistry.getPatch("", 8) != null) {
            ChangeRegistry.getPatch("", 8).invoke(8, new Object[]{view}, this);
            return;
        }
        CRNUtil.openCRNPage(DebugCRNSettingActivity.this,
                "");
    }

    private void openCRNPage7(View view) {
        if (ChangeRegistry.getPatch("", 7) != null) {
            ChangeRegistry.getPatch("", 7).invoke(7, new Object[]{view}, this);
            return;
        }
        CRNUtil.openCRNPage(DebugCRNSettingActivity.this,
                "");
    }

    private void openCRNPage6(View view) {
        if (ChangeRegistry.getPatch("", 6) != null) {
            ChangeRegistry.getPatch("", 6).invoke(6, new Object[]{view}, this);
            return;
        }
        CRNUtil.openCRNPage(DebugCRNSettingActivity.this,
                "");
    }

    private void openCRNPage5(View view) {
        if (ChangeRegistry.getPatch("", 5) != null) {
            ChangeRegistry.getPatch("", 5).invoke(5, new Object[]{view}, this);
            return;
        }
        CRNUtil.openCRNPage(DebugCRNSettingActivity.this,
                "");
    }

    /**
     * openCRNPage4 backs the btn_crn button and, like the others, ignores the view when no patch
     * is present.
     */
    private void openCRNPage4(View view) {
        if (ChangeRegistry.getPatch("", 4) != null) {
            ChangeRegistry.getPatch("", 4).invoke(4, new Object[]{view}, this);
            return;
        }
        CRNUtil.openCRNPage(DebugCRNSettingActivity.this, "");
    }

    /**
     * Supplies the layout that must hold every button id used in initView; a patched result is
     * cast to Integer and unboxed as the layout id.
     */
    @Override
    protected int provideLayoutId() {
        if (ChangeRegistry.getPatch("", 1) != null) {
            return (Integer) ChangeRegistry.getPatch("", 1).invoke(1, new Object[0], this);
        }
        return R.layout.activity_debug_crn_setting;
    }

    @Override
    protected void initView() {
        // When patched, no title is set and no listener is attached here, so the buttons do
        // nothing unless the patch wires them.
        if (ChangeRegistry.getPatch("", 2) != null) {
            ChangeRegistry.getPatch("", 2).invoke(2, new Object[0], this);
            return;
        }
        setTitle("");

        // Each lambda ties one button id to one open method; the numbers run from 16 for the first
        // button down to 4 for btn_crn and match the patch number inside that method.
        AppViewUtil.setClickListener(this, R.id.btn_haiwai_tripretail, view -> openCRNPage16(view));
        AppViewUtil.setClickListener(this, R.id.btn_soallpage, view -> openCRNPage15(view));
        AppViewUtil.setClickListener(this, R.id.btn_asset_detail, view -> openCRNPage14(view));
        AppViewUtil.setClickListener(this, R.id.btn_assetmodify, view -> openCRNPage13(view));
        AppViewUtil.setClickListener(this, R.id.btn_assetuser, view -> openCRNPage12(view));
        AppViewUtil.setClickListener(this, R.id.btn_privilegepolicy, view -> openCRNPage11(view));
        AppViewUtil.setClickListener(this, R.id.btn_privilegepolicylink, view -> openCRNPage10(view));
        AppViewUtil.setClickListener(this, R.id.btn_privilegepolicydetail, view -> openCRNPage9(view));
        AppViewUtil.setClickListener(this, R.id.btn_couponlist, view -> openCRNPage8(view));
        AppViewUtil.setClickListener(this, R.id.btn_cardverifymini, view -> openCRNPage7(view));
        AppViewUtil.setClickListener(this, R.id.btn_card_detail, view -> openCRNPage6(view));
        AppViewUtil.setClickListener(this, R.id.btn_assetList, view -> openCRNPage5(view));
        AppViewUtil.setClickListener(this, R.id.btn_crn, view -> openCRNPage4(view));
    }

    @Override
    protected void initData() {
        // Nothing is loaded without a patch; because nothing follows the patch call, no return is
        // needed here.
        if (ChangeRegistry.getPatch("", 3) != null) {
            ChangeRegistry.getPatch("", 3).invoke(3, new Object[0], this);
        }
    }
}
