/*
 * Supplies UIAdvertView with one full-size, centre-cropped image per advert, along with the two
 * indicator backgrounds set by the caller. setData copies the given models into its own list, so
 * later edits to the caller's list do not show until setData is called again. getView builds a new
 * ImageView on every call, and a click on it hands the advert and its position to the subclass's
 * onPageClick.
 */
package com.zt.base.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.base.utils.AppViewUtil;
import com.zt.base.model.AdInMobiModel;
import com.zt.base.uc.UIAdvertView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adverts of a banner, a picture each; a tap is onPageClick.
 */
public abstract class UIAdInMobiVertAdapterListener implements UIAdvertView.AdvertAdapter {

    private final Context context;
    private final List<AdInMobiModel> data = new ArrayList<>();
    private int pointNormalBg;
    private int pointSelectBg;

    public UIAdInMobiVertAdapterListener(Context context) {
        this.context = context;
    }

    public abstract void onPageClick(AdInMobiModel model, int position);

    public void setData(List<AdInMobiModel> models) {
        data.clear();
        if (models != null) {
            data.addAll(models);
        }
    }

    public void setPointNormalBg(int pointNormalBg) {
        this.pointNormalBg = pointNormalBg;
    }

    public void setPointSelectBg(int pointSelectBg) {
        this.pointSelectBg = pointSelectBg;
    }

    @Override
    public int getPointNormalBg() {
        return pointNormalBg;
    }

    @Override
    public int getPointSelectBg() {
        return pointSelectBg;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(final int position, ViewGroup parent) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AppViewUtil.displayImage(image, data.get(position).getImageUrl());
        // The advert is looked up at tap time, not build time. After setData, a tap reports
        // whatever now sits at that position, and it throws if the list has become shorter.
        image.setOnClickListener(v -> onPageClick(data.get(position), position));
        return image;
    }
}
