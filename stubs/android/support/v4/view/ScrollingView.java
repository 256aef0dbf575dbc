// Stand-in for the old support library: v4 ScrollingView, which SmartRefreshLayout 2.0.5 tests content views against.
package android.support.v4.view;

public interface ScrollingView {
}
