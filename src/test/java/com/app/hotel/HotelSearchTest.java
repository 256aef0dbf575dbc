package com.app.hotel;

import static org.junit.Assert.assertEquals;

import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hotel card on the home page: the hotel list needs a signed-in user, so a search without one opens login. */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchTest {

    @Test
    public void searchWithoutSignInOpensLogin() {
        MainActivity activity = Started.agreed();

        Started.homeCard(activity, "com.app.hotel.fragment.HomeHotelQueryFragment").getView()
                .findViewById(com.app.main.R.id.txtSearch).performClick();

        assertEquals("com.app.base.activity.CtripLoginCodeActivity",
                Started.nextStarted(activity).getComponent().getClassName());
    }
}
