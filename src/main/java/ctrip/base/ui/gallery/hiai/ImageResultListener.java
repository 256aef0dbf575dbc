package ctrip.base.ui.gallery.hiai;

import com.huawei.hiai.vision.visionkit.image.ImageResult;

/**
 * The result of a super-resolution run: the sharper image, or why there is none ("0": the device
 * can't run it).
 */
public interface ImageResultListener {

    void success(ImageResult imageResult);

    void failed(String msg);
}
