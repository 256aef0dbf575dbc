package com.zt.base.uc;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.zt.base.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The segment switch made in code: it shows its two buttons and selects the one asked for. */
@RunWith(RobolectricTestRunner.class)
public class FlightSwitchButtonTest {

    @Test
    public void aButtonMadeInCodeSelectsTheRightSide() {
        Context context = RuntimeEnvironment.getApplication();
        FlightSwitchButton button = new FlightSwitchButton(context);
        button.selectLeft(false);
        assertTrue(button.findViewById(R.id.tvRoundTicket).isSelected());
    }
}
