/*
 * Base frame for the retry panel shown after playback fails. Each constructor inflates the
 * subclass layout into this frame and then lets the subclass bind its views. Subclasses report a
 * tap through callbackWhenReloadBtnClick, which forwards it to the callback set by
 * setOnReloadViewEventCallback. getTextWithStatus turns a status into localized tip text for the
 * subclass to display.
 */
package ctrip.base.ui.videoplayer.player.view.errorreload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ctrip.base.ui.videoplayer.language.CTVideoPlayerLanguageData;
import ctrip.base.ui.videoplayer.language.CTVideoPlayerLanguageManager;

public abstract class CTVideoPlayerViewErrorReloadBaseView extends FrameLayout {


    private View mRootView;
    private OnReloadViewEventCallback mCallback;

    public interface OnReloadViewEventCallback {
        void onReloadBtnClick();
    }

    public void setOnReloadViewEventCallback(OnReloadViewEventCallback callback) {
        this.mCallback = callback;
    }

    public CTVideoPlayerViewErrorReloadBaseView(@NonNull Context context) {
        super(context);
        init();
    }

    public CTVideoPlayerViewErrorReloadBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CTVideoPlayerViewErrorReloadBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from the superclass constructor, so getLayoutId and onViewInflate execute before the
     * subclass's own field initializers. A subclass field that is assigned in onViewInflate and
     * also has an initializer would be reset afterwards. Inflating with attachToRoot true adds the
     * layout as a child of this frame.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        onViewInflate();
    }

    protected abstract int getLayoutId();

    protected abstract void onViewInflate();

    public abstract void showTextWithStatus(ErrorReloadStatus status);

    /**
     * Does nothing while no callback is set, so a tap before registration is dropped.
     */
    protected void callbackWhenReloadBtnClick() {
        if (mCallback != null) {
            mCallback.onReloadBtnClick();
        }
    }

    /**
     * NO_NET gives the check-network text and ERROR the play-error text. Any other status,
     * including null, yields an empty string.
     */
    protected String getTextWithStatus(ErrorReloadStatus status){
        if (status == ErrorReloadStatus.NO_NET) {
            return CTVideoPlayerLanguageManager.getLanguageText(CTVideoPlayerLanguageData.getCheckNetData());
        }else if (status == ErrorReloadStatus.ERROR) {
            return CTVideoPlayerLanguageManager.getLanguageText(CTVideoPlayerLanguageData.getPlayErrorData());
        }else{
            return "";
        }
    }

}
