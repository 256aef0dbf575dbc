/*
 * Alternate loading indicator: it differs from the standard one only in the _u layout it supplies,
 * which the base class inflates on the first show.
 */
package ctrip.base.ui.videoplayer.player.view.loading;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.main.R;

public class CTVideoPlayerLoadingViewSpecial extends CTVideoPlayerLoadingBaseView {
    public CTVideoPlayerLoadingViewSpecial(@NonNull Context context) {
        super(context);
    }

    public CTVideoPlayerLoadingViewSpecial(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CTVideoPlayerLoadingViewSpecial(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Read once by checkCreateView; showLoadingText fills text only if this layout contains
     * videoplayer_center_loading_txt.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.layout_common_videoplayer_center_loading_u;
    }
}
