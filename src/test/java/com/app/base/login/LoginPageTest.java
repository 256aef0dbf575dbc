/*
 * Starts the login page through BaseActivityHelper and builds the CtripLoginCodeActivity it
 * opened. One test checks the phone field is on screen. The other switches to password login,
 * recreates the activity, then switches to code login and back, and checks that the fragment
 * tagged "login" is the password one, so switching still works after recreation.
 */
package com.app.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.app.base.activity.CtripLoginCodeActivity;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.login.ui.LoginPasswordFragment;
import com.app.main.Started;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Sign-in: the login page the program opens shows the SMS login form with its phone number field. */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {

    @Test
    public void loginPageShowsThePhoneNumberForm() {
        Activity home = Started.agreed();
        BaseActivityHelper.switchToLoginTyActivity(home);
        Intent login = Started.nextStarted(home);
        assertEquals(CtripLoginCodeActivity.class.getName(), login.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(CtripLoginCodeActivity.class, login).setup().get();

        View phone = page.findViewById(com.app.main.R.id.etPhoneNumber);
        // isShown is true only if the view and all its ancestors are visible and attached to a
        // window.
        assertTrue(phone.isShown());
    }

    @Test
    public void recreatedPasswordLoginStillSwitchesBack() {
        Activity home = Started.agreed();
        BaseActivityHelper.switchToLoginTyActivity(home);
        ActivityController<CtripLoginCodeActivity> login =
                Robolectric.buildActivity(CtripLoginCodeActivity.class, Started.nextStarted(home)).setup();
        // Waits for the text to appear before tapping, since the form may be added after setup.
        Started.waitForText(login.get().getWindow().getDecorView(), "密码登录").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate runs the activity through a configuration change, as on rotation, and returns
        // the new instance.
        CtripLoginCodeActivity page = login.recreate().get();
        Started.waitForText(page.getWindow().getDecorView(), "验证码登录").performClick();
        Started.waitForText(page.getWindow().getDecorView(), "密码登录").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The last tap must have replaced the fragment under the "login" tag, so the recreated
        // page's switching still reaches the fragment manager.
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("login") instanceof LoginPasswordFragment);
    }
}
