/*
 * Shows an input dialog whose message, title, prefilled text and numeric type come from the
 * argument bundle. Pressing the positive button reads the edited text and, depending on the type,
 * stores it in a debug configuration or looks up an AB experiment version. Types 3 to 6 write
 * fields of the CRN debug config, type 7 sets the local IP in the JS debug config, and type 8
 * searches cached experiment results, with a network request as the fallback. For these types a
 * non-empty value is passed to the registered listener, which is called without a null check, so
 * setOnInputChangeListener has to run before the button is pressed.
 */
package com.app.debug.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.app.base.crn.util.CRNDebugConfig;
import com.app.base.uc.ToastView;
import com.app.base.utils.StringUtil;
import com.app.jsc.JSDebugConfig;
import com.app.main.R;

import java.util.List;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.service.abtest.CtripABTestingManager;
import ctrip.foundation.sp.SharedPreferenceUtil;

public class DebugDialogFragment extends DialogFragment {

    /**
     * Selects the branch in onPositiveClick; only 3 to 8 do anything, and other values fall to the
     * default case.
     */
    private int mType;
    private String mMessage;
    private String mValue;
    private String mTitle;
    private EditText mDebugEt;
    /**
     * The host activity, used as the dialog builder context and for every toast, including those
     * raised later by the HTTP callback.
     */
    private Activity mContext;
    private InputChangeListener mDataChangeListener;

    /**
     * The arguments are read in onCreateDialog under the keys "message", "title", "value" and
     * "type".
     */
    public static DebugDialogFragment newDebugDialog(Bundle args) {

        DebugDialogFragment fragment = new DebugDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle bundle = getArguments();

        // Without arguments the strings stay null and mType stays 0, which reaches the default
        // case, so the positive button changes nothing.
        if (bundle != null) {
            mMessage = bundle.getString("message");
            mTitle = bundle.getString("title");
            mValue = bundle.getString("value");
            mType = bundle.getInt("type");
        }
        mContext = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // A null parent is passed because the dialog attaches the view itself through setView.
        View customView = layoutInflater.inflate(R.layout.dialog_item_debug_input,null);
        TextView labelTv = customView.findViewById(R.id.item_debug_message);
        labelTv.setText(mMessage);
        mDebugEt = customView.findViewById(R.id.item_debug_edit);
        mDebugEt.setText(mValue);

        builder.setView(customView)
                .setTitle(mTitle)
                .setPositiveButton("开始检查", (dialog, which) -> {
                    handlePositiveButton(dialog,which);
                })
                .setNegativeButton("清除缓存", (dialog, which) -> {
                });
        return builder.create();
    }

    private void handlePositiveButton(DialogInterface dialog, int which) {
        onPositiveClick();
    }

    private void onPositiveClick() {
        // The text is read at click time, so it holds the user's edits rather than the prefilled
        // mValue.
        String value = mDebugEt.getText().toString();
        // For example, type 5 with a non-empty input stores it as the rob IP address and then
        // notifies the listener, while an empty input skips both steps.
        switch (mType){
            case 3:
                if(!StringUtil.strIsEmpty(value)){
                    CRNDebugConfig.get().setIPAddress(value);
                    mDataChangeListener.onInputChanged(value);
                }
                break;
            case 4:
                if(!StringUtil.strIsEmpty(value)){
                    CRNDebugConfig.get().setUseIPModule(value);
                    mDataChangeListener.onInputChanged(value);
                }
                break;
            case 5:
                if(!StringUtil.strIsEmpty(value)){
                    CRNDebugConfig.get().setRobIPAddress(value);
                    mDataChangeListener.onInputChanged(value);
                }
                break;

            case 6:
                if(!StringUtil.strIsEmpty(value)){
                    CRNDebugConfig.get().setRobIpModule(value);
                    mDataChangeListener.onInputChanged(value);
                }
                break;

            case 7:
                if(!StringUtil.strIsEmpty(value)){
                    if(!StringUtil.strIsEmpty(value)){
                        JSDebugConfig.get().setLocalIP(value);
                    }
                    mDataChangeListener.onInputChanged(value);
                }
                break;

            case 8:
                // The listener runs right after the lookup starts, so when the network path is
                // taken it fires before the result toast appears.
                if(!StringUtil.strIsEmpty(value)){
                    checkHasABCode(value);
                    mDataChangeListener.onInputChanged(value);
                }
                break;

                default:
                    break;
        }
    }

    /**
     * Any non-empty cached JSON is searched locally, and the server is queried only when nothing
     * is cached, so a code missing from the cache gives the not-found toast without a request.
     */
    private void checkHasABCode(String value) {
        // Look in the locally cached AB results first, otherwise ask the server
        String cachedModel= SharedPreferenceUtil.getString("cachedABTestExpModel", "");
        if (!TextUtils.isEmpty(cachedModel)) {
            String result = iterateFindAB(value,cachedModel);
            if (TextUtils.isEmpty(result)) {
                ToastView.showToast("很遗憾，没找到……", mContext);
            } else {
                ToastView.showToast(result, mContext);
            }
        } else {
            sendABTest(value);
        }
    }

    /**
     * Parses the JSON array into result models and returns the expVersion of the first model whose
     * expCode matches case-insensitively; for example, input "abc" matches expCode "ABC". An empty
     * string means no match, and both callers show the not-found toast for it.
     */
    private String iterateFindAB(String value,String cachedModel) {
        List<CtripABTestingManager.CtripABTestResultModel> list = JSON.parseArray(cachedModel,
                CtripABTestingManager.CtripABTestResultModel.class);
        for (CtripABTestingManager.CtripABTestResultModel model : list) {
            if (model.expCode.equalsIgnoreCase(value)) {
                return model.expVersion;
            }
        }
        return "";
    }

    /**
     * Sends the AB test request asynchronously; the response is handled by the same lookup used
     * for the cache, and an empty result field gets its own toast.
     */
    private void sendABTest(String value) {

        CTHTTPCallback<CtripABTestingManager.GetABTestResponse> callback =
                new CTHTTPCallback<CtripABTestingManager.GetABTestResponse>() {
                    @Override
                    public void onError(CTHTTPError error) {
                        // The toast joins the HTTP status code and the exception message with a
                        // comma.
                        ToastView.showToast(error.statusCode + "," + error.exception.getMessage(), mContext);
                    }

                    @Override
                    public void onResponse(CTHTTPResponse<CtripABTestingManager.GetABTestResponse> response) {
                        if (TextUtils.isEmpty(response.responseBean.result)) {
                            ToastView.showToast("啊哦，没有获取到AB配置~", mContext);
                        } else {
                            String result = iterateFindAB(value,response.responseBean.result);
                            if(TextUtils.isEmpty(result)){
                                ToastView.showToast("很遗憾，没找到……", mContext);
                            }else {
                                ToastView.showToast(result, mContext);
                            }
                        }
                    }
                };

        CtripABTestingManager.GetABTestRequest request =
                new CtripABTestingManager.GetABTestRequest();
        CTHTTPClient.getInstance().sendRequest(
                CTHTTPRequest.buildHTTPRequest(request.getPath(), request,
                        CtripABTestingManager.GetABTestResponse.class), callback);
    }

    /**
     * Receives the accepted input after each non-empty value handled by types 3 to 8.
     */
    public interface InputChangeListener {
        void onInputChanged(String input);
    }

    public void setOnInputChangeListener(
            InputChangeListener inputChangeListener) {
        this.mDataChangeListener = inputChangeListener;
    }
}
