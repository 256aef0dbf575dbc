package ctrip.android.adlib.nativead.listener;

import android.view.View;

/**
 * Click on one banner of an ad layout.
 */
public interface OnBannerClickListener {
    void onBannerClick(View view, int index, Object adModel, boolean isCorrect);
}
