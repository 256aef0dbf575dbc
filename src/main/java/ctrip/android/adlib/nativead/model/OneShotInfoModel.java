/*
 * Holds the one-shot linkage setup for an ad: a version, an origin size, a share-info linkage, an
 * animation linkage and an in-memory snapshot. Setters fill it in. The checks then decide, per
 * version, whether the effect can run, which linkages still need downloading, whether the
 * resources are ready and whether a video last frame must be saved. V1 and V2 require share info
 * holding an image or video object. V3 accepts share info with an image url or text and skips
 * downloads.
 */
package ctrip.android.adlib.nativead.model;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

//焕新联动层
public class OneShotInfoModel  {

    public static final int ONE_SHOT_NORMAL = 0;// 默认值
    public static final int ONE_SHOT_V1 = 1;// 单点
    public static final int ONE_SHOT_V2 = 2;// 单视频联动
    public static final int ONE_SHOT_V3 = 3;// 图片关联单图


    /**
     * With any value other than 1, 2 or 3, checkShareInfoIsValid, checkIsSupportOneShot and
     * isNeedSaveVideoLastFrame all return false. The download and cache checks still take their
     * generic path.
     */
    private int oneShotVersion = ONE_SHOT_NORMAL; // 1 单点焕新联动 2 视频联动
    private int originHeight;
    private int originWidth;
    private LinkageModel shareInfo;   // 图片关联子素材-分享信息
    private LinkageModel animation;   // 图片或视频关联子素材-联动层
    private ScreenSnapshotModel lastFrameSnapshot; // 联动层头图或最后一帧快照(仅内存,下载完成的时候主动获取内存)

    public OneShotInfoModel() {
    }

    // 获取焕新 版本
    public int getOneShotVer() {
        return this.oneShotVersion;
    }

    // 获取焕新的 originHeight
    public int getOriginHeight() {
        return this.originHeight;
    }

    // 获取焕新的 originWidth
    public int getOriginWidth() {
        return this.originWidth;
    }

    // 获取焕新的 share info
    @Nullable
    public LinkageModel getShareInfoModel() {
        // Returns null when the share linkage holds neither an image nor a video object, so
        // callers need not call isExist themselves.
        return (shareInfo != null && shareInfo.isExist()) ? shareInfo :null;
    }
    // 获取焕新的 animation
    @Nullable
    public LinkageModel getAnimation() {
        return (animation != null && animation.isExist()) ? animation :null;
    }

    //获取焕新的 头图 v1 最后一帧 v2
    @Nullable
    public ScreenSnapshotModel getLastFrameSnapshot() {
        return lastFrameSnapshot;
    }

    //是否支持哪种动画 0 普通 1 单头焕新联动  2 普通视频联动
    public boolean checkIsSupportOneShot() {
        //1 需要保证有分享信息
        if (!checkShareInfoIsValid()) return false;
        //2针对不同类型的支持
        int ver = getOneShotVer();
        // Example: version 2 with valid share info passes only if animation has a non-empty video
        // url. The snapshot is not consulted for V2.
        if (ver == ONE_SHOT_V1) {
            //如果是焕新联动就需要有最后一帧信息(只需要取一个头图)
            return (lastFrameSnapshot != null && lastFrameSnapshot.isValid());
        } else if (ver == ONE_SHOT_V2) {
            // 如果是单视频走的是联动层(单视频联动必须要有animationLink)
            return (animation != null && animation.linkVideoIsValid());
        } else if (ver == ONE_SHOT_V3) {
            // 图片关联单图需要有头图和联动层图片
            return (lastFrameSnapshot != null && lastFrameSnapshot.isValid() && animation != null && animation.linkImageIsValid());
        }


        return false;
    }

    // 需要下载的ob资源
    @Nullable
    public List<LinkageModel> getNeedDownloadLinkage() {
        // V3 gets null because nothing is downloaded for it. For other versions, null means
        // neither linkage exists. The list puts shareInfo before animation.
        if (getOneShotVer() == ONE_SHOT_V3) return null;
        List<LinkageModel> list = null;
        if (shareInfo != null && shareInfo.isExist()) {
            list = new ArrayList<>();
            list.add(shareInfo);
        }
        if (animation != null && animation.isExist()) {
            if (list == null) list = new ArrayList<>();
            list.add(animation);
        }
        return list;
    }

    // 资源是否都下载好
    public boolean isResourceCached() {
        // V3 counts as cached at once. Otherwise share info must be downloaded, and an animation
        // that is set must be downloaded too. A non-null animation with neither image nor video
        // makes this false.
        if (getOneShotVer() == ONE_SHOT_V3) return true;
        if (shareInfo != null && shareInfo.isDownSuccess()) {
            if (animation != null) return animation.isDownSuccess();
            else return true;
        }
        return false;
    }

    // 测试解析时候的分享信息是否有效
    public boolean checkShareInfoIsValid() {
        int ver = getOneShotVer();
        boolean valid = false;
        if (ver == ONE_SHOT_V1 || ver == ONE_SHOT_V2) {
            valid = getShareInfoModel() != null;
        } else if (ver == ONE_SHOT_V3) {
            // For V3, an image url or text content suffices and a video alone does not. V1 and V2
            // accept an image or video object even when its url is empty.
            valid = (shareInfo != null && (shareInfo.linkImageIsValid() || shareInfo.linkTextIsValid()));
        }
        return valid;
    }

    // 获取是否需要存储最后一帧的视频联动
    public boolean isNeedSaveVideoLastFrame() {
        // V2 is excluded, so a video-only linkage never asks for a last frame to be saved.
        boolean canDownloadLast = (oneShotVersion == ONE_SHOT_V1 || oneShotVersion == ONE_SHOT_V3);
        return canDownloadLast && checkShareInfoIsValid();
    }

    public void setOneShotVersion(int version) {
        oneShotVersion = version;
    }

    public void setOriginHeight(int originHeight) {
        this.originHeight = originHeight;
    }

    public void setOriginWidth(int originWidth) {
        this.originWidth = originWidth;
    }


    /**
     * Fills shareInfo, which every version reads despite the V1 in the name.
     */
    public void setLinkageV1(LinkageModel linkage) {
        this.shareInfo = linkage;
    }

    /**
     * Fills animation, which V2 and V3 support checks and all download checks use.
     */
    public void setLinkageV2(LinkageModel linkage) {
        animation = linkage;
    }

    public void setLastFrameSnapshot(ScreenSnapshotModel snapshot) {
        lastFrameSnapshot = snapshot;
    }


}
