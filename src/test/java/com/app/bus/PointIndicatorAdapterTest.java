/*
 * Robolectric check on PointIndicatorAdapter: it asks for the view at the first position with no
 * old row to reuse, looks up the row's point image and expects a drawable to be set on it.
 */
package com.app.bus;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.app.bus.adapter.PointIndicatorAdapter;
import com.app.main.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bus pager's indicator points: each row the adapter makes shows its point. */
@RunWith(RobolectricTestRunner.class)
public class PointIndicatorAdapterTest {

    @Test
    public void aNewRowShowsItsPoint() {
        Context context = RuntimeEnvironment.getApplication();
        PointIndicatorAdapter adapter = new PointIndicatorAdapter(context);
        // Two points, so position 0, asked for below, lies inside the adapter's count.
        adapter.setCount(2);
        // Null means there is no recycled row, so the adapter must build a new one; the
        // FrameLayout only serves as the parent for that row.
        ImageView point = adapter.getView(0, null, new FrameLayout(context)).findViewById(R.id.img_point);
        assertNotNull(point.getDrawable());
    }
}
