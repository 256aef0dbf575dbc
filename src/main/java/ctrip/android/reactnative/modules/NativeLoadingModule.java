/*
 * Drives loading indicators from JavaScript. Every method hops to the UI thread with
 * UiThreadUtil.runOnUiThread and acts on the activity that is current when the Runnable runs. show
 * and hide call into CRNBaseActivity or CRNBaseActivityV2, while the iconic and mask variants go
 * through CRNConfig.getUiConfig(). Parameters from JavaScript are converted with
 * ReactNativeJson.convertToPOJO, and default instances are used when conversion returns null. Mask
 * and iconic V2 loadings forward OnMaskBackCallback.onBack to the JavaScript cancel callback.
 */
package ctrip.android.reactnative.modules;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.facebook.fbreact.specs.NativeLoadingSpec;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.preloadv2.CRNBaseActivityV2;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;

@ReactModule(name = NativeLoadingModule.NAME)
public class NativeLoadingModule extends NativeLoadingSpec {
    public static final String NAME = "Loading";

    public NativeLoadingModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public void hide() {
        AppMethodBeat.i(162617);
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(162423);
                Activity activity = getCurrentActivity();
                if (activity instanceof CRNBaseActivity) {
                    ((CRNBaseActivity) activity).hideLoading();
                } else if (CRNConfig.getContextConfig().getCurrentActivity() instanceof CRNBaseActivity) {
                    ((CRNBaseActivity) CRNConfig.getContextConfig().getCurrentActivity()).hideLoading();
                } else if (activity instanceof CRNBaseActivityV2) {
                    ((CRNBaseActivityV2) activity).hideLoading();
                } else if (CRNConfig.getContextConfig().getCurrentActivity() instanceof CRNBaseActivityV2) {
                    ((CRNBaseActivityV2) CRNConfig.getContextConfig().getCurrentActivity()).hideLoading();
                }
                AppMethodBeat.o(162423);
            }
        });
        AppMethodBeat.o(162617);
    }

    @Override
    public void hideIconicLoading() {
        AppMethodBeat.i(162641);
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(162514);
                CRNConfig.getUiConfig().hideIconView(getCurrentActivity(), "", null, null);
                AppMethodBeat.o(162514);
            }
        });
        AppMethodBeat.o(162641);
    }

    @Override
    public void hideIconicLoadingV2() {
        AppMethodBeat.i(162649);
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(162565);
                CRNConfig.getUiConfig().hideIconicLoadingV2(getCurrentActivity(), "", null, null);
                AppMethodBeat.o(162565);
            }
        });
        AppMethodBeat.o(162649);
    }

    @Override
    public void hideMaskLoading() {
        AppMethodBeat.i(162628);
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(162478);
                if (getCurrentActivity() != null) {
                    CRNConfig.getUiConfig().hideMaskView(getCurrentActivity(), "", null, null);
                }
                AppMethodBeat.o(162478);
            }
        });
        AppMethodBeat.o(162628);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @Override
    public void show(ReadableMap params) {
        AppMethodBeat.i(162613);

        final LoadingParams converted = ReactNativeJson.convertToPOJO(params, LoadingParams.class);
        final LoadingParams loadingParams = converted != null ? converted : new LoadingParams();

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(162403);
                Activity activity = getCurrentActivity();
                if (activity instanceof CRNBaseActivity) {
                    ((CRNBaseActivity) activity).showLoading(loadingParams.tips, loadingParams.needOffset, loadingParams.needBack, loadingParams.extOffset);
                } else if (activity instanceof CRNBaseActivityV2) {
                    ((CRNBaseActivityV2) activity).showLoading(loadingParams.tips, loadingParams.needOffset, loadingParams.needBack, loadingParams.extOffset);
                }
                AppMethodBeat.o(162403);
            }
        });
        AppMethodBeat.o(162613);
    }

    @Override
    public void showIconicLoading() {
        AppMethodBeat.i(162636);
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(162496);
                if (getCurrentActivity() != null) {
                    CRNConfig.getUiConfig().showIconView(getCurrentActivity(), "", null, null);
                }
                AppMethodBeat.o(162496);
            }
        });
        AppMethodBeat.o(162636);
    }

    @Override
    public void showIconicLoadingV2(final ReadableMap params, final Callback cancelCallback) {
        AppMethodBeat.i(162646);
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(162552);
                ProgressParams model = ReactNativeJson.convertToPOJO(params, ProgressParams.class);
                if (model == null) {
                    model = new ProgressParams();
                }
                CRNConfig.getUiConfig().showIconicLoadingV2(getCurrentActivity(), model, new OnMaskBackCallback() {
                    @Override
                    public void onBack() {
                        AppMethodBeat.i(162532);
                        CRNPluginManager.gotoCallback(cancelCallback, CRNPluginManager.buildSuccessMap());
                        AppMethodBeat.o(162532);

                    }
                });
                AppMethodBeat.o(162552);
            }
        });
        AppMethodBeat.o(162646);
    }

    @Override
    public void showMaskLoading(final ReadableMap params, final Callback cancelCallback) {
        AppMethodBeat.i(162621);
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(162465);
                ProgressParams model = ReactNativeJson.convertToPOJO(params, ProgressParams.class);
                if (model == null) {
                    model = new ProgressParams();
                }
                Activity activity = getCurrentActivity();
                if (activity != null) {
                    CRNConfig.getUiConfig().showMaskView(activity, model, new OnMaskBackCallback() {
                        @Override
                        public void onBack() {
                            AppMethodBeat.i(162437);
                            CRNPluginManager.gotoCallback(cancelCallback, CRNPluginManager.buildSuccessMap());
                            AppMethodBeat.o(162437);
                        }
                    });
                }
                AppMethodBeat.o(162465);
            }
        });
        AppMethodBeat.o(162621);
    }

    /**
     * Passed into the UI config's show calls. This module's implementations forward onBack to the
     * JavaScript cancel callback.
     */
    public interface OnMaskBackCallback {
        void onBack();
    }

    @ProguardKeep
    public static class ProgressParams {
        public boolean cancelable = true;
        public String text = "";
    }

    @ProguardKeep
    public static class LoadingParams {
        public String tips;
        public boolean needOffset;
        public boolean needBack;
        public float extOffset = -1.f;
    }
}
