package ctrip.android.imkit.contract;

/**
 * A chat kit page's presenter: it listens to the kit's events while its page shows.
 */
public interface BasePresenter {
    void registerEvent();

    void unregisterEvent();
}
