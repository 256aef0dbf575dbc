/*
 * Measures and lays out a SizeObserverLinearLayout at exactly 300 by 120, then checks that its
 * size listener fired once with those values.
 */
package com.app.base.widget;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SizeObserverLinearLayoutTest {

    @Test
    public void reportsTheNewSizeOnLayout() {
        SizeObserverLinearLayout layout = new SizeObserverLinearLayout(RuntimeEnvironment.getApplication());
        List<int[]> sizes = new ArrayList<>();
        layout.setOnSizeChangedListener((width, height) -> sizes.add(new int[]{width, height}));
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 300, 120);
        // A one-pair array fails if the listener fired twice or not at all; assertArrayEquals
        // compares the nested int arrays by content.
        assertArrayEquals(new Object[]{new int[]{300, 120}}, sizes.toArray());
    }
}
