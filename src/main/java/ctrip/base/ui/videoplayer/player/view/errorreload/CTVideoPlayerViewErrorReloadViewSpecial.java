/*
 * Alternate retry panel with its own layout and ids. Unlike the standard panel, a tap anywhere on
 * the panel, not only on the button, triggers the reload callback.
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
public class CTVideoPlayerViewErrorReloadViewSpecial extends CTVideoPlayerViewErrorReloadBaseView {

    private TextView mReloadTipsTv;
    private TextView mReloadBtn;

    public CTVideoPlayerViewErrorReloadViewSpecial(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_common_videoplayer_error_reload_tips_u;
    }


    @Override
    protected void onViewInflate() {
        AppMethodBeat.i(44503);
        // These ids must exist in the _u layout; a missing button id leaves mReloadBtn null and
        // the setText below throws.
        mReloadBtn = findViewById(R.id.videoplayer_error_reload_btn_u);
        CTVideoPlayerTextStyleUtil.setTextAppearance(mReloadBtn, null);
        mReloadBtn.setText(CTVideoPlayerLanguageManager.getLanguageText(CTVideoPlayerLanguageData.getButtonReloadData()));
        mReloadBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(44459);
                callbackWhenReloadBtnClick();
                AppMethodBeat.o(44459);
            }
        });

        // Makes the whole frame a retry target. A tap on the button is consumed by the button's
        // own listener and does not reach this one, so each tap fires the callback once.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(44479);
                callbackWhenReloadBtnClick();
                AppMethodBeat.o(44479);
            }
        });
        AppMethodBeat.o(44503);
    }

    @Override
    public void showTextWithStatus(ErrorReloadStatus errorReloadStatus) {
        AppMethodBeat.i(44512);
        // The tip view is found and styled once on the first status and then reused; statuses
        // other than NO_NET or ERROR show empty text.
        if (mReloadTipsTv == null) {
            mReloadTipsTv = findViewById(R.id.videoplayer_error_reload_tips_tv_u);
            CTVideoPlayerTextStyleUtil.setTextAppearance(mReloadTipsTv, null);
        }
        mReloadTipsTv.setText(getTextWithStatus(errorReloadStatus));
        AppMethodBeat.o(44512);
    }

    public CTVideoPlayerViewErrorReloadViewSpecial(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CTVideoPlayerViewErrorReloadViewSpecial(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
