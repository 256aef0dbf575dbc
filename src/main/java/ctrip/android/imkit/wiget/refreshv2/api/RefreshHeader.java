package ctrip.android.imkit.wiget.refreshv2.api;

/**
 * A pull-to-refresh header of the chat kit's refresh layout.
 */
public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
