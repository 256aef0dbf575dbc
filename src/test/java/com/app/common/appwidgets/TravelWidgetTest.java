package com.app.common.appwidgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.widget.TextView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.app.common.appwidgets.widgets.TravelWidgetProvider;
import com.app.common.appwidgets.widgets.TravelWidgetSmallProvider;
import com.app.main.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Desktop trip widgets (4x2 and 2x2): placing them shows "loading" at once, then the load worker, with no user logged in, shows the login prompt on both. */
@RunWith(RobolectricTestRunner.class)
public class TravelWidgetTest {

    @Test
    public void placedWidgetsShowLoadingThenTheLoginPrompt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // On a device the work library's startup provider (merged into the manifest) sets WorkManager up for the
        // application, which runs work in the process named as the package; here it is set up for this test's application,
        // whatever an earlier test in this JVM set up.
        app.getApplicationInfo().processName = app.getPackageName();
        Configuration work = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, work, new WorkManagerTaskExecutor(work.getTaskExecutor())));
        try {
            ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(app));
            int big = launcher.createWidget(TravelWidgetProvider.class, R.layout.layout_widget_footprint_none_4x2);
            int small = launcher.createWidget(TravelWidgetSmallProvider.class, R.layout.layout_widget_footprint_none_2x2);
            assertEquals("数据加载中...", text(launcher, big));
            assertEquals("数据加载中...", text(launcher, small));

            for (int i = 0; i < 200 && (text(launcher, big).startsWith("数据") || text(launcher, small).startsWith("数据")); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("登录可查看近期行程", text(launcher, big));
            assertEquals("登录可查看近期行程", text(launcher, small));
        } finally {
            WorkManagerImpl.setDelegate(null);
        }
    }

    private static String text(ShadowAppWidgetManager launcher, int widget) {
        return ((TextView) launcher.getViewFor(widget).findViewById(R.id.tvEmptyText)).getText().toString();
    }
}
