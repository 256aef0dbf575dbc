/*
 * Hosts the login screen and swaps login-type fragments in one container under the tag "login". On
 * a fresh start it shows the one-key SIM fragment when SIM login is possible and the intent does
 * not force code login; otherwise it shows the SMS fragment. Fragments report back through
 * ILoginTypeCallback, either to switch type or to signal loginSuccess. On success the login is
 * recorded against the user id captured at creation, any post-login link is opened, and the user
 * model is returned as RESULT_OK before the activity finishes. mCurFragment is the shared state
 * that back handling reads.
 */
package com.app.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.base.BaseFragment;
import com.app.base.ZTBaseActivity;
import com.app.base.activity.deeplink.DeepLinkManager;
import com.app.base.login.ZTLoginManager;
import com.app.base.login.ZTSimLoginManager;
import com.app.base.login.protocol.ILoginTypeCallback;
import com.app.base.login.ui.LoginPasswordFragment;
import com.app.base.login.ui.LoginSmsFragment;
import com.app.base.login.ui.OneKeyLoginFragment;
import com.app.base.utils.UserUtil;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.login.manager.LoginManager;

import org.jetbrains.annotations.NotNull;

@Route(path = "/base/login")
public class CtripLoginCodeActivity extends ZTBaseActivity implements View.OnClickListener, ILoginTypeCallback {
    /**
     * Intent extra key; when true, onCreate skips the SIM check and goes straight to the SMS
     * fragment.
     */
    public static final String IS_DIRECT_USE_LOGIN_CODE = "is_direct_use_login_code";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment last placed under tag "login"; each switch method reassigns it, and
     * onBackPressed reads it. It can be null after recreation if no fragment is found under the
     * tag.
     */
    private BaseFragment mCurFragment;
    /**
     * User id read in onCreate before any fragment can log in, then passed to doLoginSuccess as
     * the id held before this login.
     */
    private String oldUidString = "";
    /**
     * Taken from the "source" extra; stays null when the intent or the extra is missing, and is
     * forwarded unchanged to doLoginSuccess.
     */
    private String mSource = null;
    /**
     * Taken from the "fromPage" extra, with the same null rules as mSource; it is also forwarded
     * to doLoginSuccess.
     */
    private String mFromPage = null;

    public String zxGeneratePageId() {
        return "10320669252";
    }

    public String tyGeneratePageId() {
        return "10320669282";
    }


    public void onCreate(Bundle bundle) {
        // Each method first asks PatchProxy; when the result reports isSupported, this body is
        // skipped and the method returns at once.
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 708, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(206910);
        super.onCreate(bundle);
        // Captured before setContentView and before any fragment exists, so it always holds the id
        // from before login.
        oldUidString = UserUtil.getUserInfo().getUserId();
        setContentView(R.layout.activity_ctrip_login);
        Intent intent = getIntent();
        if (intent != null) {
            this.mSource = intent.getStringExtra("source");
            this.mFromPage = intent.getStringExtra("fromPage");
        }
        // A null bundle means a fresh start. After recreation the fragment manager restores the
        // tagged fragment itself, so adding another would stack a second fragment.
        if (bundle == null) {
            Intent intent2 = getIntent();
            boolean useOneKeyLogin;
            // Example: with the extra set to true, useOneKeyLogin is false and the SMS fragment is
            // used. With the extra absent, ZTSimLoginManager.canSimLogin() decides.
            if (intent2 == null || !intent2.getBooleanExtra(IS_DIRECT_USE_LOGIN_CODE, false)) {
                useOneKeyLogin = ZTSimLoginManager.canSimLogin();
            } else {
                useOneKeyLogin = false;
            }
            if (useOneKeyLogin) {
                this.mCurFragment = new OneKeyLoginFragment(this);
            } else {
                this.mCurFragment = LoginSmsFragment.newInstance(false, this);
            }
            getSupportFragmentManager().beginTransaction().add(R.id.ctrip_login_container_fl, this.mCurFragment, "login").commit();
        } else {
            // The restored fragment is rebuilt by the framework, so the callback passed to its
            // constructor is not carried over. It is set again here for each of the three known
            // types; any other type gets no callback.
            BaseFragment baseFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("login");
            this.mCurFragment = baseFragment;
            if (baseFragment instanceof LoginSmsFragment) {
                ((LoginSmsFragment) baseFragment).setLoginTypeCallback(this);
            } else if (baseFragment instanceof OneKeyLoginFragment) {
                ((OneKeyLoginFragment) baseFragment).setLoginTypeCallback(this);
            } else if (baseFragment instanceof LoginPasswordFragment) {
                ((LoginPasswordFragment) baseFragment).setLoginTypeCallback(this);
            }
        }
        AppMethodBeat.o(206910);
    }

