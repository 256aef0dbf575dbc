/*
 * Base activity for pages driven by script data. onCreate first calls initContentView, then reads
 * the launching intent's script data, where a non-empty "script_data" extra replaces the URI
 * query, and hands it to the string and JSON initScriptParams hooks. Results of activities started
 * with rule request codes go back to their JS callbacks through the application's rule server
 * before normal result handling runs. A progress dialog and breakCallback let a pending rule
 * callback be broken off by id. onStart, onResume, onPause, onStop and onDestroy only call super
 * between AppMethodBeat.i and o.
 */
package com.app.base;

import android.view.View;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.app.base.utils.AppUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.SYLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class ZTBaseActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The launching intent's script data as JSON, null when it had none or it was not a JSON object. */
    protected JSONObject scriptData;

    /**
     * Stores jsResult under the "jsResult" key; outState must not be null.
     */
    public static final void packResultToJs(Bundle outState, String jsResult) {
        if (PatchProxy.proxy(new Object[]{outState, jsResult}, null, changeQuickRedirect, true, 527, new Class[]{Bundle.class, String.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(170263);
        outState.putString("jsResult", jsResult);
        AppMethodBeat.o(170263);
    }

    //中断分发
    public void breakCallback(long breakId) {
        if (PatchProxy.proxy(new Object[]{new Long(breakId)}, this, changeQuickRedirect, false, 526, new Class[]{long.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(170252);
        // Hands the id to the application's rule server; showProgressDialog does the same when its
        // dialog is cancelled.
        BaseApplication.getApp().getRuleServer().breakCallback(breakId);
        AppMethodBeat.o(170252);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 528, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(170282);

        //先尝试回调 JS，再交给父类处理
        for (int ruleRequestCode : AppUtil.REQUESTCODE_RULE) {
            if (requestCode == ruleRequestCode) {
                // Without a stored callback id for this request code, nothing is sent to JS.
                Long cbid = AppUtil.cbId_rule_map.get(ruleRequestCode);
                if (cbid != null) {
                    JSONObject resultJSON = new JSONObject();
                    String strData;
                    try {
                        // The "data" extra is sent as its toString text; a missing intent or extra
                        // gives "".
                        if (data != null && data.getSerializableExtra("data") != null) {
                            strData = data.getSerializableExtra("data").toString();
                        } else {
                            strData = "";
                        }
                        resultJSON.put("data", strData);
                        // Any result other than RESULT_CANCELED, such as RESULT_OK, is a success
                        // with code "1" and goes through the three-argument callBackToJs with a
                        // null second argument. A cancel sends code "0" through the two-argument
                        // form.
                        if (resultCode != RESULT_CANCELED) {
                            resultJSON.put("code", "1");
                            resultJSON.put("message", "");
                            BaseApplication.getApp().getRuleServer().callBackToJs(cbid, null, resultJSON);
                        } else {
                            resultJSON.put("code", "0");
                            resultJSON.put("message", "");
                            BaseApplication.getApp().getRuleServer().callBackToJs(cbid, resultJSON);
                        }
                    } catch (JSONException e) {
                        break;
                    }
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        AppMethodBeat.o(170282);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 529, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(170293);
        // Only on API level 29, with this activity as task root, a primary navigation fragment
        // present, and both that fragment's child back stack and the activity's back stack empty,
        // does the activity finish with finishAfterTransition; otherwise the usual back handling
        // runs.
        if (Build.VERSION.SDK_INT == 29 && isTaskRoot() && getSupportFragmentManager().getPrimaryNavigationFragment() != null && getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager() != null && getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getBackStackEntryCount() == 0 && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finishAfterTransition();
        } else {
            super.onBackPressed();
        }
        AppMethodBeat.o(170293);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 519, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(170131);
        super.onCreate(savedInstanceState);
        // initContentView runs before either initScriptParams hook is called.
        initContentView();
        String scriptData = null;
        if (getIntent().getData() != null) {
            String tempScriptData = getIntent().getData().getQuery();
            if (tempScriptData != null && !tempScriptData.isEmpty())
                scriptData = tempScriptData;
        }
        // Read after the URI query, so a non-empty "script_data" extra replaces it; an empty query
        // or extra is ignored. Example: query "a=1" with extra "{\"a\":1}" yields the extra.
        if (getIntent().getExtras() != null) {
            String tempScriptData = getIntent().getExtras().getString("script_data");
            if (tempScriptData != null && !tempScriptData.isEmpty())
                scriptData = tempScriptData;
        }
        if (scriptData != null) {
            // The raw string is handed over first, even when it is not JSON. A non-JSON string
            // such as "a=1" then throws JSONException, which is logged, leaving the scriptData
            // field null and the JSON hook uncalled.
            initScriptParams(scriptData);
            try {
                JSONObject scriptDataJSON = new JSONObject(scriptData);
                // this. is needed because the local scriptData string shadows the field.
                this.scriptData = scriptDataJSON;
                initScriptParams(scriptDataJSON);
            } catch (JSONException e) {
                SYLog.error(e);
            }

        }
        AppMethodBeat.o(170131);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 524, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(170231);
        super.onDestroy();
        AppMethodBeat.o(170231);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 521, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(170186);
        super.onPause();
        AppMethodBeat.o(170186);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 520, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(170169);
        super.onResume();
        AppMethodBeat.o(170169);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 522, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(170193);
        super.onStart();
        AppMethodBeat.o(170193);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 523, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(170201);
        super.onStop();
        AppMethodBeat.o(170201);
    }

    /**
     * Empty here; this class never calls any of the after*Rule hooks itself.
     */
    public void afterCreateRule(JSONObject dataJSON) {
    }

    public void afterPauseRule(JSONObject dataJSON) {
    }

    public void afterDestroyRule(JSONObject dataJSON) {
    }

    public void afterStopRule(JSONObject dataJSON) {
    }

    public void afterResumeRule(JSONObject dataJSON) {
    }

    public void initContentView() {
    }

    /**
     * Called from onCreate only when the script data parses as a JSON object, after the scriptData
     * field is set.
     */
    public void initScriptParams(JSONObject dataJSON) {
    }

    /**
     * Called from onCreate with the raw script data string, before parsing is tried.
     */
    public void initScriptParams(String data) {
    }

    //对话框
    public void showProgressDialog(String msg, long cbID) {
        if (PatchProxy.proxy(new Object[]{msg, new Long(cbID)}, this, changeQuickRedirect, false, 525, new Class[]{String.class, long.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(170238);
        // Cancelling the loading dialog breaks the rule callback under the captured cbID, just as
        // breakCallback would.
        BaseBusinessUtil.showLoadingDialog(this, msg, new DialogInterface.OnCancelListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancel(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 531, new Class[]{DialogInterface.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(211771);
                BaseApplication.getApp().getRuleServer().breakCallback(cbID);
                AppMethodBeat.o(211771);
            }
        });
        AppMethodBeat.o(170238);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 530, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // Reports the focus change to AppMethodBeat after super; this method has no i and o pair.
        AppMethodBeat.at(this, hasFocus);
    }

    /** Finishes the page with no transition, as the pages that only pass an intent on do. */
    public void superPurelyFinish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /** Taps on the views this page listens to; subclasses handle their own views. */
    @Override
    public void onClick(View v) {
    }
}
