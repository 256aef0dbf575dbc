package ctrip.android.imkit.listv4;

/**
 * Where a conversation list is shown: as a tab of the home page, or as a page of its own.
 */
public enum ListSource {
    TAB,
    PAGE
}
