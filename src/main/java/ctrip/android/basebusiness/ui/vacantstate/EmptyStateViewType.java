package ctrip.android.basebusiness.ui.vacantstate;

/**
 * The states CtripEmptyStateView shows, each with its default main text; the _HORIZONTAL ones lay
 * the view out in a row.
 */
public enum EmptyStateViewType {
    NO_RESULT("暂无结果", false),
    ERROR("加载失败，请稍后重试", false),
    NO_NETWORK("网络不给力，请检查网络设置", false),
    NO_ORDER("暂无订单", false),
    NO_NEWS("暂无消息", false),
    NO_RESULT_HORIZONTAL("暂无结果", true),
    ERROR_HORIZONTAL("加载失败，请稍后重试", true),
    NO_NETWORK_HORIZONTAL("网络不给力，请检查网络设置", true);

    final String defaultText;
    final boolean horizontal;

    EmptyStateViewType(String defaultText, boolean horizontal) {
        this.defaultText = defaultText;
        this.horizontal = horizontal;
    }
}
