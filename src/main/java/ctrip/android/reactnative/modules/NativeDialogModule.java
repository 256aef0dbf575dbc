/*
 * Bridges JavaScript dialog requests to native dialogs. Each show method turns the incoming
 * ReadableMap into its string form, and parseConfig reads the "NativeMap" object out of that JSON
 * into an IBUDialogConfig. The method then sets a dialog type and button listeners and hands the
 * config to showDialogOnMainThread, which posts the display through ThreadUtils. Button listeners
 * answer JavaScript through CRNPluginManager.gotoCallback with a success map and a boolean, true
 * for the positive button and false for the negative one, plus selected indices for choice
 * dialogs. Failures while parsing or configuring are caught and logged, and in that case the
 * callback is never invoked.
 */
package ctrip.android.reactnative.modules;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.fbreact.specs.NativeDialogSpec;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.module.annotations.ReactModule;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.ui.ibudialog.CRNDialogEditPositiveOnClickListener;
import ctrip.android.basebusiness.ui.ibudialog.IBUDialogConfig;
import ctrip.android.basebusiness.ui.ibudialog.IBUDialogHelper;
import ctrip.android.basebusiness.ui.ibudialog.IBUDialogInterface;
import ctrip.android.basebusiness.ui.ibudialog.IBUDialogSelectConfig;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = NativeDialogModule.NAME)
public class NativeDialogModule extends NativeDialogSpec {
    public static final String NAME = "Dialog";

    public NativeDialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Expects params to be JSON text with a top-level "NativeMap" object, which is the shape the
     * callers rely on from the ReadableMap's string form. getJSONObject throws JSONException when
     * that key is missing or is not an object. The exception reaches the caller's catch block, so
     * no dialog is shown.
     */
    private IBUDialogConfig parseConfig(String params) throws JSONException {
        AppMethodBeat.i(162315);
        JSONObject jsonObject = new JSONObject(params);
        IBUDialogConfig ibuDialogConfig = JsonUtils.parse(jsonObject.getJSONObject("NativeMap").toString(), IBUDialogConfig.class);
        AppMethodBeat.o(162315);
        return ibuDialogConfig;
    }


