/*
 * Runs the program start once under Robolectric with native graphics, so views really draw into
 * bitmaps, and reports what it sees on standard output. The activity is built from a launcher
 * intent; if a dialog is showing right after start it is saved, its texts printed and its positive
 * button clicked, and then the main window is saved and its texts printed. save and texts are
 * package-visible static helpers.
 */
package com.app.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.app.main.entrance.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not part of the test run): starts the program as Android would, the
 * application from the manifest and the launcher intent on MainActivity, accepts the agreement on
 * first start, and saves each screen as a PNG under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        System.out.println("started " + activity.getClass().getName());
        // getLatestDialog is null when no dialog was ever shown, and a dialog shown earlier may
        // already be dismissed, hence both checks.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            save(dialog.getWindow().getDecorView(), "1-agreement.png");
            System.out.println("agreement dialog: " + texts(dialog.getWindow().getDecorView()));
            dialog.findViewById(android.R.id.button1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("agreed");
        }
        save(activity.getWindow().getDecorView(), "2-main.png");
        System.out.println("main screen: " + texts(activity.getWindow().getDecorView()));
    }

    static void save(View view, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Clamped to at least 1x1 because createBitmap throws for a zero width or height, which an
        // unmeasured view reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/start", name);
        // Creates target/start relative to the working directory; the return value is ignored
        // since the directory may already exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /** The texts the screen shows, in view order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE prunes its whole subtree; otherwise non-empty TextView texts
        // are collected depth first, children in index order.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
