/*
 * Builds the editor from the intent: the callback id, the config, the metadata of each asset read
 * from its file, and the last asset not marked deleted as the one to edit. That asset feeds one
 * TXVideoEditer, which the player controller shares, and the preview player. The music, filter and
 * sticker managers are created here and handed out through package-private getters.
 * CTMultipleVideoEditorController receives this activity, and it receives the whole config when
 * Next is pressed. showLoading, updateLoadingProgress and dismissLoading drive a loading overlay.
 */
package ctrip.base.ui.videoeditorv2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.main.R;
import com.tencent.ugc.TXVideoEditer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.base.ui.videoeditorv2.acitons.filter.CTMultipleVideoEditorSelectFilterManager;
import ctrip.base.ui.videoeditorv2.acitons.music.MusicSelectManager;
import ctrip.base.ui.videoeditorv2.acitons.sticker.CTMultipleVideoEditorStickerManager;
import ctrip.base.ui.videoeditorv2.model.CTMultipleVideoEditorAssetItem;
import ctrip.base.ui.videoeditorv2.player.CTMultipleVideoEditorPlayerController;
import ctrip.base.ui.videoeditorv2.player.CTMultipleVideoEditorVideoEditView;
import ctrip.base.ui.videoeditorv2.player.EditorPlayerVideoMetaInfo;
import ctrip.base.ui.videoeditorv2.player.EditorPlayerView;
import ctrip.base.ui.videoeditorv2.util.FetchVideoInfoUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * 视频编辑页，由CTMultipleVideoEditorManager打开：预览未删除的最后一段素材，"下一步"由
 * CTMultipleVideoEditorController合成视频并回调
 */
public class CTMultipleVideoEditorActivity extends CtripBaseActivity {
    /**
     * Key of the callback kept by CTMultipleVideoEditorManager; package-private, and removed from
     * the manager only when the page finishes.
     */
    String mCallbackId;
    private CTMultipleVideoEditorConfig mConfig;
    private TXVideoEditer mTXVideoEditer;
    private CTMultipleVideoEditorPlayerController mPlayerController;
    private CTMultipleVideoEditorController mController;
    private MusicSelectManager mMusicSelectManager;
    private CTMultipleVideoEditorSelectFilterManager mFilterManager;
    private CTMultipleVideoEditorStickerManager mStickerManager;
    private View mLoadingView;
    private TextView mLoadingProgressView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_multiple_video_editor_activity);
        mCallbackId = getIntent().getStringExtra(CTMultipleVideoEditorManager.CALLBACK_ID_KEY);
        mConfig = (CTMultipleVideoEditorConfig) getIntent().getSerializableExtra(CTMultipleVideoEditorManager.CONFIG_KEY);
        CTMultipleVideoEditorAssetItem current = null;
        if (mConfig != null && mConfig.getAssets() != null) {
            // Each kept asset overwrites current, so the last one wins: with A kept, B deleted and
            // C kept, C is edited. Deleted assets still get their metadata.
            for (CTMultipleVideoEditorAssetItem item : mConfig.getAssets()) {
                // 时长和视频信息先从文件读出，合成和超时判断都用它
                EditorPlayerVideoMetaInfo metaInfo = FetchVideoInfoUtil.getVideoMetaInfo(item.getAssetPath());
                item.innerAttribute().videoLength = metaInfo.videoDuration;
                item.innerAttribute().videoMetaInfo = metaInfo;
                if (!item.innerAttribute().isDeleted) {
                    current = item;
                }
            }
        }
        // With no config, no assets or every asset deleted, the page closes. onDestroy still runs
        // with a null editor and, because the page is finishing, removes the callback.
        if (current == null) {
            finish();
            return;
        }
        mController = new CTMultipleVideoEditorController(this);
        mTXVideoEditer = new TXVideoEditer(this);
        // Only the chosen asset is loaded into the editor, even when the config holds several.
        mTXVideoEditer.setVideoPath(current.getAssetPath());
        CTMultipleVideoEditorVideoEditView videoEditView = findViewById(R.id.video_editor_edit_view);
        // The player controller drives the same TXVideoEditer and edit view that the sticker
        // manager gets.
        mPlayerController = new CTMultipleVideoEditorPlayerController(mTXVideoEditer, videoEditView);
        mMusicSelectManager = new MusicSelectManager();
        mFilterManager = new CTMultipleVideoEditorSelectFilterManager();
        mStickerManager = new CTMultipleVideoEditorStickerManager(videoEditView);
        mLoadingView = findViewById(R.id.video_editor_loading);
        mLoadingProgressView = findViewById(R.id.video_editor_loading_progress);
        // 预览停在视频的第一帧
        EditorPlayerView playerView = findViewById(R.id.video_editor_player_view);
        // The preview player gets a one-item list holding the same asset.
        playerView.setVideoPlayerParams(Collections.singletonList(current), false);
        playerView.seek(0);
        findViewById(R.id.video_editor_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.video_editor_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the whole config, deleted assets included, not just the previewed
                // asset.
                mController.handNext(mConfig);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate closed the page before the editor was built.
        if (mTXVideoEditer != null) {
            mTXVideoEditer.release();
        }
        // A page recreated after a configuration change still needs its callback.
        if (isFinishing()) {
            CTMultipleVideoEditorManager.removeCallbackByCallbackId(mCallbackId);
        }
    }

    CTMultipleVideoEditorPlayerController getPlayerController() {
        return mPlayerController;
    }

    MusicSelectManager getMusicSelectManager() {
        return mMusicSelectManager;
    }

    CTMultipleVideoEditorSelectFilterManager getFilterManager() {
        return mFilterManager;
    }

    CTMultipleVideoEditorStickerManager getStickerManager() {
        return mStickerManager;
    }

    Map<String, Object> getBaseLogMap() {
        // Returns a fresh empty map on each call, so one caller's keys never leak into another
        // caller's log.
        return new HashMap<>();
    }

    /**
     * 点加载层取消合成
     */
    void showLoading(View.OnClickListener onCancel) {
        // Clears the last run's percentage before the overlay shows again.
        mLoadingProgressView.setText("");
        mLoadingView.setOnClickListener(onCancel);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    void dismissLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * 合成进度在SDK的线程回调，切到UI线程显示
     */
    void updateLoadingProgress(final int progress) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Progress 42 shows as 42%.
                mLoadingProgressView.setText(progress + "%");
            }
        });
    }
}
