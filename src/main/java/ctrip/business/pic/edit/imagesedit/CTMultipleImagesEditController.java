/*
 * Runs a paged editor over a shared list of image models that the activity's pager shows: it adds
 * picked images, deletes with confirmation, attaches tags and a watermark, and on done writes each
 * image out and hands the list to a callback found by id. The list may end with a blank
 * placeholder, dropped once 30 real images exist; hasBlank and getRelImageCount account for it.
 * Pages load lazily: updateDisplayByPosition queues a LoadBitmapTask, which posts an
 * ApplyBitmapTask, and both consult isCanStopTask to drop work for far pages or after finish. The
 * constructor also starts a background EXIF read for missing coordinates.
 */
package ctrip.business.pic.edit.imagesedit;

import android.graphics.Bitmap;
import android.text.TextUtils;

import ctrip.android.basecupui.dialog.CtripUIDialog;
import ctrip.android.basecupui.dialog.CtripUIDialogConfig;
import ctrip.android.basecupui.dialog.IBaseDialogInterface;
import ctrip.business.pic.album.AlbumCore;
import ctrip.business.pic.album.core.AlbumCallback;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.pic.edit.CTImageEditMode;
import ctrip.business.pic.edit.CTImageEditUtils;
import ctrip.business.pic.edit.CTImageEditView;
import ctrip.business.pic.edit.clip.CTImageClipScaleType;
import ctrip.business.pic.edit.imagesedit.model.CTImageClipModel;
import ctrip.business.pic.edit.imagesedit.model.CTImageFilterModel;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditConfig;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditImageModel;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditResult;
import ctrip.business.pic.edit.imagesedit.model.Coordinate;
import ctrip.business.pic.edit.imagesedit.utils.ImageEditPicExifUtil;
import ctrip.business.pic.edit.imagesedit.utils.MultipleImagesCompressUtil;
import ctrip.business.pic.edit.imagesedit.utils.MultipleImagesEditLogUtil;
import ctrip.business.pic.edit.imagesedit.utils.MultipleImagesEditUtil;
import ctrip.business.pic.edit.tags.CTAddTagModel;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CTMultipleImagesEditController {

    /**
     * Read from background threads too: isClosePosition walks it from LoadBitmapTask's thread and
     * handleCallbackImages from the save thread, while the UI thread adds and removes items.
     * volatile covers only the reference. The last item may be the blank placeholder.
     */
    private volatile ArrayList<CTMultipleImagesEditImageModel> mImages;
    private CTMultipleImagesEditConfig mConfig;
    /**
     * Aspect ratio bounds taken from the config and passed to every
     * MultipleImagesCompressUtil.getBitmap call here and in LoadBitmapTask.
     */
    float minAspectRatio = 0.0f;
    float maxAspectRatio = 0.0f;
    /**
     * The hosting activity. Methods whose CTImageEditView parameter is also called view reach it
     * as this.view or CTMultipleImagesEditController.this.view.
     */
    CTMultipleImagesEditActivity view;
    /**
     * Set by finish and onDestroy. Once it is true, isCanStopTask answers true for every model, so
     * queued loads return early.
     */
    private boolean isFinished;


    public CTMultipleImagesEditController(CTMultipleImagesEditActivity act, ArrayList<CTMultipleImagesEditImageModel> images, CTMultipleImagesEditConfig config) {
        this.view = act;
        this.mImages = images;
        this.mConfig = config;
        minAspectRatio = config.getMinAspectRatio();
        maxAspectRatio = config.getMaxAspectRatio();
        fetchImagesExif();
    }

    private void discardAndFinish() {
        finish();
    }

    /**
     * Redraws all tags of the model after a 100 ms delay. It switches the view to TAG mode and
     * clears the old tag views first, so repeated draws do not stack copies. The coordinate used
     * for the select-tag URL is read when the delayed task runs. A null view, model or tag list
     * returns without touching existing tag views.
     */
    private void addAllTagsViews(final CTMultipleImagesEditImageModel model, final CTImageEditView view) {
        if (view == null || model == null) {
            return;
        }
        final List<CTAddTagModel> tags = model.getTags();
        if (tags == null) {
            return;
        }
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setMode(CTImageEditMode.TAG);
                view.removeAllStickerTagView();
                for (CTAddTagModel tmp : tags) {
                    view.addStickerTagView(CTMultipleImagesEditController.this.view, tags, tmp, CTMultipleImagesEditController.this.view.getSelectTagUrl(model.getCoordinate()));
                }
            }
        }, 100);
    }

    /**
     * Adds one tag view without clearing the others; addTag uses it for a tag added live.
     */
    private void addTagView(CTImageEditView view, List<CTAddTagModel> tags, CTAddTagModel model, Coordinate coordinate) {
        view.addStickerTagView(this.view, tags, model, this.view.getSelectTagUrl(coordinate));
    }

    private void addWatermark(CTImageEditView view) {
        // A watermark is drawn only when the config has both a non-empty text and a non-empty
        // icon.
        if (mConfig.getWatermarkConfig() == null) {
            return;
        }
        if (TextUtils.isEmpty(mConfig.getWatermarkConfig().getWatermarkText())) {
            return;
        }
        if (TextUtils.isEmpty(mConfig.getWatermarkConfig().getWatermarkIcon())) {
            return;
        }
        view.addWatermark(mConfig.getWatermarkConfig());
    }

    /**
     * Blocks with a loading indicator while every image is written out on a background thread. The
     * result holds mImages without the placeholder. The screen is finished before the callback
     * fires, and a missing callback id is ignored.
     */
    private void callbackDataAndClose() {
        // The placeholder leaves here, on the UI thread with the pager told, not under the pager
        // in the background.
        if (hasBlank()) {
            int last = mImages.size() - 1;
            mImages.remove(last);
            view.adapterNotifyItemRemoved(last);
        }
        view.showLoading();
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                handleCallbackImages();
                // Built after handleCallbackImages has written the edit paths, so the list it
                // receives carries them.
                final CTMultipleImagesEditResult result = new CTMultipleImagesEditResult();
                result.setImages(mImages);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.dismissLoading();
                        // finish also sets isFinished, which makes any still-queued LoadBitmapTask
                        // or ApplyBitmapTask return early.
                        finish();
                        CTMultipleImagesEditManager.CTMultipleImagesEditCallback callback = CTMultipleImagesEditManager.getCallbackByCallbackId(view.mCallBackId);
                        if (callback != null) {
                            callback.onResultCallback(result);
                        }

                    }
                });
            }
        });
    }


    /**
     * Turns picked images into models and inserts them before the placeholder. Each new model
     * copies the filter of the last existing image whose applied name equals its filter name. The
     * cap counts real images plus those already kept: with 28 real images and 5 picked, only the
     * first 2 are kept, because 28 + 2 is not below 30.
     */
    private void doAddImages(ArrayList<ImagePickerImageInfo> newImages) {
        if (newImages == null || newImages.size() == 0) {
            return;
        }

        CTMultipleImagesEditImageModel filterTem = null;
        for (CTMultipleImagesEditImageModel tmMode : mImages) {
            if (tmMode.getFilter() != null) {
                if (!TextUtils.isEmpty(tmMode.getFilter().getAppliedName()) && tmMode.getFilter().getAppliedName().equals(tmMode.getFilter().getFilterName())) {
                    filterTem = tmMode;
                }
            }
        }

        ArrayList<CTMultipleImagesEditImageModel> newImagesEdit = new ArrayList<>();
        for (ImagePickerImageInfo imtem : newImages) {
            CTMultipleImagesEditImageModel edmodel = new CTMultipleImagesEditImageModel();
            edmodel.setImagePath(imtem.imagePath);
            CTImageFilterModel filterModel = new CTImageFilterModel();
            if (filterTem != null && filterTem.getFilter() != null) {
                CTImageFilterModel tem = filterTem.getFilter();
                filterModel.setAppliedName(tem.getAppliedName());
                filterModel.setFilterName(tem.getFilterName());
                filterModel.setStrength(tem.getStrength());
            }
            edmodel.setFilter(filterModel);
            if (getRelImageCount() + newImagesEdit.size() < 30) {
                newImagesEdit.add(edmodel);
            }
        }

        // Inserting at the placeholder's index pushes the placeholder back to the end, where
        // hasBlank expects it.
        if (hasBlank()) {
            int pos = mImages.size() - 1;
            mImages.addAll(pos, newImagesEdit);
            view.adapterNotifyItemRangeInserted(pos, newImagesEdit.size());

        }
        //添加照片后满30张则不显示添加照片位置
        if (hasBlank() && (getRelImageCount() >= 30)) {
            int pos = mImages.size()-1;
            mImages.remove(pos);
            view.adapterNotifyItemRemoved(pos);
        }
    }

    /**
     * An out of range position is ignored. Removing the last real image closes the screen
     * through the normal result callback.
     */
    private void doRemoveCurrentItem(int pos) {
        // The pager is told of the removal at the same index so its pages stay aligned with
        // mImages.
        if (mImages != null && mImages.size() > pos) {
            mImages.remove(pos);
            view.adapterNotifyItemRemoved(pos);
        }
        if (mImages != null && getRelImageCount() == 0) {  //全部删除后，关闭
            callbackDataAndClose();
        }
    }


    /**
     * Drawing step shared by ApplyBitmapTask and onClipCallback: it sets the bitmap, re-adds the
     * watermark and schedules the delayed tag redraw. setWillNotDraw(false) lets the view run its
     * own onDraw.
     */
    final void drawImageViewCover(CTImageEditView view, Bitmap bitmap, CTMultipleImagesEditImageModel model) {
        view.setWillNotDraw(false);
        view.setImageBitmap(bitmap);
        addWatermark(view);
        addAllTagsViews(model, view);
    }

    /**
     * Real images only: a list of 5 items ending in the placeholder gives 4.
     */
    private int getRelImageCount() {
        if (hasBlank()) {
            return mImages.size() - 1;
        }
        return mImages.size();
    }

    /**
     * Runs on a background thread just before closing, once the placeholder is gone. It sets each
     * image attribute to null.
     */
    private void handleCallbackImages() {

        for (CTMultipleImagesEditImageModel tem : mImages) {
            tem.innerSetImageAttribute(null);
            // With no filter, or an empty one, the source is decoded within the ratio bounds and
            // saved to internal storage. If saving gives no path, the source path itself becomes
            // the edit path.
            if (tem.getFilter() == null || tem.getFilter().emptyFilterState()) {

                String path = CTImageEditUtils.saveBitmapToInternalSDCard(MultipleImagesCompressUtil.getBitmap(tem.getImagePath(), minAspectRatio, maxAspectRatio));
                if (TextUtils.isEmpty(path)) {
                    path = tem.getImagePath();
                }
                tem.setEditPath(path);

            } else {
                String sourcePath = tem.getImagePath();
                String editPath = tem.getEditPath();
                Bitmap source = MultipleImagesCompressUtil.getBitmap(tem.getImagePath(), minAspectRatio, maxAspectRatio);
                // A source that fails to decode keeps its current image and edit paths.
                if (source == null) {
                    sourcePath = tem.getImagePath();
                    editPath = tem.getEditPath();
                } else {
                    // The filter runs synchronously on this background thread. Both the source and
                    // the filtered bitmap are recycled once the filtered one is saved, and an
                    // empty save result keeps the old edit path.
                    Bitmap bitmap = view.syncProduceFilter(source, tem.getFilter().getFilterName(), tem.getFilter().getStrength());
                    if (source != null) {
                        source.recycle();
                    }
                    String newEditPath = CTImageEditUtils.saveBitmapToInternalSDCard(bitmap);

                    if (!TextUtils.isEmpty(newEditPath)) {
                        editPath = newEditPath;
                    }
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }

                // With still no edit path, it falls back to the path
                // copyToInternalSDCardIfNotInternal returns for the source.
                if (TextUtils.isEmpty(editPath)) {
                    editPath = MultipleImagesEditUtil.copyToInternalSDCardIfNotInternal(tem.getImagePath());
                }
                tem.setImagePath(sourcePath);
                tem.setEditPath(editPath);
            }
        }
    }

    /**
     * Only the last item is checked, so the placeholder must stay at the end; an empty list has
     * none.
     */
    private boolean hasBlank() {
        if (mImages.size() > 0) {
            return mImages.get(mImages.size() - 1).innerGetImageAttribute().isBlank();
        }
        return false;
    }

    /**
     * Tells background load work for m whether to stop. It answers false only while the screen is
     * unfinished and m is on the current page or next to it. It is called from LoadBitmapTask's
     * thread as well as the UI thread.
     */
    final boolean isCanStopTask(CTMultipleImagesEditImageModel m) {
        boolean isCanStop = true;
        if (isClosePosition(m) && (!isFinished)) {
            isCanStop = false;
        }
        if (isCanStop) {
            LogUtil.d("isCanStopTask = " + (true) + " p=");
        }
        return isCanStop;
    }

    /**
     * m is found by identity, not equals. A model no longer in the list counts as close, so its
     * task is not stopped. With the pager at index 3, models at indices 2, 3 and 4 are close.
     */
    private boolean isClosePosition(CTMultipleImagesEditImageModel m) {

        if (mImages == null) {
            return false;
        }
        int position = view.getCurrentIndex();
        int calP = -1;
        for (int i = 0; i < mImages.size(); i++) {
            if (m == mImages.get(i)) {
                calP = i;
                break;
            }
        }
        if (calP < 0) {
            return true;
        }
        if (calP == position || (calP - 1) == position || (calP + 1) == position) {
            return true;
        }
        return false;
    }

    /**
     * Compares the filter a view shows with the model's. When both are empty, no refresh is
     * needed. Otherwise a null or different old name, or a changed strength, needs a refresh: the
     * old filter A at strength 0.5 against the new A at 0.8 gives true. When only one side is
     * null, a refresh is needed if the other has a name; both null gives false.
     */
    private static boolean needRefreshFilter(CTImageFilterModel oldModel, CTImageFilterModel newModel) {
        if (oldModel != null && newModel != null) {
            if (oldModel.emptyFilterState() && newModel.emptyFilterState()) {
                return false;
            }
            if (oldModel.getFilterName() == null || (!oldModel.getFilterName().equals(newModel.getFilterName())) || newModel.getStrength() != oldModel.getStrength()) {
                return true;
            }
        } else if (oldModel == null && newModel != null) {
            if (!TextUtils.isEmpty(newModel.getFilterName())) {
                return true;
            }
        } else if (newModel == null && oldModel != null) {
            if (!TextUtils.isEmpty(oldModel.getFilterName())) {
                return true;
            }
        }

        return false;
    }


    private void showBitmapOnEditView(final CTMultipleImagesEditImageModel m, final CTImageEditView view) {

        // The error flag is cleared before the stop check, so a page that failed before can load
        // again. Far pages are not queued at all.
        m.innerGetImageAttribute().setErrorLoad(false);
        if (isCanStopTask(m)) {
            return;
        }
        ThreadUtils.runOnBackgroundThread(new LoadBitmapTask(this, m, view));
    }


    /**
     * Adds a tag only when the scen field is empty or MediaEdit and tagKey holds a non-empty
     * string. The whole JSON is kept as the tag's poi. A null json or a missing key throws inside
     * the try, is caught and leaves tag null, so nothing is added. The tag goes onto the current
     * image only, and the list is created if null.
     */
    public void addTag(JSONObject json, String tagKey) {
        String tag = null;
        try {
            String scene = json.optString("scen");
            if (json != null && (TextUtils.isEmpty(scene) || "MediaEdit".equals(scene))) {
                tag = json.getString(tagKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(tag)) {
            return;
        }
        CTMultipleImagesEditImageModel currentImg = view.getCurrentImageModel();
        CTImageEditView currentEditView = view.getCurrentImageEditView();
        if (currentImg != null && currentEditView != null) {

            CTAddTagModel model = new CTAddTagModel();
            model.setITag(tag);
            model.setPoi(json.toString());
            if (currentImg.getTags() == null) {
                currentImg.setTags(new ArrayList<CTAddTagModel>());
            }
            currentImg.getTags().add(model);
            addTagView(currentEditView, currentImg.getTags(), model, currentImg.getCoordinate());
        }
    }


    /**
     * Collects the paths of images without a coordinate and reads their EXIF location on a
     * background thread. Back on the UI thread, it sets the coordinate on every current model
     * whose path got one. Matching is by path, so models sharing a path share the result, and
     * images with no location found stay unchanged.
     */
    public void fetchImagesExif() {

        final Map<String, Coordinate> coordinates = new HashMap<>();
        for (CTMultipleImagesEditImageModel imageModel : mImages) {
            if (imageModel.getCoordinate() == null) {
                coordinates.put(imageModel.getImagePath(), null);
            }
        }

        if (coordinates.size() == 0) {
            return;
        }

        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                for (String imagePath : coordinates.keySet()) {
                    Coordinate coordinate = ImageEditPicExifUtil.getPhotoLocation(imagePath);
                    if (coordinate != null) {
                        coordinates.put(imagePath, coordinate);
                    }
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        for (CTMultipleImagesEditImageModel imageModel : mImages) {
                            Coordinate coordinate = coordinates.get(imageModel.getImagePath());
                            if (coordinate != null) {
                                imageModel.setCoordinate(coordinate);
                            }
                        }

                    }
                });


            }
        });

    }

    /**
     * The flag is set right after the activity is asked to finish, so isCanStopTask stops all
     * later load work.
     */
    void finish() {
        view.finish();
        isFinished = true;
    }


    /**
     * With changes, it asks for confirmation and, on confirm, finishes without delivering any
     * result. With no changes it finishes at once. A dialog that fails to show only prints its
     * stack trace, and the screen stays open.
     */
    public void onBackPress(boolean hasChanged) {
        if (hasChanged) {
            CtripUIDialogConfig config = new CtripUIDialogConfig(CtripUIDialogConfig.CtripUIDialogType.TITLE_TEXT_TWOCHOICE_HORIZONTAL);
            config.setCancelAble(true);
            config.setTitle("是否放弃当前图片编辑?");
            config.setPrimaryBtnText("确定");
            config.setMinorBtn0Text("继续编辑");
            config.setCancelAble(true);
            config.setPrimaryBtnClickListener(new IBaseDialogInterface.IbuttonOnClickListener() {
                @Override
                public void onClick() {
                    discardAndFinish();
                }
            });
            try {
                CtripUIDialog dialog = new CtripUIDialog(view, config);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }

    }


    public void onClickAddItem() {

        if (mImages == null) {
            return;
        }
        AlbumConfig config = new AlbumConfig();
        // The picker is limited to the slots left under 30: 26 real images allow 4 more.
        // doAddImages still applies the cap itself.
        config.showViewMode(AlbumConfig.ViewMode.IMG)
                .setAlbumTheme(AlbumConfig.AlbumTheme.BLUE)
                .setFinishText("下一步")
                .setMaxCount(30 - getRelImageCount());
        AlbumCore.create(config).start(view, new AlbumCallback() {
            @Override
            public void videoSelected(VideoInfo videoInfo) {

            }

            @Override
            public void imageSelected(ArrayList<ImagePickerImageInfo> images) {
                doAddImages(images);
            }

            @Override
            public void videoSelectedCancel() {

            }

            @Override
            public void imageSelectedCancel() {

            }

            @Override
            public void videoSelectedRecord() {

            }

            @Override
            public void imageFilterSelected(ImagePickerImageInfo oldImage, ImagePickerImageInfo newImage) {
                ArrayList<ImagePickerImageInfo> images = new ArrayList<ImagePickerImageInfo>();
                ImagePickerImageInfo dd = new ImagePickerImageInfo();
                dd.filterName = newImage.filterName;
                dd.filterStrength = newImage.filterStrength;
                dd.imagePath = newImage.imagePath;
                dd.originImagePath = oldImage.originImagePath;
                images.add(dd);

                doAddImages(images);
            }
        });
    }


    /**
     * Saves the clipped bitmap to internal storage and makes it the image's new source. Clearing
     * the edit path and filter makes later loads decode the clipped file unfiltered. The scale
     * type goes onto the existing clip model or a new one. A null argument or an empty save path
     * changes nothing.
     */
    public void onClipCallback(Bitmap bitmap, CTImageClipScaleType type, CTImageEditView view, CTMultipleImagesEditImageModel m) {
        if (bitmap != null && view != null && m != null) {
            String path = CTImageEditUtils.saveBitmapToInternalSDCard(bitmap);
            if (!TextUtils.isEmpty(path)) {
                CTImageClipModel clipModel = m.getClip();
                if (clipModel == null) {
                    clipModel = new CTImageClipModel();
                }
                clipModel.setScaleType(type.getScaleType());
                m.setClip(clipModel);
                m.setImagePath(path);
                m.setEditPath(null);
                m.setFilter(null);
                drawImageViewCover(view, bitmap, m);

            }

        }

    }


    /**
     * Logs the tap, then asks for confirmation. An out-of-range position shows no dialog. The
     * position captured here is removed by index when the dialog is confirmed.
     */
    public void onDeleteBtnClick(final int position) {
        MultipleImagesEditLogUtil.deleteLog(view.getBaseLogMap());

        if (mImages != null && mImages.size() > 0) {
            if (mImages.size() > position) {
                CtripUIDialogConfig config = new CtripUIDialogConfig(CtripUIDialogConfig.CtripUIDialogType.TITLE_TEXT_TWOCHOICE_HORIZONTAL);
                config.setCancelAble(true);
                config.setTitle("要删除当前已选图片吗?");
                config.setPrimaryBtnText("删除");
                config.setMinorBtn0Text("取消");
                config.setCancelAble(true);
                config.setPrimaryBtnClickListener(new IBaseDialogInterface.IbuttonOnClickListener() {
                    @Override
                    public void onClick() {
                        doRemoveCurrentItem(position);
                    }
                });
                try {
                    CtripUIDialog dialog = new CtripUIDialog(view, config);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Only flags the controller as finished so queued loads stop.
     */
    void onDestroy() {
        isFinished = true;
    }

    public void onDoneClick() {
        callbackDataAndClose();
    }

    /**
     * Loads a page only when its view still shows the default bitmap or a filter that
     * needRefreshFilter finds out of date. Out-of-range positions and missing views or models
     * return.
     */
    public void updateDisplayByPosition(int position) {
        if (position < 0 || position >= mImages.size()) {
            return;
        }
        CTImageEditView view = this.view.getImageEditViewByPosition(position);
        CTMultipleImagesEditImageModel model = mImages.get(position);
        if (view == null || model == null) {
            return;
        }
        if (view.isDefaultBitmap() || needRefreshFilter(view.getFilterModel(), model.getFilter())) {
            showBitmapOnEditView(model, view);
        }

    }


}
