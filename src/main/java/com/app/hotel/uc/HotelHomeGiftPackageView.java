package com.app.hotel.uc;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.app.base.core.api.ApiCallback;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.uri.URIUtil;
import com.app.hotel.model.CrossPackageResponse;
import com.app.hotel.net.HotelApiService;

/**
 * The package offer of the home card (a picture leading to the package page). It shows only on
 * the tabs that allow it and only when the server offers a package.
 */
public class HotelHomeGiftPackageView extends ImageView {

    /** The scene of the home card in the cross-product package request. */
    private static final int SCENE_HOTEL_HOME = 1;

    private boolean show;
    private CrossPackageResponse.PackageInfo packageInfo;

    public HotelHomeGiftPackageView(Context context) {
        super(context);
    }

    public HotelHomeGiftPackageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the current tab allows the package; the view shows when it also has one. */
    public void setShow(boolean show) {
        this.show = show;
        refresh();
    }

    /** Asks the server for the package of the home card. */
    public void getGiftPackageData() {
        new HotelApiService(null).queryCrossPackageInfo(SCENE_HOTEL_HOME, new ApiCallback<CrossPackageResponse>() {
            @Override
            public void onSuccess(CrossPackageResponse response) {
                packageInfo = response != null ? response.getData() : null;
                refresh();
            }

            @Override
            public void onError(int code, String message) {
                packageInfo = null;
                refresh();
            }
        });
    }

    private void refresh() {
        final CrossPackageResponse.PackageInfo info = packageInfo;
        if (!show || info == null || TextUtils.isEmpty(info.getImageUrl())) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        ImageLoader.getInstance().display(this, info.getImageUrl());
        setOnClickListener(TextUtils.isEmpty(info.getJumpUrl()) ? null : (View.OnClickListener) v -> URIUtil.openURI(getContext(), info.getJumpUrl()));
    }
}
