/*
 * Shows a cover picker for one video file and reports the chosen frame to a caller's callback.
 * onCreate reads the config and callback id from the Intent, and finishes at once if the config is
 * missing, the path is empty or the file does not exist. Otherwise addFragment builds a
 * TXVideoEditer and a one-item asset list, and hands them to a cover-select fragment. The
 * fragment's result goes through doCallback, which looks up the callback in
 * CTVideoCoverSelectManager by id. The page also listens on the event center under its own
 * identity, so it can be closed from outside; onDestroy undoes the editor, the listener and, when
 * finishing, the map entry.
 */
package ctrip.base.ui.videoeditorv2.cover;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.ugc.TXVideoEditer;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.base.ui.videoeditorv2.acitons.cover.CTMultipleVideoEditorCoverSelectFragment;
import ctrip.base.ui.videoeditorv2.configs.CTMultipleVideoEditorCoverConfig;
import ctrip.base.ui.videoeditorv2.model.CTMultipleVideoEditorAssetItem;
import ctrip.base.ui.videoeditorv2.player.EditorPlayerVideoMetaInfo;
import ctrip.base.ui.videoeditorv2.player.tx.TXVideoInfoProvider;
import ctrip.base.ui.videoeditorv2.util.FetchVideoInfoUtil;
import ctrip.base.ui.videoeditorv2.util.VideoEditorTXSDKLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class CTVideoCoverSelectActivity extends CtripBaseActivity {
    private String mVideoPath;
    /**
     * Created only in addFragment, so it stays null when onCreate finishes early; onDestroy checks
     * for that before releasing.
     */
    private TXVideoEditer mTXVideoEditer;
    private CTVideoCoverSelectConfig mConfig;
    /**
     * Key into the manager's static callback map. If the extra is missing it is null, the lookup
     * returns null and no result is sent.
     */
    private String mCallbackId;
    /**
     * Current time in milliseconds, an underscore and a random UUID. It is the event-center
     * registration key and is copied into every result, so a caller can close this exact page
     * through the controller.
     */
    private String mPageIdentity;

    /**
     * Needed only on recreation: a normal launch comes through the manager, which loads the native
     * library and sets the licence before starting this page.
     */
    private void checkLoadTXSO() {
        AppMethodBeat.i(195233);
        VideoEditorTXSDKLoader.loadTXSO();
        VideoEditorTXSDKLoader.setTXSDKLicence();
        AppMethodBeat.o(195233);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(195213);
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated, and that path bypasses the
        // manager's loading step.
        if (savedInstanceState != null) {
            checkLoadTXSO();
        }
        // Must be set before registerPageEvent, which registers under this value.
        mPageIdentity = System.currentTimeMillis() + "_" + UUID.randomUUID().toString();
        registerPageEvent();
        setContentView(R.layout.common_multiple_video_editor_cover_select_activity);
        mConfig = (CTVideoCoverSelectConfig) getIntent().getSerializableExtra(CTVideoCoverSelectManager.COVER_SELECT_CONFIG_KEY);
        mCallbackId = getIntent().getStringExtra(CTVideoCoverSelectManager.COVER_SELECT_CALLBACK_ID_KEY);
        // Each early finish skips addFragment, so no editor is created and no result can be
        // delivered. The caller's map entry is still removed in onDestroy.
        if (mConfig == null || TextUtils.isEmpty(mConfig.getAssetPath())) {
            finish();
        } else {
            mVideoPath = mConfig.getAssetPath();
            File videoFile = new File(mVideoPath);
            if (!videoFile.exists()) {
                finish();
            } else {
                addFragment();
            }
        }
        AppMethodBeat.o(195213);
    }

    /**
     * Wraps the single video in a list with its duration and metadata read from the file. That
     * list and the editor are shared by the fragment arguments and by every TXVideoInfoProvider
     * the fragment asks for.
     */
    private void addFragment() {
        AppMethodBeat.i(195220);
        TXVideoEditer txVideoEditer = new TXVideoEditer(this);
        mTXVideoEditer = txVideoEditer;
        txVideoEditer.setVideoPath(mVideoPath);
        CTMultipleVideoEditorAssetItem item = new CTMultipleVideoEditorAssetItem();
        item.setAssetPath(mVideoPath);
        EditorPlayerVideoMetaInfo metaInfo = FetchVideoInfoUtil.getVideoMetaInfo(item.getAssetPath());
        item.innerAttribute().videoLength = metaInfo.videoDuration;
        item.innerAttribute().videoMetaInfo = metaInfo;
        List<CTMultipleVideoEditorAssetItem> items = new ArrayList<>();
        items.add(item);
        // Without a cover config the crop control is shown, and the null config itself is passed
        // to the fragment unchanged.
        boolean hideCorp = mConfig.getCover() != null && mConfig.getCover().isHideCorp();
        Bundle args = CTMultipleVideoEditorCoverSelectFragment.getFragmentArguments(mConfig.getCover(), items, hideCorp);
        CTMultipleVideoEditorCoverSelectFragment coverSelectFragment = new CTMultipleVideoEditorCoverSelectFragment();
        coverSelectFragment.setArguments(args);
        coverSelectFragment.setOnCoverSelectCallback(new CTMultipleVideoEditorCoverSelectFragment.OnCoverSelectCallback() {
            @Override
            public Map getBaseLogMap() {
                AppMethodBeat.i(195186);
                HashMap<String, String> logMap = new HashMap<>();
                AppMethodBeat.o(195186);
                return logMap;
            }

            @Override
            public void onCoverSelectResultCallback(String imagePath, long pos, boolean isModify) {
                AppMethodBeat.i(195187);
                doCallback(imagePath, pos, isModify);
                AppMethodBeat.o(195187);
            }

            @Override
            public void onCoverSelectClose() {
                // Closing from the fragment finishes the page without sending any result.
                AppMethodBeat.i(195184);
                finish();
                AppMethodBeat.o(195184);
            }

            @Override
            public TXVideoInfoProvider getTXVideoInfoProvider() {
                AppMethodBeat.i(195190);
                // Builds a new provider on each call, wrapping the same editor and item list.
                TXVideoInfoProvider provider = new TXVideoInfoProvider(mTXVideoEditer, items);
                AppMethodBeat.o(195190);
                return provider;
            }
        });
        // replace leaves at most one cover fragment in the container. commitAllowingStateLoss lets
        // the commit run even after state was saved, at the cost of that change not being
        // restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.cover_select_content, coverSelectFragment, coverSelectFragment.getTagName()).commitAllowingStateLoss();
        AppMethodBeat.o(195220);
    }

    /**
     * Puts the chosen image path and position into a cover config, adds the modify flag and page
     * identity, and passes it to the caller if the callback is still registered. For example, path
     * p and position 1500 give a cover with time 1500 and path p.
     */
    private void doCallback(String imagePath, long coverPos, boolean isModify) {
        AppMethodBeat.i(195229);
        CTVideoCoverSelectCallback callback = CTVideoCoverSelectManager.getCallbackByCallbackId(mCallbackId);
        if (callback != null) {
            CTVideoCoverSelectResult result = new CTVideoCoverSelectResult();
            CTMultipleVideoEditorCoverConfig coverConfig = new CTMultipleVideoEditorCoverConfig();
            coverConfig.setCoverTime(coverPos);
            coverConfig.setCoverPath(imagePath);
            result.setCover(coverConfig);
            result.setModify(isModify);
            result.setPageIdentity(mPageIdentity);
            callback.onCoverSelectResult(result);
        }
        // With keepNotClose true the page stays open after a result, and the caller must close it
        // itself, for example via the controller with the result's page identity.
        if (mConfig != null && !mConfig.isKeepNotClose()) {
            finish();
        }
        AppMethodBeat.o(195229);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(195224);
        // Read before the fragment's close, which finishes the page from its onDestroyView, so a
        // page recreated after a configuration change keeps its callback.
        boolean finishing = isFinishing();
        super.onDestroy();
        // Null when onCreate finished before addFragment ran.
        if (mTXVideoEditer != null) {
            mTXVideoEditer.release();
        }
        unregisterPageEvent();
        // A recreated page reads the same callback id from its Intent, so the entry may be removed
        // only when the page is really finishing.
        if (finishing) {
            CTVideoCoverSelectManager.removeCallbackByCallbackId(mCallbackId);
        }
        AppMethodBeat.o(195224);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports focus changes to the Matrix method tracer.
        AppMethodBeat.at(this, hasFocus);
    }

    private void registerPageEvent() {
        AppMethodBeat.i(195237);
        // Uses the identity as both event name and listener key. Any message sent to it finishes
        // the page, whatever its JSON body holds.
        CtripEventCenter.getInstance().register(mPageIdentity, mPageIdentity, new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String target, JSONObject messageObject) {
                AppMethodBeat.i(195200);
                if (target != null && target.equals(mPageIdentity)) {
                    finish();
                }
                AppMethodBeat.o(195200);
            }
        });
        AppMethodBeat.o(195237);
    }

    private void unregisterPageEvent() {
        AppMethodBeat.i(195240);
        // Must use the same identity pair as registration. It runs on every destroy, including
        // recreation, which registers again with a new identity.
        CtripEventCenter.getInstance().unregister(mPageIdentity, mPageIdentity);
        AppMethodBeat.o(195240);
    }
}
