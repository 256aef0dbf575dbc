package com.app.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.app.base.activity.CtripLoginCodeActivity;
import com.app.base.helper.BaseActivityHelper;
import com.app.main.Started;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertTrue(phone.isShown());
    }
}
