/*
 * Lets a developer type a CRN URL, opens it in CRNBaseActivity, and keeps the last URL in
 * CTKVStorage so the field is filled in next time. onCreate fills the field from loadSavedUrl, and
 * each button tap launches the URL and then calls saveUrl. When ASMUtils.getInterface returns
 * non-null for a method's index, that method hands its work to accessFunc instead.
 */
package com.zt.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.CRNURL;
import ctrip.foundation.storage.CTKVStorage;

import hotfix.patch.dispatch.ASMUtils;

public class DebugCRNActivity extends Activity {

    private EditText urlInput;

    private final String storageKey = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_crn);
        urlInput = findViewById(R.id.url);
        // The field starts with the stored URL, or with the default given in loadSavedUrl when
        // nothing has been stored.
        urlInput.setText(loadSavedUrl());
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }

                // The field's whole text is wrapped in a CRNURL and passed to CRNBaseActivity as
                // an Intent extra.
                CRNURL crnurl =  new CRNURL(urlInput.getText().toString());
                Intent intent = new Intent(DebugCRNActivity.this, CRNBaseActivity.class);
                intent.putExtra("", crnurl);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // The URL is saved on every tap, after the launch request.
                saveUrl();
            }
        });
    }

    private String loadSavedUrl() {
        if (ASMUtils.getInterface("", 3) != null) {
            return (String) ASMUtils.getInterface("", 3).accessFunc(3, new Object[]{}, this);
        }

        return CTKVStorage.getInstance().getString("", storageKey, "");
    }

    private void saveUrl() {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{}, this);
            return;
        }

        CTKVStorage.getInstance().setString("", storageKey, urlInput.getText().toString());
    }
}
