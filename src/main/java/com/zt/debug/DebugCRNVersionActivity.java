/*
 * Lists the CRN bundles preinstalled in the app as text. initContentView sets the layout and then
 * calls initView and initData in that order, so the target view exists before initData writes into
 * it. Each step can be replaced by a ChangeRegistry patch.
 */
package com.zt.debug;

import android.widget.LinearLayout;

import com.zt.base.ZTBaseActivity;
import com.zt.base.crn.util.CRNUtil;
import com.zt.base.utils.AppViewUtil;

import hotfix.patch.redirect.ChangeRegistry;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 显示预置的CRN与CRN版本信息
 */
public class DebugCRNVersionActivity extends ZTBaseActivity {


    private LinearLayout containerLayout;

    @Override
    protected void initContentView() {
        if (ChangeRegistry.getPatch("", 1) != null) {
            ChangeRegistry.getPatch("", 1).invoke(1, new Object[0], this);
            return;
        }
        setContentView(R.layout.activity_debug_crnversion);
        initView();
        initData();
    }

    private void initView() {
        if (ChangeRegistry.getPatch("", 2) != null) {
            ChangeRegistry.getPatch("", 2).invoke(2, new Object[0], this);
            return;
        }
        initTitle("");
    }

    private void initData() {
        if (ChangeRegistry.getPatch("", 3) != null) {
            ChangeRegistry.getPatch("", 3).invoke(3, new Object[0], this);
            return;
        }
        // A null list leaves the view untouched; an empty list writes an empty string.
        ArrayList<HashMap<String, Object>> arrayList = CRNUtil.getPreInstalledCRNList();
        if (arrayList == null) {
            return;
        }
        StringBuffer description = new StringBuffer();
        // Each map contributes three values, with the first on its own line and a blank line after
        // the last, so entries appear as separate blocks.
        for (HashMap<String, Object> hashMap : arrayList) {
            description.append(hashMap.get("") + "\n");
            description.append("" + hashMap.get("") + "");
            description.append("" + hashMap.get("") + "\n\n");
        }
        AppViewUtil.setText(DebugCRNVersionActivity.this, R.id.activity_rnversion_containerlayout, description.toString());
    }
}
