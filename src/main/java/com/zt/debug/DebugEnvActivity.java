/*
 * Lets a tester switch the network environment among UAT, FAT, BAOLEI and PRD, or reload JS and
 * close. Each environment button clears both inputs, saves its type through Env and marks itself
 * as the only selected button; the UAT and FAT buttons also call
 * EnvChangeNotifier.notifyEnvChanged. On creation the button for the current environment is
 * clicked in code, which rewrites the saved setting and highlights it.
 */
package com.zt.debug;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zhixingapp.jsc.JsFactory;

import ctrip.android.basebusiness.env.Env;
import ctrip.common.EnvChangeNotifier;

import hotfix.patch.redirect.ChangeRegistry;

public class DebugEnvActivity extends Activity {

    /**
     * The one environment button currently shown as selected; null until the first selectEnvButton
     * call.
     */
    TextView selectedEnvView;

    EditText primaryInput;
    EditText secondaryInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (ChangeRegistry.getPatch("", 1) != null) {
            ChangeRegistry.getPatch("", 1).invoke(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_env);

        primaryInput = (EditText) findViewById(R.id.edit_primary);
        secondaryInput = (EditText) findViewById(R.id.edit_secondary);

        // 绑定点击
        findViewById(R.id.env_uat).setOnClickListener(envClickListener);
        findViewById(R.id.env_fat).setOnClickListener(envClickListener);
        findViewById(R.id.env_prd_baolei).setOnClickListener(envClickListener);
        findViewById(R.id.env_prd).setOnClickListener(envClickListener);
        findViewById(R.id.btn_js_version).setOnClickListener(envClickListener);

        // 设置默认选中项
        if (Env.getNetworkEnvType() == Env.eNetworkEnvType.FAT) {
            findViewById(R.id.env_fat).performClick();
        } else if (Env.getNetworkEnvType() == Env.eNetworkEnvType.UAT) {
            findViewById(R.id.env_uat).performClick();
        } else if (Env.getNetworkEnvType() == Env.eNetworkEnvType.BAOLEI) {
            findViewById(R.id.env_prd_baolei).performClick();
        } else if (Env.getNetworkEnvType() == Env.eNetworkEnvType.PRD) {
            findViewById(R.id.env_prd).performClick();
        }
    }

    /**
     * Clears the previous highlight before setting the new one, so at most one button is selected;
     * layoutId must name a TextView in this layout, or the cast or setSelected fails.
     */
    public void selectEnvButton(int layoutId) {
        if (ChangeRegistry.getPatch("", 2) != null) {
            ChangeRegistry.getPatch("", 2).invoke(2, new Object[]{layoutId}, this);
            return;
        }
        if (selectedEnvView != null) {
            selectedEnvView.setSelected(false);
        }
        selectedEnvView = (TextView) findViewById(layoutId);
        selectedEnvView.setSelected(true);
    }

    private View.OnClickListener envClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Here this is the listener rather than the activity, so a patch receives the listener
            // instance.
            if (ChangeRegistry.getPatch("", 1) != null) {
                ChangeRegistry.getPatch("", 1).invoke(1, new Object[]{v}, this);
                return;
            }
            switch (v.getId()) {
                case R.id.env_uat:
                    primaryInput.setText("");
                    secondaryInput.setText("");

                    // UAT also saves a rec env type, and both saves happen before the
                    // notification.
                    Env.saveNetworkEnv(Env.eNetworkEnvType.UAT);
                    Env.saveRecEnvType("");
                    EnvChangeNotifier.notifyEnvChanged();

                    selectEnvButton(R.id.env_uat);
                    break;
                case R.id.env_fat:

                    primaryInput.setText("");
                    secondaryInput.setText("");

                    Env.saveNetworkEnv(Env.eNetworkEnvType.FAT);
                    EnvChangeNotifier.notifyEnvChanged();
                    selectEnvButton(R.id.env_fat);
                    break;
                case R.id.env_prd_baolei:
                    primaryInput.setText("");
                    secondaryInput.setText("");

                    // BAOLEI and PRD are saved without calling EnvChangeNotifier.
                    Env.saveNetworkEnv(Env.eNetworkEnvType.BAOLEI);
                    selectEnvButton(R.id.env_prd_baolei);
                    break;
                case R.id.env_prd:
                    primaryInput.setText("");
                    secondaryInput.setText("");

                    Env.saveNetworkEnv(Env.eNetworkEnvType.PRD);
                    selectEnvButton(R.id.env_prd);
                    break;
                case R.id.btn_js_version:
                    // 重新加载JS并关闭本页面
                    JsFactory.reloadJS(DebugEnvActivity.this);
                    DebugEnvActivity.this.finish();
                    break;
            }
        }
    };
}
