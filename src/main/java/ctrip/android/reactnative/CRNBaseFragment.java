package ctrip.android.reactnative;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.ReactInstanceManager;

import ctrip.android.reactnative.manager.CRNInstanceManager;

import ctrip.foundation.util.LogUtil;

/**
 * The container of a React Native page, given by its URL in the arguments ("CRNURLKey"). It sets up
 * the page's instance, whose bridge holds the native modules and plugins the page calls. This build
 * carries no JavaScript runtime, so the page's script cannot load: the container stays empty and
 * tells its error listener.
 */
public class CRNBaseFragment extends Fragment {
    public static final String CRNURLKey = "CRNURLKey";
    private static final String TAG = "CRNBaseFragment";
    private OnReactViewDisplayListener reactViewDisplayListener;
    private OnLoadRNErrorListener loadRNErrorListener;
    private ReactInstanceManager reactInstanceManager;

    public interface OnReactViewDisplayListener {
        void reactViewDisplayed();
    }

    public interface OnLoadRNErrorListener {
        void onErrorBrokeCallback(int errorCode, String errorMessage);
    }

    /**
     * The React Native container shown in the activity, or null.
     */
    public static CRNBaseFragment getCRNBaseFragment(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CRNBaseFragment) {
                return (CRNBaseFragment) fragment;
            }
        }
        return null;
    }

    public void setReactViewDisplayListener(OnReactViewDisplayListener listener) {
        reactViewDisplayListener = listener;
    }

    public void setLoadRNErrorListener(OnLoadRNErrorListener listener) {
        loadRNErrorListener = listener;
    }

    /**
     * The page's React Native instance, once its view is created.
     */
    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = getArguments() == null ? null : getArguments().getString(CRNURLKey);
        if (reactInstanceManager == null) {
            reactInstanceManager = CRNInstanceManager.createReactInstance(getActivity());
        }
        invokeError("React Native runtime not available for " + url, "load-error", false, false);
    }

    @Override
    public void onDestroy() {
        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
        }
        super.onDestroy();
    }

    /**
     * Reports a load failure to the error listener.
     */
    public void invokeError(String errorMessage, String errorType, boolean fatal, boolean autoDowngrade) {
        LogUtil.e(TAG, errorType + ": " + errorMessage);
        if (loadRNErrorListener != null) {
            loadRNErrorListener.onErrorBrokeCallback(-1, errorMessage);
        }
    }

    public void reloadReactInstanceWhenError() {
        reloadReactInstanceWhenError("reload", "load-error", false);
    }

    /**
     * Loading again fails the same way while there is no runtime.
     */
    public void reloadReactInstanceWhenError(String errorMessage, String errorType, boolean fatal) {
        invokeError(errorMessage, errorType, fatal, false);
    }
}
