package app.bubble.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bubbles on the train home card: signed out (no VIP sale) and with no recommendation answer, each passes to the next and none is shown. */
@RunWith(RobolectricTestRunner.class)
public class TabBubbleTest {

    @Test
    public void signedOutWithoutServerAnswersNoBubbleShows() throws Exception {
        MainActivity home = Started.agreed();
        ViewGroup bubbles = Started.homeCard(home, "com.app.train.main.fragment.HomeTrainQueryFragment").getView()
                .findViewById(R.id.bubble_container);
        for (int wait = 0; wait < 30; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, bubbles.getChildCount());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
