/*
 * Bridges the share module to the rest of the app. A single lazily created instance registers
 * itself as CTShareConfig's config source, and the share code calls back into it. IM-related calls
 * go through Bus routes under "chat". Custom clicks open an H5 URL. Promotion data comes from the
 * mobile config category "CTShareActivity". Image display, bitmap loading and disk prefetch go to
 * CtripImageLoader, with the loader's listener events translated into the share module's own
 * callback types.
 */
package ctrip.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.bus.Bus;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.android.view.h5v2.CtripH5Manager;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.ImageCacheController;
import ctrip.business.imageloader.listener.DrawableInfoListener;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.imageloader.view.CtripImageInfo;
import ctrip.business.share.CTShareModel;
import ctrip.business.share.util.CTShareConfig;
import ctrip.business.share.util.CTShareImageLoader;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareConfigSource implements CTShareConfig.IShareConfigSource {
    /**
     * volatile makes a fully built instance visible to other threads for the double-checked
     * locking in getInstance.
     */
    private static volatile ShareConfigSource instance = null;
    private CTShareConfig shareConfig;

    /**
     * Registering `this` with CTShareConfig is the side effect callers rely on. The context
     * argument is not used. getInstance runs this at most once.
     */
    private ShareConfigSource(Context context) {
        super();
        AppMethodBeat.i(93978);
        shareConfig = CTShareConfig.getInstance();
        shareConfig.setShareConfigSource(this);
        AppMethodBeat.o(93978);
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once an instance exists,
     * and the second test inside the lock stops two threads from both constructing. Only the first
     * caller's context reaches the constructor; later calls return the same instance whatever
     * context they pass.
     */
    public static ShareConfigSource getInstance(Context context) {
        AppMethodBeat.i(93971);
        if (instance == null) {
            synchronized (ShareConfigSource.class) {
                if (instance == null) {
                    instance = new ShareConfigSource(context);
                }
            }
        }
        AppMethodBeat.o(93971);
        return instance;
    }

    /**
     * 配置与应用相关的key
     */
    public String getConfigKey() {
        return CtripAppInitializer.appId;
    }

    /**
     * 和IM分享页相关的２个功能。
     */

    @Override
    public boolean isIMUser() {
        AppMethodBeat.i(93989);
        // Asks the chat module over the Bus with no context. A null reply means false; any
        // non-null reply is cast to Boolean.
        Object object = Bus.callData(null, "chat/bIMUser");
        if (object != null) {
            boolean isIMUser = (Boolean) object;
            AppMethodBeat.o(93989);
            return isIMUser;
        }
        AppMethodBeat.o(93989);
        return false;
    }

    @Override
    public JSONArray getIMList(int sizeLimit) {
        AppMethodBeat.i(93998);
        // sizeLimit is passed through to the chat route. Anything that is not a JSONArray, null
        // included, becomes a null return.
        Object object = Bus.callData(null, "chat/getLatestConversationOnJson", sizeLimit);
        if (object != null && object instanceof JSONArray) {
            JSONArray imList = (JSONArray) object;
            AppMethodBeat.o(93998);
            return imList;
        }
        AppMethodBeat.o(93998);
        return null;
    }

    @Override
    public void doIMOnClick(Context context, CTShareModel shareModel,
                            final CTShareConfig.CTIMShareResultListener resultListener, String conversations) {
        AppMethodBeat.i(94007);
        // Hands the model, the listener and the conversations string to the chat module. The
        // listener is passed on and is not called here.
        Bus.callData(context, "chat/jumpSharePage", shareModel, resultListener, conversations);
        AppMethodBeat.o(94007);
    }

    @Override
    public void doCustomOnClick(Context context, String url) {
        AppMethodBeat.i(94062);
        // The third argument to openUrl is null here.
        CtripH5Manager.openUrl(context, url, null);
        AppMethodBeat.o(94062);
    }

    /**
     * 配置数据，从mobileconfig 来取。
     */
    @Override
    public JSONObject getPromoFromMobileConfig() {
        AppMethodBeat.i(94018);
        // Returns null when the category has no model, the model has no content, or the content is
        // not valid JSON. Otherwise it returns the parsed object.
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModel = CtripMobileConfigManager.getMobileConfigModelByCategory("CTShareActivity");
        if (mobileConfigModel == null || mobileConfigModel.configContent == null) {
            AppMethodBeat.o(94018);
            return null;
        }
        JSONObject mobileJson;
        try {
            mobileJson = new JSONObject(mobileConfigModel.configContent);
        } catch (JSONException e) {
            AppMethodBeat.o(94018);
            return null;
        }
        AppMethodBeat.o(94018);
        return mobileJson;
    }

    @Override
    public void displayImage(String photoUrl, ImageView preivew) {
        AppMethodBeat.i(94020);
        // No options are passed, so the loader's own defaults apply, such as those set in
        // ImageLoaderHelper.initCtripImageLoader.
        CtripImageLoader.getInstance().displayImage(photoUrl, preivew);
        AppMethodBeat.o(94020);
    }

    @Override
    public void displayImage(String url, final ImageView imageView, CTShareImageLoader.ImageLoaderOptions options,
                             final CTShareImageLoader.Callback realCallback) {
        AppMethodBeat.i(94041);
        // Starts from fresh options with tap-to-retry off. When options is null, no placeholder
        // drawables are set.
        final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.setTapToRetryEnabled(false);
        if (options != null) {
            // One drawable serves as the loading, failure and empty-URI image.
            builder.showImageOnLoading(options.defaultDrawable);
            builder.showImageOnFail(options.defaultDrawable);
            builder.showImageForEmptyUri(options.defaultDrawable);
        }
        // 本地资源图片不写入磁盘缓存
        if (url != null && url.startsWith("res")) {
            builder.cacheOnDisk(false);
        }
        // Adapts the loader's listener to realCallback. realCallback may be null, so each
        // forwarded event checks it first.
        CtripImageLoader.getInstance().displayImage(url, imageView, builder.build(), new DrawableInfoListener() {
            @Override
            public void onLoadingStarted(String imageUri, ImageView view) {
                AppMethodBeat.i(106457);
                if (realCallback != null) {
                    realCallback.onLoadingStarted(imageUri, view);
                }
                AppMethodBeat.o(106457);
            }

            @Override
            public void onLoadingFailed(String imageUri, ImageView view, Throwable e) {
                AppMethodBeat.i(106464);
                if (realCallback != null) {
                    realCallback.onLoadingFailed(imageUri, view, e);
                }
                AppMethodBeat.o(106464);
            }

            @Override
            public void onLoadingComplete(String imageUri, ImageView view, Drawable loadedImage) {
            }

            @Override
            public void onLoadingComplete(String imageUri, ImageView imageView, Drawable loadedImage, CtripImageInfo info) {
                AppMethodBeat.i(106478);
                if (realCallback != null) {
                    // An ImageInfo is passed even when info is null; width, height and
                    // gifDurationMs then keep their field defaults.
                    CTShareImageLoader.ImageInfo imageInfo = new CTShareImageLoader.ImageInfo();
                    if (info != null) {
                        imageInfo.width = info.getWidth();
                        imageInfo.height = info.getHeight();
                        imageInfo.gifDurationMs = info.getGifDurationMs();
                    }
                    realCallback.onLoadingComplete(imageUri, imageView, loadedImage, imageInfo);
                }
                AppMethodBeat.o(106478);
            }
        });
        AppMethodBeat.o(94041);
    }

    @Override
    public void loadBitmap(final String url, final CTShareConfig.ImageLoadListener listener) {
        AppMethodBeat.i(94052);
        // WebP is turned off for plain bitmap loads; other options keep builder defaults.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().setWebpEnable(false).build();

        // listener must be non-null: each of the three events is forwarded to it unchanged, with
        // no null check.
        CtripImageLoader.getInstance().loadBitmap(url, displayImageOptions, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, ImageView view) {
                AppMethodBeat.i(104421);
                listener.onLoadingStarted(imageUri, view);
                AppMethodBeat.o(104421);
            }

            @Override
            public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {
                AppMethodBeat.i(104423);
                listener.onLoadingFailed(imageUri, view, failReason);
                AppMethodBeat.o(104423);
            }

            @Override
            public void onLoadingComplete(String imageUri, ImageView view, Bitmap loadedImage) {
                AppMethodBeat.i(104426);
                listener.onLoadingComplete(imageUri, view, loadedImage);
                AppMethodBeat.o(104426);
            }
        });
        AppMethodBeat.o(94052);
    }

    @Override
    public void fetchToDiskCache(final String url, final CTShareConfig.ImageDownloadListener imageDownloadListener) {
        AppMethodBeat.i(94057);
        // Forwards the downloaded File on success and the Throwable on failure.
        // imageDownloadListener must be non-null.
        CtripImageLoader.getInstance().fetchToDiskCache(url, new ImageCacheController.ImageDownloadListener() {
            @Override
            public void onSuccess(File file) {
                AppMethodBeat.i(90221);
                imageDownloadListener.onSuccess(file);
                AppMethodBeat.o(90221);
            }

            @Override
            public void onFail(Throwable throwable) {
                AppMethodBeat.i(90224);
                imageDownloadListener.onFail(throwable);
                AppMethodBeat.o(90224);
            }
        });
        AppMethodBeat.o(94057);
    }
}
