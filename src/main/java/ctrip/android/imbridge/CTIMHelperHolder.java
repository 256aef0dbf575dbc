/*
 * Keeps one static slot for each of the seven IM helper kinds, each reached through a synchronized
 * getter and setter pair. A getter fills an empty slot with the matching private default on its
 * first call and hands back that same object afterwards; a setter replaces the slot, and setting
 * null lets the next get build a new default. Both lock the class, so a set on one thread is seen
 * by a later get on another. The defaults forward to the app's router, EventBus, config manager,
 * info config and Glide, or answer with fixed values.
 */
package ctrip.android.imbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import org.greenrobot.eventbus.EventBus;

import ctrip.android.imbridge.callback.CTIMDrawableLoadCallback;
import ctrip.android.imbridge.callback.CTIMH5BusinessCallback;
import ctrip.android.imbridge.callback.CTIMImageLoadCallback;
import ctrip.android.imbridge.callback.CTIMWXStateCallback;
import ctrip.android.imbridge.helper.CTIMAPPInfoHelper;
import ctrip.android.imbridge.helper.CTIMEventHelper;
import ctrip.android.imbridge.helper.CTIMImageDisplayHelper;
import ctrip.android.imbridge.helper.CTIMMobileConfigHelper;
import ctrip.android.imbridge.helper.CTIMPushHelper;
import ctrip.android.imbridge.helper.CTIMUrlHelper;
import ctrip.android.imbridge.helper.CTIMUserHelper;
import ctrip.android.imbridge.model.image.CTIMImageDisplayOption;
import ctrip.android.imbridge.model.mobileconfig.ConfigModel;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.crouter.CTRouter;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The host app's helpers the IM SDK calls. A helper the host has not set is served by a default:
 * events go through the default EventBus, mobile config comes from the app's config manager, app
 * info from the app's info config, URLs open through the app's router, the user helper has no chat account (empty login info),
 * and the push helper has no chat notifications to clear. Images load through Glide.
 */
public class CTIMHelperHolder {
    /**
     * Each slot is null until its getter or setter first runs, and is only read or written while
     * holding the class lock.
     */
    private static CTIMUserHelper userHelper;
    private static CTIMEventHelper eventHelper;
    private static CTIMMobileConfigHelper mobileConfigHelper;
    private static CTIMAPPInfoHelper appInfoHelper;
    private static CTIMUrlHelper urlHelper;
    private static CTIMPushHelper pushHelper;
    private static CTIMImageDisplayHelper imageDisplayHelper;

    /**
     * Checking and creating under one lock keeps two threads from each building a default; e.g.
     * two threads calling at once both get the same DefaultImageDisplayHelper.
     */
    public static synchronized CTIMImageDisplayHelper getImageDisplayHelper() {
        if (imageDisplayHelper == null) {
            imageDisplayHelper = new DefaultImageDisplayHelper();
        }
        return imageDisplayHelper;
    }

    /**
     * Replaces whatever was stored, a default included; callers that already fetched the old
     * helper keep their reference, so a helper set after the SDK first asks reaches only later
     * callers.
     */
    public static synchronized void setImageDisplayHelper(CTIMImageDisplayHelper helper) {
        imageDisplayHelper = helper;
    }

    public static synchronized CTIMPushHelper getPushHelper() {
        if (pushHelper == null) {
            pushHelper = new DefaultPushHelper();
        }
        return pushHelper;
    }

    /**
     * Passing null clears the slot, so the next getPushHelper returns a new DefaultPushHelper.
     */
    public static synchronized void setPushHelper(CTIMPushHelper helper) {
        pushHelper = helper;
    }

    public static synchronized CTIMUrlHelper getUrlHelper() {
        if (urlHelper == null) {
            urlHelper = new DefaultUrlHelper();
        }
        return urlHelper;
    }

    public static synchronized void setUrlHelper(CTIMUrlHelper helper) {
        urlHelper = helper;
    }

