/*
 * Exposes Lottie animation views to React Native under the name LottieAnimationView, mapping JS
 * props onto the view, two commands onto playback, and the end of an animation onto a JS event.
 * React Native first calls createViewInstance, which stores the JS event emitter in a field shared
 * by all views of this manager. It then calls addEventEmitters, whose listener later reads that
 * field. Props such as sourceName, sourceJson, loop and progress are applied as they arrive, while
 * play and reset are posted to run later and only touch views still attached to a window. Each
 * method first offers its call to the patch proxy and returns the proxy's result when it reports
 * support; otherwise the body runs between AppMethodBeat entry and exit markers carrying a
 * per-method id.
 */
package com.app.base.crn.plugin;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.app.base.widget.SimpleAnimatorListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pkg.util.PackageUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Lottie for React Native
 */
public class LottieAnimationManager extends SimpleViewManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String REACT_CLASS = "LottieAnimationView";
    private static final int COMMAND_PLAY = 1;
    private static final int COMMAND_RESET = 2;
    private static final int VERSION = 1;
    /**
     * Set by createLottieAnimationView each time a view is created and read by the end listener of
     * every view; it stays null until the first view is created, so the listener relies on
     * creation having run first.
     */
    private RCTEventEmitter mEventEmitter;

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedViewConstants() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2481, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // AppMethodBeat.i and AppMethodBeat.o bracket each body with the same id, so any new early
        // return placed between them must call the matching exit first to keep the pair balanced.
        AppMethodBeat.i(115045);
        // JS sees VERSION as the literal 1 among the view constants.
        Map build = MapBuilder.builder().put("VERSION", 1).build();
        AppMethodBeat.o(115045);
        return build;
    }

    @Override
    public View createViewInstance(ThemedReactContext reactContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reactContext}, this, changeQuickRedirect, false, 2495, new Class[]{ThemedReactContext.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(115143);
        LottieAnimationView lottieView = createLottieAnimationView(reactContext);
        AppMethodBeat.o(115143);
        return lottieView;
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2486, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        AppMethodBeat.i(115091);
        // Registers onAnimationFinish as a direct event, so the name passed to receiveEvent in the
        // end listener reaches the JS prop of the same name; the two strings must stay in step.
        Map<String, Map<String, String>> build = MapBuilder.of("onAnimationFinish", MapBuilder.of("registrationName", "onAnimationFinish"));
        AppMethodBeat.o(115091);
        return build;
    }

    @Override
    public void addEventEmitters(@Nonnull ThemedReactContext reactContext, View view) {
        if (PatchProxy.proxy(new Object[]{reactContext, view}, this, changeQuickRedirect, false, 2494, new Class[]{ThemedReactContext.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(115140);
        // Delegates to the typed overload below; the cast relies on the view being the
        // LottieAnimationView built by createViewInstance.
        addEventEmitters(reactContext, (LottieAnimationView) view);
        AppMethodBeat.o(115140);
    }

    @Override
    public void receiveCommand(View view, int commandType, @Nullable ReadableArray args) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(commandType), args}, this, changeQuickRedirect, false, 2493, new Class[]{View.class, Integer.TYPE, ReadableArray.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(115135);
        receiveCommand((LottieAnimationView) view, commandType, args);
        AppMethodBeat.o(115135);
    }

    @Nonnull
    @Override
    public Map<String, Integer> getCommandsMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2483, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        AppMethodBeat.i(115056);
        // JS sends play as 1 and reset as 2; receiveCommand compares against these literal values,
        // not the COMMAND constants, so a change here must be repeated there.
        Map<String, Integer> build = MapBuilder.of("play", 1, "reset", 2);
        AppMethodBeat.o(115056);
        return build;
    }

    @ReactProp(name = "sourceName")
    public void setSourceName(final LottieAnimationView view, String sourceName) {
        if (PatchProxy.proxy(new Object[]{view, sourceName}, this, changeQuickRedirect, false, 2485, new Class[]{LottieAnimationView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(115083);
        try {
            if (sourceName != null && sourceName.startsWith("cwebapp://")) {
                File file = new File(sourceName.replace("cwebapp://", PackageUtil.getHybridWebappAbsolutePath()));
                if (file.exists()) {
                    // The loaded composition is only set on the view, not played, unlike the URL
                    // branch; starting it here needs a play command.
                    LottieComposition.Factory.fromInputStream(new FileInputStream(file), new OnCompositionLoadedListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onCompositionLoaded(@Nullable LottieComposition composition) {
                            if (PatchProxy.proxy(new Object[]{composition}, this, changeQuickRedirect, false, 2499, new Class[]{LottieComposition.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(149625);
                            view.setComposition(composition);
                            AppMethodBeat.o(149625);
                        }
                    });
                }
            } else if (sourceName == null || !(sourceName.startsWith("http://") || sourceName.startsWith("https://"))) {
                if (!TextUtils.isEmpty(sourceName)) {
                    view.setAnimation(sourceName);
                }
            } else {
                // The fetched composition arrives asynchronously in this listener, which sets it
                // and starts playback at once.
                LottieCompositionFactory.fromUrl(view.getContext(), sourceName).addListener(composition -> {
                    if (PatchProxy.proxy(new Object[]{view, composition}, null, changeQuickRedirect, true, 2496, new Class[]{LottieAnimationView.class, LottieComposition.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(115149);
                    if (view != null) {
                        view.setComposition(composition);
                        view.playAnimation();
                    }
                    AppMethodBeat.o(115149);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(115083);
    }

    @ReactProp(name = "sourceJson")
    public void setSourceJson(LottieAnimationView view, String jsonStr) {
        if (PatchProxy.proxy(new Object[]{view, jsonStr}, this, changeQuickRedirect, false, 2487, new Class[]{LottieAnimationView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(115098);
        try {
            // Parses the JSON string directly with no cache key; a malformed string throws into
            // the catch below and is only printed.
            view.setAnimationFromJson(jsonStr, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(115098);
    }

    @ReactProp(name = "loop")
    public void setLoop(LottieAnimationView view, boolean loop) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(loop ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2489, new Class[]{LottieAnimationView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(115110);
        // With looping on, the animation repeats instead of ending, so onAnimationFinish is not
        // sent after each pass.
        view.loop(loop);
        AppMethodBeat.o(115110);
    }

    @ReactProp(name = "speed")
    public void setSpeed(LottieAnimationView view, double speed) {
    }

    @ReactProp(name = "progress")
    public void setProgress(LottieAnimationView view, float progress) {
        if (PatchProxy.proxy(new Object[]{view, new Float(progress)}, this, changeQuickRedirect, false, 2488, new Class[]{LottieAnimationView.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(115105);
        // Progress is a fraction of the animation, 0 for the first frame and 1 for the last.
        view.setProgress(progress);
        AppMethodBeat.o(115105);
    }

    @ReactProp(name = "enableMergePathsAndroidForKitKatAndAbove")
    public void setEnableMergePaths(LottieAnimationView view, boolean enable) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(enable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2491, new Class[]{LottieAnimationView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(115118);
        view.enableMergePathsForKitKatAndAbove(enable);
        AppMethodBeat.o(115118);
    }

    @ReactProp(name = "imageAssetsFolder")
    public void setImageAssetsFolder(LottieAnimationView view, String imageFolder) {
        if (PatchProxy.proxy(new Object[]{view, imageFolder}, this, changeQuickRedirect, false, 2490, new Class[]{LottieAnimationView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(115113);
        // Sets the folder, relative to the app assets, where images referenced by the animation
        // are looked up.
        view.setImageAssetsFolder(imageFolder);
        AppMethodBeat.o(115113);
    }

    public void addEventEmitters(@Nonnull final ThemedReactContext reactContext, final LottieAnimationView view) {
        if (PatchProxy.proxy(new Object[]{reactContext, view}, this, changeQuickRedirect, false, 2492, new Class[]{ThemedReactContext.class, LottieAnimationView.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(115128);
        // One listener is added per view; it captures that view so each event carries its own id.
        view.addAnimatorListener(new SimpleAnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2500, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(199966);
                WritableMap event = Arguments.createMap();
                // The payload carries only isCancelled, set to false.
                event.putBoolean("isCancelled", false);
                // Sends through the shared emitter stored by the most recent
                // createLottieAnimationView call and addresses the event by the view's id, which
                // React Native sets to the view's tag.
                LottieAnimationManager.this.mEventEmitter.receiveEvent(view.getId(), "onAnimationFinish", event);
                AppMethodBeat.o(199966);
            }
        });
        AppMethodBeat.o(115128);
    }

    public LottieAnimationView createLottieAnimationView(ThemedReactContext reactContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reactContext}, this, changeQuickRedirect, false, 2482, new Class[]{ThemedReactContext.class}, LottieAnimationView.class);
        if (result.isSupported) {
            return (LottieAnimationView) result.result;
        }
        AppMethodBeat.i(115053);
        // Overwrites the shared emitter on every view creation, so each view's listener uses the
        // latest one.
        this.mEventEmitter = reactContext.getJSModule(RCTEventEmitter.class);
        LottieAnimationView mLottieView = new LottieAnimationView(reactContext);
        AppMethodBeat.o(115053);
        return mLottieView;
    }

    public void receiveCommand(final LottieAnimationView view, int commandType, @Nullable ReadableArray args) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(commandType), args}, this, changeQuickRedirect, false, 2484, new Class[]{LottieAnimationView.class, Integer.TYPE, ReadableArray.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(115064);
        // The literal values match the commands map; any other command type is ignored, and args
        // are never read.
        if (commandType == 1) {
            // Posted rather than run inline, with the attachment check made when the task runs, so
            // a view detached in the meantime is left alone.
            ThreadUtils.post(() -> {
                if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2498, new Class[]{LottieAnimationView.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(115156);
                if (ViewCompat.isAttachedToWindow(view)) {
                    // Rewinding to 0 first makes play restart from the first frame even if the
                    // view stopped midway or at the end.
                    view.setProgress(0.0f);
                    view.playAnimation();
                }
                AppMethodBeat.o(115156);
            });
        } else if (commandType == 2) {
            ThreadUtils.post(() -> {
                if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2497, new Class[]{LottieAnimationView.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(115153);
                if (ViewCompat.isAttachedToWindow(view)) {
                    // Cancelling first stops a running animator from advancing progress again
                    // after it is set back to 0, so the view rests on the first frame.
                    view.cancelAnimation();
                    view.setProgress(0.0f);
                }
                AppMethodBeat.o(115153);
            });
        }
        AppMethodBeat.o(115064);
    }
}
