package ctrip.android.basebusiness.ui.vacantstate;

/**
 * The states CtripVacantStateView shows, each with its default text; the _HORIZONTAL ones lay the
 * view out in a row.
 */
public enum VacantStateViewType {
    NO_RESULT("暂无结果", false),
    ERROR("加载失败，请稍后重试", false),
    NO_NETWORK("网络不给力，请检查网络设置", false),
    NO_RESULT_HORIZONTAL("暂无结果", true),
    ERROR_HORIZONTAL("加载失败，请稍后重试", true);

    final String defaultText;
    final boolean horizontal;

    VacantStateViewType(String defaultText, boolean horizontal) {
        this.defaultText = defaultText;
        this.horizontal = horizontal;
    }
}
