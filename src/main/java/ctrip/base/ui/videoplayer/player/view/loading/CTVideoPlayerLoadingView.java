/*
 * Standard loading indicator: it gives the base class the regular center-loading layout, which is
 * inflated on first show, and otherwise inherits all behaviour.
 */
package ctrip.base.ui.videoplayer.player.view.loading;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.main.R;

public class CTVideoPlayerLoadingView extends CTVideoPlayerLoadingBaseView {
    public CTVideoPlayerLoadingView(@NonNull Context context) {
        super(context);
    }

    public CTVideoPlayerLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CTVideoPlayerLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Read once by checkCreateView; showLoadingText fills text only if this layout contains
     * videoplayer_center_loading_txt.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.layout_common_videoplayer_center_loading;
    }
}
