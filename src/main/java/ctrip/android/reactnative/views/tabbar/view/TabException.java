package ctrip.android.reactnative.views.tabbar.view;

/**
 * A tab bar call with a position it has no tab for.
 */
public class TabException extends RuntimeException {

    public TabException(String message) {
        super(message);
    }
}
