/*
 * Carries one choice from the filter panel, a filter name and a strength, to the edit page, which
 * copies both into the image's filter model.
 */
package ctrip.business.pic.edit.filter;

/**
 * 滤镜面板上的选择：滤镜名（原图为空）和强度0~1
 */
public class CTFilterSelectedModel {
    private String filterName;
    private float strength;

    public CTFilterSelectedModel(String filterName, float strength) {
        this.filterName = filterName;
        this.strength = strength;
    }

    public String getFilterName() {
        return filterName;
    }

    public float getStrength() {
        return strength;
    }
}
