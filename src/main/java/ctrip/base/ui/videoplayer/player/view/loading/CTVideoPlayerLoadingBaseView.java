/*
 * Base frame for the center loading indicator. Unlike the retry panel, it inflates lazily: the
 * layout from getLayoutId is added on the first showLoading or showLoadingText call. mRootView
 * records that this has happened, so later calls reuse the same views.
 */
package ctrip.base.ui.videoplayer.player.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.main.R;

import ctrip.base.ui.videoplayer.language.CTVideoPlayerLanguageData;
import ctrip.base.ui.videoplayer.language.CTVideoPlayerLanguageManager;
import ctrip.base.ui.videoplayer.util.CTVideoPlayerTextStyleUtil;

public abstract class CTVideoPlayerLoadingBaseView extends FrameLayout {


    private View mRootView;

    public CTVideoPlayerLoadingBaseView(@NonNull Context context) {
        super(context);
    }

    public CTVideoPlayerLoadingBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CTVideoPlayerLoadingBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract int getLayoutId();

    /**
     * The mRootView guard adds the layout only once. With attachToRoot true, inflate returns this
     * frame itself, so mRootView holds the frame rather than the inflated child.
     */
    protected void checkCreateView() {
        if (mRootView == null) {
            mRootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }
    }

    /**
     * 隐藏loading
     */
    public void dismissLoading() {
        // Only hides the frame; the inflated views stay for the next showLoading.
        setVisibility(GONE);
    }

    /**
     * 展示loading
     */
    public void showLoading() {
        checkCreateView();
        setVisibility(VISIBLE);
    }

    /**
     * 展示loading文案
     */
    public void showLoadingText() {
        // Inflates if needed but leaves visibility unchanged, so showLoading is still required to
        // make the text appear.
        checkCreateView();
        TextView loadingTextView = mRootView.findViewById(R.id.videoplayer_center_loading_txt);
        CTVideoPlayerTextStyleUtil.setTextAppearance(loadingTextView, null);
        // If the subclass layout has no videoplayer_center_loading_txt, no text is set.
        if (loadingTextView != null) {
            loadingTextView.setText(CTVideoPlayerLanguageManager.getLanguageText(CTVideoPlayerLanguageData.getLoadingTipsData()));
        }
    }

}
