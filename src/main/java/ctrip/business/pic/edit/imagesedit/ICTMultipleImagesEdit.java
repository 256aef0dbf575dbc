/*
 * Lists what the edit page provides to its components: the page config, a base map for log events,
 * and a way to report that an edit happened.
 */
package ctrip.business.pic.edit.imagesedit;

import java.util.Map;

import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditConfig;

/**
 * 多图编辑页对滤镜、标签等组件提供的能力
 */
public interface ICTMultipleImagesEdit {
    CTMultipleImagesEditConfig getImagesEditConfig();

    Map<String, Object> getBaseLogMap();

    /** 用户在图片上做了编辑 */
    void hasEditAction();
}
