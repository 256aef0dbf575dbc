package ctrip.business.pic.edit;

/**
 * 图片编辑视图的当前操作
 */
public enum CTImageEditMode {
    NONE,
    TAG
}
