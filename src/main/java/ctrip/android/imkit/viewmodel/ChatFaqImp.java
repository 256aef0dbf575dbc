package ctrip.android.imkit.viewmodel;

import java.util.List;

import ctrip.android.imlib.sdk.implus.ai.AIQModel;

/**
 * A chat row's question list (FAQ) as the FAQ rows show it.
 */
public interface ChatFaqImp {
    /** The questions; empty or null when there are none. */
    List<AIQModel> getFaqList();

    /** The heading above the questions, or null. */
    String getFaqTitle();

    /** Questions shown per page. */
    int getFaqCountPerPage();

    /** The message was just received (not rebuilt from a cached model). */
    boolean isNewMsg();

    void setNesMsg(boolean newMsg);
}