    /**
     * The work runs later in a posted Runnable, not inline. The dialog is shown only if a Context
     * is available at run time; otherwise nothing is displayed and no button callback can ever
     * fire.
     */
    private void showDialogOnMainThread(final Context activity, final IBUDialogConfig ibuDialogConfig) {
        AppMethodBeat.i(162319);
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(162163);
                Context context = activity;
                // Callers pass getCurrentActivity() taken when the request arrived, which may be
                // null. In that case the current activity is read again when the Runnable actually
                // runs.
                if (activity == null) {
                    context = getCurrentActivity();
                }
                if (context != null) {
                    IBUDialogHelper.showIBUDialogwithConfig(context, ibuDialogConfig);
                }
                AppMethodBeat.o(162163);
            }
        });
        AppMethodBeat.o(162319);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @Override
    public void showDialogWithEdit(ReadableMap dialogConfig, final Callback callback) {
        // Builds a bottom edit dialog. The negative button reports false to the callback. The
        // positive listener is constructed without a reference to callback, so from this method
        // the callback is reached only through the negative button.
        AppMethodBeat.i(162325);
        try {
            IBUDialogConfig ibuDialogConfig = parseConfig(dialogConfig.toString());
            CRNDialogEditPositiveOnClickListener editPositiveOnClickListener = new CRNDialogEditPositiveOnClickListener();
            ibuDialogConfig.type("EDIT_BOTTOM_HORIZONTAL_TYPE")
                    .editNegativeOnClickListener(new IBUDialogInterface.EditNegativeOnClickListener() {
                        @Override
                        public void onClick() {
                            AppMethodBeat.i(162185);
                            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), false);
                            AppMethodBeat.o(162185);
                        }
                    }).editPositiveOnClickListener(editPositiveOnClickListener);
            showDialogOnMainThread(getCurrentActivity(), ibuDialogConfig);
        } catch (Throwable e) {
            LogUtil.e("error when showDialogWithEdit", e);
        }
        AppMethodBeat.o(162325);
    }

    @Override
    public void showDialogWithMutilChoice(ReadableMap dialogConfig, final Callback callback) {
        AppMethodBeat.i(162328);
        try {
            IBUDialogConfig ibuDialogConfig = parseConfig(dialogConfig.toString());
            ibuDialogConfig.type("SELECT_MULTICHOICE").selectNegativeOnClickListener(new IBUDialogInterface.SelectNegativeOnClickListener() {
                        @Override
                        public void onClick() {
                            AppMethodBeat.i(162233);
                            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), false);
                            AppMethodBeat.o(162233);
                        }
                    })
                    .selectPositiveOnClickListener(new IBUDialogInterface.SelectPositiveOnClickListener() {
                        @Override
                        public void onClick(ArrayList<IBUDialogSelectConfig> callbackList) {
                            AppMethodBeat.i(162209);
                            WritableNativeArray selected = new WritableNativeArray();
                            // 遍历callbackList，获取选中的选项
                            if (callbackList != null) {
                                // Indices are positions in callbackList. For example, four items
                                // with items 0 and 2 selected produce [0, 2]. A null list or no
                                // selection produces an empty array, still sent with true.
                                for (int i = 0; i < callbackList.size(); i++) {
                                    if (callbackList.get(i).isSelected) {
                                        selected.pushInt(i);
                                    }
                                }
                            }
                            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), true, selected);
                            AppMethodBeat.o(162209);
                        }
                    });
            showDialogOnMainThread(getCurrentActivity(), ibuDialogConfig);
        } catch (Throwable e) {
            LogUtil.e("error when showDialogWithMutilChoice", e);
        }
        AppMethodBeat.o(162328);
    }

    @Override
    public void showDialogWithSingleChoice(ReadableMap dialogConfig, final Callback callback) {
        AppMethodBeat.i(162331);
        try {
            IBUDialogConfig ibuDialogConfig = parseConfig(dialogConfig.toString());
            ibuDialogConfig.type("SELECT_SINGLECHOICE").selectNegativeOnClickListener(new IBUDialogInterface.SelectNegativeOnClickListener() {
                        @Override
                        public void onClick() {
                            AppMethodBeat.i(162276);
                            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), false);
                            AppMethodBeat.o(162276);
                        }
                    })
                    .selectPositiveOnClickListener(new IBUDialogInterface.SelectPositiveOnClickListener() {
                        @Override
                        public void onClick(ArrayList<IBUDialogSelectConfig> callbackList) {
                            AppMethodBeat.i(162253);
                            WritableNativeArray selected = new WritableNativeArray();
                            // 遍历callbackList，获取选中的选项
                            if (callbackList != null) {
                                for (int i = 0; i < callbackList.size(); i++) {
                                    if (callbackList.get(i).isSelected) {
                                        selected.pushInt(i);
                                    }
                                }
                            }
                            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), true, selected);
                            AppMethodBeat.o(162253);
                        }
                    });
            showDialogOnMainThread(getCurrentActivity(), ibuDialogConfig);
        } catch (Throwable e) {
            LogUtil.e("error when showDialogWithSingleChoice", e);
        }
        AppMethodBeat.o(162331);
    }

    @Override
    public void showDialogWithText(final ReadableMap params, final Callback callback) {
        AppMethodBeat.i(162309);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(162138);
                try {
                    IBUDialogConfig dialogConfig = parseConfig(params.toString());
                    // The scrolling type is chosen only when autoEnableMessageScroll is true and
                    // the message is longer than 300 characters. For example, a 301-character
                    // message with the flag set gets TEXT_BOTTOM_HORIZONTAL_TYPE_SCROLL, while a
                    // 300-character message, or any message with the flag off, gets
                    // TEXT_BOTTOM_HORIZONTAL_TYPE.
                    dialogConfig.type(((dialogConfig != null && dialogConfig.autoEnableMessageScroll)
                            && !TextUtils.isEmpty(dialogConfig.message) && dialogConfig.message.length() > 300) ?
                            "TEXT_BOTTOM_HORIZONTAL_TYPE_SCROLL"
                            : "TEXT_BOTTOM_HORIZONTAL_TYPE").textPositiveListener(new IBUDialogInterface.TextOnClickListener() {
                        @Override
                        public void onClick() {
                            AppMethodBeat.i(162080);
                            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), true);
                            AppMethodBeat.o(162080);
                        }
                    }).textNegativeListener(new IBUDialogInterface.TextOnClickListener() {
                        @Override
                        public void onClick() {
                            AppMethodBeat.i(162105);
                            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), false);
                            AppMethodBeat.o(162105);
                        }
                    });
                    showDialogOnMainThread(getCurrentActivity(), dialogConfig);
                } catch (Throwable e) {
                    LogUtil.e("error when showDialogWithText", e);
                }
                AppMethodBeat.o(162138);
            }
        });
        AppMethodBeat.o(162309);
    }
}
