/*
 * Starts the app with no sign-in, then calls RightsUpdateDialog.Companion.queryPopup with a Kotlin
 * callback that records whether it got null. The assertion holds only if the callback runs before
 * queryPopup returns, because nothing waits or idles afterwards.
 */
package com.app.common.home.dialog;

import static org.junit.Assert.assertTrue;

import com.app.main.Started;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rights-update pop-up query answers its caller, with null when there is no pop-up. */
@RunWith(RobolectricTestRunner.class)
public class RightsUpdatePopupTest {

    @Test
    public void aSignedOutUserIsToldThereIsNoPopup() {
        Started.agreed();
        AtomicBoolean toldNone = new AtomicBoolean();
        RightsUpdateDialog.Companion.queryPopup(model -> {
            toldNone.set(model == null);
            // A Kotlin function type returning Unit needs Unit.INSTANCE returned from Java.
            return Unit.INSTANCE;
        });
        assertTrue(toldNone.get());
    }
}
