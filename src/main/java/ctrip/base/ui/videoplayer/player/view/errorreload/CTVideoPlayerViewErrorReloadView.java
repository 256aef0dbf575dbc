/*
 * Standard retry panel: it binds and labels the reload button during construction and fills the
 * tip text lazily each time a status is shown.
 */
package ctrip.base.ui.videoplayer.player.view.errorreload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.base.ui.videoplayer.language.CTVideoPlayerLanguageData;
import ctrip.base.ui.videoplayer.language.CTVideoPlayerLanguageManager;
import ctrip.base.ui.videoplayer.util.CTVideoPlayerTextStyleUtil;

/**
 * 播放异常后的重试页面
 */
public class CTVideoPlayerViewErrorReloadView extends CTVideoPlayerViewErrorReloadBaseView {

    private TextView mReloadTipsTv;
    private TextView mReloadBtn;

    public CTVideoPlayerViewErrorReloadView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_common_videoplayer_error_reload_tips;
    }

    /**
     * Called from the base init during construction, so the button is wired before any caller can
     * register a callback. A click just defers to the base, which ignores it if no callback exists
     * yet.
     */
    @Override
    protected void onViewInflate() {
        AppMethodBeat.i(44434);
        // The id must exist in this layout; if it is missing, mReloadBtn is null and the setText
        // below throws.
        mReloadBtn = findViewById(R.id.videoplayer_error_reload_btn);
        CTVideoPlayerTextStyleUtil.setTextAppearance(mReloadBtn, null);
        mReloadBtn.setText(CTVideoPlayerLanguageManager.getLanguageText(CTVideoPlayerLanguageData.getButtonReloadData()));
        mReloadBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(44408);
                callbackWhenReloadBtnClick();
                AppMethodBeat.o(44408);
            }
        });

        AppMethodBeat.o(44434);
    }

    @Override
    public void showTextWithStatus(ErrorReloadStatus errorReloadStatus) {
        AppMethodBeat.i(44441);
        // The tip view is looked up and styled only on the first call and then cached; later calls
        // only replace its text.
        if (mReloadTipsTv == null) {
            mReloadTipsTv = findViewById(R.id.videoplayer_error_reload_tips_tv);
            CTVideoPlayerTextStyleUtil.setTextAppearance(mReloadTipsTv, null);
        }
        // A status other than NO_NET or ERROR clears the tip to an empty string.
        mReloadTipsTv.setText(getTextWithStatus(errorReloadStatus));
        AppMethodBeat.o(44441);
    }

    public CTVideoPlayerViewErrorReloadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CTVideoPlayerViewErrorReloadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
