/*
 * Opens the debug centre, scrolls its list until the colour picker's row appears, clicks it, and
 * checks that TranslucentActivity is started. It then builds that activity, takes the static page
 * shot, touches the image at half its width and a quarter of its height, and compares the readout
 * with the shot's pixel at the matching scaled point, written as #RRGGBB. Native graphics mode
 * keeps real pixels in the bitmaps. The list and image helpers search the view tree depth first
 * for the first matching view.
 */
package com.app.debug.business.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.base.debug.util.ZTDebugUtils;
import com.app.debug.dokit.floatImpl.colorpick.TranslucentActivity;
import com.app.debug.pretty.ui.ZTPrettyDebugActivity;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The debug centre's colour picker (ColorPickChunk): its entry opens the see-through picker over the centre, which shows the
 * colour of the point touched on the centre's page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorPickChunkTest {

    @Test
    public void pickerShowsTheTouchedColour() throws InterruptedException {
        // The debug file is written before the home activity starts.
        ZTDebugUtils.saveDebugFile();
        MainActivity home = Started.agreed();
        Intent centreIntent = new Intent(home, ZTPrettyDebugActivity.class);
        ZTPrettyDebugActivity centre = Robolectric.buildActivity(ZTPrettyDebugActivity.class, centreIntent).setup().get();
        // The entry's group is the last one: the list scrolls down to it.
        RecyclerView list = list(centre.findViewById(android.R.id.content));
        View entry = null;
        // At most 60 rounds, each sleeping 50 ms, scrolling 400 px down and idling the looper, so
        // about 24000 px are scrolled within about 3 seconds before the assert fails.
        for (int wait = 0; wait < 60 && entry == null; wait++) {
            Thread.sleep(50);
            list.scrollBy(0, 400);
            shadowOf(Looper.getMainLooper()).idle();
            entry = Started.rowWithText(centre.findViewById(android.R.id.content), "取色器");
        }
        assertNotNull(entry);
        entry.performClick();
        Intent picker = Started.nextStarted(centre);
        assertEquals(TranslucentActivity.class.getName(), picker.getComponent().getClassName());

        TranslucentActivity page = Robolectric.buildActivity(TranslucentActivity.class, picker).setup().get();
        // getPageShot is static, so the shot is read from the class, not from this page; it must
        // be non-null before pixels are read.
        Bitmap shot = TranslucentActivity.getPageShot();
        assertNotNull(shot);
        TextView readout = (TextView) Started.withText(page.findViewById(android.R.id.content), "取色器：点按页面取色");
        assertNotNull(readout);
        ImageView image = image(page.findViewById(android.R.id.content));
        float x = image.getWidth() / 2f;
        float y = image.getHeight() / 4f;
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with a metaState of 0; the readout is checked right after it.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The touch point is scaled from image to bitmap size: x = 100 in a 200 px wide image over
        // a 400 px wide shot gives 100 * 400 / 200 = 200; the int cast truncates.
        int pixel = shot.getPixel((int) (x * shot.getWidth() / image.getWidth()), (int) (y * shot.getHeight() / image.getHeight()));
        // The mask drops alpha and %06X pads to six upper-case hex digits, so 0xFF00A0FF reads
        // #00A0FF.
        assertEquals(String.format("#%06X", pixel & 0xFFFFFF), readout.getText().toString());
    }

    /**
     * Returns the first RecyclerView that has an adapter, searching children in index order, or
     * null when there is none.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            return (RecyclerView) view;
        }
        // A RecyclerView without an adapter is a ViewGroup too, so its children are still
        // searched; for a plain View the instanceof test ends the loop at once.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the first ImageView found depth first, so the touched image is whichever ImageView
     * comes first under the content view.
     */
    private static ImageView image(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            ImageView found = image(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
