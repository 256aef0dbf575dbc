/*
 * Holds an image's filter choice: the selected name, the applied name and the strength. The edit
 * page sets both names together when a filter is picked and replaces the whole object, so views
 * can compare references to decide whether to redraw.
 */
package ctrip.business.pic.edit.imagesedit.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 图片的滤镜：选中的滤镜名和强度；appliedName为已生效（确认使用）的滤镜名
 */
public class CTImageFilterModel implements Serializable {
    private String filterName;
    private String appliedName;
    /**
     * The strength is copied from the panel's 0 to 1 value.
     */
    private float strength;

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getAppliedName() {
        return appliedName;
    }

    public void setAppliedName(String appliedName) {
        this.appliedName = appliedName;
    }

    public float getStrength() {
        return strength;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    /**
     * 没有滤镜名即原图
     */
    public boolean emptyFilterState() {
        // TextUtils.isEmpty treats both null and an empty string as no filter.
        return TextUtils.isEmpty(filterName);
    }
}
