/*
 * Runs the multi-image edit page. onCreate reads the callback id, config and image list from the
 * Intent, appends an "add" placeholder entry, and hands the list to a controller that loads,
 * filters, adds and deletes images and finishes the edit. A ViewPager2 shows one page per list
 * entry through ImagesAdapter. Each page change refreshes the index text and asks the controller
 * to draw the current page and both of its neighbours. POI picks come back through the event
 * center under a per-page name and become tags. The activity and controller share mImages, so
 * every insert or removal must be followed by the matching adapter notify.
 */
package ctrip.business.pic.edit.imagesedit;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.business.pic.edit.CTImageEditView;
import ctrip.business.pic.edit.filter.CTCpuFilter;
import ctrip.business.pic.edit.filter.CTFilterSelectDialog;
import ctrip.business.pic.edit.filter.CTFilterSelectedModel;
import ctrip.business.pic.edit.imagesedit.model.CTImageFilterModel;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditConfig;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditImageModel;
import ctrip.business.pic.edit.imagesedit.model.Coordinate;

/**
 * 多图编辑页，由CTMultipleImagesEditManager打开：左右翻页逐张编辑（滤镜、删除，图片上的地点标签），
 * 不满30张时最后一页是"添加图片"。完成后由CTMultipleImagesEditController写出图片并回调
 */
public class CTMultipleImagesEditActivity extends CtripBaseActivity implements ICTMultipleImagesEdit {
    /**
     * The placeholder is appended only when there are fewer real images than this, so a page
     * opened with 30 images has no add page.
     */
    private static final int MAX_COUNT = 30;
    /** 地点选择页回传的地点名 */
    private static final String POI_TAG_KEY = "poiName";

