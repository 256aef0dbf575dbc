/*
 * Groups a linked video, image and text for a linkage creative and answers two kinds of question.
 * One is whether each part has a non-empty address or content; the other is whether
 * AdFileDownloader reports the image or video url as done. OneShotInfoModel applies these checks
 * to its share-info and animation layers.
 */
package ctrip.android.adlib.nativead.model;

import ctrip.android.adlib.filedownloader.AdFileDownloader;
import ctrip.android.adlib.util.AdStringUtil;

public class LinkageModel {
    public VideoModel linkVideo; // 关联子素材-视频
    public ImageMetaModel linkImage; // 关联子素材-图片
    public TextInfoModel textInfoModel;// 关联子素材-文字 type=23有
    public LinkageModel() {}

    public boolean isExist() {
        return linkImage != null || linkVideo != null;
    }

    /**
     * Returns false without asking the downloader when linkImage or its url is missing; otherwise
     * the result is isDone for that url.
     */
    public boolean isDownImageSuccess() {
        return linkImage != null && !AdStringUtil.emptyOrNull(linkImage.imageUrl) && AdFileDownloader.getInstance().isDone(linkImage.imageUrl);
    }

    public boolean isDownVideoSuccess() {
        return linkVideo != null && !AdStringUtil.emptyOrNull(linkVideo.videoUrl) && AdFileDownloader.getInstance().isDone(linkVideo.videoUrl);
    }

    // 是否下载成功
    public boolean isDownSuccess() {
        // Either part is enough, so a done image with a pending video already counts as
        // downloaded.
        return isDownImageSuccess() || isDownVideoSuccess();
    }

    // link image 是否有效
    public boolean linkImageIsValid() {
        return this.linkImage != null && !AdStringUtil.emptyOrNull(linkImage.imageUrl);
    }

    // link text 是否有效
    public boolean linkTextIsValid() {
        return this.textInfoModel != null && !AdStringUtil.emptyOrNull(textInfoModel.content);
    }

    // link video 是否有效
    public boolean linkVideoIsValid() {
        return this.linkVideo != null && !AdStringUtil.emptyOrNull(linkVideo.videoUrl);
    }



}
