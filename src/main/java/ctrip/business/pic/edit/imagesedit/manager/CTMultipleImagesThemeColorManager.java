package ctrip.business.pic.edit.imagesedit.manager;

/**
 * 多图编辑页的主题色。页面组件拿到它以便按主题着色；滤镜分类条使用自身的选中色
 */
public class CTMultipleImagesThemeColorManager {
}
