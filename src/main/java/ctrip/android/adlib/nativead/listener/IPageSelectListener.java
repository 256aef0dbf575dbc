package ctrip.android.adlib.nativead.listener;

/**
 * Told when the banner page holding a view becomes shown or hidden.
 */
public interface IPageSelectListener {
    void onPageSelected();

    void onPageUnSelected();
}
