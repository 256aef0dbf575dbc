package ctrip.android.pay.foundation.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.main.Started;
import ctrip.android.login.manager.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pay SDK's member checks ask the "login" bus host, which answers from the sign-in state. */
@RunWith(RobolectricTestRunner.class)
public class PayMemberCheckTest {

    /** The signed-in user is kept in a static field, which outlives this test in one JVM. */
    @After
    public void signOut() {
        LoginManager.updateUserModel(null);
    }

    @Test
    public void memberCheckFollowsTheSignIn() {
        Started.agreed();
        assertFalse(PayCommonUtil.INSTANCE.isMemberLogin());

        Started.signIn();
        assertTrue(PayCommonUtil.INSTANCE.isMemberLogin());
        assertFalse(PayCommonUtil.INSTANCE.isNonMemberLogin());
    }
}
