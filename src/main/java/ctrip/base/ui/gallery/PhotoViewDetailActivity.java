/*
 * Reads a PhotoViewDetailOption from the launching intent and closes at once when it holds no
 * images; otherwise it shows the images in a ViewPagerFixed with a page counter. One page-change
 * listener keeps the adapter and the counter on the selected page. The page puts its own close
 * listener into GalleryHelper's static slot and chains to the listener it found there. A
 * CloseEvent on the event bus, the back key and that listener each notify the saved listener
 * before the page goes away.
 */
package ctrip.base.ui.gallery;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.main.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventBus;

/**
 * Full-screen pages of the pictures in a PhotoViewDetailOption; a tap on a picture, or a
 * CloseEvent on the event bus, closes it.
 */
public class PhotoViewDetailActivity extends CtripBaseActivity {

    /**
     * Intent extra key under which the option is passed as a Serializable.
     */
    static final String OPTION_KEY = "photo_view_detail_option";

    public static class CloseEvent {
    }

    private GalleryHelper.CloseCalleryListener pageCloseListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoViewDetailOption option = (PhotoViewDetailOption) getIntent().getSerializableExtra(OPTION_KEY);
        if (option == null || option.images == null || option.images.isEmpty()) {
            finish();
            return;
        }
        setContentView(R.layout.common_photo_view_detail_activity);
        final ViewPagerFixed pager = findViewById(R.id.pager);
        final TextView pageNumber = findViewById(R.id.img_page_num);
        final int size = option.images.size();
        // Clamps the start page into the list: with 5 images, position 7 gives 4 and -1 gives 0.
        final int position = Math.max(0, Math.min(option.position, size - 1));
        pageNumber.setVisibility(option.hideIndexIndicator ? View.GONE : View.VISIBLE);
        final GalleryHelper.PageViewAdapter adapter = new GalleryHelper.PageViewAdapter(this, option.images, pager, pageNumber);
        pager.setAdapter(adapter);
        // The listener below is added after this call, so the adapter position and the counter for
        // the first page are set by hand here.
        pager.setCurrentItem(position);
        adapter.setmPosition(position);
        GalleryHelper.setPageNumber(pageNumber, position, size);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int selected) {
                adapter.setmPosition(selected);
                GalleryHelper.setPageNumber(pageNumber, selected, size);
            }
        });
        // Keeps the listener GalleryHelper held before this page, so closing this page still
        // notifies it.
        pageCloseListener = GalleryHelper.mListener;
        GalleryHelper.setCloseCalleryListener(() -> {
            if (pageCloseListener != null) {
                pageCloseListener.closeCallery();
            }
            finish();
        });
        CtripEventBus.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseEvent event) {
        if (pageCloseListener != null) {
            pageCloseListener.closeCallery();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (pageCloseListener != null) {
            pageCloseListener.closeCallery();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        CtripEventBus.unregister(this);
        // Cleared on destroy so that GalleryHelper holds no listener that would finish this
        // destroyed page.
        GalleryHelper.setCloseCalleryListener(null);
        super.onDestroy();
    }
}
