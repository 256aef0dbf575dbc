package ctrip.android.basebusiness.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.ctrip.ubt.mobile.UBTMobileAgent;

import ctrip.foundation.ubt.UBTPageInfo;

/**
 * Base of the framework's activities.
 */
public class CtripBaseActivity extends AppCompatActivity implements ActivityIdentifyInterface {
    private static Class<? extends Activity> activityShadowClz;
    private static boolean callSuperOnActivityResult = false;
    private UBTPageInfo ubtPageInfo;
    private boolean ignoreDefaultAnim = false;
    private final String activityID = java.util.UUID.randomUUID().toString();

    /**
     * The transparent activity used to hold a place while another app's page is shown.
     */
    public static void setActivityShadowClz(Class<? extends Activity> clz) {
        activityShadowClz = clz;
    }

    public static Class<? extends Activity> getActivityShadowClz() {
        return activityShadowClz;
    }

    /**
     * Whether onActivityResult is passed on to the fragments (through the base class).
     */
    public static void setCallSuperOnActivityResult(boolean callSuper) {
        callSuperOnActivityResult = callSuper;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ctrip.base.component.CtripActivityResultManager.getInstance().dispatchActivityResult(this, requestCode, resultCode, data);
        if (callSuperOnActivityResult) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Whether the back key gets the default handling (finishing the page).
     */
    public boolean needDefaultKeyDown() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !needDefaultKeyDown()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This page's viewing in the behaviour log, made on first use.
     */
    public UBTPageInfo getUbtPageInfo() {
        if (ubtPageInfo == null) {
            ubtPageInfo = new UBTPageInfo(getClass().getSimpleName(), UBTMobileAgent.getInstance().createPageviewIdentify());
        }
        return ubtPageInfo;
    }

    /**
     * This page's id, fixed for its life.
     */
    @Override
    public String getActivityID() {
        return activityID;
    }

    /**
     * When true, finishing this page shows no transition.
     */
    public void ignoreDefaultAnim(boolean ignore) {
        ignoreDefaultAnim = ignore;
    }

    @Override
    public void finish() {
        super.finish();
        if (ignoreDefaultAnim) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Closes this page; it is the way pages are closed from outside, so a page can add its own
     * clean-up.
     */
    public void finishCurrentActivity() {
        finish();
    }

    /**
     * Called before leaving for the home page, so a page can keep what the user entered. The base
     * page keeps nothing.
     */
    public void saveUserRecord() {
    }

    /**
     * Goes back to the app's home page (the launcher activity) at the given tab, closing the
     * pages above it.
     */
    public void goHome(int tabIndex) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("main_tab_select_position", tabIndex);
        startActivity(intent);
        finish();
    }
}
