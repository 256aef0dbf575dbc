package ctrip.android.imbridge.callback;

import java.util.List;

import ctrip.android.imbridge.model.image.CTIMImageInfo;

/**
 * Result of picking images (album or camera) for a chat message.
 */
public interface CTIMImagePickCallback {

    void onPickSuccess(List<CTIMImageInfo> images);

    void onPickCancel();
}