    /**
     * Kept so that onDestroy can drop this page's entry from the manager's callback map.
     */
    String mCallBackId;
    private CTMultipleImagesEditConfig mConfig;
    private ArrayList<CTMultipleImagesEditImageModel> mImages;
    private CTMultipleImagesEditController mController;
    private CTCpuFilter mCpuFilter;
    private ViewPager2 mViewPager;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private TextView mIndexView;
    private View mLoadingView;
    /**
     * Set through hasEditAction and given to the controller on back press, so it can tell an
     * untouched page from an edited one.
     */
    private boolean hasChanged;
    /**
     * A random suffix gives each page instance its own event name, so a POI result reaches only
     * the page that asked for it.
     */
    private String mPageIdentity;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_multiple_images_edit_activity);
        mCallBackId = getIntent().getStringExtra(CTMultipleImagesEditManager.CALLBACK_ID_KEY);
        mConfig = (CTMultipleImagesEditConfig) getIntent().getSerializableExtra(CTMultipleImagesEditManager.CONFIG_KEY);
        mImages = (ArrayList<CTMultipleImagesEditImageModel>) getIntent().getSerializableExtra(CTMultipleImagesEditManager.IMAGES_KEY);
        // Finishing here still reaches onDestroy, where isFinishing removes the callback id.
        // mController stays null, so the rest of the cleanup is skipped for objects that were
        // never created.
        if (mImages == null || mImages.isEmpty() || mConfig == null) {
            finish();
            return;
        }
        // The placeholder goes at the end of the list, and updatePage and getCurrentImageModel
        // rely on it being the last entry.
        if (mImages.size() < MAX_COUNT) {
            CTMultipleImagesEditImageModel blank = new CTMultipleImagesEditImageModel();
            blank.innerGetImageAttribute().setBlank(true);
            mImages.add(blank);
        }
        mCpuFilter = new CTCpuFilter();
        mController = new CTMultipleImagesEditController(this, mImages, mConfig);
        mPageIdentity = "multiple_images_edit_" + UUID.randomUUID();
        // The page identity is both the registration key and the event name that getSelectTagUrl
        // passes to the POI picker, so the same value has to be used to unregister in onDestroy.
        CtripEventCenter.getInstance().register(mPageIdentity, mPageIdentity, new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String eventName, final JSONObject json) {
                // The event center callback is moved onto the main thread before the controller
                // turns the JSON into a tag.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mController.addTag(json, POI_TAG_KEY);
                    }
                });
            }
        });
        initViews();
    }

    private void initViews() {
        mIndexView = findViewById(R.id.multiple_images_edit_index);
        mLoadingView = findViewById(R.id.multiple_images_edit_loading);
        mViewPager = findViewById(R.id.multiple_images_edit_pager);
        mAdapter = new ImagesAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updatePage();
                // The pages on either side are refreshed too, so a swipe in either direction shows
                // an image that has already been drawn. Indices before the first page or after the
                // last are passed through unchanged.
                mController.updateDisplayByPosition(position - 1);
                mController.updateDisplayByPosition(position);
                mController.updateDisplayByPosition(position + 1);
            }
        });
        findViewById(R.id.multiple_images_edit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.multiple_images_edit_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mController.onDeleteBtnClick(getCurrentIndex());
            }
        });
        findViewById(R.id.multiple_images_edit_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
        findViewById(R.id.multiple_images_edit_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mController.onDoneClick();
            }
        });
        // Sets the index text and button visibility for the first page before any page change
        // happens.
        updatePage();
    }

    /**
     * 页码只数真实图片；"添加图片"页不能删除和加滤镜
     */
    private void updatePage() {
        int count = mImages.size();
        // Only the trailing placeholder is left out of the count. For example, 3 images plus the
        // add page give a count of 3, and the second page shows "2/3".
        if (count > 0 && mImages.get(count - 1).innerGetImageAttribute().isBlank()) {
            count--;
        }
        boolean isImage = getCurrentImageModel() != null;
        mIndexView.setText(isImage ? (getCurrentIndex() + 1) + "/" + count : "");
        // INVISIBLE rather than GONE keeps the toolbar layout the same on the add page.
        findViewById(R.id.multiple_images_edit_delete).setVisibility(isImage ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.multiple_images_edit_filter).setVisibility(isImage ? View.VISIBLE : View.INVISIBLE);
    }

    private void showFilterDialog() {
        CTMultipleImagesEditImageModel model = getCurrentImageModel();
        if (model == null) {
            return;
        }
        CTFilterSelectDialog dialog = CTFilterSelectDialog.create(this);
        // The panel opens on the image's current filter, which may be null when none was ever set.
        dialog.filterSelectWidget.setCurrentFilter(model.getFilter());
        dialog.setFilterSelectDialogListener(new CTFilterSelectDialog.FilterSelectDialogListener() {
            @Override
            public void onFilterSelectChanged(CTFilterSelectedModel selected) {
                applyFilter(selected);
            }

            @Override
            public void onDialogDismiss() {
            }

            @Override
            public void onDialogShow() {
            }
        });
        dialog.show();
    }

    /**
     * 滤镜换成新的对象，视图据此判断需要重绘；原来的编辑图是旧滤镜的结果，清掉后从原图重新生成
     */
    private void applyFilter(CTFilterSelectedModel selected) {
        CTMultipleImagesEditImageModel model = getCurrentImageModel();
        if (model == null) {
            return;
        }
        CTImageFilterModel filter = new CTImageFilterModel();
        filter.setFilterName(selected.getFilterName());
        // Both names are set from the same choice, so a filter picked in the panel counts as
        // applied immediately, and a null name means the original image.
        filter.setAppliedName(selected.getFilterName());
        filter.setStrength(selected.getStrength());
        model.setFilter(filter);
        model.setEditPath(null);
        mController.updateDisplayByPosition(getCurrentIndex());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the page closes only if the controller closes it, deciding with
        // hasChanged whether anything was edited.
        mController.onBackPress(hasChanged);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mController != null) {
            mController.onDestroy();
            mCpuFilter.destroy();
            CtripEventCenter.getInstance().unregister(mPageIdentity, mPageIdentity);
        }
        // A page recreated after a configuration change still needs its callback.
        if (isFinishing()) {
            CTMultipleImagesEditManager.removeCallbackByCallbackId(mCallBackId);
        }
    }

    void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    void dismissLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    void adapterNotifyItemRangeInserted(int position, int count) {
        // The page count and the current page can shift after an insert or removal, so the index
        // text and buttons are recomputed.
        mAdapter.notifyItemRangeInserted(position, count);
        updatePage();
    }

    void adapterNotifyItemRemoved(int position) {
        mAdapter.notifyItemRemoved(position);
        updatePage();
    }

    Bitmap syncProduceFilter(Bitmap source, String filterName, float strength) {
        // Uses the page's single CPU filter, which is destroyed in onDestroy, so this must not be
        // called after the page is gone.
        return mCpuFilter.syncProduceFilter(source, filterName, strength);
    }

    int getCurrentIndex() {
        return mViewPager.getCurrentItem();
    }

    /**
     * 地点选择页的地址：带上图片的拍摄地点和本页接收结果的事件名
     */
    String getSelectTagUrl(Coordinate coordinate) {
        // The event name sent to the picker is the one registered in onCreate, which is how the
        // picked POI finds its way back to addTag. The coordinate is appended only when the image
        // has one.
        String url = "/rn_poi_select/main.js?CRNModuleName=rn_poi_select&CRNType=1&eventName=" + mPageIdentity;
        if (coordinate != null) {
            url += "&latitude=" + coordinate.getLatitude() + "&longitude=" + coordinate.getLongitude();
        }
        return url;
    }

    /**
     * "添加图片"页返回null
     */
    CTMultipleImagesEditImageModel getCurrentImageModel() {
        int position = getCurrentIndex();
        // A position out of range, such as -1 or one past the end, is handled the same way as the
        // placeholder page.
        if (position < 0 || position >= mImages.size() || mImages.get(position).innerGetImageAttribute().isBlank()) {
            return null;
        }
        return mImages.get(position);
    }

    CTImageEditView getCurrentImageEditView() {
        return getImageEditViewByPosition(getCurrentIndex());
    }

    /**
     * 该页还没有布局出来时返回null
     */
    CTImageEditView getImageEditViewByPosition(int position) {
        // The pager's first child is the RecyclerView it pages with. Only holders that are
        // currently attached can be found, so pages far from the current one return null.
        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null && holder.itemView instanceof CTImageEditView) {
            return (CTImageEditView) holder.itemView;
        }
        return null;
    }

    @Override
    public CTMultipleImagesEditConfig getImagesEditConfig() {
        return mConfig;
    }

    @Override
    public Map<String, Object> getBaseLogMap() {
        // Returns a new empty map on each call, so keys a caller adds do not leak into later log
        // events.
        return new HashMap<>();
    }

    @Override
    public void hasEditAction() {
        hasChanged = true;
    }

    private class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_IMAGE = 0;
        private static final int TYPE_BLANK = 1;

        @Override
        public int getItemViewType(int position) {
            return mImages.get(position).innerGetImageAttribute().isBlank() ? TYPE_BLANK : TYPE_IMAGE;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // The add page is a plain centred TextView with no view holder subclass, and tapping
            // it asks the controller to add more images.
            if (viewType == TYPE_BLANK) {
                TextView add = new TextView(parent.getContext());
                add.setGravity(Gravity.CENTER);
                add.setText("+ 添加图片");
                add.setTextColor(Color.WHITE);
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mController.onClickAddItem();
                    }
                });
                view = add;
            } else {
                view = new CTImageEditView(parent.getContext());
            }
            // ViewPager2 requires each page to fill the pager, hence MATCH_PARENT in both
            // directions.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        /**
         * 复用的视图先回到默认状态，布局后再按图片加载
         */
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            // The placeholder view has nothing to bind.
            if (holder.itemView instanceof CTImageEditView) {
                CTImageEditView view = (CTImageEditView) holder.itemView;
                // A recycled edit view may still hold another image's bitmap, filter and tags, so
                // all three are cleared before the new image is drawn.
                view.setImageBitmap(null);
                view.setNewFilterModel(null);
                view.removeAllStickerTagView();
                // Posting delays the load until the view has been laid out and has a size. The
                // position is read inside the runnable because an insert or removal may have moved
                // it in the meantime, and the value is -1 if the holder has been unbound by then.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        mController.updateDisplayByPosition(holder.getBindingAdapterPosition());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mImages.size();
        }
    }
}
