/*
 * Opens the rebind page with nobody logged in and checks it turns the user away: a toast asking to
 * log in, the page finishing, and the login code page started from it.
 */
package com.app.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Rebind mobile: with no account server nobody is logged in, so the page asks to log in and sends to the login page. */
@RunWith(RobolectricTestRunner.class)
public class BindMobileTest {

    @Test
    public void rebindWithoutALoginSendsToTheLoginPage() {
        MainActivity home = Started.agreed();
        // Cleared so the toast read below comes from this page.
        ShadowToast.reset();

        // Only create runs; the redirect already happens there.
        ActivityController<CtripBindMobileV2Activity> page = Robolectric.buildActivity(CtripBindMobileV2Activity.class,
                new Intent(home, CtripBindMobileV2Activity.class)).create();

        assertEquals("请登录后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(page.get().isFinishing());
        Intent login = Started.nextStarted(page.get());
        assertEquals(CtripLoginCodeActivity.class.getName(), login.getComponent().getClassName());
    }
}
