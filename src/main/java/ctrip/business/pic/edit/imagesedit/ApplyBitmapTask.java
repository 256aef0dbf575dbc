/*
 * Draws the bitmap that LoadBitmapTask decoded onto its edit view on the UI thread. It uses the
 * filtered result when present and otherwise falls back to the original.
 */
package ctrip.business.pic.edit.imagesedit;

import android.graphics.Bitmap;

class ApplyBitmapTask implements Runnable {
    final Bitmap original;
    final Bitmap result;
    final LoadBitmapTask loadTask;


    ApplyBitmapTask(LoadBitmapTask loadTask, Bitmap result, Bitmap original) {
        this.loadTask = loadTask;
        this.result = result;
        this.original = original;

    }

    @Override
    public void run() {
        // Dropped once the screen is finished or the page has moved more than one away from the
        // current page.
        if (loadTask.controller.isCanStopTask(loadTask.model)) return;

        if (result == null || original == null) {
            this.loadTask.model.innerGetImageAttribute().setErrorLoad(true);
        }
        if (result != null) {
            loadTask.view.setNewFilterModel(loadTask.model.getFilter());
            loadTask.controller.drawImageViewCover(loadTask.view, result, loadTask.model);
        } else {
            loadTask.view.setNewFilterModel(null);
            loadTask.controller.drawImageViewCover(loadTask.view, original, loadTask.model);
        }
    }
}
