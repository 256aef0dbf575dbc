/*
 * Fakes a new screenshot and checks that the application shows its CapturePreviewPopup. It resets
 * BaseApplication's static activity count by reflection, grants storage read permission, writes a
 * 4x4 PNG into the cache folder, and registers a fake MediaStore provider whose every query
 * returns that file's path and the current time in seconds. Once the home activity starts and the
 * main looper idles for a second, a change is notified on the external images URI, and the test
 * polls until a popup window appears.
 */
package com.app.common.support.capture;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.PopupWindow;
import com.app.base.BaseApplication;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** A screenshot taken on a page shows the screenshot preview with feedback and share. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShotPreviewTest {

    @Test
    public void screenshotOnTheHomePageShowsThePreview() throws Exception {
        // A device starts each run in a fresh process; this JVM keeps the count of started activities
        // from earlier tests, by which the application tells that it comes to the foreground.
        Field started = BaseApplication.class.getDeclaredField("activityCounts");
        // The field is private and static, so it must be made accessible and setInt takes null as
        // its instance.
        started.setAccessible(true);
        started.setInt(null, 0);
        // Granted through the application's shadow before any activity starts, so a check for
        // READ_EXTERNAL_STORAGE finds it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Screenshot_20261217.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            // MatrixCursor.addRow needs exactly one value per column, so this only serves a
            // projection of two columns, read as the file path and then a time in seconds
            // (milliseconds / 1000).
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                cursor.addRow(new Object[]{shot.getAbsolutePath(), System.currentTimeMillis() / 1000});
                return cursor;
            }
            // The other provider operations do nothing: no type, no insert, nothing deleted or
            // updated.
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        MainActivity activity = Started.agreed();
        // The screenshot listener's handlers are registered by a start task that runs once the page is idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Notifying the images URI wakes any observer registered on it, as a real screenshot
        // landing in the media store would.
        activity.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        PopupWindow preview = null;
        // Each round idles the looper 20 ms and sleeps 20 ms of real time, so the wait gives up
        // after 250 rounds, about 5 seconds on each clock.
        for (int i = 0; i < 250 && preview == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            preview = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            Thread.sleep(20);
        }
        assertNotNull(preview);
        assertTrue(preview instanceof com.app.common.support.capture.preview.CapturePreviewPopup);
        assertTrue(preview.isShowing());
    }
}
