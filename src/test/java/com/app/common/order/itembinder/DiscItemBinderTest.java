package com.app.common.order.itembinder;

import static org.junit.Assert.assertEquals;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import com.app.common.order.model.Disc;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The orders list's discount card (DiscItemBinder): beside other cards it takes 200/375 of its window's width. */
@RunWith(RobolectricTestRunner.class)
public class DiscItemBinderTest {

    @Test
    public void aCardInASplitScreenWindowTakesItsShareOfTheWindow() {
        MainActivity activity = Started.agreed();
        // The app shown in half of the screen, as in split-screen.
        DisplayMetrics window = activity.getResources().getDisplayMetrics();
        window.widthPixels = 160;
        DiscItemBinder binder = new DiscItemBinder();
        View card = binder.createView(LayoutInflater.from(activity), new FrameLayout(activity));
        binder.bindView(card, new Disc());
        assertEquals((int) (160 * 0.53333336f), card.getLayoutParams().width);
    }
}