    public static synchronized CTIMAPPInfoHelper getAppInfoHelper() {
        if (appInfoHelper == null) {
            appInfoHelper = new DefaultAPPInfoHelper();
        }
        return appInfoHelper;
    }

    public static synchronized void setAppInfoHelper(CTIMAPPInfoHelper helper) {
        appInfoHelper = helper;
    }

    public static synchronized CTIMUserHelper getUserHelper() {
        if (userHelper == null) {
            userHelper = new DefaultUserHelper();
        }
        return userHelper;
    }

    public static synchronized void setUserHelper(CTIMUserHelper helper) {
        userHelper = helper;
    }

    public static synchronized CTIMEventHelper getEventHelper() {
        if (eventHelper == null) {
            eventHelper = new DefaultEventHelper();
        }
        return eventHelper;
    }

    public static synchronized void setEventHelper(CTIMEventHelper helper) {
        eventHelper = helper;
    }

    public static synchronized CTIMMobileConfigHelper getMobileConfigHelper() {
        if (mobileConfigHelper == null) {
            mobileConfigHelper = new DefaultMobileConfigHelper();
        }
        return mobileConfigHelper;
    }

    public static synchronized void setMobileConfigHelper(CTIMMobileConfigHelper helper) {
        mobileConfigHelper = helper;
    }

    /**
     * Pages open through the app's router; there is no chat page or H5 business handler to hand
     * out, and sharing goes through the system share sheet.
     */
    private static class DefaultUrlHelper extends CTIMUrlHelper {
        @Override
        public boolean openUrl(Context context, String url, String title, boolean needLogin, boolean preSendPre) {
            // needLogin and preSendPre are ignored; the router's own result says whether the page
            // opened.
            return CTRouter.openUri(context, url, title);
        }

        @Override
        public boolean openOrderUrl(String ordersource, String orderId, String bizType, int interceptRedirecting) {
            // Returns false for every order, so callers see no order page opened.
            return false;
        }

        @Override
        public Fragment handleChatFragment(int entrance, boolean isMainList, Object params) {
            // Null for every entrance; a caller must cope with getting no chat fragment.
            return null;
        }

        @Override
        public void share(Context context, String title, String content, String jumpUrl, String pictureUrl, String shareBrand, String shareFrom) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            // The link follows the text after one space; e.g. content "Hi" and jumpUrl "u" send
            // "Hi u", and a null jumpUrl sends the content alone.
            intent.putExtra(Intent.EXTRA_TEXT, jumpUrl == null ? content : content + " " + jumpUrl);
            Intent chooser = Intent.createChooser(intent, title);
            // Android refuses to start an activity from a non-Activity context unless the new-task
            // flag is set, so a service or application context gets it.
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        }

