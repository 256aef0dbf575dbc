package com.app.common.order.itembinder;

import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import com.app.common.order.model.Disc;
import com.app.main.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The orders list's discount card (DiscItemBinder): beside other cards it takes 200/375 of its window's width. */
@RunWith(RobolectricTestRunner.class)
public class DiscItemBinderTest {

    @Test
    public void aCardInASplitScreenWindowTakesItsShareOfTheWindow() {
        // The app shown in half of the screen, as in split-screen.
        ContextThemeWrapper window = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        Configuration half = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        half.screenWidthDp = 160;
        window.applyOverrideConfiguration(half);
        DiscItemBinder binder = new DiscItemBinder();
        View card = binder.createView(LayoutInflater.from(window), new FrameLayout(window));
        binder.bindView(card, new Disc());
        assertEquals((int) (160 * window.getResources().getDisplayMetrics().density * 0.53333336f), card.getLayoutParams().width);
    }
}
