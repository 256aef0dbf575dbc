package ctrip.android.imkit.wiget.refreshv2.api;

/**
 * The chat kit's refresh layout as its listeners see it (see ImSmartRefreshLayout).
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
