/*
 * Turns a filter category key into the name shown for it.
 */
package ctrip.business.pic.album.filter.utils;

/**
 * 滤镜数据的工具方法
 */
public class FilterModelUtils {

    /**
     * 滤镜分类显示的名称。没有下发分类名称表时，分类即以其key显示；null显示为空
     */
    public static String getFilterCategoryName(String filterCategory) {
        // Null becomes an empty string; any other key is returned unchanged.
        return filterCategory == null ? "" : filterCategory;
    }
}