        @Override
        public void callH5BusinessWithCallback(Context context, String functionName, JSONObject json, CTIMH5BusinessCallback callback) {
            // Answers at once, on the caller's thread, with a null result.
            if (callback != null) {
                callback.onResult(null);
            }
        }
    }

    /**
     * Without a chat account no chat notification is ever posted, so there is none to clear.
     */
    private static class DefaultPushHelper extends CTIMPushHelper {
        @Override
        public void cancelNotification(Context context, String chatId) {
        }
    }

    private static class DefaultAPPInfoHelper extends CTIMAPPInfoHelper {
        @Override
        public boolean isAPPNotifyEnabled() {
            // Asks the system notification manager through the application context, so no Activity
            // is needed.
            return NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
        }

        @Override
        public boolean isAPPForeground(Context context) {
            // The context argument is ignored; the foreground state comes from the foundation
            // holder.
            return FoundationContextHolder.isAppOnForeground();
        }

        @Override
        public void jumpToAPPDetail() {
            Context context = getApplicationContext();
            // Opens the system app-details settings screen for this app's own package; the
            // new-task flag is needed because the context is the application context.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        public String getVersionName(Context context) {
            return AppInfoConfig.getAppVersionName();
        }

        @Override
        public String getClientID() {
            return AppInfoConfig.getClientId();
        }

        @Override
        public boolean noNeedInsertCov(String attributes) {
            // False for any attributes.
            return false;
        }

        @Override
        public String getLocaleName() {
            return AppInfoConfig.getAppLanguage();
        }

        @Override
        public String currentHttpVersion(String key) {
            // The key is ignored; every key gets the app's inner version code.
            return AppInfoConfig.getAppInnerVersionCode();
        }

        @Override
        public Context getApplicationContext() {
            return BaseContextUtil.getApplicationContext();
        }

        @Override
        public String currentSourceID(String pageID) {
            // pageID is ignored; every page gets the same source id.
            return AppInfoConfig.getSourceId();
        }

        @Override
        public List<Integer> getIbuBizTypes() {
            // A new empty list on each call, so a caller may add to it without touching other
            // callers' lists.
            return new ArrayList<>();
        }

        @Override
        public boolean useNewIMList() {
            return false;
        }
    }

    private static class DefaultEventHelper extends CTIMEventHelper {
        @Override
        public void register(Object subscriber) {
            // EventBus throws when a subscriber registers twice, so the check turns a repeat
            // register into a no-op.
            if (!EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().register(subscriber);
            }
        }

        @Override
        public void unregister(Object subscriber) {
            // Likewise unregister only runs for a registered subscriber, so a second unregister
            // does nothing.
            if (EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().unregister(subscriber);
            }
        }

        @Override
        public void post(Object event) {
            EventBus.getDefault().post(event);
        }
    }

    private static class DefaultMobileConfigHelper extends CTIMMobileConfigHelper {
        @Override
        public ConfigModel getMobileConfigModelByCategory(String category) {
            // Null when the manager has no model for the category; otherwise only the category and
            // content are copied into the SDK's own model type.
            CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory(category);
            if (model == null) {
                return null;
            }
            ConfigModel configModel = new ConfigModel();
            configModel.configCategory = model.configCategory;
            configModel.configContent = model.configContent;
            return configModel;
        }
    }

    /**
     * No chat account: the login info is empty, so the SDK starts without logging in.
     */
    private static class DefaultUserHelper extends CTIMUserHelper {
        @Override
        public IMLoginInfo getLoginInfo() {
            // A new IMLoginInfo from its no-argument constructor on every call, with no fields set
            // here.
            return new IMLoginInfo();
        }

        @Override
        public String getSAuth() {
            return "";
        }

        @Override
        public boolean isUserLogOut() {
            // Always reports logged out, matching the empty login info above.
            return true;
        }

        @Override
        public void checkLoginStatus(IMResultCallBack<Boolean> callBack) {
            if (callBack != null) {
                // Reports SUCCESS with false as the value, answering right away on the caller's
                // thread.
                callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, false, null);
            }
        }

        @Override
        public void jumpToLogin(Activity activity) {
        }

        @Override
        public boolean gotoPersonDetail(Context context, int uType, String userId, String userName, String source) {
            return false;
        }

        @Override
        public int getUserLevel() {
            return 0;
        }

        @Override
        public void checkWXState(CTIMWXStateCallback stateCallback) {
            if (stateCallback != null) {
                // All three flags come back false, at once.
                stateCallback.onBack(false, false, false);
            }
        }

        @Override
        public void bindWeChat(Activity activity, boolean isValid, boolean isRefresh) {
        }

        @Override
        public void checkRealName(Context activity, IMResultCallBack callback) {
            if (callback != null) {
                // Reports FAILED with both other arguments null.
                callback.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
            }
        }

        @Override
        public void processSideBar(Activity context) {
        }

        @Override
        public void logoutAPP(Context context, String logOutType) {
        }
    }

    /**
     * Loads through Glide. The disk cache can only be looked up off the main thread (the lookup
     * waits for the cache); on the main thread it answers as not cached.
     */
    private static class DefaultImageDisplayHelper extends CTIMImageDisplayHelper {
        @Override
        public void loadBitmap(CTIMImageDisplayOption displayOption, final CTIMImageLoadCallback loadCallback) {
            final String url = displayOption.getImageUrl();
            final ImageView view = displayOption.getImageView();
            // With no view the request is bound to the application context, so Glide ties it to
            // the app's lifetime instead of a page's.
            Context context = view != null ? view.getContext() : BaseContextUtil.getApplicationContext();
            if (loadCallback != null) {
                // Started fires before the request is made, so it comes ahead of complete or
                // failed.
                loadCallback.onLoadingStarted(url, view);
            }
            // CustomTarget's no-argument constructor asks for the original size, so the bitmap is
            // decoded at full size and handed to the callback, not set into a view.
            Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                    if (loadCallback != null) {
                        loadCallback.onLoadingComplete(url, view, resource);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if (loadCallback != null) {
                        // Glide's own cause is not passed on; every failure reaches the callback
                        // as the same plain exception.
                        loadCallback.onLoadingFailed(url, view, new Exception("image not loaded"));
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }

        @Override
        public void displayImage(CTIMImageDisplayOption displayOption, final CTIMDrawableLoadCallback callback) {
            final String url = displayOption.getImageUrl();
            final ImageView view = displayOption.getImageView();
            // Without a view nothing is loaded and the callback gets no call, not even started.
            if (view == null) {
                return;
            }
            RequestOptions options = new RequestOptions();
            // Placeholder and error images are set only when default images are wanted and the id
            // is positive, as 0 is no valid resource id.
            if (displayOption.isNeedDefaultRes() && displayOption.getLoadingResId() > 0) {
                options = options.placeholder(displayOption.getLoadingResId());
            }
            if (displayOption.isNeedDefaultRes() && displayOption.getFailResId() > 0) {
                options = options.error(displayOption.getFailResId());
            }
            if (displayOption.getRadius() > 0) {
                // Cropping comes first so the corners are rounded on the image as the view shows
                // it; e.g. radius 8 gives 8-pixel corners.
                options = options.transform(new CenterCrop(), new RoundedCorners(displayOption.getRadius()));
            }
            if (callback != null) {
                callback.onLoadingStarted(url, view);
            }
            Glide.with(view.getContext()).load(url).apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (callback != null) {
                        callback.onLoadingFailed(url, view, e);
                    }
                    // Returning false lets Glide go on and show the error image in the view; true
                    // would stop it.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (callback != null) {
                        callback.onLoadingComplete(url, view, resource);
                    }
                    // Returning false lets Glide still set the drawable into the view after the
                    // callback runs.
                    return false;
                }
            }).into(view);
        }

        @Override
        public void pauseLoad() {
            // Acts on the request manager of the application context, and resumeLoad undoes it on
            // the same manager.
            Glide.with(BaseContextUtil.getApplicationContext()).pauseRequests();
        }

        @Override
        public void resumeLoad() {
            Glide.with(BaseContextUtil.getApplicationContext()).resumeRequests();
        }

        @Override
        public boolean isInDiskCache(String imageUrl) {
            // On the main thread or for an empty url this is always false, since the lookup below
            // answers null there.
            return getFileFromCache(imageUrl) != null;
        }

        @Override
        public File getFileFromCache(String imageUrl) {
            // Glide's blocking get may not run on the main thread, so there the method answers
            // null instead of waiting.
            if (TextUtils.isEmpty(imageUrl) || Looper.myLooper() == Looper.getMainLooper()) {
                return null;
            }
            try {
                // onlyRetrieveFromCache makes an uncached image fail instead of downloading; the
                // failure comes out of get() as an exception and is turned into null, as is an
                // interrupt.
                return Glide.with(BaseContextUtil.getApplicationContext()).downloadOnly().load(imageUrl)
                        .apply(new RequestOptions().onlyRetrieveFromCache(true)).submit().get();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
