/*
 * Opens the multi-image edit page through its manager and drives it from outside. One test applies
 * a filter from the filter dialog and takes the saved, cropped result. Another deletes the only
 * picture, and another closes the page and checks the manager dropped its callback. A further test
 * draws the edit view into a bitmap with native graphics. The pages are built from the intents the
 * manager starts, and results are collected through the callback passed to it.
 */
package ctrip.business.pic.edit.imagesedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import ctrip.business.pic.edit.CTImageEditView;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditConfig;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditImageModel;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditResult;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The multi-image edit page, opened by its manager with a picture: a filter picked in the filter dialog is applied on done and the edited picture comes back, cut to the page's aspect bound. */
@RunWith(RobolectricTestRunner.class)
public class CTMultipleImagesEditTest {

    @Test
    public void handsBackTheFilteredPicture() throws Exception {
        MainActivity activity = Started.agreed();
        Bitmap source = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // Left half (x below 30) red, right half blue, so the crop can be checked by colour.
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 40; y++) {
                source.setPixel(x, y, x < 30 ? Color.RED : Color.BLUE);
            }
        }
        File picture = new File(activity.getCacheDir(), "trip.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CTMultipleImagesEditImageModel image = new CTMultipleImagesEditImageModel();
        image.setImagePath(picture.getAbsolutePath());
        ArrayList<CTMultipleImagesEditImageModel> images = new ArrayList<>();
        images.add(image);
        CTMultipleImagesEditConfig config = new CTMultipleImagesEditConfig();
        // Aspect ratio capped at 1, so the 60x40 picture must come back square.
        config.setMaxAspectRatio(1f);
        List<CTMultipleImagesEditResult> results = new ArrayList<>();

        CTMultipleImagesEditManager.openMultipleImagesEdit(activity, images, config, results::add);
        // The manager only starts the page; its intent is built into a real activity below.
        Intent opened = Started.nextStarted(activity);
        CTMultipleImagesEditActivity page = Robolectric.buildActivity(CTMultipleImagesEditActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The index label shows picture 1 of 1.
        assertEquals("1/1", ((TextView) page.findViewById(R.id.multiple_images_edit_index)).getText().toString());
        page.findViewById(R.id.multiple_images_edit_filter).performClick();
        // The filter button opens a dialog; its decor view holds the filter choices.
        Dialog filterDialog = ShadowDialog.getLatestDialog();
        View panel = filterDialog.getWindow().getDecorView();
        // The filter tile with this label is the one whose name comes back as "nature".
        Started.withText(panel, "风光").performClick();
        // Confirms the choice and closes the dialog.
        Started.withText(panel, "完成").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Done applies the filter and saves the edited picture off the main thread.
        page.findViewById(R.id.multiple_images_edit_done).performClick();
        // Polls up to 200 times at 25 ms (about 5 s), idling the main looper so the result can be
        // delivered.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, results.size());
        List<CTMultipleImagesEditImageModel> edited = results.get(0).getImages();
        assertEquals(1, edited.size());
        assertEquals("nature", edited.get(0).getFilter().getFilterName());
        // The edit is saved to a new file; the source picture is left as it was.
        assertNotEquals(picture.getAbsolutePath(), edited.get(0).getEditPath());
        Bitmap result = BitmapFactory.decodeFile(edited.get(0).getEditPath());
        // Aspect cap 1 cuts 60x40 to 40x40 by keeping the full height.
        assertEquals(40, result.getWidth());
        assertEquals(40, result.getHeight());
        // Left side of the result is still red and right side still blue, so the cut keeps both
        // halves in order.
        assertTrue(Color.red(result.getPixel(5, 20)) > 200 && Color.blue(result.getPixel(5, 20)) < 60);
        assertTrue(Color.blue(result.getPixel(35, 20)) > 200 && Color.red(result.getPixel(35, 20)) < 60);
        // The page closes after handing back the result.
        assertTrue(page.isFinishing());
    }

    @Test
    public void deletingTheOnlyPictureClosesThePageWithNoPictures() throws Exception {
        MainActivity activity = Started.agreed();
        // A blank 20x20 picture is enough, as only the list is checked.
        ArrayList<CTMultipleImagesEditImageModel> images = onePicture(activity, "only");
        List<CTMultipleImagesEditResult> results = new ArrayList<>();

        CTMultipleImagesEditManager.openMultipleImagesEdit(activity, images, new CTMultipleImagesEditConfig(), results::add);
        CTMultipleImagesEditActivity page = Robolectric.buildActivity(CTMultipleImagesEditActivity.class, Started.nextStarted(activity)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Delete asks for confirmation in a dialog.
        page.findViewById(R.id.multiple_images_edit_delete).performClick();
        // The confirm button found by its text in the dialog.
        Started.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, results.size());
        // One result arrives with an empty image list, not a missing callback.
        assertTrue(results.get(0).getImages().isEmpty());
        assertTrue(page.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theEditViewDrawsItsPictureInsideItsParent() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        CTImageEditView view = new CTImageEditView(RuntimeEnvironment.getApplication());
        parent.addView(view, new FrameLayout.LayoutParams(40, 40));
        // Measuring and laying out the parent at 40x40 gives the view its size before it is drawn.
        parent.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 40, 40);
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // A plain red 40x40 picture, the same size as the view.
        view.setImageBitmap(picture);

        Bitmap shown = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(shown));

        // The centre pixel of the drawn parent is the picture's red.
        assertEquals(Color.RED, shown.getPixel(20, 20));
    }

    @Test
    public void aClosedPageNoLongerHoldsItsCallback() throws Exception {
        MainActivity activity = Started.agreed();
        ArrayList<CTMultipleImagesEditImageModel> images = onePicture(activity, "closed");

        CTMultipleImagesEditManager.openMultipleImagesEdit(activity, images, new CTMultipleImagesEditConfig(), result -> { });
        Intent opened = Started.nextStarted(activity);
        ActivityController<CTMultipleImagesEditActivity> page = Robolectric.buildActivity(CTMultipleImagesEditActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Back closes the page without a result.
        page.get().onBackPressed();
        // Runs the page through pause, stop and destroy before the map is checked.
        page.pause().stop().destroy();

        assertTrue(page.get().isFinishing());
        // The callback id comes from the page's intent; after destroy the manager returns null for
        // it.
        assertNull(CTMultipleImagesEditManager.getCallbackByCallbackId(opened.getStringExtra(CTMultipleImagesEditManager.CALLBACK_ID_KEY)));
    }

    /** One blank 20 x 20 picture, saved under the cache as name.png, as the page's image list. */
    private static ArrayList<CTMultipleImagesEditImageModel> onePicture(MainActivity activity, String name) throws Exception {
        File picture = new File(activity.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Saved as PNG under the cache so the page can load it by path.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CTMultipleImagesEditImageModel image = new CTMultipleImagesEditImageModel();
        image.setImagePath(picture.getAbsolutePath());
        ArrayList<CTMultipleImagesEditImageModel> images = new ArrayList<>();
        images.add(image);
        return images;
    }
}
