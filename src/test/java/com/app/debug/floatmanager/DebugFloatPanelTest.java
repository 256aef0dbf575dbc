/*
 * Tests the debug float layer in two ways. The first saves the debug file, starts the home
 * activity, finds the view whose click listener is DebugFloatItem.OpenDebugClickListener, clicks
 * it, and checks that the debug centre starts, shows its title, and shows the environment-switch
 * row within 40 polls. The second registers RootReadingItem with FloatViewManager, passes the home
 * activity as resumed, checks that the item was created and had its view in both initLayoutParams
 * and onCreate, and then detaches the manager.
 */
package com.app.debug.floatmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.app.base.debug.util.ZTDebugUtils;
import com.app.debug.dokit.core.AbstractFloatView;
import com.app.debug.dokit.core.FloatViewConfig;
import com.app.debug.dokit.core.FloatViewManager;
import com.app.debug.floatmanager.item.DebugFloatItem;
import com.app.debug.pretty.ui.ZTPrettyDebugActivity;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Debug float panel: in debug mode the started program floats the debug button, which opens the debug centre with its entries. */
@RunWith(RobolectricTestRunner.class)
public class DebugFloatPanelTest {

    @Test
    public void floatingDebugButtonOpensTheDebugCentre() throws InterruptedException {
        ZTDebugUtils.saveDebugFile();
        MainActivity home = Started.agreed();

        // The button is found by its click listener's type, searched from the decor view.
        View button = floating(home.getWindow().getDecorView());
        assertNotNull(button);
        button.performClick();
        Intent centre = Started.nextStarted(home);
        assertEquals(ZTPrettyDebugActivity.class.getName(), centre.getComponent().getClassName());

        ZTPrettyDebugActivity page = Robolectric.buildActivity(ZTPrettyDebugActivity.class, centre).setup().get();
        // Idling runs the centre's posted work before its title is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = page.findViewById(com.app.main.R.id.txtTitle);
        assertEquals("调试中心", title.getText().toString());
        // The chunks come in groups laid out by the debug_chunks.json asset.
        View env = null;
        // At most 40 rounds of 50 ms sleep and a looper idle, about 2 seconds, for the grouped
        // rows to load.
        for (int wait = 0; wait < 40 && env == null; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            env = Started.withText(page.findViewById(android.R.id.content), "环境切换");
        }
        assertNotNull(env);
    }

    @Test
    public void floatItemHasItsRootWhenSetUp() {
        MainActivity home = Started.agreed();
        // The manager is given the class and makes the instance itself, so results come back
        // through the item's static fields.
        FloatViewManager.INSTANCE.addFloatItem(RootReadingItem.class);
        FloatViewManager.INSTANCE.onActivityResumed(home);
        assertTrue(RootReadingItem.created);
        assertTrue(RootReadingItem.rootSeen);
        // FloatViewManager is a shared INSTANCE, so it is detached at the end rather than left
        // attached to this test's activity.
        FloatViewManager.INSTANCE.detach();
    }

    /** An item that reads its root while giving its layout and in onCreate. */
    public static class RootReadingItem extends AbstractFloatView {
        /**
         * Starts false and turns true only in onCreate.
         */
        static boolean created;
        /**
         * Starts true and is ANDed with each check, so one null view in either callback leaves it
         * false; neither field is reset between tests.
         */
        static boolean rootSeen = true;

        @Override public void setVisible(boolean visible) { }
        @Override public boolean isVisible() { return true; }
        @Override public void initLayoutParams(FloatViewConfig config) { rootSeen &= getView() != null; }
        @Override public void onCreate(Context context) { created = true; rootSeen &= getView() != null; }
        /**
         * The view is a bare View; the test only checks that getView is non-null.
         */
        @Override public View createView(Context context, FrameLayout parent) { return new View(context); }
        @Override public void onViewCreated(FrameLayout layout) { }
    }

    /**
     * Depth-first search using the shadow's recorded click listener; returns null if no view has
     * that listener.
     */
    private static View floating(View view) {
        if (shadowOf(view).getOnClickListener() instanceof DebugFloatItem.OpenDebugClickListener) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = floating(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