    public boolean isDialogModel() {
        return false;
    }

    /**
     * Replaces the container content with a new one-key fragment, keeping tag "login" so that
     * recreation in onCreate can find it.
     */
    public void fastLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 710, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(206912);
        this.mCurFragment = new OneKeyLoginFragment(this);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (!this.mCurFragment.isAdded()) {
            // Uses replace rather than add, so the previous login fragment is removed and only one
            // fragment holds the tag.
            beginTransaction.replace(R.id.ctrip_login_container_fl, this.mCurFragment, "login");
        }
        beginTransaction.show(this.mCurFragment).commit();
        AppMethodBeat.o(206912);
    }

    /**
     * Same replace-and-show sequence as fastLogin, but with the password fragment.
     */
    public void passwordLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 711, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(206913);
        this.mCurFragment = new LoginPasswordFragment(this);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (!this.mCurFragment.isAdded()) {
            beginTransaction.replace(R.id.ctrip_login_container_fl, this.mCurFragment, "login");
        }
        beginTransaction.show(this.mCurFragment).commit();
        AppMethodBeat.o(206913);
    }

    /**
     * Shows the SMS fragment with the flag false, matching the default chosen in onCreate.
     */
    public void smsLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 712, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(206914);
        this.mCurFragment = LoginSmsFragment.newInstance(false, this);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (!this.mCurFragment.isAdded()) {
            beginTransaction.replace(R.id.ctrip_login_container_fl, this.mCurFragment, "login");
        }
        beginTransaction.show(this.mCurFragment).commit();
        AppMethodBeat.o(206914);
    }

    /**
     * Same as smsLogin, except the SMS fragment is created with the flag true.
     */
    public void goBindPhoneCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 713, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(206915);
        this.mCurFragment = LoginSmsFragment.newInstance(true, this);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (!this.mCurFragment.isAdded()) {
            beginTransaction.replace(R.id.ctrip_login_container_fl, this.mCurFragment, "login");
        }
        beginTransaction.show(this.mCurFragment).commit();
        AppMethodBeat.o(206915);
    }

    /**
     * Builds the activity result and closes; it is called only from loginSuccess in this class.
     */
    public void sendResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 714, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(206916);
        Intent intent = new Intent();
        intent.putExtra("user", LoginManager.safeGetUserModel());
        // The "user" extra carries LoginManager.safeGetUserModel().
        setResult(RESULT_OK, intent);
        finish();
        AppMethodBeat.o(206916);
    }

    /**
     * Only the SMS fragment handles back itself, through its onBack. Any other fragment type, or a
     * null mCurFragment, finishes the activity immediately.
     */
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 715, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(206917);
        BaseFragment baseFragment = this.mCurFragment;
        if (baseFragment instanceof LoginSmsFragment) {
            ((LoginSmsFragment) baseFragment).onBack();
        } else {
            finish();
        }
        AppMethodBeat.o(206917);
    }

    /**
     * Always returns true after routing to onBackPressed, so the key event is reported as
     * consumed.
     */
    public boolean onKeyBack(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 716, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(206918);
        onBackPressed();
        AppMethodBeat.o(206918);
        return true;
    }

    /**
     * Callback path for fragments that want to close the screen; it goes through the overridden
     * finish so the keyboard is hidden.
     */
    public void onBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(206919);
        finish();
        AppMethodBeat.o(206919);
    }

    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 718, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(206920);
        // The keyboard is hidden after super.finish(), while the window and its focused view still
        // exist.
        super.finish();
        hideKeyBoard();
        AppMethodBeat.o(206920);
    }

    public void hideKeyBoard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 719, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(206921);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each check guards the next: no service, an inactive input method, no focused view, or no
        // window token all skip the call. Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
        if (inputMethodManager != null && inputMethodManager.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        }
        AppMethodBeat.o(206921);
    }

    @Override // com.app.base.login.protocol.ILoginTypeCallback
    public void loginSuccess(@NotNull String newPhoneNumber) {
        if (PatchProxy.proxy(new Object[]{newPhoneNumber}, this, changeQuickRedirect, false, 709, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(206911);
        // Event name passed as it stands to the base activity's event logger.
        addUmentEventWatch("TYPSI_input_code_success");
        ZTLoginManager.doLoginSuccess(this, newPhoneNumber, this.oldUidString, this.mSource, this.mFromPage);
        Intent intent = getIntent();
        if (intent != null) {
            // The URL comes from the "postLoginUrl" extra, which may be absent.
            DeepLinkManager.loginPostJumpOnce(this, intent.getStringExtra("postLoginUrl"));
        }
        sendResult();
        AppMethodBeat.o(206911);
    }

    /**
     * Forwards focus changes to AppMethodBeat.at for tracing after the normal handling.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 720, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
