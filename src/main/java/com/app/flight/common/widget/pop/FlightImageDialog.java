/*
 * Shows a dialog built from a background image, an optional button image and a close image, with
 * both image URLs taken from the FlightPopExtendData passed in. onCreate sets the layout and then
 * runs bindViews, bindClickListeners and loadImages in that order, because the last two use the
 * ImageView fields that bindViews assigns. A click on either image dismisses the dialog and then
 * tells the optional listener which one was clicked.
 */
package com.app.flight.common.widget.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.base.utils.ImageLoader;
import com.app.flight.main.model.pop.FlightPopExtendData;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class FlightImageDialog extends Dialog {
    /**
     * Shared by every method here: PatchProxy.proxy is consulted first, and when its result
     * reports isSupported the method returns at once and its own body never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final FlightPopExtendData data;
    /**
     * May be null; each click handler checks it, so the dialog still closes when no listener is
     * given.
     */
    private final ImageDialogListener listener;

    /**
     * Null until bindViews runs in onCreate; setting listeners or loading images before that would
     * throw.
     */
    ImageView buttonImage, backgroundImage;
    ImageView closeImage;

    public interface ImageDialogListener {
        void onButtonClick();

        void onClose();
    }

    public FlightImageDialog(@NonNull Context context, @NonNull FlightPopExtendData data, ImageDialogListener listener) {
        super(context, 2131951893);
        this.data = data;
        this.listener = listener;
    }

    /**
     * The button is hidden when its URL is null or empty, so such a popup shows just the
     * background and the close image; the loader is still handed that URL.
     */
    private void loadImages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26334, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(39922);
        ImageLoader.getInstance().display(backgroundImage, data.getBackGroundImg());
        ImageLoader.getInstance().display(buttonImage, data.getButtonUrl());
        buttonImage.setVisibility(TextUtils.isEmpty(data.getButtonUrl()) ? View.GONE : View.VISIBLE);
        AppMethodBeat.o(39922);
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26335, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(39928);
        buttonImage.setOnClickListener(this::onButtonClicked);
        closeImage.setOnClickListener(this::onCloseClicked);
        AppMethodBeat.o(39928);
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26333, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(39908);
        closeImage = findViewById(R.id.flight_h5_activity_close);
        backgroundImage = findViewById(R.id.flight_h5_activity_image);
        buttonImage = findViewById(R.id.flight_h5_activity_button_image);
        AppMethodBeat.o(39908);
    }

    /**
     * 活动按钮点击
     *
     * @param view the button view
     */
    private void onButtonClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26337, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(39940);
        // Dismissal comes first, so the dialog closes before onButtonClick runs and whether or not
        // a listener is set.
        dismiss();
        if (listener != null) {
            listener.onButtonClick();
        }
        AppMethodBeat.o(39940);
    }

    /**
     * 关闭按钮点击
     *
     * @param view the close view
     */
    private void onCloseClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26336, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(39933);
        dismiss();
        if (listener != null) {
            listener.onClose();
        }
        AppMethodBeat.o(39933);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26332, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(39899);
        // findViewById only finds views after setContentView, so moving bindViews above it would
        // leave all three fields null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_flight_img_activity_dialog);
        bindViews();
        bindClickListeners();
        loadImages();
        AppMethodBeat.o(39899);
    }
}
