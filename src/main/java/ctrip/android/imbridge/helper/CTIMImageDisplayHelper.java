/*
 * Defines the image-loading contract the IM module calls. Subclasses supply bitmap loading,
 * display, pausing and resuming of loads, and disk-cache lookups. The three concrete helpers each
 * build a CTIMImageDisplayOption, change only the settings they need from its constructor
 * defaults, and pass it to displayImage with a null callback.
 */
package ctrip.android.imbridge.helper;

import android.widget.ImageView;

import androidx.annotation.IdRes;

import ctrip.android.imbridge.callback.CTIMDrawableLoadCallback;
import ctrip.android.imbridge.callback.CTIMImageLoadCallback;
import ctrip.android.imbridge.model.image.CTIMImageDisplayOption;

import java.io.File;

public abstract class CTIMImageDisplayHelper {

    public abstract void loadBitmap(CTIMImageDisplayOption displayOption,
                                    CTIMImageLoadCallback loadCallback);

    public abstract void displayImage(CTIMImageDisplayOption displayOption,
                                      CTIMDrawableLoadCallback callback);

    public abstract void pauseLoad();

    public abstract void resumeLoad();

    public abstract boolean isInDiskCache(String imageUrl);

    public abstract File getFileFromCache(String imageUrl);

    /**
     * Only a positive radius is applied. For example, 8 sets the option's radius, while 0 or -1
     * leaves it at the field's default of 0.
     */
    public void displayCommonImage(String imageUrl, ImageView imageView, int radius) {
        CTIMImageDisplayOption option = new CTIMImageDisplayOption(imageUrl, imageView);
        if (radius > 0) {
            option.setRadius(radius);
        }
        displayImage(option, null);
    }

    /**
     * The constructor sets needDefaultRes and needLoadingStatus to true and fullQuality to false,
     * so all three are flipped here.
     */
    public void displayCommonImageWithoutDefault(String imageUrl, ImageView imageView) {
        CTIMImageDisplayOption option = new CTIMImageDisplayOption(imageUrl, imageView);
        option.setNeedDefaultRes(false);
        option.setNeedLoadingStatus(false);
        option.setFullQuality(true);
        displayImage(option, null);
    }

    /**
     * Both ids replace the constructor's -1 values for the failure and loading resources.
     */
    public void displayCommonImage(String imageUrl, ImageView imageView,
                                   @IdRes int errorResId, @IdRes int placeHolderResId) {
        CTIMImageDisplayOption option = new CTIMImageDisplayOption(imageUrl, imageView);
        option.setFailResId(errorResId);
        option.setLoadingResId(placeHolderResId);
        displayImage(option, null);
    }
}
