package ctrip.android.imkit.widget.pulltorefresh.interfaces;

/**
 * The load-more footer of a pull-to-refresh list.
 */
public interface FooterViewFactory {

    interface LoadMoreListener {
        void loadMore();
    }
}
