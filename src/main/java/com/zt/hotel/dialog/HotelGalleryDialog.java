/*
 * The constructor builds a scrolling vertical container once, and setPictures fills it. For each
 * picture, setPictures adds a full-width image of fixed height followed by a title line. Calling
 * setPictures again clears the old views first, so the same dialog can show a new set.
 */
package com.zt.hotel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.base.utils.ImageLoader;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelRoomImageItemModel;

import java.util.ArrayList;
import java.util.List;

/** The pictures of a hotel one under another, each with its title. */
public class HotelGalleryDialog extends Dialog {

    /**
     * The dialog's own copy, which only setPictures reads.
     */
    private final List<HotelRoomImageItemModel> pictures = new ArrayList<>();
    private final LinearLayout content;

    public HotelGalleryDialog(Context context) {
        super(context);
        ScrollView scrollView = new ScrollView(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content);
        setContentView(scrollView);
    }

    public void setPictures(List<HotelRoomImageItemModel> list) {
        pictures.clear();
        if (list != null) {
            pictures.addAll(list);
        }
        content.removeAllViews();
        // All images share one height, so three pictures give six views: three equal-height
        // images, each above its title. CENTER_CROP fills that box and cuts off what overflows.
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.px_400);
        for (HotelRoomImageItemModel picture : pictures) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance(getContext()).display(image, picture.getImageUrl(), R.drawable.bg_hotel_detail_default_image);
            content.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            TextView title = new TextView(getContext());
            title.setText(picture.getPicTitle());
            content.addView(title);
        }
    }
}
