package ctrip.android.imkit.viewmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Action codes of custom messages, grouped by what the chat page may do with them.
 */
public class CustomMessageActionCode {
    /** Custom messages whose text may be copied from the long-press menu. */
    public static final List<String> canCopiedAction = new ArrayList<>();
}
