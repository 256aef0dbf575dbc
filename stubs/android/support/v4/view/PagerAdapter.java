// Stand-in for the old support library: v4 PagerAdapter, the androidx one under its old name.
package android.support.v4.view;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
