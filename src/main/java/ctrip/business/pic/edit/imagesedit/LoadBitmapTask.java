/*
 * Decodes the bitmap for one page on a background thread and posts it to the UI thread as an
 * ApplyBitmapTask. A saved edit path is decoded as is. Otherwise the source is decoded and, when
 * the model has a non-empty filter and the filter SDK is usable, filtered synchronously.
 * isCanStopTask is checked again between the slow steps, so work for pages that scrolled away or
 * for a finished screen is dropped.
 */
package ctrip.business.pic.edit.imagesedit;

import android.graphics.Bitmap;
import android.text.TextUtils;

import ctrip.business.pic.edit.CTImageEditView;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditImageModel;
import ctrip.business.pic.edit.imagesedit.utils.MultipleImagesCompressUtil;
import ctrip.business.pic.edit.imagesedit.utils.MultipleImagesEditUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

class LoadBitmapTask implements Runnable {

    final CTMultipleImagesEditImageModel model;
    final CTImageEditView view;
    final CTMultipleImagesEditController controller;

    LoadBitmapTask(CTMultipleImagesEditController controller, CTMultipleImagesEditImageModel model, CTImageEditView view) {
        this.controller = controller;
        this.model = model;
        this.view = view;
    }

    @Override
    public void run() {
        if (controller.isCanStopTask(model)) return;
        Bitmap wrapper = null;
        Bitmap original = null;
        boolean shouldLoadFromSource = false;
        if (!TextUtils.isEmpty(model.getEditPath())) {

            wrapper = MultipleImagesCompressUtil.getBitmap(model.getEditPath(), controller.minAspectRatio, controller.maxAspectRatio);
        } else {
            shouldLoadFromSource = true;
        }
        if (shouldLoadFromSource) {
            if (controller.isCanStopTask(model)) return;
            original = MultipleImagesCompressUtil.getBitmap(model.getImagePath(), controller.minAspectRatio, controller.maxAspectRatio);
            if (controller.isCanStopTask(model)) return;
            if (model.getFilter() != null && !model.getFilter().emptyFilterState() && MultipleImagesEditUtil.isFilterSDKUserAble()) {
                wrapper = controller.view.syncProduceFilter(original, model.getFilter().getFilterName(), model.getFilter().getStrength());
                // Recycled only when the filter returned a separate bitmap, so a filter that
                // returns its input keeps that bitmap alive for drawing.
                if (original != wrapper && original != null && !original.isRecycled()) {
                    original.recycle();
                    original = null;
                }
            }

        }
        if (controller.isCanStopTask(model)) return;
        ThreadUtils.runOnUiThread(new ApplyBitmapTask(LoadBitmapTask.this, wrapper, original));
    }

}
